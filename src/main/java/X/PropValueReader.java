/*
 * Turns a raw JS prop value into a setter's type, with the prop's default for a value of another
 * type; also parts of the prop tables the $$PropsSetter classes report.
 */
package X;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ViewManager;

import java.util.Map;

public final class PropValueReader {
    private PropValueReader() {
    }

    public static boolean readBoolean(Object value, Object same, boolean fallback) {
        return value instanceof Boolean ? (Boolean) same : fallback;
    }

    public static float readFloat(Object value, Object same, float fallback) {
        return value instanceof Double ? ((Double) same).floatValue() : fallback;
    }

    public static int readColor(View view, Object value, int fallback) {
        Integer color = value != null ? ColorConverter.toColor(view, value) : null;
        return color != null ? color : fallback;
    }

    /** accessibilityLabelledBy (a nativeID or an array of them) is kept with the view; any other name is ignored. */
    public static void applyCustomProp(View view, ViewManager manager, Object value, String name) {
        if ("accessibilityLabelledBy".equals(name)) {
            BaseViewManager.props(view).put(name, value);
        }
    }

    /** The accessibility text props; returns the type of a string prop. */
    public static String stringType(Map<String, String> map) {
        map.put("accessibilityHint", "String");
        map.put("accessibilityLabel", "String");
        map.put("accessibilityLabelledBy", "Dynamic");
        map.put("accessibilityLiveRegion", "String");
        map.put("accessibilityRole", "String");
        return "String";
    }

    public static void addType(String name, String type, Map<String, String> map) {
        map.put(name, type);
        map.put("filter", "Array");
    }

    public static void registerMixBlendModeToOnClick(Map<String, String> map) {
        map.put("mixBlendMode", "String");
        map.put("nativeID", "String");
        map.put("onClick", "boolean");
    }
}
