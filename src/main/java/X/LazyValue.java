/*
 * A value made by its initializer on first use and kept from then on.
 */
package X;

import kotlin.jvm.functions.Function0;

public final class LazyValue {
    /**
     * A private sentinel instead of null, so an initializer that returns null is stored and not
     * run again.
     */
    public static final Object UNSET = new Object();

    public final Function0<?> initializer;
    public Object value = UNSET;

    public LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public static Object resolve(SandboxProvider provider) {
        return provider.lazyValue.get();
    }

    public Object get() {
        return getValue();
    }

    /**
     * synchronized, so concurrent first calls run the initializer only once and later calls return
     * the stored value.
     */
    public synchronized Object getValue() {
        if (this.value == UNSET) {
            this.value = this.initializer.invoke();
        }
        return this.value;
    }

    /**
     * After a reset the next getValue runs the initializer again.
     */
    synchronized void reset() {
        this.value = UNSET;
    }
}
