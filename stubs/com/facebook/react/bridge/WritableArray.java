/*
 * Stand-in for React Native's WritableArray: an array native code builds for JS.
 */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushDouble(double value);

    void pushBoolean(boolean value);

    void pushNull();

    void pushArray(ReadableArray value);

    void pushMap(ReadableMap value);
}
