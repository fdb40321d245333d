/*
 * Stand-in for React Native's SimpleViewManager: a manager of views without children.
 */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T> {
    public SimpleViewManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
