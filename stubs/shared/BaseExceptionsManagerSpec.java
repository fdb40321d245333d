/*
 * Stand-in for React Native's ExceptionsManager spec: the module JS reports its exceptions to,
 * named ExceptionsManager, and the calls it makes.
 */
package shared;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import org.json.JSONException;

/**
 * Names the JS-callable module ExceptionsManager and leaves each report and redbox call abstract
 * for a subclass to implement.
 */
public abstract class BaseExceptionsManagerSpec extends AppReactContextBaseModule implements TurboModule {
    public BaseExceptionsManagerSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ExceptionsManager";
    }

    @ReactMethod
    public abstract void reportFatalException(String message, ReadableArray stack, double exceptionId) throws JSONException;

    @ReactMethod
    public abstract void reportSoftException(String message, ReadableArray stack, double exceptionId) throws JSONException;

    @ReactMethod
    public abstract void reportException(ReadableMap data) throws JSONException;

    @ReactMethod
    public abstract void dismissRedbox();
}
