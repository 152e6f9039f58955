package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Decides whether removing some cameras would leave none.
 */
public final class RemovalPolicy {
    /** True when no camera of cameras would remain once the removed identifiers go. */
    public boolean rejectsRemoval(List<String> cameras, Set<CameraIdentifier> removed) {
        List<String> remaining = new ArrayList<>(cameras);
        for (CameraIdentifier identifier : removed) {
            // Removes one occurrence per id, so an id listed twice stays once; cameras ["0","1"]
            // minus {"0"} leave ["1"], so the removal is not rejected.
            remaining.remove(identifier.getId());
        }
        return remaining.isEmpty();
    }
}
