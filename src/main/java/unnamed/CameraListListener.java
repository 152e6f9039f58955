/*
 * Callback that receives the new list of camera ids whenever it changes.
 */
package unnamed;

import java.util.List;

public interface CameraListListener {
    void onCamerasChanged(List ids);
}
