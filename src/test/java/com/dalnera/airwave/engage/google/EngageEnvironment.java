/*
 * What lies around the Engage pipeline in tests: the GraphQL server stand-in on this machine with
 * the app pointed at it (it records each request; a reply set here is sent instead of the
 * stand-in's answer), Play services on the device, the config, and the app's debug store.
 */
package com.dalnera.airwave.engage.google;

import static org.robolectric.Shadows.shadowOf;

import X.ExperimentKeys;
import X.LazyValue;
import X.SharedStateFactory;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import server.GraphQLServer;

/**
 * Added to the server context's filter chain, so doFilter sees every request before the server's
 * own handler does.
 */
public final class EngageEnvironment extends Filter implements AutoCloseable {
    /**
     * CopyOnWriteArrayList because server threads append while the test thread reads.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<Headers> headers = new CopyOnWriteArrayList<>();
    /**
     * volatile so values set by the test thread are seen by server threads. A null replyBody means
     * requests pass through to the real handler.
     */
    volatile int replyCode;
    volatile String replyBody;
    public volatile long replyDelayMs;
    private final HttpContext context;

    public EngageEnvironment() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the bound address
        // below. Both paths are relative to the working directory.
        context = GraphQLServer.start(0, Paths.get("examples/catalog.json"), Paths.get(GraphQLServer.ASSET));
        context.getFilters().add(this);
        // The app sends its GraphQL requests to this loopback address until close clears the
        // property.
        System.setProperty("airwave.graphql.endpoint", "http://127.0.0.1:" + context.getServer().getAddress().getPort());
    }

    public void reply(int code, String body) {
        replyCode = code;
        replyBody = body;
    }

    @Override
    public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
        // The body is read fully so it can be recorded, which consumes the original request
        // stream.
        byte[] body = exchange.getRequestBody().readAllBytes();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
        headers.add(exchange.getRequestHeaders());
        // Read once into a local, so a concurrent reply call cannot swap the body between the null
        // check and the write.
        String reply = replyBody;
        if (reply == null) {
            // Hands the handler a fresh stream over the bytes already read, so it can still read
            // the body. A null output stream keeps the original response stream.
            exchange.setStreams(new ByteArrayInputStream(body), null);
            chain.doFilter(exchange);
            return;
        }
        try {
            // The sleep happens before any response headers are sent, so the client sees no status
            // until it ends.
            Thread.sleep(replyDelayMs);
        } catch (InterruptedException e) {
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        // The exact byte length is sent. An empty body gives length 0, which HttpServer treats as
        // chunked, and closing the exchange ends it.
        exchange.sendResponseHeaders(replyCode, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public String description() {
        return "records requests";
    }

    /**
     * Registers the Play services package with Robolectric's package manager, so lookups for it
     * find an installed package.
     */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static void setConfig(String overridesJson) {
        // commit writes synchronously, so the override is visible to the next read of this
        // preferences file.
        RuntimeEnvironment.getApplication().getSharedPreferences("airwave_e2e_test_state", 0).edit()
                .putString("mc_overrides_json", overridesJson).commit();
    }

    /** The debug store's entry once something is there (waiting up to 10 s for background work). */
    public static Object awaitEntry(int index) throws InterruptedException {
        // get(index) autoboxes to Integer, so only Integer keys match. The loop polls 200 times at
        // 50 ms, returning early once an entry appears, or null after that.
        Map<?, ?> store = (Map<?, ?>) LazyValue.resolve(SharedStateFactory.create(ExperimentKeys.DEBUG_STORE));
        for (int i = 0; i < 200 && store.get(index) == null; i++) {
            Thread.sleep(50);
        }
        return store.get(index);
    }

    @Override
    public void close() {
        // The property is cleared before stopping, and stop(0) does not wait for exchanges still
        // in progress.
        System.clearProperty("airwave.graphql.endpoint");
        context.getServer().stop(0);
    }
}
