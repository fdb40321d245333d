/*
 * Stand-in for React Native's ReactMarker: performance markers, written to the log.
 */
package com.facebook.react.bridge;

import android.util.Log;

public final class ReactMarker {
    private ReactMarker() {
    }

    public static void logMarker(ReactMarkerConstants name) {
        Log.d("ReactMarker", name.name());
    }
}
