/*
 * Checks every feature in a combination against the group's use cases and fails on the first
 * feature that lacks one.
 */
package unnamed;

public final class FeatureCombinationChecker {
    /** Rejects a combination one of whose features misses the use case it needs. */
    public static void verify(CameraInfoSource info, FeatureGroupRequest group, MultiHolder combination)
            throws CameraAccessError {
        // target must be an Iterable of GroupableFeature, or a ClassCastException follows; info is
        // never consulted.
        for (Object feature : (Iterable) combination.target) {
            MissingUseCase missing = ComponentHost.findMissingUseCase((GroupableFeature) feature, group.useCases);
            if (missing != null) {
                // The failure is an IllegalArgumentException, not the declared CameraAccessError.
                throw new IllegalArgumentException(missing.required + " is required for " + feature);
            }
        }
    }
}
