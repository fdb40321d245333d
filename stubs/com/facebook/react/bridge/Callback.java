/*
 * Stand-in for React Native's Callback: a JS function that a native method calls back once.
 */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
