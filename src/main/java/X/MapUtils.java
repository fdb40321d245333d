package X;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static Map<String, Object> toMap(Map<String, Object> map) {
        return new LinkedHashMap<>(map);
    }
}
