package X;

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
}
