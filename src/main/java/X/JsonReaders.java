package X;

import org.json.JSONObject;

public final class JsonReaders {
    private JsonReaders() {
    }

    public static Integer getInteger(String key, JSONObject object) {
        return object.optInt(key);
    }
}
