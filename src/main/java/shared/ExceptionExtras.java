/*
 * Reads the extraData of a JS exception report as JSON text for the exceptions manager.
 */
package shared;

import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;

import java.util.Map;

public final class ExceptionExtras {
    private ExceptionExtras() {
    }

    /** The report's "extraData" as JSON text: an object serialized, a string as it is; null without one. */
    public static String getExtraDataAsJson(ReadableMap map) {
        if (!map.hasKey("extraData") || map.isNull("extraData")) {
            return null;
        }
        Object extraData = map.toHashMap().get("extraData");
        return extraData instanceof Map ? new JSONObject((Map<?, ?>) extraData).toString() : String.valueOf(extraData);
    }
}
