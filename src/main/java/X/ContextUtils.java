package X;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static ReactApplicationContext getContext(ReactContextBaseJavaModule module) {
        return module.getReactApplicationContext();
    }
}
