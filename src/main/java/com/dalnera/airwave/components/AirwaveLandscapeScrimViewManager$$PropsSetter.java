/*
 * Applies React Native props to the landscape scrim view by name and reports the manager's table
 * of prop names and types. getProperties fills a map supplied by the caller with each prop name
 * and a type string, partly through shared helpers that each add a run of React Native's base
 * props. setProperty receives one prop name and a raw value, picks a branch by the name's
 * hash, and confirms the exact name. It then converts the value for that prop's type and calls the
 * matching setter on the manager, on the view, or on a static helper. Names with no branch are
 * ignored.
 */
package com.dalnera.airwave.components;

import X.AirwaveLandscapeScrimView;
import X.ColorConverter;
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

public class AirwaveLandscapeScrimViewManager$$PropsSetter implements ViewManagerPropertyUpdater$ViewManagerSetter<com.dalnera.airwave.components.AirwaveLandscapeScrimViewManager, AirwaveLandscapeScrimView> {
  @Override
  public final void getProperties(final Map<String, String> map) {
    // Called before any entry is added; the later puts and helper calls all write into this same
    // map.
    PropTypes.start(map);
    // The returned string is reused as the type for both importantForAccessibility and testID, so
    // those two entries always get the same type value.
    final String stringType = PropValueReader.stringType(map);
    PropTypeRegistrar.registerBase(map);
    map.put("backgroundColor", "Color");
    map.put("boxShadow", "BoxShadow");
    // This is the only entry backed by the @ReactProp setter declared in
    // AirwaveLandscapeScrimViewManager itself.
    map.put("dither", "boolean");
    PropValueReader.addType("elevation", "number", map);
    map.put("importantForAccessibility", stringType);
    PropValueReader.registerMixBlendModeToOnClick(map);
    PropTypeRegistrar.registerEvent("onClickCapture", map);
    PropTypeRegistrar.registerOpacityAndOutline(map);
    PropTypeRegistrar.registerRotationAndScale(map);
    map.put("shadowColor", "Color");
    PropTypeRegistrar.registerWithTransforms("testID", stringType, map);
  }

