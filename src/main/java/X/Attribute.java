/*
 * A named value for the extras of an Engage event log line: a key with a string or int value,
 * which MapUtils gathers into a map.
 */
package X;

public final class Attribute {
    public final String key;
    public final Object value;

    private Attribute(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static Attribute ofString(String key, String value) {
        return new Attribute(key, value);
    }

    public static Attribute ofInt(String key, int value) {
        return new Attribute(key, value);
    }
}
