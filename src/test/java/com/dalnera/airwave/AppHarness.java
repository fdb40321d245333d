/*
 * Starts the app as the system does (its Application from the manifest, then MainActivity) and
 * reaches its modules through the app's own ReactHost. Each test closes the transport server that
 * the start opened on its fixed port, so that the next start can open it.
 */
package com.dalnera.airwave;

import X.ExperimentKeys;
import X.SharedStateFactory;
import X.TransportState;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Promise;

import org.java_websocket.server.WebSocketServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public final class AppHarness {
    private AppHarness() {
    }

    /** The transport server of the app's latest start. */
    public static WebSocketServer transport;

    public static ReactHost start() {
        startActivity();
        return host();
    }

    public static ActivityController<MainActivity> startActivity() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        transport = ((TransportState) SharedStateFactory.named(ExperimentKeys.TRANSPORT_SERVER.name()).get()).socketServer;
        return activity;
    }

    public static void closeTransport() throws InterruptedException {
        if (transport != null) {
            transport.stop();
            transport = null;
        }
    }

    public static ReactHost host() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactHost();
    }

    @SuppressWarnings("unchecked")
    public static <T> T module(String name) {
        return (T) host().getNativeModule(name);
    }

    /** Records how a promise was settled: "resolve" and the value, or "reject" and the code and message. */
    public static final class RecordingPromise implements Promise {
        public final List<Object> settlements = new ArrayList<>();

        @Override
        public synchronized void resolve(Object value) {
            settlements.add("resolve");
            settlements.add(value);
        }

        @Override
        public synchronized void reject(String code, String message) {
            settlements.add("reject");
            settlements.add(code);
            settlements.add(message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject(null, throwable.getMessage());
        }
    }
}
