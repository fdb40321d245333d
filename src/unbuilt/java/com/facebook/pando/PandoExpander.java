/*
 * Abstract holder of a HybridData handle; its constructor never completes normally.
 */
package com.facebook.pando;

import X.StubError;

import com.facebook.jni.HybridData;

public abstract class PandoExpander {
    public HybridData mHybridData;

    public PandoExpander(HybridData hybridData) {
        throw StubError.createAndThrow();
    }
}
