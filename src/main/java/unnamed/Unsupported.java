/*
 * Failed resolution result; one shared instance suffices because it carries no data.
 */
package unnamed;

public final class Unsupported implements ResolutionResult {
    public static final Unsupported INSTANCE = new Unsupported();
}
