/*
 * Restarts the React app from JavaScript in two ways. restart asks the application's React host to
 * reload. hardRestart instead posts a RestartRunnable carrying the package's launch intent to the
 * main handler. When no launch intent with a component is found, it falls back to the same reload.
 * Both paths assert the UI thread, and failures are only logged as warnings.
 */
package com.dalnera.airwave.modules.restart;

import X.JsonUtils;
import X.ThreadUtils;
import X.RestartRunnable;
import X.Logger;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = "AirwaveRestartModule")
public final class AirwaveRestartModule extends ReactContextBaseJavaModule implements TurboModule {
    public ReactApplicationContext reactContext;

    public static final void reloadApp(Context context, String reason) {
        // The thread check comes before any branch, so it applies to every caller, including the
        // hardRestart fallback.
        ThreadUtils.assertOnUiThread();
        String message;
        // Reload works only when the application context implements ReactApplication
        // and returns a host; if either piece is missing, the method logs a warning and does not
        // reload.
        if (context instanceof ReactApplication) {
            ReactHost reactHost = ((ReactApplication) context).getReactHost();
            if (reactHost != null) {
                reactHost.reload(reason);
                return;
            }
            message = "error restarting app: reactHost is null";
        } else {
            message = "error restarting app: application is not a ReactApplication";
        }
        Logger.warn("AirwaveRestartUtil", message);
    }

    public AirwaveRestartModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public final String getName() {
        return "AirwaveRestartModule";
    }

    @ReactMethod
    public final void restart(String reason) {
        Context applicationContext = this.reactContext.getApplicationContext();
        reloadApp(applicationContext, reason);
    }

    @ReactMethod
    public final void hardRestart(String reason) {
        Context applicationContext = this.reactContext.getApplicationContext();
        Context appContext = applicationContext.getApplicationContext();
        // The launch intent is resolved for this context's own package name.
        Intent launchIntentForPackage = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        // A component is required as well as an intent; otherwise control falls through to the
        // soft reload below.
        if (launchIntentForPackage != null && launchIntentForPackage.getComponent() != null) {
            ThreadUtils.assertOnUiThread();
            JsonUtils.mainHandler().post(new RestartRunnable(appContext, launchIntentForPackage, reason));
            return;
        }
        Logger.warn("AirwaveRestartUtil", "hard restart could not resolve launch intent; falling back to soft restart");
        // The fallback goes through reloadApp, so it also needs the UI thread.
        reloadApp(applicationContext, reason);
    }

    public AirwaveRestartModule(ReactApplicationContext reactContext, int unused) {
        super(reactContext);
    }
}
