/*
 * Assorted small helpers: new lists, maps, bundles and React maps, unboxing of numbers and
 * booleans, a main-thread Handler, and the exceptions the app throws.
 */
package X;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each helper only wraps a constructor, cast or lookup; the casts throw ClassCastException on a
 * wrong type and NullPointerException on null.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static IllegalStateException resumeBeforeInvoke() {
        // Returns rather than throws, so callers write throw resumeBeforeInvoke().
        return new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }

    public static boolean unboxBoolean(Object value) {
        // Strict unboxing: null throws NullPointerException; isTrue below is the lenient form.
        return (Boolean) value;
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static ArrayList newArrayListWithCapacity(int capacity) {
        // The capacity only preallocates, so the list still starts empty; a negative capacity
        // throws IllegalArgumentException.
        return new ArrayList(capacity);
    }

    /** Keeps the order of insertion, as Kotlin's maps do. */
    public static LinkedHashMap newHashMap() {
        return new LinkedHashMap();
    }

    public static Iterator entryIterator(Map map) {
        // The iterator walks the live entry set; changing the map other than through the iterator
        // while walking throws ConcurrentModificationException.
        return map.entrySet().iterator();
    }

    public static long toLong(Object value) {
        // Fractions are truncated, e.g. 2.9 gives 2.
        return ((Number) value).longValue();
    }

    public static Handler mainHandler() {
        // A new Handler on each call, but all of them post to the same main looper.
        return new Handler(Looper.getMainLooper());
    }

    public static double toDouble(Object number) {
        return ((Number) number).doubleValue();
    }

    public static Object mapGet(Object key, Map map) {
        return map.get(key);
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    public static RuntimeException newFailure(String message) {
        return new IllegalStateException(message);
    }

    public static boolean isTrue(Object value) {
        // Only Boolean.TRUE gives true; null, false and non-Boolean values all give false.
        return Boolean.TRUE.equals(value);
    }

    public static WritableNativeMap newMap() {
        return new WritableNativeMap();
    }

    public static UnsupportedOperationException unsupportedOperation(String operation) {
        return new UnsupportedOperationException(operation);
    }

    public static IllegalArgumentException newException() {
        return new IllegalArgumentException();
    }

    public static ArrayList newArrayList(Collection collection) {
        // A shallow copy: later changes to the collection do not show in the list.
        return new ArrayList(collection);
    }
}
