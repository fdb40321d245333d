package X;

public final class PropNameMatcher {
    private PropNameMatcher() {
    }

    public static boolean isOpacity(String name) {
        return "opacity".equals(name);
    }
}
