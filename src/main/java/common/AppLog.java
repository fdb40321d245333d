/*
 * Error and warning logging to Android's Log, for the bug report and developer settings modules.
 */
package common;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
