/*
 * Java peer of a native hybrid object whose static initializer loads pando-jni before any instance
 * exists.
 */
package com.facebook.pando;

import X.NativeLibraries;
import X.PandoDataJNICompanion;

import com.facebook.jni.HybridClassBase;

public final class PandoDataJNI extends HybridClassBase {
    public static final PandoDataJNICompanion Companion = new PandoDataJNICompanion(0);

    static {
        NativeLibraries.loadLibrary("pando-jni");
    }

    public PandoDataJNI() {
        super(0);
    }
}
