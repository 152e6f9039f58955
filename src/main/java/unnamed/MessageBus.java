/*
 * Channel messaging surface: it registers handlers per channel, optionally on a task queue, and
 * sends byte buffers with or without a reply callback.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MessageBus {
    void sendMessageWithReply(String channel, IncomingHandler handler, TaskQueueHandle taskQueue);

    void sendMessage(String channel, IncomingHandler handler);

    TaskQueueHandle getMessageCodec(TaskQueueSettings settings);

    void sendBuffer(String channel, ByteBuffer buffer);

    void sendBuffer(String channel, ByteBuffer buffer, ReplyCallback callback);
}
