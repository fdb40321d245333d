/*
 * A handle on one registry entry. Its three fields are the same lazy value under the names the
 * callers read it by.
 */
package X;

public final class SandboxProvider {
    public final LazyValue lazyValue;
    public final LazyValue provider;
    public final LazyValue value;

    public SandboxProvider(LazyValue lazyValue) {
        this.lazyValue = lazyValue;
        this.provider = lazyValue;
        this.value = lazyValue;
    }
}
