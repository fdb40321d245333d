/*
 * Invokes a React Native callback with one string argument.
 */
package X;

import com.facebook.react.bridge.Callback;

public final class CallbackUtils {
    private CallbackUtils() {
    }

    public static void invoke(Callback callback, String value) {
        callback.invoke(value);
    }
}
