/*
 * Connects AirwaveLandscapePaletteBackgroundViewManager to React Native prop updates. getProperties reports
 * every supported prop name with a type string. setProperty applies a single prop value to a
 * PaletteBackgroundView. setProperty switches on the name's String.hashCode and then confirms the exact
 * name with equals, because different names can share a hash. An unknown name, or a matching hash
 * with a different name, returns without touching the view. Each branch turns the raw Object into
 * the setter's parameter type and substitutes a default when the value has another type.
 */
package com.dalnera.airwave.components;

import X.ColorConverter;
import X.JsonUtils;
import X.PaletteBackgroundView;
import X.PointerEventType;
import X.PropNameMatcher;
import X.PropTypeRegistrar;
import X.PropTypes;
import X.PropValueReader;
import X.ViewStyleSetters;

import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater$ViewManagerSetter;

import java.util.Map;

/**
 * Holds no fields, so a single instance can serve any number of views and managers of this type.
 */
public class AirwaveLandscapePaletteBackgroundViewManager$$PropsSetter implements ViewManagerPropertyUpdater$ViewManagerSetter<AirwaveLandscapePaletteBackgroundViewManager, PaletteBackgroundView> {
    @Override
    public final void getProperties(Map<String, String> map) {
        // The helper also receives the map, and its return value is the type string recorded for
        // paletteColors further down.
        String str = PropTypes.start(map);
        // Helper-added entries sit alongside the direct puts. Because this is a Map, writing an
        // existing key again just replaces its type string.
        PropValueReader.stringType(map);
        PropTypeRegistrar.registerBase(map);
        // Type strings such as Color, BoxShadow, boolean and number only describe props to the
        // caller; setProperty never reads this map.
        map.put("backgroundColor", "Color");
        map.put("boxShadow", "BoxShadow");
        map.put("dimDuringScroll", "boolean");
        map.put("elevation", "number");
        // enabled and height go through helpers that take both name and type, while onClickCapture
        // and testID pass only the name.
        PropValueReader.addType("enabled", "boolean", map);
        PropTypes.addTypeAndImportantForAccessibility("height", "number", map);
        PropValueReader.registerMixBlendModeToOnClick(map);
        PropTypeRegistrar.registerEvent("onClickCapture", map);
        PropTypeRegistrar.registerOpacityAndOutline(map);
        // paletteColors uses the string from PropTypes.start rather than a literal; setProperty accepts the
        // value only as a ReadableArray.
        map.put("paletteColors", str);
        PropTypeRegistrar.registerRotationAndScale(map);
        map.put("shadowColor", "Color");
        PropTypeRegistrar.registerWithTransforms("testID", "String", map);
        // The four videoRect props and width are declared as numbers, and setProperty reads them only when
        // the value is a Double.
        map.put("videoRectHeight", "number");
        map.put("videoRectLeft", "number");
        map.put("videoRectTop", "number");
        map.put("videoRectWidth", "number");
        map.put("width", "number");
        map.put("zIndex", "number");
    }

