/*
 * Exercises ComponentHost in four Flutter-facing roles. One is a message bus routing byte buffers
 * to per-channel handlers. Another is an event stream that keeps and drops a sink. A third is a
 * connectivity method channel, and the fourth is an accessibility channel that turns messages into
 * platform events. Robolectric shadows set the active network's transports and enable the
 * accessibility manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import io.flutter.view.AccessibilityBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One-byte buffer sent through the bus; the echo replies are compared against it.
     */
    private final ByteBuffer ping = ByteBuffer.wrap(new byte[] {1});

    @Test
    public void busHandsEachMessageToItsChannelsHandler() throws Exception {
        ComponentHost bus = new ComponentHost(new DartMessageDispatcher());
        List<ByteBuffer> replies = new ArrayList<>();
        List<Object[]> received = new ArrayList<>();
        // sendMessage registers a handler for a channel, sendBuffer delivers to it, and the echo
        // handler's reply reaches the callback.
        bus.sendMessage("echo", (message, reply) -> reply.reply(message));
        bus.sendBuffer("echo", ping, replies::add);
        // With no reply callback the handler still runs, but it receives a null reply object, as
        // received[0] shows.
        bus.sendMessage("log", (message, reply) -> received.add(new Object[] {message, reply}));
        bus.sendBuffer("log", ping);
        assertEquals(List.of(ping), replies);
        assertEquals(Arrays.asList(ping, null), Arrays.asList(received.get(0)));

        // Registering with a codec built from serial queue settings makes the handler run off the
        // test thread, so the reply is awaited through a future with a five-second limit.
        CompletableFuture<Thread> handlerThread = new CompletableFuture<>();
        CompletableFuture<ByteBuffer> queuedReply = new CompletableFuture<>();
        bus.sendMessageWithReply("echo", (message, reply) -> {
            handlerThread.complete(Thread.currentThread());
            reply.reply(message);
        }, bus.getMessageCodec(new TaskQueueSettings(true)));
        bus.sendBuffer("echo", ping, queuedReply::complete);
        assertSame(ping, queuedReply.get(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), handlerThread.get());

        replies.clear();
        // Registering null removes the echo handler; both it and a channel that was never
        // registered answer the callback with null.
        bus.sendMessage("echo", null);
        bus.sendBuffer("echo", ping, replies::add);
        bus.sendBuffer("nobody", ping, replies::add);
        assertEquals(Arrays.asList(null, null), replies);
    }

    @Test
    public void listenKeepsTheSinkAndCancelDropsIt() {
        // onListen stores the sink in the holder and onCancel clears it; both accept null
        // arguments.
        EventSinkHolder holder = new EventSinkHolder();
        ComponentHost host = new ComponentHost(holder);
        QueuedEventOutput sink = new QueuedEventOutput();
        host.onListen(null, sink);
        assertSame(sink, holder.sink);
        host.onCancel(null);
        assertNull(holder.sink);
    }

    /**
     * A non-negative transport gives the active network that transport, while -1 leaves network
     * state as it is. A call the handler does not implement comes back as the text "not
     * implemented", so it compares like a reply.
     */
    private Object call(ConnectivityManager manager, String method, int transport) {
        if (transport >= 0) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        }
        CallResultImpl result = new CallResultImpl();
        new ComponentHost(new MultiHolder(0, manager)).onMethodCall(new MethodInvocation(method), result);
        return result.implemented ? result.value : "not implemented";
    }

    @Test
    public void checkRepliesWithTheActiveNetworksTransports() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(List.of("wifi"), call(manager, "check", NetworkCapabilities.TRANSPORT_WIFI));
        assertEquals(List.of("mobile"), call(manager, "check", NetworkCapabilities.TRANSPORT_CELLULAR));
        assertEquals("not implemented", call(manager, "listen", -1));
        // With no active network info, check replies ["none"] instead of a transport name.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(List.of("none"), call(manager, "check", -1));
    }

    /**
     * Builds a channel message with type at the top level and a data map that is always present. A
     * "message" key goes inside data, any other key sits beside type, and a null key leaves just
     * type and an empty data map.
     */
    private static HashMap<String, Object> message(String type, String key, Object value) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("type", type);
        HashMap<String, Object> data = new HashMap<>();
        message.put("data", data);
        if ("message".equals(key)) {
            data.put(key, value);
        } else if (key != null) {
            message.put(key, value);
        }
        return message;
    }

    @Test
    public void accessibilityMessagesSendTheirEvents() {
        // Enabling accessibility and capturing requestSendAccessibilityEvent on root's parent lets
        // the test see every event the bridge sends for root.
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        List<AccessibilityEvent> sent = new ArrayList<>();
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                return sent.add(event);
            }
        };
        View root = new View(context);
        parent.addView(root);
        ComponentHost host = new ComponentHost(new DataHolder(null, null, new MultiHolder(0, new AccessibilityBridge(root))));
        CallbackHolder reply = new CallbackHolder();
        List<Object> messages = List.of(message("tap", "nodeId", 4), message("focus", "nodeId", 4),
                message("longPress", "nodeId", 4), message("tooltip", "message", "hint"), message("tap", null, null),
                message("announce", "message", "done"));
        // Seeding reply with "pending" before each message proves every message is answered with
        // null, including ones that send no event.
        for (Object each : messages) {
            reply.deliver("pending");
            host.onAccessibilityMessage(each, reply);
            assertNull(reply.reply);
        }
        List<Integer> types = new ArrayList<>();
        for (AccessibilityEvent event : sent) {
            types.add(event.getEventType());
        }
        // tap, focus and longPress give the platform's click (1), focus (8) and long-click (2)
        // types, announce gives an announcement carrying its text, and tooltip and the tap without
        // nodeId send nothing.
        assertEquals(List.of(1, 8, 2, AccessibilityEvent.TYPE_ANNOUNCEMENT), types);
        assertEquals(List.of("done"), sent.get(3).getText());

        reply.deliver("pending");
        // Without a bridge, the message is still answered with null and no event is sent.
        new ComponentHost(new DataHolder(null, null, null)).onAccessibilityMessage(messages.get(0), reply);
        assertNull(reply.reply);
        assertEquals(4, sent.size());
    }
}
