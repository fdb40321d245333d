/*
 * Turns JS exception reports from React Native into LacrimaJavascriptException reports for the
 * process-wide crash reporter. The fatal and soft entry points pack the message, stack and numeric
 * id into an args map, set isFatal, and pass the map to reportException. reportException merges
 * any extra-data JSON with the name, originalMessage and componentStack fields, folds the stack
 * into the message text, and reports on the calling thread. Nothing is reported while
 * CrashReporter.sInstance is null.
 */
package com.dalnera.airwave.modules.exceptions;

import X.CommonHelpers;
import X.IteratorUtils;

import shared.AppReactContextBaseModule;
import shared.BaseExceptionsManagerSpec;
import shared.CrashReporter;
import shared.ExceptionExtras;
import shared.JsStackFormatter;

import android.content.Context;

import com.facebook.errorreporting.lacrima.common.exception.LacrimaJavascriptException;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.module.annotations.ReactModule;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports JS exceptions coming from React Native to the crash reporter as
 * {@code LacrimaJavascriptException}s.
 */
@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
public final class AirwaveExceptionsManagerModule extends BaseExceptionsManagerSpec {

    /**
     * Set once in the constructor, and null unless the application context is a
     * ReactApplication whose host handle and dev support manager are both non-null.
     */
    public final DevSupportManager mDevSupportManager;
    public final ReactApplicationContext reactContext;

    public AirwaveExceptionsManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        Context applicationContext = reactContext.getApplicationContext();
        DevSupportManager manager = null;
        // instanceof is false for a null context, so a missing application context leaves the
        // manager null instead of throwing.
        if (applicationContext instanceof ReactApplication) {
            ReactApplication application = (ReactApplication) applicationContext;
            ReactHost reactHost = application == null ? null : application.getReactHostHandle();
            manager = reactHost == null ? null : reactHost.getDevSupportManager();
        }
        this.mDevSupportManager = manager;
    }

    /**
     * Agrees with the annotation's canOverrideExistingModule = true, which lets this module
     * replace an ExceptionsManager that is already registered under the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public void reportFatalException(String message, ReadableArray stack, double exceptionId) throws JSONException {
        WritableNativeMap argsMap = AppReactContextBaseModule.createArgsMap(stack, message);
        // JS numbers arrive as doubles, and the int cast truncates toward zero: 7.9 becomes 7, and
        // values outside int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        argsMap.putInt("id", (int) exceptionId);
        argsMap.putBoolean("isFatal", true);
        reportException(argsMap);
    }

    @Override
    public void reportSoftException(String message, ReadableArray stack, double exceptionId) throws JSONException {
        WritableNativeMap argsMap = AppReactContextBaseModule.createArgsMap(stack, message);
        argsMap.putInt("id", (int) exceptionId);
        argsMap.putBoolean("isFatal", false);
        reportException(argsMap);
    }

    @Override
    public void reportException(ReadableMap map) throws JSONException {
        String message = map.getString("message");
        ReadableArray stack = map.getArray("stack");
        map.getInt("id");
        // A map without the key counts as soft, so callers that omit isFatal never produce a fatal
        // report.
        boolean isFatal = map.hasKey("isFatal") && map.getBoolean("isFatal");
        JSONObject extraData = CommonHelpers.newJSONObject();
        // Keys from the extra-data JSON are copied first. Because JSONObject.put replaces existing
        // keys, the name, originalMessage and componentStack entries written afterwards win over
        // same-named extra keys.
        String extraDataJson = ExceptionExtras.getExtraDataAsJson(map);
        if (extraDataJson != null) {
            JSONObject parsedExtraData = CommonHelpers.newJSONObject(extraDataJson);
            Iterator<String> keys = parsedExtraData.keys();
            while (keys.hasNext()) {
                String key = IteratorUtils.nextString(keys);
                extraData.put(key, parsedExtraData.get(key));
            }
        }
        putStringIfPresent(map, "name", extraData);
        putStringIfPresent(map, "originalMessage", extraData);
        putStringIfPresent(map, "componentStack", extraData);
        // An empty object gives null, so the exception carries no extra data rather than an empty
        // "{}" string.
        String extraDataString = extraData.length() > 0 ? extraData.toString() : null;
        // The formatter combines the JS stack with the message, and that combined text becomes the
        // exception message the reporter receives.
        String formattedMessage = JsStackFormatter.format(stack, message);
        CrashReporter reporter = CrashReporter.sInstance;
        if (reporter != null) {
            LacrimaJavascriptException lacrimaJavascriptException = new LacrimaJavascriptException(formattedMessage);
            lacrimaJavascriptException.mExtraDataAsJson = extraDataString;
            // The current thread is the bridge thread that delivered this call, not the JS thread
            // where the error happened.
            CrashReporter.reportJavascriptException(reporter, Thread.currentThread(), lacrimaJavascriptException, isFatal);
        }
    }

    @Override
    public void dismissRedbox() {
    }

    /**
     * Copies a field only when the key exists and its value is non-null, so absent or null fields
     * leave extraData unchanged and cannot erase merged values.
     */
    public static void putStringIfPresent(ReadableMap map, String key, JSONObject json) throws JSONException {
        if (map.hasKey(key) && !map.isNull(key)) {
            json.put(key, map.getString(key));
        }
    }
}