    /**
     * Applies one prop. The view and manager are cast without checks, so a different view or
     * manager type throws ClassCastException before anything is applied.
     */
    @Override
    public final void setProperty(View view, ViewManager viewManager, Object obj, String str) {
        AirwaveLandscapePaletteBackgroundViewManager airwaveLandscapePaletteBackgroundViewManager = (AirwaveLandscapePaletteBackgroundViewManager) viewManager;
        PaletteBackgroundView paletteBackgroundView = (PaletteBackgroundView) view;
        // z is never reassigned, so every boolean default that uses it is false; only enabled
        // defaults to true.
        boolean z = false;
        // Each case label is a name hash. The equals check inside guards against another name with
        // the same hash, which falls through to a plain return.
        switch (str.hashCode()) {
            case -2018402664:
                if (str.equals("mixBlendMode")) {
                    // String props keep the value only when it is a String; anything else,
                    // including null, is passed on as null.
                    airwaveLandscapePaletteBackgroundViewManager.setMixBlendMode(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case -1898517556:
                if (str.equals("onPointerEnterCapture")) {
                    // Pointer and click handlers go to BaseViewManager.setPointerEvent with the matching
                    // PointerEventType and a boolean from PropValueReader.readBoolean, defaulting to false
                    // through z.
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.ENTER_CAPTURE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -1721943862:
                if (str.equals("translateX")) {
                    // Float props are read by PropValueReader.readFloat with a per-prop default: 0 for
                    // translations, rotation, elevation and the outline sizes, 1 for opacity and
                    // the scales.
                    airwaveLandscapePaletteBackgroundViewManager.setTranslateX(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case -1721943861:
                if (str.equals("translateY")) {
                    airwaveLandscapePaletteBackgroundViewManager.setTranslateY(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case -1609594047:
                if (str.equals("enabled")) {
                    // The only boolean with a true default, matching defaultBoolean = true on the
                    // manager's setEnabled.
                    airwaveLandscapePaletteBackgroundViewManager.setEnabled(paletteBackgroundView, PropValueReader.readBoolean(obj, obj, true));
                    return;
                }
                return;
            case -1589741021:
                if (str.equals("shadowColor")) {
                    // Colors are resolved by PropValueReader.readColor against the view. shadowColor
                    // falls back to black, while backgroundColor falls back to transparent.
                    airwaveLandscapePaletteBackgroundViewManager.setShadowColor(paletteBackgroundView, PropValueReader.readColor(paletteBackgroundView, obj, Color.BLACK));
                    return;
                }
                return;
            case -1489432511:
                if (str.equals("outlineColor")) {
                    // A null outlineColor goes straight to ViewStyleSetters.setOutlineColor as null; any other
                    // value is first converted by ColorConverter.toColor with the view.
                    ViewStyleSetters.setOutlineColor(paletteBackgroundView, obj != null ? ColorConverter.toColor(paletteBackgroundView, obj) : null);
                    return;
                }
                return;
            case -1474494833:
                if (str.equals("outlineStyle")) {
                    airwaveLandscapePaletteBackgroundViewManager.setOutlineStyle(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case -1471148380:
                if (str.equals("outlineWidth")) {
                    // outlineWidth, outlineOffset and boxShadow skip the manager and call
                    // ViewStyleSetters directly.
                    ViewStyleSetters.setOutlineWidth(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case -1351902487:
                if (str.equals("onClick")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.CLICK, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -1274492040:
                if (str.equals("filter")) {
                    // Array-shaped props (filter, transform, transformOrigin, boxShadow,
                    // paletteColors and accessibilityActions) get null unless the value is a
                    // ReadableArray.
                    airwaveLandscapePaletteBackgroundViewManager.setFilter(paletteBackgroundView, obj instanceof ReadableArray ? (ReadableArray) obj : null);
                    return;
                }
                return;
            case -1267206133:
                // This case tests the name with PropNameMatcher.isOpacity instead of equals. When that
                // returns true, the value is applied as opacity with default 1.
                if (PropNameMatcher.isOpacity(str)) {
                    airwaveLandscapePaletteBackgroundViewManager.setOpacity(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 1.0f));
                    return;
                }
                return;
            case -1247970794:
                if (str.equals("onPointerOutCapture")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.OUT_CAPTURE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -1221029593:
                if (str.equals("height")) {
                    // This view's numeric props accept only a Double. For example, an Integer 100
                    // or a null both become 0.0, so setHeight then writes height 0 into the layout
                    // params.
                    airwaveLandscapePaletteBackgroundViewManager.setHeight(paletteBackgroundView, obj instanceof Double ? JsonUtils.toDouble(obj) : 0.0d);
                    return;
                }
                return;
            case -1219666915:
                if (str.equals("onClickCapture")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.CLICK_CAPTURE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -1062622810:
                if (str.equals("videoRectLeft")) {
                    // videoRectLeft follows the same Double-or-0.0 rule, which agrees with
                    // defaultDouble = 0.0 on the manager setter.
                    airwaveLandscapePaletteBackgroundViewManager.setVideoRectLeft(paletteBackgroundView, obj instanceof Double ? JsonUtils.toDouble(obj) : 0.0d);
                    return;
                }
                return;
            case -1036769289:
                if (str.equals("onPointerMoveCapture")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.MOVE_CAPTURE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -994557277:
                if (str.equals("screenReaderFocusable")) {
                    // screenReaderFocusable falls back to false through z, like the other
                    // handler-free boolean props.
                    airwaveLandscapePaletteBackgroundViewManager.setScreenReaderFocusable(paletteBackgroundView, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -908189618:
                if (str.equals("scaleX")) {
                    // scaleX, scaleY and rotation are set on the view itself rather than through
                    // the manager.
                    paletteBackgroundView.setScaleX(PropValueReader.readFloat(obj, obj, 1.0f));
                    return;
                }
                return;
            case -908189617:
                if (str.equals("scaleY")) {
                    paletteBackgroundView.setScaleY(PropValueReader.readFloat(obj, obj, 1.0f));
                    return;
                }
                return;
            case -877170387:
                if (str.equals("testID")) {
                    // testID and nativeID are taken only as strings; a non-string value reaches
                    // the setter as null.
                    airwaveLandscapePaletteBackgroundViewManager.setTestId(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case -781597262:
                if (str.equals("transformOrigin")) {
                    airwaveLandscapePaletteBackgroundViewManager.setTransformOrigin(paletteBackgroundView, obj instanceof ReadableArray ? (ReadableArray) obj : null);
                    return;
                }
                return;
            case -731417480:
                if (str.equals("zIndex")) {
                    airwaveLandscapePaletteBackgroundViewManager.setZIndex(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case -112141555:
                if (str.equals("onPointerLeaveCapture")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.LEAVE_CAPTURE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -101663499:
                if (str.equals("accessibilityHint")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityHint(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case -101359900:
                if (str.equals("accessibilityRole")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityRole(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case -80891667:
                if (str.equals("renderToHardwareTextureAndroid")) {
                    // renderToHardwareTextureAndroid shares the false default supplied by z.
                    airwaveLandscapePaletteBackgroundViewManager.setRenderToHardwareTexture(paletteBackgroundView, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case -40300674:
                if (str.equals("rotation")) {
                    paletteBackgroundView.setRotation(PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case -4379043:
                if (str.equals("elevation")) {
                    airwaveLandscapePaletteBackgroundViewManager.setElevation(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case 3506294:
                if (str.equals("role")) {
                    airwaveLandscapePaletteBackgroundViewManager.setRole(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case 17941018:
                if (str.equals("onPointerEnter")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.ENTER, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case 24119801:
                if (str.equals("onPointerLeave")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.LEAVE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case 36255470:
                if (str.equals("accessibilityLiveRegion")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityLiveRegion(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case 113126854:
                if (str.equals("width")) {
                    // A width of 320.9 reaches setWidth unchanged. There the view gets 320.9f and
                    // the layout params get 320 after int truncation.
                    airwaveLandscapePaletteBackgroundViewManager.setWidth(paletteBackgroundView, obj instanceof Double ? JsonUtils.toDouble(obj) : 0.0d);
                    return;
                }
                return;
            case 132353428:
                if (str.equals("onPointerOverCapture")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.OVER_CAPTURE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case 228276171:
                if (str.equals("paletteColors")) {
                    // paletteColors is handed over as a ReadableArray or null; no element checks
                    // happen at this level.
                    airwaveLandscapePaletteBackgroundViewManager.setPaletteColors(paletteBackgroundView, obj instanceof ReadableArray ? (ReadableArray) obj : null);
                    return;
                }
                return;
            case 317346576:
                if (str.equals("onPointerOut")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.OUT, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case 743055051:
                if (str.equals("boxShadow")) {
                    ViewStyleSetters.setBoxShadow(paletteBackgroundView, obj instanceof ReadableArray ? (ReadableArray) obj : null);
                    return;
                }
                return;
            case 746986311:
                if (str.equals("importantForAccessibility")) {
                    airwaveLandscapePaletteBackgroundViewManager.setImportantForAccessibility(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case 907259654:
                if (str.equals("videoRectHeight")) {
                    airwaveLandscapePaletteBackgroundViewManager.setVideoRectHeight(paletteBackgroundView, obj instanceof Double ? JsonUtils.toDouble(obj) : 0.0d);
                    return;
                }
                return;
            case 935561174:
                if (str.equals("videoRectTop")) {
                    airwaveLandscapePaletteBackgroundViewManager.setVideoRectTop(paletteBackgroundView, obj instanceof Double ? JsonUtils.toDouble(obj) : 0.0d);
                    return;
                }
                return;
            case 1052666732:
                if (str.equals("transform")) {
                    airwaveLandscapePaletteBackgroundViewManager.setTransform(paletteBackgroundView, obj instanceof ReadableArray ? (ReadableArray) obj : null);
                    return;
                }
                return;
            case 1146842694:
                if (str.equals("accessibilityLabel")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityLabel(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case 1153872867:
                if (str.equals("accessibilityState")) {
                    // accessibilityState goes to setViewState. Like the other map-shaped
                    // accessibility props, it becomes null unless the value is a ReadableMap.
                    airwaveLandscapePaletteBackgroundViewManager.setViewState(paletteBackgroundView, obj instanceof ReadableMap ? (ReadableMap) obj : null);
                    return;
                }
                return;
            case 1156088003:
                if (str.equals("accessibilityValue")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityValue(paletteBackgroundView, obj instanceof ReadableMap ? (ReadableMap) obj : null);
                    return;
                }
                return;
            case 1247744079:
                if (str.equals("onPointerMove")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.MOVE, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case 1247809874:
                if (str.equals("onPointerOver")) {
                    BaseViewManager.setPointerEvent(paletteBackgroundView, PointerEventType.OVER, PropValueReader.readBoolean(obj, obj, z));
                    return;
                }
                return;
            case 1287124693:
                if (str.equals("backgroundColor")) {
                    // backgroundColor falls back to 0 through PropValueReader.readColor, unlike the
                    // default used for shadowColor.
                    airwaveLandscapePaletteBackgroundViewManager.setBackgroundColor(paletteBackgroundView, PropValueReader.readColor(paletteBackgroundView, obj, Color.TRANSPARENT));
                    return;
                }
                return;
            case 1407295349:
                if (str.equals("outlineOffset")) {
                    ViewStyleSetters.setOutlineOffset(paletteBackgroundView, PropValueReader.readFloat(obj, obj, 0.0f));
                    return;
                }
                return;
            case 1428707335:
                if (str.equals("videoRectWidth")) {
                    airwaveLandscapePaletteBackgroundViewManager.setVideoRectWidth(paletteBackgroundView, obj instanceof Double ? JsonUtils.toDouble(obj) : 0.0d);
                    return;
                }
                return;
            case 1505602511:
                if (str.equals("accessibilityActions")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityActions(paletteBackgroundView, obj instanceof ReadableArray ? (ReadableArray) obj : null);
                    return;
                }
                return;
            case 1761903244:
                if (str.equals("accessibilityCollection")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityCollection(paletteBackgroundView, obj instanceof ReadableMap ? (ReadableMap) obj : null);
                    return;
                }
                return;
            case 1865277756:
                // Only this case has no equals check. Any name with this hash is handed, together
                // with the view, manager and value, to PropValueReader.applyCustomProp.
                PropValueReader.applyCustomProp(paletteBackgroundView, airwaveLandscapePaletteBackgroundViewManager, obj, str);
                return;
            case 1993034687:
                if (str.equals("accessibilityCollectionItem")) {
                    airwaveLandscapePaletteBackgroundViewManager.setAccessibilityCollectionItem(paletteBackgroundView, obj instanceof ReadableMap ? (ReadableMap) obj : null);
                    return;
                }
                return;
            case 2045685618:
                if (str.equals("nativeID")) {
                    airwaveLandscapePaletteBackgroundViewManager.setNativeId(paletteBackgroundView, obj instanceof String ? (String) obj : null);
                    return;
                }
                return;
            case 2057335062:
                if (str.equals("dimDuringScroll")) {
                    // dimDuringScroll writes false directly instead of using z; it is the same
                    // default as defaultBoolean = false on the manager.
                    airwaveLandscapePaletteBackgroundViewManager.setDimDuringScroll(paletteBackgroundView, PropValueReader.readBoolean(obj, obj, false));
                    return;
                }
                return;
            // A name outside the switch is ignored: nothing is set and nothing is thrown.
            default:
                return;
        }
    }
}
