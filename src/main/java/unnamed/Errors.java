/*
 * Always throws IllegalStateException, for dispatch that finds no matching case.
 */
package unnamed;

public final class Errors {
    public static void noMatchingBranch() {
        throw new IllegalStateException("No branch matches the value");
    }
}
