/*
 * React Native's ReactContextBaseJavaModule under the name the logging modules extend.
 */
package shared;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class AppReactContextBaseModule extends ReactContextBaseJavaModule {
    public AppReactContextBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
