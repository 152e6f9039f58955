/*
 * Factory that turns a camera id string into a CameraIdentifier.
 */
package unnamed;

public final class CameraIdentifiers {
    /** The two extra values are not part of an identifier; callers pass null. */
    public static CameraIdentifier create(String id, Object first, Object second) {
        return new CameraIdentifier(id);
    }
}
