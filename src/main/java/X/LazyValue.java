/*
 * A value made by its initializer on first use and kept from then on.
 */
package X;

import kotlin.jvm.functions.Function0;

public final class LazyValue {
    private static final Object UNSET = new Object();

    private final Function0<?> initializer;
    private Object value = UNSET;

    public LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public static Object resolve(SandboxProvider provider) {
        return provider.lazyValue.get();
    }

    public Object get() {
        return getValue();
    }

    public synchronized Object getValue() {
        if (value == UNSET) {
            value = initializer.invoke();
        }
        return value;
    }

    synchronized void reset() {
        value = UNSET;
    }
}
