/*
 * An insertion-ordered map of a native module's constants, as RelayAPIConfigModule returns them.
 */
package X;

import java.util.LinkedHashMap;

public final class ConstantsMap extends LinkedHashMap<String, Object> {
}
