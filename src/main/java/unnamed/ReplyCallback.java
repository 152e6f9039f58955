/*
 * Receives a reply buffer, which DartMessageDispatcher passes as null when no handler is
 * registered.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ReplyCallback {
    void reply(ByteBuffer reply);
}
