/*
 * Drives the transport bridge module end to end with real WebSocket clients connecting to the
 * app's local server on TransportState.PORT. Setup starts the main activity, attaches a JS side
 * that queues each emitted event as its name plus params sorted by key, and fetches the module.
 * Tests connect clients, wait until each one's opened event reaches JS, and then check where
 * messages, closes and host activity changes arrive. The last test checks that remote commands
 * become key events in the current activity.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import X.ExperimentKeys;
import X.SharedStateFactory;
import X.TransportState;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.MainActivity;
import com.dalnera.airwave.modules.transport.AirwaveTransportBridgeModule;
import com.facebook.react.bridge.ReadableMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AirwaveTransportBridgeModuleTest {
    /**
     * Events reach JS on whichever thread emits them, so they go into a blocking queue that is
     * polled with a timeout.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private ActivityController<MainActivity> activity;
    private AirwaveTransportBridgeModule module;

    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    /** A second-screen client on this machine; what it receives lands in its queue. */
    private static final class Client extends WebSocketClient {
        /**
         * Every callback appends here, so messages, closes and errors come out in one ordered
         * stream.
         */
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        final String id;

        /**
         * connectBlocking waits up to 10 seconds and does not throw when the connection fails,
         * which is why open() asserts isOpen.
         */
        Client() throws InterruptedException {
            super(URI.create("ws://localhost:" + TransportState.PORT));
            connectBlocking(10, TimeUnit.SECONDS);
            // The server reports this address as the connection id, so events and sends can be
            // matched to this client.
            id = getSocket().getLocalSocketAddress().toString();
        }

        static Client open() throws InterruptedException {
            Client client = new Client();
            assertTrue(client.isOpen());
            return client;
        }

        /**
         * Returns null after 10 seconds with nothing received, which then fails the equality
         * checks.
         */
        String next() throws InterruptedException {
            return received.poll(10, TimeUnit.SECONDS);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            received.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Closes are recorded as text: a normal close with code 1000 and an empty reason reads
            // as "closed 1000 ".
            received.add("closed " + code + " " + reason);
        }

        @Override
        public void onError(Exception e) {
            received.add("error " + e);
        }
    }

    @Before
    public void start() {
        activity = AppHarness.startActivity();
        // The TreeMap sorts params by key, so event strings have a fixed order for exact
        // comparison.
        AppHarness.host().attachJsSide((name, params) ->
                events.add(name + " " + new TreeMap<>(((ReadableMap) params).toHashMap())));
        module = AppHarness.module("AirwaveTransportBridgeModule");
    }

    private String nextEvent() throws InterruptedException {
        return events.poll(10, TimeUnit.SECONDS);
    }

    /** JS listens while the host is active. */
    private void listen() {
        // Events need both the host active, so clients are accepted, and a registered listener, so
        // they are emitted.
        module.updateSecondScreenHostActive(true);
        module.addListener("onTransportMessage");
    }

    /** A client whose connection the app has opened (its event has reached JS). */
    private Client connect() throws InterruptedException {
        Client client = Client.open();
        String opened = "onTransportConnectionOpened {id=" + client.id + "}";
        // Skips earlier events until this client's opened event arrives; a null from a timed-out
        // poll fails the assertion instead of looping forever.
        for (String event = nextEvent(); !opened.equals(event); event = nextEvent()) {
            assertNotNull(event);
        }
        return client;
    }

    @Test
    public void theStateFollowsTheModuleAndItsListeners() {
        // Reads the shared server state by its experiment key; the module is already its listener
        // once fetched.
        TransportState state = (TransportState) SharedStateFactory.named(ExperimentKeys.TRANSPORT_SERVER.name()).get();
        assertSame(module, state.listener);

        module.addListener("onTransportMessage");
        // Two adds followed by removeListeners(5) end at 0, not -3, and turn hasListeners off.
        module.addListener("onTransportMessage");
        assertTrue(state.hasListeners);
        module.removeListeners(5);
        assertEquals(0, module.listenerCount);
        assertFalse(state.hasListeners);

        module.addListener("onTransportMessage");
        // invalidate detaches the module and resets the count even while a listener is still
        // added.
        module.invalidate();
        assertNull(state.listener);
        assertFalse(state.hasListeners);
        assertEquals(0, module.listenerCount);
    }

    @Test
    public void aClientsLifeReachesJsWhileItListens() throws Exception {
        listen();
        Client client = connect();
        client.send("hello");
        assertEquals("onTransportMessage {id=" + client.id + ", message=hello}", nextEvent());
        client.close(1000, "done");
        // The close code arrives as 1000.0 because the converted map holds numbers as Double.
        assertEquals("onTransportConnectionClosed {code=1000.0, id=" + client.id + ", reason=done}", nextEvent());

        // With the count back at 0, nothing from a new client is emitted; closeBlocking waits for
        // the close so the empty check does not run early.
        module.removeListeners(1);
        Client unheard = Client.open();
        unheard.send("unheard");
        unheard.closeBlocking();
        assertTrue(events.isEmpty());
    }

    @Test
    public void sendToConnectionReachesThatClientOnly() throws Exception {
        listen();
        Client client = connect();
        Client other = connect();

        module.sendToConnection(client.id, "one");
        // An unknown id is only logged, and the surrounding sends still go through.
        module.sendToConnection("unknown", "lost");
        module.sendMessage("all");

        assertEquals("one", client.next());
        // Each client's queue keeps order, so the direct message arrives before the broadcast.
        assertEquals("all", client.next());
        assertEquals("all", other.next());
        assertTrue(client.isOpen());
        assertTrue(ShadowLog.getLogsForTag("AirwaveTransportServer").stream()
                .anyMatch(log -> log.msg.equals("Connection not found: unknown")));
    }

    @Test
    public void sendAndCloseSendsThenCloses() throws Exception {
        listen();
        Client client = connect();

        module.sendAndClose(client.id, "bye");

        assertEquals("bye", client.next());
        // The close follows the message, with code 1000 and an empty reason.
        assertEquals("closed 1000 ", client.next());
    }

    @Test
    public void anInactiveHostClosesAndRefusesClients() throws Exception {
        listen();
        Client client = connect();

        // Deactivating closes open clients with reason host_inactive, and a client that connects
        // while inactive is closed with the same reason.
        module.updateSecondScreenHostActive(false);
        assertEquals("closed 1000 host_inactive", client.next());
        assertEquals("closed 1000 host_inactive", new Client().next());

        module.updateSecondScreenHostActive(true);
        // Reactivating accepts clients again, and connect waits for the new one's opened event.
        Client again = connect();
        module.sendMessage("back");
        assertEquals("back", again.next());
    }

    @Test
    public void remoteCommandsBecomeKeysOfTheCurrentActivity() {
        List<String> keys = new ArrayList<>();
        View view = new View(activity.get());
        view.setFocusableInTouchMode(true);
        // Records action:keycode for each key event; action 0 is down and 1 is up, code 23 is the
        // DPAD center key and 4 is back.
        view.setOnKeyListener((v, code, event) -> keys.add(event.getAction() + ":" + code));
        ((ViewGroup) activity.get().findViewById(android.R.id.content)).addView(view);
        view.requestFocus();
        // Idling lets the focus request settle before commands are sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(module.handleRemoteCommand("select"));
        assertTrue(module.handleRemoteCommand("back"));
        // Each command yields a down then an up event on the focused view.
        assertEquals(Arrays.asList("0:23", "1:23", "0:4", "1:4"), keys);

        // Once the activity is destroyed the command is refused and returns false.
        activity.pause().stop().destroy();
        assertFalse(module.handleRemoteCommand("select"));
    }
}
