/*
 * Stand-in for React Native's ReadableMap: a JS object handed to native code.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    String getString(String name);

    int getInt(String name);

    boolean getBoolean(String name);

    ReadableArray getArray(String name);

    HashMap<String, Object> toHashMap();
}
