package X;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void report(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
