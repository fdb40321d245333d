/*
 * Exposes the scrim view to React Native as "AirwaveLandscapeScrimView" and forwards its one
 * custom prop, "dither", directly to the view. Every other prop comes from the inherited
 * SimpleViewManager.
 */
package com.dalnera.airwave.components;

import X.AirwaveLandscapeScrimView;
import X.RuntimeChecks;
import X.ViewManagerInitializer;

import android.content.Context;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = "AirwaveLandscapeScrimView")
public final class AirwaveLandscapeScrimViewManager extends SimpleViewManager<AirwaveLandscapeScrimView> {
    public AirwaveLandscapeScrimViewManager() {
        super(null);
        ViewManagerInitializer.initialize(this);
    }

    @Override
    public final String getName() {
        return "AirwaveLandscapeScrimView";
    }

    @Override
    protected AirwaveLandscapeScrimView createViewInstance(Context context) {
        return new AirwaveLandscapeScrimView(context);
    }

    @ReactProp(name = "dither")
    public final void setDither(AirwaveLandscapeScrimView view, boolean dither) {
        // The view is checked before use because the generated props setter also calls this method
        // with a cast view.
        RuntimeChecks.checkNotNull(view, 0);
        view.setDither(dither);
    }
}
