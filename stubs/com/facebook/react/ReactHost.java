/*
 * Stand-in for React Native's ReactHost: it makes the React context and the modules and view
 * managers of the app's packages, tracks the current activity, and on reload invalidates the
 * modules and makes new ones. The JS side (a bundle in the real host; here whoever drives the app)
 * attaches itself to receive the events native code emits.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class ReactHost {
    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final DevSupportManager devSupportManager = new DevSupportManager();
    private ReactApplicationContext reactContext;
    private List<ReactContextBaseJavaModule> modules;
    private List<ViewManager> viewManagers;
    private Activity currentActivity;
    private BiConsumer<String, Object> jsSide;

    public ReactHost(Context applicationContext, List<ReactPackage> packages) {
        this.applicationContext = applicationContext;
        this.packages = packages;
    }

    public synchronized ReactApplicationContext getCurrentReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(applicationContext);
            reactContext.attachJsSide(jsSide);
            reactContext.onHostResume(currentActivity);
            modules = new ArrayList<>();
            viewManagers = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                modules.addAll(reactPackage.createNativeModules(reactContext));
                viewManagers.addAll(reactPackage.createViewManagers(reactContext));
            }
            for (ReactContextBaseJavaModule module : modules) {
                module.initialize();
            }
        }
        return reactContext;
    }

    public synchronized List<ReactContextBaseJavaModule> getNativeModules() {
        getCurrentReactContext();
        return modules;
    }

    /** The module JS knows by this name, or null. */
    public synchronized ReactContextBaseJavaModule getNativeModule(String name) {
        for (ReactContextBaseJavaModule module : getNativeModules()) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        return null;
    }

    public synchronized List<ViewManager> getViewManagers() {
        getCurrentReactContext();
        return viewManagers;
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    public synchronized void attachJsSide(BiConsumer<String, Object> jsSide) {
        this.jsSide = jsSide;
        if (reactContext != null) {
            reactContext.attachJsSide(jsSide);
        }
    }

    public synchronized void onHostResume(Activity activity) {
        currentActivity = activity;
        if (reactContext != null) {
            reactContext.onHostResume(activity);
        }
    }

    public synchronized void onHostDestroy(Activity activity) {
        if (currentActivity == activity) {
            onHostResume(null);
        }
    }

    /** Invalidates the modules and the context, then makes them anew. */
    public synchronized void reload(String reason) {
        Log.i("ReactHost", "reload: " + reason);
        if (reactContext != null) {
            for (ReactContextBaseJavaModule module : modules) {
                module.invalidate();
            }
            reactContext.attachJsSide(null);
            reactContext = null;
        }
        getCurrentReactContext();
    }
}
