/*
 * Pairs the set of requested features with the list of use cases they must work with.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class FeatureGroupRequest {
    public final Set features;
    public final List useCases;

    public FeatureGroupRequest(Set features, List useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
