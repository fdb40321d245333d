/*
 * Parts of the prop tables the $$PropsSetter classes report: each puts its props' names and types.
 */
package X;

import java.util.Map;

public final class PropTypes {
    private PropTypes() {
    }

    /** The accessibility action and collection props; returns the type of an array prop. */
    public static String start(Map<String, String> map) {
        map.put("accessibilityActions", "Array");
        map.put("accessibilityCollection", "Map");
        map.put("accessibilityCollectionItem", "Map");
        return "Array";
    }

    public static void addTypeAndImportantForAccessibility(String name, String type, Map<String, String> map) {
        map.put(name, type);
        map.put("importantForAccessibility", "String");
    }
}
