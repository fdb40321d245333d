/*
 * Bridges React props to the animated summary text view. Each setter normalizes the incoming value
 * and compares it with the field already stored on the view, and only when the two differ does it
 * write the value and call invalidateAnimation. text and lineHeight also call resetLayout first,
 * and blurRadius clears cachedLayouts. textColor and textSize also push the value to the view's
 * own setter. Skipping unchanged values keeps repeated identical updates from invalidating the
 * animation again. getDelegate hands out a delegate built from this manager.
 */
package com.dalnera.airwave.components;

import X.AirwaveTYAAnimatedSummaryTextView;
import X.AnimatedSummaryTextDelegate;
import X.DelegatedViewManager;
import X.FloatUtils;
import X.RuntimeChecks;
import X.ViewManagerInitializer;
import X.ViewPropertyDelegate;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

@ReactModule(name = "AirwaveTYAAnimatedSummaryText")
public final class AirwaveTYAAnimatedSummaryTextViewManager extends SimpleViewManager implements DelegatedViewManager {
  public final ViewPropertyDelegate<AirwaveTYAAnimatedSummaryTextView> delegate = new AnimatedSummaryTextDelegate(this);

    @Override
    public final ViewPropertyDelegate<AirwaveTYAAnimatedSummaryTextView> getDelegate() {
        return delegate;
    }

    @Override
    public final String getName() {
        return "AirwaveTYAAnimatedSummaryText";
    }

    @Override
    protected AirwaveTYAAnimatedSummaryTextView createViewInstance(Context context) {
        return new AirwaveTYAAnimatedSummaryTextView(context);
    }

    public AirwaveTYAAnimatedSummaryTextViewManager() {
        super(null);
        ViewManagerInitializer.initialize(this);
    }

    @ReactProp(name = "blurRadius")
    public void setBlurRadius(AirwaveTYAAnimatedSummaryTextView view, float radius) {
        RuntimeChecks.checkNotNull(view, 0);
        // The float comparison is exact. Any change, however small, clears every entry in
        // cachedLayouts before the animation is invalidated.
        if (view.blurRadius != radius) {
            view.blurRadius = radius;
            view.cachedLayouts.clear();
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "gradientColors")
    public void setGradientColors(AirwaveTYAAnimatedSummaryTextView view, ReadableArray arr) {
        RuntimeChecks.checkNotNull(view, 0);
        int[] iArr;
        if (arr != null) {
            int size = arr.size();
            iArr = new int[size];
            // Elements are copied with getInt before the size check, so an array of the wrong
            // length is still read in full and then discarded.
            for (int i = 0; i < size; i++) {
                iArr[i] = arr.getInt(i);
            }
            // Only a three-color gradient is accepted; anything else falls back to the defaults
            if (size != 3) {
                iArr = AirwaveTYAAnimatedSummaryTextView.DEFAULT_GRADIENT_COLORS;
            }
        } else {
            iArr = AirwaveTYAAnimatedSummaryTextView.DEFAULT_GRADIENT_COLORS;
        }
        // Arrays.equals compares contents, so a new array with the same colors, or a second
        // fallback to the defaults, leaves the view untouched.
        if (!Arrays.equals(view.gradientColors, iArr)) {
            view.gradientColors = iArr;
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "highlightRanges")
    public void setHighlightRanges(AirwaveTYAAnimatedSummaryTextView view, ReadableArray ranges) {
        RuntimeChecks.checkNotNull(view, 0);
        int[] result;
        // Unlike gradientColors, any length is accepted here. An empty array is stored as a
        // zero-length array, and only null selects DEFAULT_HIGHLIGHT_RANGES.
        if (ranges != null) {
            int size = ranges.size();
            result = new int[size];
            for (int i = 0; i < size; i++) {
                result[i] = ranges.getInt(i);
            }
        } else {
            result = AirwaveTYAAnimatedSummaryTextView.DEFAULT_HIGHLIGHT_RANGES;
        }
        if (!Arrays.equals(view.highlightRanges, result)) {
            view.highlightRanges = result;
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "initialScale")
    public void setInitialScale(AirwaveTYAAnimatedSummaryTextView view, float scale) {
        RuntimeChecks.checkNotNull(view, 0);
        if (view.initialScale != scale) {
            view.initialScale = scale;
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(AirwaveTYAAnimatedSummaryTextView view, float lineHeight) {
        RuntimeChecks.checkNotNull(view, 0);
        float orDefault = FloatUtils.orDefault(lineHeight, Float.NaN);
        if (view.lineHeight != orDefault) {
            view.lineHeight = orDefault;
            // Layout is reset before the animation is invalidated, the same order setText uses.
            AirwaveTYAAnimatedSummaryTextView.resetLayout(view);
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "shouldAnimate")
    public void setShouldAnimate(AirwaveTYAAnimatedSummaryTextView view, boolean shouldAnimate) {
        RuntimeChecks.checkNotNull(view, 0);
        if (view.shouldAnimate != shouldAnimate) {
            view.shouldAnimate = shouldAnimate;
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "startDelayMs")
    public void setStartDelayMs(AirwaveTYAAnimatedSummaryTextView view, int startDelayMs) {
        RuntimeChecks.checkNotNull(view, 0);
        // Negative delays are clamped: for example, -250 is stored as 0, and compared as 0.
        int clamped = Math.max(startDelayMs, 0);
        if (view.startDelayMs != clamped) {
            view.startDelayMs = clamped;
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "text")
    public void setText(AirwaveTYAAnimatedSummaryTextView view, String text) {
        RuntimeChecks.checkNotNull(view, 0);
        // A null text is stored as the empty string, so clearing the prop and sending "" end in
        // the same stored value.
        String storedText = "";
        if (text != null) {
            storedText = text;
        }
        if (!Intrinsics.areEqual(view.text, storedText)) {
            view.text = storedText;
            AirwaveTYAAnimatedSummaryTextView.resetLayout(view);
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(customType = "Color", name = "textColor")
    public void setTextColor(AirwaveTYAAnimatedSummaryTextView view, Integer color) {
        RuntimeChecks.checkNotNull(view, 0);
        // A null color becomes white. The value is both kept in textColor for later comparison and
        // applied through the view's setTextColor.
        int intValue = color != null ? color.intValue() : Color.WHITE;
        if (view.textColor != intValue) {
            view.textColor = intValue;
            view.setTextColor(intValue);
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }

    @ReactProp(name = "textSize")
    public void setTextSize(AirwaveTYAAnimatedSummaryTextView view, float textSize) {
        RuntimeChecks.checkNotNull(view, 0);
        float orDefault = FloatUtils.orDefault(textSize, Float.NaN);
        if (view.textSize != orDefault) {
            view.textSize = orDefault;
            // Besides being stored in textSize, the size is applied in pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, orDefault);
            AirwaveTYAAnimatedSummaryTextView.invalidateAnimation(view);
        }
    }
}
