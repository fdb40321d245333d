/*
 * Stand-in for React Native's BaseViewManagerDelegate: a generated view delegate hands it every prop
 * name it does not own, and it sets the base props through the manager's BaseViewManager setters.
 * A value of another type gives the prop's default; an unknown name is ignored.
 */
package com.facebook.react.uimanager;

import X.PointerEventType;

import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.Locale;

/**
 * Each prop name goes to one manager setter, or for scaleX, scaleY and rotation straight to the
 * View. React Native's delegate casts each value, but this one turns a value of the wrong type
 * into the default, such as transparent 0 for backgroundColor and Color.BLACK for shadowColor.
 */
public class BaseViewManagerDelegate<T extends View, U extends BaseViewManager<T>> {
    public final U mViewManager;

    public BaseViewManagerDelegate(U viewManager) {
        this.mViewManager = viewManager;
    }

    public void setProperty(T view, String propName, Object value) {
        String string = value instanceof String ? (String) value : null;
        ReadableArray array = value instanceof ReadableArray ? (ReadableArray) value : null;
        ReadableMap map = value instanceof ReadableMap ? (ReadableMap) value : null;
        boolean flag = value instanceof Boolean && (Boolean) value;
        switch (propName) {
            case "opacity":
                this.mViewManager.setOpacity(view, number(value, 1.0f));
                break;
            case "backgroundColor":
                this.mViewManager.setBackgroundColor(view, value instanceof Number ? (int) ((Number) value).longValue() : 0);
                break;
            case "shadowColor":
                this.mViewManager.setShadowColor(view, value instanceof Number ? (int) ((Number) value).longValue() : Color.BLACK);
                break;
            case "translateX":
                this.mViewManager.setTranslateX(view, number(value, 0.0f));
                break;
            case "translateY":
                this.mViewManager.setTranslateY(view, number(value, 0.0f));
                break;
            case "scaleX":
                view.setScaleX(number(value, 1.0f));
                break;
            case "scaleY":
                view.setScaleY(number(value, 1.0f));
                break;
            case "rotation":
                view.setRotation(number(value, 0.0f));
                break;
            case "elevation":
                this.mViewManager.setElevation(view, number(value, 0.0f));
                break;
            case "zIndex":
                this.mViewManager.setZIndex(view, number(value, 0.0f));
                break;
            case "renderToHardwareTextureAndroid":
                this.mViewManager.setRenderToHardwareTexture(view, flag);
                break;
            case "testID":
                this.mViewManager.setTestId(view, string);
                break;
            case "nativeID":
                this.mViewManager.setNativeId(view, string);
                break;
            case "accessibilityLabel":
                this.mViewManager.setAccessibilityLabel(view, string);
                break;
            case "accessibilityHint":
                this.mViewManager.setAccessibilityHint(view, string);
                break;
            case "accessibilityRole":
                this.mViewManager.setAccessibilityRole(view, string);
                break;
            case "accessibilityLiveRegion":
                this.mViewManager.setAccessibilityLiveRegion(view, string);
                break;
            case "importantForAccessibility":
                this.mViewManager.setImportantForAccessibility(view, string);
                break;
            case "screenReaderFocusable":
                this.mViewManager.setScreenReaderFocusable(view, flag);
                break;
            case "role":
                this.mViewManager.setRole(view, string);
                break;
            case "accessibilityState":
                this.mViewManager.setViewState(view, map);
                break;
            case "accessibilityValue":
                this.mViewManager.setAccessibilityValue(view, map);
                break;
            case "accessibilityActions":
                this.mViewManager.setAccessibilityActions(view, array);
                break;
            case "accessibilityCollection":
                this.mViewManager.setAccessibilityCollection(view, map);
                break;
            case "accessibilityCollectionItem":
                this.mViewManager.setAccessibilityCollectionItem(view, map);
                break;
            case "mixBlendMode":
                this.mViewManager.setMixBlendMode(view, string);
                break;
            case "outlineStyle":
                this.mViewManager.setOutlineStyle(view, string);
                break;
            case "filter":
                this.mViewManager.setFilter(view, array);
                break;
            case "transform":
                this.mViewManager.setTransform(view, array);
                break;
            case "transformOrigin":
                this.mViewManager.setTransformOrigin(view, array);
                break;
            default:
                // onClick, onPointerEnterCapture, ...: whether JS listens for that pointer event.
                String event = propName.replaceFirst("^on(Pointer)?", "").replace("Capture", "_Capture").toUpperCase(Locale.ROOT);
                // React Native's delegate calls one named setter per pointer prop. Here the name
                // is matched against the PointerEventType constants: onPointerEnterCapture loses
                // onPointer, becomes Enter_Capture, then ENTER_CAPTURE, and a name with no
                // matching constant is ignored.
                for (PointerEventType type : PointerEventType.values()) {
                    if (propName.startsWith("on") && type.name().equals(event)) {
                        BaseViewManager.setPointerEvent(view, type, flag);
                    }
                }
                break;
        }
    }

    public static float number(Object value, float fallback) {
        return value instanceof Number ? ((Number) value).floatValue() : fallback;
    }
}
