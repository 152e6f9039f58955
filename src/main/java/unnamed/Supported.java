/*
 * Successful resolution result carrying a MultiHolder with the chosen outcome.
 */
package unnamed;

public final class Supported implements ResolutionResult {
    public final MultiHolder value;

    public Supported(MultiHolder value) {
        this.value = value;
    }
}
