package X;

import android.os.Handler;
import android.os.Looper;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static Handler A0H() {
        return mainHandler();
    }
}
