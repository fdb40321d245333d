/*
 * The app's start: registers what each name of the app-wide registry makes, and owns the React
 * host that makes the native modules and view managers of AirwavePackage.
 */
package com.dalnera.airwave;

import X.ApplicationContextHolder;
import X.EngageUserHolder;
import X.ExperimentKeys;
import X.PublishConfig;
import X.SandboxKeys;
import X.SharedStateFactory;
import X.TransportState;
import X.UserAgentHolder;

import android.app.Application;

import common.ComponentKeys;

import shared.CrashReporter;
import shared.NavigationStateTracker;
import shared.UserSessionProvider;

import com.dalnera.airwave.amazon_launcher.noop.NoopAirwaveAffinitiesDebugDataProvider;
import com.dalnera.airwave.modules.tvdiscovery.google.AirwaveEngageDebugDataProviderGoogleImpl;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.realtime.requeststream.RequestStreamClient;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * React Native finds getReactHost through the ReactApplication interface, and MainActivity casts
 * getApplication() to this type to reach the same host.
 */
public class AirwaveApplication extends Application implements ReactApplication {
    public ReactHost reactHost;

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is stored before any factory is registered, so AppContext.get and anything
        // built later in onCreate can reach it.
        ApplicationContextHolder.set(this);
        // The lambda captures this application as the context UserAgentHolder reads the package
        // version from.
        SharedStateFactory.register(ExperimentKeys.USER_AGENT.name(), () -> new UserAgentHolder(this));
        SharedStateFactory.register(ExperimentKeys.USER_SESSION.name(), UserSessionProvider::new);
        SharedStateFactory.register(ExperimentKeys.REQUEST_STREAM.name(), RequestStreamClient::new);
        // A private preferences file backs the developer settings; the DevSettings tasks cast
        // their store to SharedPreferences and keep keys such as active_sandbox and sandboxes in
        // it.
        SharedStateFactory.register(ComponentKeys.SANDBOX.name(), () -> getSharedPreferences("airwave_dev_settings", MODE_PRIVATE));
        CrashReporter.sInstance = new CrashReporter(this);
        NavigationStateTracker.INSTANCE = new NavigationStateTracker();
        // AUTH_SESSION makes no session of its own: its factory asks the USER_SESSION entry for
        // its value when it runs, so it relies on USER_SESSION being registered, as it is above.
        SharedStateFactory.register(SandboxKeys.AUTH_SESSION.name(),
                () -> SharedStateFactory.named(ExperimentKeys.USER_SESSION.name()).get());
        // The publish worker casts this map to MutableMap<Int, Any> and writes entry 15 from the
        // caller of enqueue and entry 14 from the worker, so it can be written from more than one
        // thread.
        SharedStateFactory.register(ExperimentKeys.DEBUG_STORE.name(), ConcurrentHashMap::new);
        SharedStateFactory.register(ExperimentKeys.ENGAGE_DEBUG_DATA_PROVIDER.name(), AirwaveEngageDebugDataProviderGoogleImpl::new);
        // Each request for this name yields the same no-op instance rather than a new object.
        SharedStateFactory.register(ExperimentKeys.AFFINITIES_DATA_PROVIDER.name(),
                () -> NoopAirwaveAffinitiesDebugDataProvider.INSTANCE);
        SharedStateFactory.register(ExperimentKeys.USER_STATE.name(), EngageUserHolder::new);
        SharedStateFactory.register(ExperimentKeys.PUBLISH_CONFIG.name(), PublishConfig::new);
        SharedStateFactory.register(ExperimentKeys.TRANSPORT_SERVER.name(), TransportState::new);
    }

    @Override
    public synchronized ReactHost getReactHost() {
        if (this.reactHost == null) {
            // The host gets one package, so every native module and view manager it can create
            // comes from AirwavePackage.
            this.reactHost = new ReactHost(this, Collections.singletonList(new AirwavePackage()));
        }
        return this.reactHost;
    }
}
