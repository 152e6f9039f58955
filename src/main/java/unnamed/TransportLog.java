/*
 * Logs a formatted debug line under the tag prefixed with "TransportRuntime.", so tag "Cct"
 * becomes "TransportRuntime.Cct".
 */
package unnamed;

import android.util.Log;

public final class TransportLog {
    public static void debug(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
