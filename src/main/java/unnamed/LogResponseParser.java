/*
 * Reads a server's JSON reply and keeps the wait before the next request, in milliseconds.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponseParser {
    public final long nextRequestMillis;

    public LogResponseParser(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    /** Reads nextRequestWaitMillis, a string or a number; 0 when absent. */
    public static LogResponseParser parse(BufferedReader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long millis = 0;
        json.beginObject();
        while (json.hasNext()) {
            // Other members are skipped whatever their type, so unknown fields do not break
            // parsing; if the key appears twice, the last value wins.
            if (!json.nextName().equals("nextRequestWaitMillis")) {
                json.skipValue();
            } else if (json.peek() == JsonToken.STRING) {
                // A string value must hold a whole number or NumberFormatException is thrown;
                // "1500" gives 1500.
                millis = Long.parseLong(json.nextString());
            } else {
                millis = json.nextLong();
            }
        }
        json.endObject();
        return new LogResponseParser(millis);
    }
}
