/*
 * Logs an error with its exception to Android's log.
 */
package X;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
