/*
 * Video-stabilization feature that carries its StabilizationMode alongside the fixed feature type.
 */
package unnamed;

public final class StabilizationFeature extends GroupableFeature {
    public final StabilizationMode mode;

    public StabilizationFeature(StabilizationMode mode) {
        super(FeatureType.VIDEO_STABILIZATION);
        this.mode = mode;
    }
}
