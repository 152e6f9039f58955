/*
 * Writes one value into a JSON context and may recurse through it.
 */
package unnamed;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, JsonEncoderContext context) throws EncodingException, IOException;
}
