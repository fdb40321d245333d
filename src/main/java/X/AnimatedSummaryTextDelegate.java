/*
 * Routes the animated summary text's props by name to its manager's setters, reading each raw JS
 * value as the setter's type; a value of another type gives the prop's default, an unknown name
 * is ignored.
 */
package X;

import com.dalnera.airwave.components.AirwaveTYAAnimatedSummaryTextViewManager;
import com.facebook.react.bridge.ReadableArray;

public final class AnimatedSummaryTextDelegate implements ViewPropertyDelegate<AirwaveTYAAnimatedSummaryTextView> {
    private final AirwaveTYAAnimatedSummaryTextViewManager manager;

    public AnimatedSummaryTextDelegate(AirwaveTYAAnimatedSummaryTextViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void setProperty(AirwaveTYAAnimatedSummaryTextView view, String propName, Object value) {
        ReadableArray array = value instanceof ReadableArray ? (ReadableArray) value : null;
        switch (propName) {
            case "blurRadius":
                manager.setBlurRadius(view, PropValueReader.readFloat(value, value, 0.0f));
                break;
            case "gradientColors":
                manager.setGradientColors(view, array);
                break;
            case "highlightRanges":
                manager.setHighlightRanges(view, array);
                break;
            case "initialScale":
                manager.setInitialScale(view, PropValueReader.readFloat(value, value, 1.0f));
                break;
            case "lineHeight":
                manager.setLineHeight(view, PropValueReader.readFloat(value, value, Float.NaN));
                break;
            case "shouldAnimate":
                manager.setShouldAnimate(view, PropValueReader.readBoolean(value, value, false));
                break;
            case "startDelayMs":
                manager.setStartDelayMs(view, value instanceof Double ? ((Double) value).intValue() : 0);
                break;
            case "text":
                manager.setText(view, value instanceof String ? (String) value : null);
                break;
            case "textColor":
                manager.setTextColor(view, value != null ? ColorConverter.toColor(view, value) : null);
                break;
            case "textSize":
                manager.setTextSize(view, PropValueReader.readFloat(value, value, Float.NaN));
                break;
            default:
                break;
        }
    }
}
