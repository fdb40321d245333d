/*
 * Turns the extras map the GraphQL client fills into an unmodifiable map for the event logger.
 */
package X;

import java.util.Collections;
import java.util.Map;

public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map build(MutableStringMap map) {
        return Collections.unmodifiableMap(map);
    }
}
