/*
 * Saves the latest navigation state reported by JS into the AirwaveAppRestartLogger
 * SharedPreferences file, where it persists across process restarts. setNavChain stores the nav
 * chain string, and onNavigate stores source, destination and a timestamp together. Both write
 * through apply, which queues the write to disk asynchronously instead of committing before
 * return. A RuntimeException from the preferences calls is logged and dropped only when a
 * DeadSystemException appears in its cause chain; any other failure is rethrown to the caller.
 */
package com.dalnera.airwave.modules.logging;

import shared.AppLog;
import com.facebook.react.bridge.ReactApplicationContext;
import shared.AppReactContextBaseModule;
import shared.NotNullAssertions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.DeadSystemException;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = AirwaveAppRestartLoggerAnnotationsModule.NAME)
public final class AirwaveAppRestartLoggerAnnotationsModule extends AppReactContextBaseModule implements TurboModule {
    public static final String NAME = "AirwaveAppRestartLoggerAnnotationsModule";

    public AirwaveAppRestartLoggerAnnotationsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void setNavChain(String navChain) {
        Context reactApplicationContext = this.mReactApplicationContext;
        // The assertion sits outside the try, so whatever it does on a null context is not caught
        // by the DeadSystemException handling below.
        NotNullAssertions.assertNotNull(reactApplicationContext, "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        try {
            // Both methods open the same file name, so all four
            // keys share one store.
            SharedPreferences sharedPreferences = reactApplicationContext.getSharedPreferences("AirwaveAppRestartLogger", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("last_nav_chain", navChain);
            editor.apply();
        } catch (RuntimeException e) {
            // Skip the write if any cause in the chain is a DeadSystemException.
            Throwable th = e;
            // Checks e, then e.getCause(), and so on until the chain ends. For example, a
            // RuntimeException wrapping a DeadSystemException matches on the second step.
            do {
                if (th instanceof DeadSystemException) {
                    AppLog.error("AirwaveAppRestartLogger", "DeadSystemException in setNavChain, skipping", e);
                    return;
                }
                th = th.getCause();
            } while (th != null);
            // Reached only when no link in the chain matched; the original exception is rethrown
            // unchanged.
            throw e;
        }
    }

    @ReactMethod
    public void onNavigate(ReadableMap readableMap) {
        Context reactApplicationContext = this.mReactApplicationContext;
        NotNullAssertions.assertNotNull(reactApplicationContext, "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        // The map is read before the try, so a failure reading source or destination is not
        // covered by the DeadSystemException handling.
        String source = readableMap.getString("source");
        String destination = readableMap.getString("destination");
        try {
            // An awake-time reading in milliseconds, not wall-clock time, so it can be compared
            // only with readings taken since the same boot.
            long nowUptimeMillis = AwakeTimeSinceBootClock.INSTANCE.now();
            SharedPreferences sharedPreferences = reactApplicationContext.getSharedPreferences("AirwaveAppRestartLogger", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // All three keys go through one editor, so the single apply stores source, destination
            // and timestamp as one update.
            editor.putString("last_nav_source", source);
            editor.putString("last_nav_destination", destination);
            editor.putLong("last_nav_timestamp", nowUptimeMillis);
            editor.apply();
        } catch (RuntimeException e) {
            // Skip the write if any cause in the chain is a DeadSystemException.
            Throwable th = e;
            do {
                if (th instanceof DeadSystemException) {
                    AppLog.error("AirwaveAppRestartLogger", "DeadSystemException in onNavigate, skipping", e);
                    return;
                }
                th = th.getCause();
            } while (th != null);
            throw e;
        }
    }

    public AirwaveAppRestartLoggerAnnotationsModule(ReactApplicationContext reactContext, int variant) {
        super(reactContext);
    }

    public AirwaveAppRestartLoggerAnnotationsModule(ReactApplicationContext reactContext, int variant, int option) {
        super(reactContext);
    }
}
