/*
 * Registers the gradient bar as a React Native view group named "AirwaveScreenSaverGradientBar".
 * Prop handling is not done in this class but through the ScreenSaverGradientBarDelegate that
 * getDelegate returns.
 */
package com.dalnera.airwave.components;

import X.AirwaveScreenSaverGradientBarView;
import X.DelegatedViewManager;
import X.ScreenSaverGradientBarDelegate;
import X.ViewManagerInitializer;
import X.ViewPropertyDelegate;

import android.content.Context;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;

@ReactModule(name = "AirwaveScreenSaverGradientBar")
public final class AirwaveScreenSaverGradientBarViewManager extends ViewGroupManager implements DelegatedViewManager {
  /**
   * The delegate is built during field initialization with this manager, so it exists before the
   * constructor body calls ViewManagerInitializer. getDelegate returns this same instance on every
   * call.
   */
  public final ViewPropertyDelegate<AirwaveScreenSaverGradientBarView> delegate = new ScreenSaverGradientBarDelegate(this);

    @Override
    public final ViewPropertyDelegate<AirwaveScreenSaverGradientBarView> getDelegate() {
        return delegate;
    }

    public AirwaveScreenSaverGradientBarViewManager() {
        super(null, 0);
        ViewManagerInitializer.initialize(this);
    }

    @Override
    public final String getName() {
        return "AirwaveScreenSaverGradientBar";
    }

    @Override
    protected AirwaveScreenSaverGradientBarView createViewInstance(Context context) {
        return new AirwaveScreenSaverGradientBarView(context);
    }
}
