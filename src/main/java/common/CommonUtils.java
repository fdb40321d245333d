/*
 * Small helpers of the developer settings module: an empty map for JS, a boxed result read as a
 * boolean, and the exception of the test crash.
 */
package common;

import com.facebook.react.bridge.WritableNativeMap;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static WritableNativeMap createEmptyMap() {
        return new WritableNativeMap();
    }

    public static boolean toBoolean(Object value) {
        return Boolean.TRUE.equals(value);
    }

    public static RuntimeException newRuntimeException(String message) {
        return new RuntimeException(message);
    }
}
