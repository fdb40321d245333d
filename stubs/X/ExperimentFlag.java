/*
 * Stand-in for the maker's experiment flags: config keys under another name.
 */
package X;

public final class ExperimentFlag {
    public static final MobileConfigKey SYNC_ACROSS_DEVICES = MobileConfigKeys.SYNC_ACROSS_DEVICES_ENABLED;

    private ExperimentFlag() {
    }
}
