/*
 * A handle on one registry entry. Its two fields are the same lazy value under the names the
 * callers read it by.
 */
package X;

public final class SandboxProvider {
    public final LazyValue lazyValue;
    public final LazyValue provider;

    public SandboxProvider(LazyValue lazyValue) {
        this.lazyValue = lazyValue;
        this.provider = lazyValue;
    }
}
