/*
 * Stand-in for React Native's ReactApplicationContext: the app's context as the native modules see
 * it. It knows the current activity and hands the events native code emits to the JS side that the
 * React host attached; with no JS side attached they go nowhere.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.function.BiConsumer;

public class ReactApplicationContext extends ContextWrapper {
    private volatile Activity currentActivity;
    private volatile BiConsumer<String, Object> jsSide;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public Activity getActivity() {
        return currentActivity();
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void attachJsSide(BiConsumer<String, Object> jsSide) {
        this.jsSide = jsSide;
    }

    public boolean hasActiveCatalystInstance() {
        return jsSide != null;
    }

    public void emitDeviceEvent(String eventName, Object params) {
        BiConsumer<String, Object> side = jsSide;
        if (side != null) {
            side.accept(eventName, params);
        }
    }

    public void emitEvent(String eventName, Object params) {
        emitDeviceEvent(eventName, params);
    }
}
