/*
 * Called last in each view manager's constructor. The app's managers need nothing set up there.
 */
package X;

import com.facebook.react.uimanager.ViewManager;

public final class ViewManagerInitializer {
    private ViewManagerInitializer() {
    }

    public static void initialize(ViewManager manager) {
    }
}
