/*
 * Why the list scrolls: the intent JS gave for the next scroll, which is also the current
 * scroll's intent. Written under the INSTANCE monitor.
 */
package shared;

public final class ScrollIntentTracker {
    public static final ScrollIntentTracker INSTANCE = new ScrollIntentTracker();

    public static ScrollIntent lastScrollIntent;

    public synchronized void setNextScrollIntent(ScrollIntent intent) {
        lastScrollIntent = intent;
    }
}
