/*
 * Stand-in for React Native's ViewManager: makes and updates one kind of native view for JS.
 */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    public abstract String getName();
}
