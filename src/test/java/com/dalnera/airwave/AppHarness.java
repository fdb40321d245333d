/*
 * Starts the app as the system does (its Application from the manifest, then MainActivity) and
 * reaches its modules through the app's own ReactHost.
 */
package com.dalnera.airwave;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Promise;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public final class AppHarness {
    private AppHarness() {
    }

    public static ReactHost start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return host();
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
        public void reject(String code, Throwable throwable) {
            reject(code, throwable.getMessage());
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject(null, throwable.getMessage());
        }
    }
}
