package X;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String wrap(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }
}
