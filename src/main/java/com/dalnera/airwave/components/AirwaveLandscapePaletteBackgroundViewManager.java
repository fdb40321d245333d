/*
 * React Native view manager that exposes PaletteBackgroundView under the JS name
 * AirwaveLandscapePaletteBackgroundView. Each @ReactProp setter first passes the view to
 * RuntimeChecks.checkNotNull, then forwards the value to the view, narrowing JS doubles to float. Width and
 * height also rewrite the view's existing layout params. The $$PropsSetter class routes incoming
 * prop names to these setters, and its fallback values match the defaults declared here.
 */
package com.dalnera.airwave.components;

import X.PaletteBackgroundView;
import X.RuntimeChecks;
import X.ViewManagerInitializer;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = "AirwaveLandscapePaletteBackgroundView")
public final class AirwaveLandscapePaletteBackgroundViewManager extends SimpleViewManager<PaletteBackgroundView> {
    @Override
    public final String getName() {
        return "AirwaveLandscapePaletteBackgroundView";
    }

    @Override
    protected PaletteBackgroundView createViewInstance(Context context) {
        return new PaletteBackgroundView(context);
    }

    public AirwaveLandscapePaletteBackgroundViewManager() {
        super(null);
        // ViewManagerInitializer.initialize receives this manager only after the SimpleViewManager
        // constructor has finished, so the base state is already set up.
        ViewManagerInitializer.initialize(this);
    }

    @ReactProp(defaultBoolean = false, name = "dimDuringScroll")
    public final void setDimDuringScroll(final PaletteBackgroundView view, final boolean dimDuringScroll) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setDimDuringScroll(dimDuringScroll);
    }

    @ReactProp(defaultBoolean = true, name = "enabled")
    public final void setEnabled(final PaletteBackgroundView view, final boolean enabled) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setPaletteEnabled(enabled);
    }

    @ReactProp(name = "height")
    public final void setHeight(final PaletteBackgroundView view, final double height) {
        RuntimeChecks.checkNotNull(view, 0);
            // The view gets the exact float, and any existing layout params get the value
            // truncated to int. For example, 120.7 becomes 120. With no layout params yet, only
            // the view's own field changes.
            view.setViewHeight((float) height);
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // Calling setLayoutParams again with the same object triggers a new layout pass;
                // changing the field alone would not.
                layoutParams.height = (int) height;
                view.setLayoutParams(layoutParams);
        }
    }

    @ReactProp(name = "paletteColors")
    public final void setPaletteColors(final PaletteBackgroundView view, final ReadableArray readableArray) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setPaletteColors(readableArray);
    }

    /**
     * The default of 0 applies when JS drops the prop. Unlike width and height, the four video
     * rect setters never touch layout params.
     */
    @ReactProp(defaultDouble = 0.0d, name = "videoRectHeight")
    public final void setVideoRectHeight(final PaletteBackgroundView view, final double videoRectHeight) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setVideoRectHeight((float) videoRectHeight);
    }

    @ReactProp(defaultDouble = 0.0d, name = "videoRectLeft")
    public final void setVideoRectLeft(final PaletteBackgroundView view, final double videoRectLeft) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setVideoRectLeft((float) videoRectLeft);
    }

    @ReactProp(defaultDouble = 0.0d, name = "videoRectTop")
    public final void setVideoRectTop(final PaletteBackgroundView view, final double videoRectTop) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setVideoRectTop((float) videoRectTop);
    }

    @ReactProp(defaultDouble = 0.0d, name = "videoRectWidth")
    public final void setVideoRectWidth(final PaletteBackgroundView view, final double videoRectWidth) {
        RuntimeChecks.checkNotNull(view, 0);
        view.setVideoRectWidth((float) videoRectWidth);
    }

    @ReactProp(name = "width")
    public final void setWidth(final PaletteBackgroundView view, final double width) {
        RuntimeChecks.checkNotNull(view, 0);
            // Same path as setHeight: a float on the view, plus an int-truncated width in the
            // layout params when they exist.
            view.setViewWidth((float) width);
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) width;
                view.setLayoutParams(layoutParams);
        }
    }
}
