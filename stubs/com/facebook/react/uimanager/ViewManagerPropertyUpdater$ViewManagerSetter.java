/*
 * Stand-in for React Native's ViewManagerPropertyUpdater.ViewManagerSetter, which the generated
 * $$PropsSetter classes implement: the props a manager takes with their types, and applying one.
 */
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public interface ViewManagerPropertyUpdater$ViewManagerSetter<T, V> {
    void getProperties(Map<String, String> props);

    void setProperty(View view, ViewManager manager, Object value, String name);
}
