/*
 * Shared helpers: the app-wide service behind a ServiceIds id, making and parsing JSONObjects,
 * and making exceptions.
 */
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

    public static JSONObject newJSONObject() {
        return new JSONObject();
    }

    public static JSONObject newJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static IllegalArgumentException newIllegalArgumentException(String message) {
        return new IllegalArgumentException(message);
    }

    /** Throws org.json's JSONException for text that is not a JSON object, without declaring it. */
    public static JSONObject parseJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw CommonHelpers.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
