/*
 * Receives either updated camera data or the error that stopped an update.
 */
package unnamed;

public interface CameraListObserver {
    void onCamerasUpdated(Object data);

    void onError(Throwable error);
}
