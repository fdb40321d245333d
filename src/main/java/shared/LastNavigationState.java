/*
 * The last navigation pair, source and destination, that JS reported to the navigation state
 * module; kept whether or not a tracker exists.
 */
package shared;

public final class LastNavigationState {
    public static volatile String source;
    public static volatile String destination;

    private LastNavigationState() {
    }
}
