/*
 * Stand-in for React Native's ReactMarkerConstants: the names of the performance markers.
 */
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    CREATE_I18N_MODULE_CONSTANTS_START,
    CREATE_I18N_MODULE_CONSTANTS_END
}
