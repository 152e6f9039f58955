/*
 * Stand-in for the camera library's device quirk of the same name, which no registry here serves:
 * it loads on devices whose display reports a size smaller than the real one.
 */
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Locale;
import java.util.Set;

public final class SmallDisplaySizeQuirk {
    private static final Set<String> MODELS = Set.of("REDMI NOTE 8", "REDMI NOTE 7", "SM-A207M");

    public static boolean load() {
        return MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
