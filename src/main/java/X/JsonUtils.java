package X;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static Handler A0H() {
        return mainHandler();
    }

    public static double A00(Object number) {
        return ((Number) number).doubleValue();
    }
}
