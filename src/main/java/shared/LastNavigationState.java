package shared;

public final class LastNavigationState {
    public static volatile String source;
    public static volatile String destination;

    private LastNavigationState() {
    }
}
