/*
 * Exposes a fixed request configuration to JavaScript under the name RelayAPIConfig. getConstants
 * builds a map of the fetch timeout, the retry delays, the graph URI and the user agent. Two React
 * methods cover a sandbox setting. The user agent is the only value not written as a literal: it
 * is read through configHolder, which the constructor obtains from SharedStateFactory.
 */
package com.dalnera.airwave.modules.relayapiconfig;

import X.CallbackUtils;
import X.MapUtils;
import X.UserAgentHolder;
import X.ExperimentKeys;
import X.SandboxProvider;
import X.SharedStateFactory;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;

@ReactModule(name = "RelayAPIConfig")
public final class RelayAPIConfigModule extends ReactContextBaseJavaModule implements TurboModule {
    public SandboxProvider configHolder;

    public RelayAPIConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.configHolder = SharedStateFactory.of(ExperimentKeys.USER_AGENT);
    }

    @Override
    public final String getName() {
        return "RelayAPIConfig";
    }

    @ReactMethod
    public final void getSandbox(Callback callback) {
        CallbackUtils.invoke(callback, "");
    }

    @ReactMethod
    public final void setSandbox(String sandbox) {
        // No-op
    }

    @Override
    public final Map<String, Object> getConstants() {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("fetchTimeout", Integer.valueOf(30000));
        // Two retry delays, 1000 and then 3000, kept in that order as a list.
        m.put("retryDelays", ArraysKt.asList(new Integer[]{1000, 3000}));
        m.put("graphURI", "");
        // The holder's provider is asked on every getConstants call and its result is cast to
        // UserAgentHolder, so the constant reflects whatever user agent the holder has when the
        // constants are built.
        m.put("userAgent", ((UserAgentHolder) this.configHolder.provider.get()).userAgent.getValue());
        return MapUtils.toMap(m);
    }

    public RelayAPIConfigModule(ReactApplicationContext reactContext, int unused) {
        super(reactContext);
    }
}
