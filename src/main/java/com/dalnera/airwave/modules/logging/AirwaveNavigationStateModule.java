/*
 * Moves JS UI state into process-wide static holders: landscape player chrome flags go to
 * LandscapePlayerChromeState, and the last navigation pair goes to LastNavigationState, which is
 * also forwarded to NavigationStateTracker when one exists. Each chrome setter changes its flag
 * under LandscapePlayerChromeState.LOCK. In the same locked section it clears the target fields
 * the new flag makes stale, so a reader holding the lock never sees the new flag alongside a
 * leftover target.
 */
package com.dalnera.airwave.modules.logging;

import com.facebook.react.bridge.ReactApplicationContext;
import shared.AppReactContextBaseModule;
import shared.LandscapePlayerChromeState;
import shared.LastNavigationState;
import shared.NavigationStateTracker;
import shared.StringConcat;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * Receives navigation state changes and landscape player chrome state from JS.
 */
@ReactModule(name = AirwaveNavigationStateModule.NAME)
public final class AirwaveNavigationStateModule extends AppReactContextBaseModule implements TurboModule {
    public static final String NAME = "AirwaveNavigationStateModule";

    public AirwaveNavigationStateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void setLandscapePlayerChromeWakeOnly(boolean enabled) {
        synchronized (LandscapePlayerChromeState.LOCK) {
            LandscapePlayerChromeState.chromeWakeOnly = enabled;
            // Turning wake-only off drops wakeTarget, while turning it on keeps any target already
            // set.
            if (!enabled) LandscapePlayerChromeState.wakeTarget = null;
        }
    }

    @ReactMethod
    public void setLandscapePlayerChromeDialogOpen(boolean open) {
        synchronized (LandscapePlayerChromeState.LOCK) {
            LandscapePlayerChromeState.chromeDialogOpen = open;
            // An open dialog invalidates all three targets. Closing it clears nothing.
            if (open) {
                LandscapePlayerChromeState.chromeTarget = null;
                LandscapePlayerChromeState.arrowTarget = null;
                LandscapePlayerChromeState.wakeTarget = null;
            }
        }
    }

    @ReactMethod
    public void setLandscapePlayerChromeIdleState(boolean idle) {
        synchronized (LandscapePlayerChromeState.LOCK) {
            LandscapePlayerChromeState.chromeIdleState = idle;
            // The two branches clear disjoint sets: entering idle drops only wakeTarget, and
            // leaving idle drops chromeTarget and arrowTarget.
            if (idle) {
                LandscapePlayerChromeState.wakeTarget = null;
            } else {
                LandscapePlayerChromeState.chromeTarget = null;
                LandscapePlayerChromeState.arrowTarget = null;
            }
        }
    }

    @ReactMethod
    public void setLandscapePlayerCarouselArrowFocused(boolean focused) {
        synchronized (LandscapePlayerChromeState.LOCK) {
            LandscapePlayerChromeState.carouselArrowFocused = focused;
            // Losing focus drops arrowTarget; gaining focus leaves it as it was.
            if (!focused) LandscapePlayerChromeState.arrowTarget = null;
        }
    }

    @ReactMethod
    public void setLandscapePlayerChromeDownAlwaysScrolls(boolean enabled) {
        synchronized (LandscapePlayerChromeState.LOCK) {
            // Unlike the other setters, this flag invalidates no target.
            LandscapePlayerChromeState.chromeDownAlwaysScrolls = enabled;
        }
    }

    @ReactMethod
    public void setMenuInterceptionEnabled(boolean enabled) {
    }

    @ReactMethod
    public void onNavigationStateChanged(String source, String destination) {
        // LastNavigationState is updated whether or not a tracker instance exists.
        LastNavigationState.destination = destination;
        LastNavigationState.source = source;
        NavigationStateTracker tracker = NavigationStateTracker.INSTANCE;
        if (tracker != null) {
            // "source:destination" when a destination is given, else just the source.
            String destinationLabel = destination != null ? StringConcat.concat(source, ":", destination) : source;
            tracker.onStateChanged(source, destinationLabel);
        }
    }

    public AirwaveNavigationStateModule(ReactApplicationContext reactContext, int variant) {
        super(reactContext);
    }

    public AirwaveNavigationStateModule(ReactApplicationContext reactContext, int variant, int option) {
        super(reactContext);
    }
}