  @Override
  public final void setProperty(View rawView, ViewManager rawViewManager, Object o, String name) {
    // These casts throw ClassCastException if the updater calls this setter with any other manager
    // or view type.
    com.dalnera.airwave.components.AirwaveLandscapeScrimViewManager viewManager = (com.dalnera.airwave.components.AirwaveLandscapeScrimViewManager)rawViewManager;
    AirwaveLandscapeScrimView view = (AirwaveLandscapeScrimView) rawView;
    // Dispatch on the hash first, then confirm the exact property name
    switch (name.hashCode()) {
      // Each case returns whether or not the name matched, so a different name that shares a hash
      // is dropped rather than falling through to another case.
      case -2018402664:
        if (name.equals("mixBlendMode")) {
          // A guarded cast like this turns a value of the wrong type, including null, into null,
          // and the setter receives that null.
          viewManager.setMixBlendMode(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case -1898517556:
        if (name.equals("onPointerEnterCapture")) {
          // Pointer event props carry only a boolean. The flag and the matching PointerEventType
          // go to BaseViewManager.setPointerEvent, and a missing value is read as false.
          BaseViewManager.setPointerEvent(view, PointerEventType.ENTER_CAPTURE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -1721943862:
        if (name.equals("translateX")) {
          // readFloat is given 0.0F for translations, rotation, elevation and outline sizes, but
          // 1.0F for scaleX, scaleY and opacity, matching the identity value of each transform.
          viewManager.setTranslateX(view, PropValueReader.readFloat(o, o, 0.0F));
        }
        return;
      case -1721943861:
        if (name.equals("translateY")) {
          viewManager.setTranslateY(view, PropValueReader.readFloat(o, o, 0.0F));
        }
        return;
      case -1589741021:
        if (name.equals("shadowColor")) {
          viewManager.setShadowColor(view, PropValueReader.readColor(view, o, Color.BLACK));
        }
        return;
      case -1489432511:
        if (name.equals("outlineColor")) {
          // Only non-null values go through ColorConverter.toColor, and null is passed straight
          // through. backgroundColor and shadowColor instead go through readColor.
          ViewStyleSetters.setOutlineColor(view, (o != null) ? ColorConverter.toColor(view, o) : null);
        }
        return;
      case -1474494833:
        if (name.equals("outlineStyle")) {
          viewManager.setOutlineStyle(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case -1471148380:
        if (name.equals("outlineWidth")) {
          // Outline width, offset and color and boxShadow go to static ViewStyleSetters methods
          // rather than to manager setters.
          ViewStyleSetters.setOutlineWidth(view, PropValueReader.readFloat(o, o, 0.0F));
        }
        return;
      case -1351902487:
        if (name.equals("onClick")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.CLICK, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -1331523546:
        if (name.equals("dither")) {
          // This is the only branch that reaches this manager's own @ReactProp setter; a missing
          // value is read as false.
          viewManager.setDither(view, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -1274492040:
        if (name.equals("filter")) {
          // filter, transform, transformOrigin, boxShadow and accessibilityActions accept only a
          // ReadableArray. accessibilityState, accessibilityValue and the two collection props
          // accept only a ReadableMap. Any other value arrives at the setter as null.
          viewManager.setFilter(view, (o instanceof ReadableArray) ? (ReadableArray) o : null);
        }
        return;
      case -1267206133:
        // Opacity is matched through PropNameMatcher.isOpacity instead of equals, then read with
        // 1.0F.
        if (PropNameMatcher.isOpacity(name)) {
          viewManager.setOpacity(view, PropValueReader.readFloat(o, o, 1.0F));
        }
        return;
      case -1247970794:
        if (name.equals("onPointerOutCapture")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.OUT_CAPTURE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -1219666915:
        if (name.equals("onClickCapture")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.CLICK_CAPTURE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -1036769289:
        if (name.equals("onPointerMoveCapture")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.MOVE_CAPTURE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -994557277:
        if (name.equals("screenReaderFocusable")) {
          viewManager.setScreenReaderFocusable(view, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -908189618:
        if (name.equals("scaleX")) {
          // scaleX, scaleY and rotation are written directly onto the Android View, with no
          // manager setter in between.
          view.setScaleX(PropValueReader.readFloat(o, o, 1.0F));
        }
        return;
      case -908189617:
        if (name.equals("scaleY")) {
          view.setScaleY(PropValueReader.readFloat(o, o, 1.0F));
        }
        return;
      case -877170387:
        if (name.equals("testID")) {
          viewManager.setTestId(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case -781597262:
        if (name.equals("transformOrigin")) {
          viewManager.setTransformOrigin(view, (o instanceof ReadableArray) ? (ReadableArray) o : null);
        }
        return;
      case -112141555:
        if (name.equals("onPointerLeaveCapture")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.LEAVE_CAPTURE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -101663499:
        if (name.equals("accessibilityHint")) {
          viewManager.setAccessibilityHint(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case -101359900:
        if (name.equals("accessibilityRole")) {
          viewManager.setAccessibilityRole(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case -80891667:
        if (name.equals("renderToHardwareTextureAndroid")) {
          viewManager.setRenderToHardwareTexture(view, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case -40300674:
        if (name.equals("rotation")) {
          view.setRotation(PropValueReader.readFloat(o, o, 0.0F));
        }
        return;
      case -4379043:
        if (name.equals("elevation")) {
          viewManager.setElevation(view, PropValueReader.readFloat(o, o, 0.0F));
        }
        return;
      case 3506294:
        if (name.equals("role")) {
          viewManager.setRole(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case 17941018:
        if (name.equals("onPointerEnter")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.ENTER, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case 24119801:
        if (name.equals("onPointerLeave")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.LEAVE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case 36255470:
        if (name.equals("accessibilityLiveRegion")) {
          viewManager.setAccessibilityLiveRegion(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case 132353428:
        if (name.equals("onPointerOverCapture")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.OVER_CAPTURE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case 317346576:
        if (name.equals("onPointerOut")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.OUT, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case 743055051:
        if (name.equals("boxShadow")) {
          ViewStyleSetters.setBoxShadow(view, (o instanceof ReadableArray) ? (ReadableArray) o : null);
        }
        return;
      case 746986311:
        if (name.equals("importantForAccessibility")) {
          viewManager.setImportantForAccessibility(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case 1052666732:
        if (name.equals("transform")) {
          viewManager.setTransform(view, (o instanceof ReadableArray) ? (ReadableArray) o : null);
        }
        return;
      case 1146842694:
        if (name.equals("accessibilityLabel")) {
          viewManager.setAccessibilityLabel(view, (o instanceof String) ? (String) o : null);
        }
        return;
      case 1153872867:
        if (name.equals("accessibilityState")) {
          // The accessibilityState prop is handled by setViewState, whose name does not follow the
          // prop name.
          viewManager.setViewState(view, (o instanceof ReadableMap) ? (ReadableMap) o : null);
        }
        return;
      case 1156088003:
        if (name.equals("accessibilityValue")) {
          viewManager.setAccessibilityValue(view, (o instanceof ReadableMap) ? (ReadableMap) o : null);
        }
        return;
      case 1247744079:
        if (name.equals("onPointerMove")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.MOVE, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case 1247809874:
        if (name.equals("onPointerOver")) {
          BaseViewManager.setPointerEvent(view, PointerEventType.OVER, PropValueReader.readBoolean(o, o, false));
        }
        return;
      case 1287124693:
        if (name.equals("backgroundColor")) {
          viewManager.setBackgroundColor(view, PropValueReader.readColor(view, o, 0));
        }
        return;
      case 1407295349:
        if (name.equals("outlineOffset")) {
          ViewStyleSetters.setOutlineOffset(view, PropValueReader.readFloat(o, o, 0.0F));
        }
        return;
      case 1505602511:
        if (name.equals("accessibilityActions")) {
          viewManager.setAccessibilityActions(view, (o instanceof ReadableArray) ? (ReadableArray) o : null);
        }
        return;
      case 1761903244:
        if (name.equals("accessibilityCollection")) {
          viewManager.setAccessibilityCollection(view, (o instanceof ReadableMap) ? (ReadableMap) o : null);
        }
        return;
      case 1865277756:
        // This bucket has no name check here; the view, manager, value and name all go to
        // PropValueReader.applyCustomProp.
        PropValueReader.applyCustomProp(view, viewManager, o, name);
        return;
      case 1993034687:
        if (name.equals("accessibilityCollectionItem")) {
          viewManager.setAccessibilityCollectionItem(view, (o instanceof ReadableMap) ? (ReadableMap) o : null);
        }
        return;
      case 2045685618:
        if (name.equals("nativeID")) {
          viewManager.setNativeId(view, (o instanceof String) ? (String) o : null);
        }
        return;
      // Unrecognized names are ignored without error.
      default:
        return;
    }
  }
}
