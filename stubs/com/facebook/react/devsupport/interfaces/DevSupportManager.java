/*
 * Stand-in for React Native's DevSupportManager: the developer tools of a React host (red box,
 * dev menu). Nothing here asks it for more than to exist.
 */
package com.facebook.react.devsupport.interfaces;

public class DevSupportManager {
}
