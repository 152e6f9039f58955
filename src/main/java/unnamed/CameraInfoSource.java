/*
 * Holds the set of supported features in which GroupableFeature.isSupportedBy checks membership.
 */
package unnamed;

import java.util.Set;

/** What the camera supports. */
public final class CameraInfoSource {
    public final Set supportedFeatures;

    public CameraInfoSource(Set supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }
}
