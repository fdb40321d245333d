/*
 * Reads an int from a JSONObject as an Integer (optInt: 0 when the key is missing).
 */
package X;

import org.json.JSONObject;

public final class JsonReaders {
    private JsonReaders() {
    }

    public static Integer getInteger(String key, JSONObject object) {
        return object.optInt(key);
    }
}
