/*
 * Stand-in for the maker's experiment reader: the config of MobileConfigReader.
 */
package X;

public final class ExperimentManager {
    private ExperimentManager() {
    }

    public static MobileConfigReader reader(Object session) {
        return new MobileConfigReader();
    }
}
