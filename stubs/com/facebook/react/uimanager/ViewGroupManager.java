/*
 * Stand-in for React Native's ViewGroupManager: a manager of views that hold child views.
 */
package com.facebook.react.uimanager;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ViewGroupManager<T extends ViewGroup> extends BaseViewManager<T> {
    public ViewGroupManager(ReactApplicationContext reactContext, int flags) {
        super(reactContext);
    }
}
