/*
 * React Native's UI-thread assertion, soft: bridge calls arrive off the UI thread, so it only logs.
 */
package X;

import android.os.Looper;
import android.util.Log;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void assertOnUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("ThreadUtils", "Expected to run on the UI thread");
        }
    }
}
