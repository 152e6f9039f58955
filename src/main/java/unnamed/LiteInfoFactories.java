/*
 * Lite info factory whose GENERATED field is the shared instance.
 */
package unnamed;

public final class LiteInfoFactories implements LiteInfoFactory {
    public static final LiteInfoFactory GENERATED = new LiteInfoFactories();
}
