/*
 * Builds the device quirk list when the class loads and again on each getAll call.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import java.util.ArrayList;
import java.util.List;

public final class QuirkRegistry {
    public static QuirkList QUIRKS = getAll();

    /** The quirks that load on this device, kept in QUIRKS. */
    public static QuirkList getAll() {
        List quirks = new ArrayList<>();
        if (SmallDisplaySizeQuirk.load()) {
            quirks.add(new SmallDisplaySizeQuirk());
        }
        // Each call rebuilds and replaces QUIRKS, and lists returned earlier are not updated.
        QUIRKS = new QuirkList(quirks);
        return QUIRKS;
    }
}
