/*
 * Stand-in for React Native's BaseViewManager: the props every view takes. Each setter sets the
 * plain Android view property; what a View has no property for (native id, roles, accessibility
 * state, transforms, pointer-event flags...) is kept per view, where props(view) reads it.
 */
package com.facebook.react.uimanager;

import X.PointerEventType;

import android.os.Build;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Props with no Android property go only into KEPT, a WeakHashMap keyed by view: an entry lasts
 * while its view is reachable, and props(view) makes an empty one on first use.
 */
public abstract class BaseViewManager<T extends View> extends ViewManager<T> {
    private static final Map<View, Map<String, Object>> KEPT = new WeakHashMap<>();

    public BaseViewManager(ReactApplicationContext reactContext) {
    }

    /** The props kept for this view that it has no Android property for. */
    public static synchronized Map<String, Object> props(View view) {
        return KEPT.computeIfAbsent(view, v -> new HashMap<>());
    }

    public static void setPointerEvent(View view, PointerEventType type, boolean enabled) {
        props(view).put(type.name(), enabled);
    }

    public void setBackgroundColor(T view, int color) {
        view.setBackgroundColor(color);
    }

    public void setShadowColor(T view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(color);
            view.setOutlineSpotShadowColor(color);
        }
    }

    public void setOpacity(T view, float opacity) {
        view.setAlpha(opacity);
    }

    public void setTranslateX(T view, float translateX) {
        view.setTranslationX(translateX);
    }

    public void setTranslateY(T view, float translateY) {
        view.setTranslationY(translateY);
    }

    public void setElevation(T view, float elevation) {
        view.setElevation(elevation);
    }

    /** Kept per view, rounded, as the order its parent draws it in among its siblings. */
    public void setZIndex(T view, float zIndex) {
        props(view).put("zIndex", Math.round(zIndex));
    }

    public void setRenderToHardwareTexture(T view, boolean useHWTexture) {
        view.setLayerType(useHWTexture ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    public void setTestId(T view, String testId) {
        view.setTag(testId);
    }

    public void setAccessibilityLabel(T view, String label) {
        view.setContentDescription(label);
    }

    public void setAccessibilityLiveRegion(T view, String liveRegion) {
        view.setAccessibilityLiveRegion("polite".equals(liveRegion) ? View.ACCESSIBILITY_LIVE_REGION_POLITE
                : "assertive".equals(liveRegion) ? View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE : View.ACCESSIBILITY_LIVE_REGION_NONE);
    }

    public void setImportantForAccessibility(T view, String important) {
        view.setImportantForAccessibility("yes".equals(important) ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : "no".equals(important) ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                : "no-hide-descendants".equals(important) ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public void setScreenReaderFocusable(T view, boolean focusable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setScreenReaderFocusable(focusable);
        }
    }

    public void setNativeId(T view, String nativeId) {
        props(view).put("nativeID", nativeId);
    }

    public void setAccessibilityHint(T view, String hint) {
        props(view).put("accessibilityHint", hint);
    }

    public void setAccessibilityRole(T view, String role) {
        props(view).put("accessibilityRole", role);
    }

    public void setRole(T view, String role) {
        props(view).put("role", role);
    }

    public void setViewState(T view, ReadableMap state) {
        props(view).put("accessibilityState", state);
    }

    public void setAccessibilityValue(T view, ReadableMap value) {
        props(view).put("accessibilityValue", value);
    }

    public void setAccessibilityActions(T view, ReadableArray actions) {
        props(view).put("accessibilityActions", actions);
    }

    public void setAccessibilityCollection(T view, ReadableMap collection) {
        props(view).put("accessibilityCollection", collection);
    }

    public void setAccessibilityCollectionItem(T view, ReadableMap item) {
        props(view).put("accessibilityCollectionItem", item);
    }

    public void setMixBlendMode(T view, String mode) {
        props(view).put("mixBlendMode", mode);
    }

    public void setOutlineStyle(T view, String style) {
        props(view).put("outlineStyle", style);
    }

    public void setFilter(T view, ReadableArray filter) {
        props(view).put("filter", filter);
    }

    /**
     * Only stored here, so the view's translation, scale and rotation stay as they were, whereas
     * React Native's setTransform applies the transform list to the view.
     */
    public void setTransform(T view, ReadableArray transform) {
        props(view).put("transform", transform);
    }

    public void setTransformOrigin(T view, ReadableArray origin) {
        props(view).put("transformOrigin", origin);
    }
}
