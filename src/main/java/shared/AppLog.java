/*
 * Error logging to Android's Log, for the prefetch and app-restart logger modules.
 */
package shared;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
