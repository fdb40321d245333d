/*
 * Stand-in for React Native's ReactContextBaseJavaModule: the base of every native module, holding
 * the React context it was made with.
 */
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule {
    protected final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.mReactApplicationContext = reactContext;
    }

    public abstract String getName();

    public Map<String, Object> getConstants() {
        return null;
    }

    public boolean canOverrideExistingModule() {
        return false;
    }

    public void initialize() {
    }

    public void invalidate() {
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }
}
