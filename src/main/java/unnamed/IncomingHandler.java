/*
 * Handles a binary message and answers through the reply callback.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface IncomingHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);
}
