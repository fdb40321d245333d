package X;

import org.json.JSONException;
import org.json.JSONObject;

import shared.ServiceIds;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** The app-wide service behind a ServiceIds id: FOR_YOU_PREFETCH is the sign-in service. */
    public static Object getService(int id) {
        if (id != ServiceIds.FOR_YOU_PREFETCH) {
            throw new IllegalArgumentException("No service " + id);
        }
        return SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get();
    }

    public static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(value);
    }

    public static JSONObject newJSONObject() {
        return new JSONObject();
    }

    public static JSONObject newJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
