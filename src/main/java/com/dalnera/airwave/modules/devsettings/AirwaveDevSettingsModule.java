/*
 * Backs a developer-settings screen in JavaScript: system info, sandbox selection, crash triggers,
 * video and image debug overlays, stored override JSON and an event-logging flag. Synchronous
 * methods hold the JavaScript thread until they return. Some of them run a DevSettingsTask
 * directly against the store behind the sandbox provider, while others wait on a task through
 * BlockingRunner with the default context. Setters that return nothing are handed to
 * CoroutineLauncher.launch with the lazily obtained coroutine scope and are not waited on. Only the
 * one-argument constructor sets the context, provider and scope that these methods use.
 */
package com.dalnera.airwave.modules.devsettings;

import X.CoroutineLauncher;
import X.LazyValue;
import X.SandboxProvider;
import X.StringConcat;

import common.AppContext;
import common.AppLog;
import common.BlockingRunner;
import common.CommonUtils;
import common.ComponentKeys;
import common.Components;
import common.DevSettingsFlagTask;
import common.DevSettingsStringTask;
import common.DevSettingsTask;
import common.ImageOverlaySettings;
import common.Lazies;
import common.ScopeInitializer;
import common.Stores;
import common.SystemInfoCollector;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.breakpad.BreakpadManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

@ReactModule(name = "AirwaveDevSettingsModule")
public final class AirwaveDevSettingsModule extends ReactContextBaseJavaModule implements TurboModule {
    
    /**
     * The same object passed to super, kept with its ReactApplicationContext type so it can be passed to
     * SystemInfoCollector.
     */
    public ReactApplicationContext reactContext;
    
    /**
     * Resolved once; getAllSandboxes and isLoggingEventsEnabled read its store on every call.
     */
    public SandboxProvider sandboxProvider;
    
    /**
     * Read through getValue only by the three methods that launch tasks; the blocking getters
     * never use it.
     */
    public LazyValue coroutineScope;
    
    public AirwaveDevSettingsModule(final ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.reactContext = reactApplicationContext;
        this.sandboxProvider = Components.get(ComponentKeys.SANDBOX);
        this.coroutineScope = Lazies.create(ScopeInitializer.INSTANCE);
    }
    
    @Override
    public final String getName() {
        return "AirwaveDevSettingsModule";
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final WritableMap getSystemInfo() {
        try {
            // Any exception from collection is logged, and an empty map is returned, so a
            // synchronous JavaScript caller gets an object instead of a thrown error.
            return SystemInfoCollector.DEFAULT.collect(this.reactContext);
        }
        catch (Exception ex) {
            AppLog.logError("AirwaveDevSettingsModule", StringConcat.concat("Error collecting system info: ", ex.getMessage()), ex);
            return CommonUtils.createEmptyMap();
        }
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final WritableArray getAllSandboxes() {
        // Runs the task straight against the store on the calling thread, without BlockingRunner,
        // and casts its result to an array.
        return (WritableArray) DevSettingsTask.run(Stores.getStore(this.sandboxProvider), 22);
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final WritableMap getActiveSandbox() {
        // runBlocking keeps the JavaScript thread waiting until the task completes; its result is
        // cast to a map.
        return (WritableMap) BlockingRunner.runBlocking(EmptyCoroutineContext.INSTANCE, new DevSettingsTask(this, null, 18));
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean setActiveSandbox(final String sandboxName) {
        // The sandbox name goes into the task, and the task's result is converted with toBoolean
        // into the value returned to JavaScript.
        return CommonUtils.toBoolean(BlockingRunner.runBlocking(EmptyCoroutineContext.INSTANCE, new DevSettingsStringTask(this, sandboxName, null, 3)));
    }
    
    @ReactMethod
    public final void getAvailableSandboxes(final Promise promise) {
        // Resolves with a new empty array on every call; no store is read.
        promise.resolve(new WritableNativeArray());
    }
    
    @ReactMethod
    public final void resetActiveSandbox() {
        CoroutineLauncher.launch(new DevSettingsTask(this, null, 20), (CoroutineScope) this.coroutineScope.getValue());
    }
    
    @ReactMethod
    public final void triggerCppNativeCrash() {
        // Breakpad crashes the process at the native level, which exercises native crash handling
        // as opposed to a Java exception.
        BreakpadManager.crashThisProcess();
    }
    
    @ReactMethod
    public final void triggerNativeCrash() {
        // Throws out of the bridge call instead of returning, so the failure starts in Java code.
        throw CommonUtils.newRuntimeException("Intentional native crash for testing purposes");
    }
    
    @ReactMethod
    public final void triggerForegroundAppDeath() {
        // Kills this process by its own pid, so no further code in the app runs after this call.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String getVideoDebugOverlayType() {
        return (String) BlockingRunner.runBlocking(EmptyCoroutineContext.INSTANCE, new DevSettingsTask(this, null, 19));
    }
    
    @ReactMethod
    public final void setVideoDebugOverlayType(final String overlayType) {
        CoroutineLauncher.launch(new DevSettingsStringTask(this, overlayType, null, 4), (CoroutineScope) this.coroutineScope.getValue());
    }
    
    @ReactMethod
    public final void setImageOverlayEnabled(final boolean enabled) {
        // A static field, so the value is shared by all instances and is exactly what
        // isImageOverlayEnabled returns next.
        ImageOverlaySettings.enabled = enabled;
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isImageOverlayEnabled() {
        return ImageOverlaySettings.enabled;
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String getMCOverridesJson() {
        try {
            // Null is returned both when the key is absent and when
            // reading fails, so JavaScript gets null in either case.
            final SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("airwave_e2e_test_state", Context.MODE_PRIVATE);
            return sharedPreferences.getString("mc_overrides_json", null);
        }
        catch (Exception exception) {
            AppLog.logWarning("AirwaveE2ETestState", "[E2E_DEBUG] Error reading MC overrides from SharedPreferences", exception);
            return null;
        }
    }
    
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isLoggingEventsEnabled() {
        // Same direct store call as getAllSandboxes, with the result converted to a boolean.
        return CommonUtils.toBoolean(DevSettingsTask.run(Stores.getStore(this.sandboxProvider), 23));
    }
    
    @ReactMethod
    public final void setLoggingEventsEnabled(final boolean enabled) {
        // The flag is passed into the task and applied inside the coroutine scope; this method
        // returns before the task runs.
        CoroutineLauncher.launch(new DevSettingsFlagTask(this, null, 2, enabled), (CoroutineScope) this.coroutineScope.getValue());
    }

    // Alternate constructor; leaves the fields unset
    public AirwaveDevSettingsModule(final ReactApplicationContext reactApplicationContext, int unused) {
        super(reactApplicationContext);
    }
}
