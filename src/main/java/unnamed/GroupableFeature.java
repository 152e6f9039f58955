/*
 * A camera feature of one type, counted as supported when the camera's feature set contains it;
 * the group argument is ignored.
 */
package unnamed;

public class GroupableFeature {
    private final FeatureType featureType;

    public GroupableFeature(FeatureType featureType) {
        this.featureType = featureType;
    }

    public FeatureType getFeatureType() {
        return featureType;
    }

    public boolean isSupportedBy(CameraInfoSource info, FeatureGroupRequest group) {
        // Membership uses equals, which this class does not override, so only the same instance
        // matches.
        return info.supportedFeatures.contains(this);
    }
}
