/*
 * React context helpers for native modules: a module's application context, and a check that
 * throws IllegalStateException with the given message when a context is null.
 */
package common;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public final class ReactContexts {
    private ReactContexts() {
    }

    public static ReactApplicationContext getReactApplicationContext(ReactContextBaseJavaModule module) {
        return module.getReactApplicationContext();
    }

    public static void checkContextNotNull(Context context, String message) {
        if (context == null) {
            throw new IllegalStateException(message);
        }
    }
}
