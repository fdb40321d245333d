/*
 * Routes the gradient bar's props by name: the bar has none of its own, so every name goes to the
 * base view delegate, which sets it through the manager's base-view setters.
 */
package X;

import com.dalnera.airwave.components.AirwaveScreenSaverGradientBarViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public final class ScreenSaverGradientBarDelegate implements ViewPropertyDelegate<AirwaveScreenSaverGradientBarView> {
    public final BaseViewManagerDelegate baseDelegate;

    public ScreenSaverGradientBarDelegate(AirwaveScreenSaverGradientBarViewManager manager) {
        this.baseDelegate = new BaseViewManagerDelegate(manager);
    }

    @Override
    public void setProperty(AirwaveScreenSaverGradientBarView view, String propName, Object value) {
        this.baseDelegate.setProperty(view, propName, value);
    }
}
