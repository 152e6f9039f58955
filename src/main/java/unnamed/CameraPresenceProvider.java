/*
 * Holds the state for tracking which cameras are present: the factory and repository it feeds, a
 * fallback removal policy, the current identifiers, listeners, a retry slot guarded by retryLock,
 * and the set of held ids. Only the id set and the change log are handled by methods here. The
 * other fields are public and are left to callers to read and write.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks the cameras present; ComponentHost.onCamerasUpdated applies each change to it. */
public final class CameraPresenceProvider {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public CameraSourceFactory cameraFactory;
    public CameraRepository repository;
    public RemovalPolicy fallbackPolicy;
    public List<CameraIdentifier> currentCameras = new ArrayList<>();
    public final Object retryLock = new Object();
    public ScheduledFuture pendingRetry;
    /**
     * A copy-on-write list, so iterating the listeners never clashes with concurrent adds or
     * removes.
     */
    public final CopyOnWriteArrayList<CameraListListener> listeners = new CopyOnWriteArrayList<>();
    public RefreshTrigger refreshTrigger;
    /** The ids of the cameras this provider holds. */
    public final Set<String> cameraIds = new LinkedHashSet<>();

    public CameraPresenceProvider(CameraSourceFactory cameraFactory, CameraRepository repository,
            RemovalPolicy fallbackPolicy) {
        this.cameraFactory = cameraFactory;
        this.repository = repository;
        this.fallbackPolicy = fallbackPolicy;
    }

    /**
     * Adding an id that is already held does nothing, and ids keep the order in which they were
     * first added.
     */
    public void addCamera(String id) {
        cameraIds.add(id);
    }

    /**
     * Removing an id that is not held is a no-op.
     */
    public void removeCamera(String id) {
        cameraIds.remove(id);
    }

    /**
     * Only logs the two sets at debug level; it changes no state and tells no listener.
     */
    public void notifyCamerasChanged(Set added, Set removed) {
        CameraLog.debug("CameraPresencePrvdr", "Cameras added: " + added + ", removed: " + removed);
    }
}
