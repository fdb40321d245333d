/*
 * The app's current navigation state: the screen JS last reported and its "source:destination"
 * label. The app's start makes the instance.
 */
package shared;

public final class NavigationStateTracker {
    public static volatile NavigationStateTracker INSTANCE;

    public volatile String source;
    public volatile String label;

    public void onStateChanged(String source, String label) {
        this.source = source;
        this.label = label;
    }
}
