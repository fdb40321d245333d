/*
 * How a Comet prefetch runs; the app only uses the default.
 */
package shared;

public final class PrefetchConfig {
    public static final PrefetchConfig DEFAULT = new PrefetchConfig();

    private PrefetchConfig() {
    }
}
