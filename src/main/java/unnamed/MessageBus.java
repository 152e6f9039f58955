package unnamed;

import java.nio.ByteBuffer;

public interface MessageBus {
    void sendMessageWithReply(String value, IncomingHandler message, TaskQueueHandle reply);

    void sendMessage(String value, IncomingHandler message);

    TaskQueueHandle getMessageCodec(TaskQueueSettings mSChannel);

    void sendBuffer(String value, ByteBuffer buffer);

    void sendBuffer(String value, ByteBuffer buffer, ReplyCallback callback);
}
