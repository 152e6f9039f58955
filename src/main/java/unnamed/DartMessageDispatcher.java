/*
 * Routes a byte message to the handler registered under its channel name. setHandler fills two
 * maps under the object's lock. send reads both maps under that lock but calls the handler outside
 * it, so the lock is not held while a handler runs. A channel with a task queue has its handler
 * run on that queue's executor; otherwise the handler runs on the sending thread.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/** Hands each message on a channel to that channel's handler, on its task queue if it has one. */
public final class DartMessageDispatcher {
    private final Map<String, IncomingHandler> handlers = new HashMap<>();
    private final Map<String, TaskQueueHandle> queues = new HashMap<>();

    /** A null handler removes the channel's handler. */
    public synchronized void setHandler(String channel, IncomingHandler handler, TaskQueueHandle queue) {
        // Both maps drop the channel together, so a later send never finds a queue without a
        // handler.
        if (handler == null) {
            handlers.remove(channel);
            queues.remove(channel);
            return;
        }
        handlers.put(channel, handler);
        // A null queue is stored as well, which makes send call the handler directly.
        queues.put(channel, queue);
    }

    public TaskQueueHandle makeTaskQueue(TaskQueueSettings settings) {
        // Serial settings get a single thread, so messages on that queue are handled in order;
        // otherwise a cached pool may run them concurrently.
        return new TaskQueueHandle(settings.serial ? Executors.newSingleThreadExecutor() : Executors.newCachedThreadPool());
    }

    /** With no handler on the channel, the callback gets null. */
    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        IncomingHandler handler;
        TaskQueueHandle queue;
        synchronized (this) {
            handler = handlers.get(channel);
            queue = queues.get(channel);
        }
        if (handler == null) {
            // A null callback is allowed, and the message is then dropped with no reply.
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        if (queue == null) {
            handler.onMessage(message, callback);
        } else {
            queue.executor.execute(() -> handler.onMessage(message, callback));
        }
    }
}
