/*
 * Wraps a native object. create gets a fresh HybridData from initHybrid and wraps it, and report
 * then returns a String built by native code.
 */
package com.facebook.realtime.requeststream.builder;

import X.ConstructorMarker;
import X.NativeLibraries;
import X.RequestStreamBugReportCompanion;

import com.facebook.jni.HybridData;

public final class RequestStreamBugReport {
    public static final RequestStreamBugReportCompanion Companion = new RequestStreamBugReportCompanion(0);
    /**
     * Final, so each instance stays tied to one native peer.
     */
    public final HybridData mHybridData;

    public static final native HybridData initHybrid();

    public final native String report();

    static {
        // Runs when the class initialises, so the native methods can resolve before create calls
        // initHybrid.
        NativeLibraries.loadLibrary("rs-builder-jni");
    }

    public RequestStreamBugReport(HybridData hybridData) {
        this.mHybridData = hybridData;
    }

    /**
     * The marker is ignored; this overload only delegates.
     */
    public RequestStreamBugReport(HybridData hybridData, ConstructorMarker marker) {
        this(hybridData);
    }

    public static final HybridData access$initHybrid() {
        return initHybrid();
    }

    public static final RequestStreamBugReport create() {
        HybridData hybridData = initHybrid();
        return new RequestStreamBugReport(hybridData);
    }
}
