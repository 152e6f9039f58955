/*
 * Thin wrappers over android.util.Log; every method passes its tag through tagFor, which returns
 * it unchanged.
 */
package unnamed;

import android.util.Log;

public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tagFor(tag), message);
    }

    public static void warn(String tag, String message) {
        Log.w(tagFor(tag), message);
    }

    public static void warnWithError(String tag, String message, Throwable error) {
        Log.w(tagFor(tag), message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tagFor(tag), message, error);
    }

    public static String tagFor(String tag) {
        return tag;
    }

    /**
     * Takes the level before the tag, the reverse of Log.isLoggable, and swaps them when calling
     * it.
     */
    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }
}
