/*
 * Lets JavaScript start key-pair generation and wait for it through a promise. generateKeyPair
 * ignores its numeric argument and dispatches the native-module-call trigger on a static
 * dispatcher, subscribing a PromiseCallback built around the promise. The dispatcher and the
 * application scope are created once in the static initializer and shared by every instance of the
 * module.
 */
package com.dalnera.airwave.modules.crypto;

import X.PromiseCallback;

import common.KeyGenerationTrigger;
import common.KeyPairDispatcher;
import common.KeyPairState;
import common.KeyPairTask;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.dalnera.common.coroutines.dispatchers.IgApplicationScope;

import kotlinx.coroutines.CoroutineScope;

@ReactModule(name = "NativeAirwaveKeyPairGeneratorModule")
public final class KeyPairGeneratorModule extends ReactContextBaseJavaModule implements TurboModule {
    public static KeyPairState keyPairState;
    public static KeyPairTask keyPairTask;
    /**
     * Static and final, so every module instance dispatches through this single object.
     */
    public static final KeyPairDispatcher keyPairDispatcher;
    public static final CoroutineScope applicationScope;

    public KeyPairGeneratorModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }
    
    @ReactMethod
    public final void generateKeyPair(final double unusedArgument, final Promise promise) {
        // Returns as soon as the subscription is made; the promise is never touched here and is
        // left for the subscribed callback to settle.
        KeyPairGeneratorModule.keyPairDispatcher.dispatch(KeyGenerationTrigger.KEY_GENERATION_ON_NATIVE_MODULE_CALL).subscribe(new PromiseCallback(promise, 13));
    }
    
    @Override
    public final String getName() {
        return "NativeAirwaveKeyPairGeneratorModule";
    }
    
    static {
        // Runs once when the class loads, before any constructor, so the dispatcher exists before
        // generateKeyPair can be called.
        keyPairDispatcher = new KeyPairDispatcher(0);
        applicationScope = IgApplicationScope.getScope(244412313);
    }

    // Alternate constructors; the extra arguments are ignored
    public KeyPairGeneratorModule(ReactApplicationContext reactApplicationContext, int unused) {
        super(reactApplicationContext);
    }

    public KeyPairGeneratorModule(ReactApplicationContext reactApplicationContext, int unused, int alsoUnused) {
        super(reactApplicationContext);
    }
}
