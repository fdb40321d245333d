/*
 * The React markers the I18n module logs around building its constants.
 */
package X;

import com.facebook.react.bridge.ReactMarkerConstants;

public final class I18nMarkers {
    public static final ReactMarkerConstants CREATE_I18N_MODULE_CONSTANTS_START =
            ReactMarkerConstants.CREATE_I18N_MODULE_CONSTANTS_START;
    public static final ReactMarkerConstants CREATE_I18N_MODULE_CONSTANTS_END =
            ReactMarkerConstants.CREATE_I18N_MODULE_CONSTANTS_END;

    private I18nMarkers() {
    }
}
