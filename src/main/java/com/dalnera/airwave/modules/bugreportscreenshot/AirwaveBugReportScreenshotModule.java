/*
 * Lets JavaScript capture a screenshot of the foreground activity for a bug report, with the
 * result delivered through a promise. takeScreenshot looks up the current activity through the
 * module's activity holder and rejects at once when there is none. Otherwise it posts a
 * TakeScreenshotRunnable holding the activity, the promise and the module to the UI thread, and
 * that runnable is left to settle the promise. Exceptions raised while looking up or posting are
 * logged and turned into a rejection instead of escaping the bridge call.
 */
package com.dalnera.airwave.modules.bugreportscreenshot;

import X.StringConcat;

import common.AppLog;
import common.ReactContexts;
import common.TakeScreenshotRunnable;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = "AirwaveBugReportScreenshotModule")
public final class AirwaveBugReportScreenshotModule extends ReactContextBaseJavaModule implements TurboModule {
    public AirwaveBugReportScreenshotModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }
    
    @Override
    public final String getName() {
        // Must match the @ReactModule name, because JavaScript looks the module up by this string.
        return "AirwaveBugReportScreenshotModule";
    }
    
    @ReactMethod
    public final void takeScreenshot(final Promise promise) {
        try {
            final Activity currentActivity = ReactContexts.getReactApplicationContext(this).getActivity();
            // With no attached activity there is no window to capture, so the promise is rejected
            // with code ERROR and nothing is posted.
            if (currentActivity == null) {
                promise.reject("ERROR", "Activity is null");
                return;
            }
            // The screenshot has to be taken on the UI thread
            currentActivity.runOnUiThread(new TakeScreenshotRunnable(currentActivity, promise, this));
        }
        catch (Exception ex) {
            // Logged with the exception before rejecting, so the stack trace is kept on the native
            // side while JavaScript only gets the message.
            AppLog.logError("AirwaveBugReport", StringConcat.concat("Error in takeScreenshot: ", ex.getMessage()), ex);
            promise.reject("ERROR", StringConcat.concat("Failed to take screenshot: ", ex.getMessage()));
        }
    }

    // Alternate constructors; the extra arguments are ignored
    public AirwaveBugReportScreenshotModule(ReactApplicationContext reactApplicationContext, int unused) {
        super(reactApplicationContext);
    }

    public AirwaveBugReportScreenshotModule(ReactApplicationContext reactApplicationContext, int unused, int alsoUnused) {
        super(reactApplicationContext);
    }
}
