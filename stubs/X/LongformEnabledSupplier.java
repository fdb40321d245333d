/*
 * Stand-in for the maker's config flag that lets long-form videos into the recommendations.
 */
package X;

public final class LongformEnabledSupplier {
    public static final LongformEnabledSupplier INSTANCE = new LongformEnabledSupplier();

    public Boolean get() {
        return new MobileConfigReader().getBoolean(SessionConfigKeys.LFV_RECOMMENDATIONS_PUBLISH_ENABLED, GateMode.DEFAULT);
    }
}
