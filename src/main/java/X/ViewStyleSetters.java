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
}
