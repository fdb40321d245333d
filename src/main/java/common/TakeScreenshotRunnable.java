/*
 * Takes the bug report's screenshot on the UI thread: draws the activity's window into a bitmap,
 * writes it as a PNG to the app's cache dir and resolves the file's file:// URI. Any failure
 * rejects with code ERROR.
 */
package common;

import X.StringConcat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class TakeScreenshotRunnable implements Runnable {
    public final Activity activity;
    public final Promise promise;
    public final ReactContextBaseJavaModule module;

    public TakeScreenshotRunnable(Activity activity, Promise promise, ReactContextBaseJavaModule module) {
        this.activity = activity;
        this.promise = promise;
        this.module = module;
    }

    @Override
    public void run() {
        try {
            View view = this.activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(this.module.getReactApplicationContext().getCacheDir(),
                    "bug_report_screenshot_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            this.promise.resolve(Uri.fromFile(file).toString());
        } catch (Exception e) {
            AppLog.logError("AirwaveBugReport", StringConcat.concat("Failed to take screenshot: ", e.getMessage()), e);
            this.promise.reject("ERROR", StringConcat.concat("Failed to take screenshot: ", e.getMessage()));
        }
    }
}
