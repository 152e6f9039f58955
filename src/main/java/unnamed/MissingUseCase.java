/*
 * Names the use case that a feature needs but did not get, for use in error messages.
 */
package unnamed;

public final class MissingUseCase {
    public final String required;
    public final GroupableFeature feature;

    public MissingUseCase(String required, GroupableFeature feature) {
        this.required = required;
        this.feature = feature;
    }
}
