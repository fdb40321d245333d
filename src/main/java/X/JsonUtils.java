package X;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static double A00(Object number) {
        return ((Number) number).doubleValue();
    }
}
