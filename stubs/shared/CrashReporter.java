/*
 * Stand-in for the maker's crash reporter: each JS exception report (message, extra data, fatal
 * flag, thread) is written as JSON to a file of its own under the app's files dir
 * (crash_reports/) and to the log. The app's start makes the one reporter; none, no reports.
 */
package shared;

import android.content.Context;
import android.util.Log;

import com.facebook.errorreporting.lacrima.common.exception.LacrimaJavascriptException;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class CrashReporter {
    public static volatile CrashReporter sInstance;

    private final File directory;

    public CrashReporter(Context context) {
        directory = new File(context.getFilesDir(), "crash_reports");
    }

    public static void reportJavascriptException(CrashReporter reporter, Thread thread,
            LacrimaJavascriptException exception, boolean isFatal) {
        reporter.report(thread, exception, isFatal);
    }

    private synchronized void report(Thread thread, LacrimaJavascriptException exception, boolean isFatal) {
        try {
            String report = new JSONObject()
                    .put("message", exception.getMessage())
                    .put("extraData", exception.mExtraDataAsJson)
                    .put("isFatal", isFatal)
                    .put("thread", thread.getName())
                    .toString();
            Log.e("CrashReporter", report);
            directory.mkdirs();
            File file = new File(directory, "js_" + System.currentTimeMillis() + "_" + directory.list().length + ".json");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(report.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.e("CrashReporter", "Could not write the report", e);
        }
    }
}
