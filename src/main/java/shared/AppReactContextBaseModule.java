/*
 * React Native's base module, with the args map the exception reports are built from.
 */
package shared;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeMap;

public abstract class AppReactContextBaseModule extends ReactContextBaseJavaModule {
    public AppReactContextBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /** A map with the message and the JS stack, as reportException reads them. */
    public static WritableNativeMap createArgsMap(ReadableArray stack, String message) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("message", message);
        map.putArray("stack", stack);
        return map;
    }
}
