/*
 * Keeps the latest camera id list it was told about, copying it so that later changes to the
 * caller's list do not show here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CameraRepository implements CameraListListener {
    private List<String> cameras = new ArrayList<>();

    @Override
    public void onCamerasChanged(List ids) {
        cameras = new ArrayList<>(ids);
    }

    public List<String> getCameras() {
        return cameras;
    }
}
