/*
 * The Engage pipeline's event log: one line per event with its message and extras.
 */
package X;

import android.util.Log;

import java.util.Map;

public final class EventLogger {
    public static final String TAG = "AirwaveEngageEvent";

    private EventLogger() {
    }

    public static void log(Enum<?> event, String message, Map extras) {
        Log.i(TAG, event.name() + (message == null ? "" : " " + message) + " " + extras);
    }
}
