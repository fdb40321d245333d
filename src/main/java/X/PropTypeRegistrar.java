/*
 * Parts of the prop tables the $$PropsSetter classes report: each puts its props' names and types.
 */
package X;

import java.util.Map;

/**
 * Each method writes fixed prop names and their type names into the caller's map with put, so a
 * name that is already present is overwritten by whichever call runs later.
 */
public final class PropTypeRegistrar {
    /**
     * Ten pointer-event props, each registered as boolean by registerEvent.
     */
    public static final String[] POINTER_EVENTS = {"onPointerEnter", "onPointerEnterCapture", "onPointerLeave",
            "onPointerLeaveCapture", "onPointerMove", "onPointerMoveCapture", "onPointerOut", "onPointerOutCapture",
            "onPointerOver", "onPointerOverCapture"};

    private PropTypeRegistrar() {
    }

    public static void registerBase(Map<String, String> map) {
        map.put("accessibilityState", "Map");
        map.put("accessibilityValue", "Map");
    }

    /** The event prop, then the pointer-event props. */
    public static void registerEvent(String name, Map<String, String> map) {
        // The event prop is boolean whatever its name; for example, "onClick" on an empty map
        // gives eleven entries: onClick plus the ten pointer props.
        map.put(name, "boolean");
        for (String event : POINTER_EVENTS) {
            map.put(event, "boolean");
        }
    }

    public static void registerOpacityAndOutline(Map<String, String> map) {
        // Registered as number; PropNameMatcher.isOpacity is how the setters recognise this same
        // name.
        map.put("opacity", "number");
        map.put("outlineColor", "Color");
        map.put("outlineOffset", "number");
        map.put("outlineStyle", "String");
        map.put("outlineWidth", "number");
    }

    public static void registerRotationAndScale(Map<String, String> map) {
        map.put("renderToHardwareTextureAndroid", "boolean");
        map.put("role", "String");
        map.put("rotation", "number");
        map.put("scaleX", "number");
        map.put("scaleY", "number");
        map.put("screenReaderFocusable", "boolean");
    }

    /** The prop, then the transform and translation props. */
    public static void registerWithTransforms(String name, String type, Map<String, String> map) {
        // The caller's prop is put first, so a name matching a transform prop is overwritten:
        // registerWithTransforms("translateX", "String", map) leaves translateX as number.
        map.put(name, type);
        map.put("transform", "Array");
        map.put("transformOrigin", "Array");
        map.put("translateX", "number");
        map.put("translateY", "number");
    }
}
