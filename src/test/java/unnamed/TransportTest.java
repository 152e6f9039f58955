/*
 * Checks ComponentHost's transport roles. It sends a batched log request over HTTP, keeps one
 * cached event per first timestamp, and discovers component registrars from a service's meta-data.
 * A local HttpServer on a free port receives each request and records the unzipped body and the
 * API key header. It then answers with a gzipped JSON body and a Location header under whatever
 * status the test set. Failure cases use a closed port and a batch holding a bare Object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    /**
     * The meta-data value that marks an entry as a registrar; entries with any other value are
     * skipped.
     */
    private static final String REGISTRAR = "com.google.firebase.components.ComponentRegistrar";
    private final BatchedRequest request = new BatchedRequest(List.of(Map.of("source", 7)));
    private HttpServer server;
    /**
     * status is set before each send, and the handler fills body and apiKey for the assertions
     * that follow.
     */
    private int status;
    private String body;
    private String apiKey;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            apiKey = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (OutputStream gzip = new GZIPOutputStream(reply)) {
                // nextRequestWaitMillis is sent as a JSON string, yet the result reports it as a
                // number.
                gzip.write("{\"other\":[1],\"nextRequestWaitMillis\":\"1234\"}".getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/moved");
            exchange.sendResponseHeaders(status, reply.size());
            exchange.getResponseBody().write(reply.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Posts batch to /log on the given port through a CctBackend built with 5000, passing key as
     * the API key.
     */
    private HttpResult send(int port, BatchedRequest batch, String key) throws IOException {
        URL url = new URL("http://127.0.0.1:" + port + "/log");
        return new ComponentHost(new CctBackend(5000)).sendRequest(new DataHolder(url, batch, key));
    }

    @Test
    public void sendRequestPostsGzippedJsonAndReadsTheReply() throws IOException {
        status = 200;
        HttpResult result = send(server.getAddress().getPort(), request, "secret");
        // The batch's items are wrapped under logRequest in the JSON body, and the reply's "1234"
        // comes back as 1234.
        assertEquals("{\"logRequest\":[{\"source\":7}]}", body);
        assertEquals("secret", apiKey);
        assertEquals(200, result.code);
        assertEquals(1234, result.nextRequestMillis);
    }

    @Test
    public void sendRequestReportsRedirectsAndFailures() throws IOException {
        status = 302;
        HttpResult result = send(server.getAddress().getPort(), request, null);
        // A null key sends no API key header, and a 302 reply exposes its Location as the
        // redirect.
        assertNull(apiKey);
        assertEquals(new URL("http://127.0.0.1/moved"), result.redirect);
        status = 500;
        result = send(server.getAddress().getPort(), request, null);
        // A 500 reply keeps its code but reports a next-request wait of 0, ignoring the body's
        // value.
        assertEquals(List.of(500, 0L), List.of(result.code, result.nextRequestMillis));
        int closedPort;
        // Binding port 0 and then closing the socket gives a port where nothing listens; that
        // connection failure is reported as code 500.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, send(closedPort, request, null).code);
        // A batch holding a bare Object is reported as code 400.
        assertEquals(400, send(server.getAddress().getPort(), new BatchedRequest(List.of(new Object())), null).code);
    }

    @Test
    public void cacheEventKeepsTheFirstEventOfEachFirstTimestamp() {
        // Events are cached under their first timestamp in the delegate map. A later event with
        // the same first timestamp and an event with no timestamps are both left out, leaving {5:
        // first}.
        ComponentHost host = new ComponentHost(14);
        TimedEvent first = new TimedEvent(new long[] {5, 9});
        host.cacheEvent(first);
        host.cacheEvent(new TimedEvent(new long[] {5}));
        host.cacheEvent(new TimedEvent(new long[0]));
        assertEquals(Map.of(5L, first), host.delegate);
    }

    @Test
    public void discoverRegistrarsReadsTheServicesMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        // With no matching service meta-data, the list is empty.
        assertEquals(List.of(), new ComponentHost(context).discoverRegistrars());
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = MlKitComponentDiscoveryService.class.getName();
        service.metaData = new Bundle();
        // Only keys with the components prefix and the registrar value count, so Third (other
        // value) and Fourth (no prefix) are skipped. The names are sorted so the assertion does
        // not depend on return order.
        service.metaData.putString("com.google.firebase.components:a.First", REGISTRAR);
        service.metaData.putString("com.google.firebase.components:a.Second", REGISTRAR);
        service.metaData.putString("com.google.firebase.components:a.Third", "other");
        service.metaData.putString("a.Fourth", REGISTRAR);
        shadowOf(context.getPackageManager()).addOrUpdateService(service);
        List<String> names = new ArrayList<>();
        for (Object entry : new ComponentHost(context).discoverRegistrars()) {
            names.add(((ComponentEntry) entry).name);
        }
        names.sort(null);
        assertEquals(List.of("a.First", "a.Second"), names);
    }
}
