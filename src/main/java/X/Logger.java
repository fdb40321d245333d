/*
 * Logs warnings and errors, with or without a throwable, to Android's log.
 */
package X;

import android.util.Log;

/**
 * report and the three-argument error make the same Log.e call, so either one can be used.
 */
public final class Logger {
    private Logger() {
    }

    public static void report(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * A single Throwable argument picks this overload over the varargs one, so its stack trace is
     * logged.
     */
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * String.format uses the default locale; a format that does not match its args throws
     * IllegalFormatException instead of logging.
     */
    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
