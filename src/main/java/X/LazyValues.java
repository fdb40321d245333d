/*
 * Gets the value of a LazyValue, making it on first use.
 */
package X;

public final class LazyValues {
    private LazyValues() {
    }

    public static Object get(LazyValue value) {
        return value.getValue();
    }
}
