/*
 * Ids of the app-wide services X.CommonHelpers.getService hands out.
 */
package shared;

public final class ServiceIds {
    public static final int FOR_YOU_PREFETCH = 1;

    private ServiceIds() {
    }
}
