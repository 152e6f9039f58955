/*
 * Keeps the subset of camera ids whose characteristics CameraManager can read. updateCameras runs
 * each given id through filterAvailable and stores the result, which getCameraIds returns. An id
 * whose lookup throws is logged and dropped, so one bad id does not fail the whole update.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The cameras that Android's CameraManager can describe. */
public final class CameraSourceFactory {
    public final AtomicBoolean shutDown = new AtomicBoolean(false);
    private final CameraManager cameraManager;
    private List<String> cameraIds = new ArrayList<>();

    public CameraSourceFactory(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** The ids, in order, whose characteristics the camera manager gives. */
    public List<String> filterAvailable(List<String> ids) {
        List<String> available = new ArrayList<>();
        for (String id : ids) {
            // Any exception from the lookup counts as unavailable, not only camera access errors;
            // for example, ids ["0","1","2"] with "1" failing give ["0","2"].
            try {
                cameraManager.getCameraCharacteristics(id);
                available.add(id);
            } catch (Exception e) {
                CameraLog.debug("CameraSourceFactory", "Camera " + id + " is not available: " + e);
            }
        }
        return available;
    }

    public void updateCameras(List<String> ids) {
        // Replaces the whole list, so an id left out of this call disappears even if it was
        // available before.
        cameraIds = filterAvailable(ids);
    }

    public List<String> getCameraIds() {
        return cameraIds;
    }
}
