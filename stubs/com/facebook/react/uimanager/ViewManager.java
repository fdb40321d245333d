/*
 * Stand-in for React Native's ViewManager: makes and updates one kind of native view for JS.
 * Props reach a view as React Native hands them over: through the manager's generated
 * $$PropsSetter, found by the manager's class name, or else through the manager's delegate.
 */
package com.facebook.react.uimanager;

import X.DelegatedViewManager;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(Context context);

    public T createView(Context context, Map<String, Object> props) {
        T view = createViewInstance(context);
        updateProperties(view, props);
        return view;
    }

    @SuppressWarnings("unchecked")
    public void updateProperties(T view, Map<String, Object> props) {
        ViewManagerPropertyUpdater$ViewManagerSetter setter = null;
        try {
            setter = (ViewManagerPropertyUpdater$ViewManagerSetter) Class.forName(getClass().getName() + "$$PropsSetter")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException noSetter) {
            // Then the delegate applies the props.
        }
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            if (setter != null) {
                setter.setProperty(view, this, prop.getValue(), prop.getKey());
            } else if (this instanceof DelegatedViewManager) {
                ((DelegatedViewManager<T>) this).getDelegate().setProperty(view, prop.getKey(), prop.getValue());
            }
        }
    }
}
