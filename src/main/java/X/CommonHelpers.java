package X;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonHelpers {
    private CommonHelpers() {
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

    public static JSONObject newJSONObject() {
        return new JSONObject();
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static IllegalStateException illegalCoroutineState() {
        return new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }

    public static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(value);
    }
}
