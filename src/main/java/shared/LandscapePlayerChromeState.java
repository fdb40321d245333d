/*
 * The landscape player chrome's state as JS last set it, and the views D-pad focus goes to; read
 * and written under LOCK.
 */
package shared;

import android.view.View;

public final class LandscapePlayerChromeState {
    public static final Object LOCK = new Object();

    public static boolean chromeWakeOnly;
    public static boolean chromeDialogOpen;
    public static boolean chromeIdleState;
    public static boolean carouselArrowFocused;
    public static boolean chromeDownAlwaysScrolls;

    public static View wakeTarget;
    public static View chromeTarget;
    public static View arrowTarget;

    private LandscapePlayerChromeState() {
    }
}
