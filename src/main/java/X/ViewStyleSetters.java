/*
 * The outline and box-shadow props, kept with the view's other props that it has no Android
 * property for.
 */
package X;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

public final class ViewStyleSetters {
    private ViewStyleSetters() {
    }

    public static void setOutlineColor(View view, Integer color) {
        BaseViewManager.props(view).put("outlineColor", color);
    }

    public static void setOutlineWidth(View view, float width) {
        BaseViewManager.props(view).put("outlineWidth", width);
    }

    public static void setOutlineOffset(View view, float offset) {
        BaseViewManager.props(view).put("outlineOffset", offset);
    }

    public static void setBoxShadow(View view, ReadableArray shadows) {
        BaseViewManager.props(view).put("boxShadow", shadows);
    }

    public static void A0G(View view, Integer color) {
        setOutlineColor(view, color);
    }

    public static void A09(View view, float width) {
        setOutlineWidth(view, width);
    }

    public static void A08(View view, float offset) {
        setOutlineOffset(view, offset);
    }

    public static void A0A(View view, ReadableArray shadows) {
        setBoxShadow(view, shadows);
    }
}
