package X;

import com.dalnera.airwave.components.AirwaveScreenSaverGradientBarViewManager;

/** The gradient bar takes no props of its own: every name is ignored. */
public final class ScreenSaverGradientBarDelegate implements ViewPropertyDelegate<AirwaveScreenSaverGradientBarView> {
    public ScreenSaverGradientBarDelegate(AirwaveScreenSaverGradientBarViewManager manager) {
    }

    @Override
    public void setProperty(AirwaveScreenSaverGradientBarView view, String propName, Object value) {
    }
}
