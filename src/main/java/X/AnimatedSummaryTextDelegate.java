/*
 * Routes the animated summary text's props by name to its manager's setters, reading each raw JS
 * value as the setter's type; a value of another type gives the prop's default. Every other name
 * goes to the base view delegate.
 */
package X;

import com.dalnera.airwave.components.AirwaveTYAAnimatedSummaryTextViewManager;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

/**
 * Defaults fit the view: NaN for lineHeight and textSize means unset, which the view's setTextSize
 * ignores and resetLayout treats as no line height.
 */
public final class AnimatedSummaryTextDelegate implements ViewPropertyDelegate<AirwaveTYAAnimatedSummaryTextView> {
    public final AirwaveTYAAnimatedSummaryTextViewManager manager;
    /**
     * Receives every prop name not handled in the switch.
     */
    public final BaseViewManagerDelegate baseDelegate;

    public AnimatedSummaryTextDelegate(AirwaveTYAAnimatedSummaryTextViewManager manager) {
        this.manager = manager;
        this.baseDelegate = new BaseViewManagerDelegate(manager);
    }

    @Override
    public void setProperty(AirwaveTYAAnimatedSummaryTextView view, String propName, Object value) {
        // Array props get the array, or null when the value is not a ReadableArray.
        ReadableArray array = value instanceof ReadableArray ? (ReadableArray) value : null;
        switch (propName) {
            case "blurRadius":
                this.manager.setBlurRadius(view, PropValueReader.readFloat(value, value, 0.0f));
                break;
            case "gradientColors":
                this.manager.setGradientColors(view, array);
                break;
            case "highlightRanges":
                this.manager.setHighlightRanges(view, array);
                break;
            case "initialScale":
                this.manager.setInitialScale(view, PropValueReader.readFloat(value, value, 1.0f));
                break;
            case "lineHeight":
                this.manager.setLineHeight(view, PropValueReader.readFloat(value, value, Float.NaN));
                break;
            case "shouldAnimate":
                this.manager.setShouldAnimate(view, PropValueReader.readBoolean(value, value, false));
                break;
            case "startDelayMs":
                // Only a Double is accepted, truncated toward zero, so 250.7 becomes 250 ms; any
                // other type gives 0.
                this.manager.setStartDelayMs(view, value instanceof Double ? ((Double) value).intValue() : 0);
                break;
            case "text":
                // A value that is not a String reaches the manager as null.
                this.manager.setText(view, value instanceof String ? (String) value : null);
                break;
            case "textColor":
                // null is passed through as null; any other value goes to ColorConverter.
                this.manager.setTextColor(view, value != null ? ColorConverter.toColor(view, value) : null);
                break;
            case "textSize":
                this.manager.setTextSize(view, PropValueReader.readFloat(value, value, Float.NaN));
                break;
            default:
                // Names not listed here, including the common view props, go to the base delegate.
                this.baseDelegate.setProperty(view, propName, value);
                break;
        }
    }
}
