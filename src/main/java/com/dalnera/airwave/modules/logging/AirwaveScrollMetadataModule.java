/*
 * Passes JS scroll-intent hints to the shared ScrollIntentTracker singleton and reads back its
 * last recorded intent.
 */
package com.dalnera.airwave.modules.logging;

import com.facebook.react.bridge.ReactApplicationContext;
import shared.AppReactContextBaseModule;
import shared.ScrollIntent;
import shared.ScrollIntentTracker;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * Lets JS mark the next scroll as an auto-scroll and query whether the last or
 * current scroll was one.
 */
@ReactModule(name = AirwaveScrollMetadataModule.NAME)
public final class AirwaveScrollMetadataModule extends AppReactContextBaseModule implements TurboModule {
    public static final String NAME = "AirwaveScrollMetadataModule";

    public AirwaveScrollMetadataModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void setNextScrollIntentAutoScroll() {
        // Only records the intent for a coming scroll. What this does to lastScrollIntent is left
        // to the tracker.
        ScrollIntentTracker.INSTANCE.setNextScrollIntent(ScrollIntent.AUTO_SCROLL);
    }

    /**
     * Blocking synchronous, so JS receives the boolean as a direct return value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean wasLastOrCurrentScrollAutoscroll() {
        // Reads the static field while holding the singleton's monitor, so it is ordered only
        // against writers that synchronize on that same instance.
        synchronized (ScrollIntentTracker.INSTANCE) {
            return ScrollIntentTracker.lastScrollIntent == ScrollIntent.AUTO_SCROLL;
        }
    }

    public AirwaveScrollMetadataModule(ReactApplicationContext reactContext, int variant) {
        super(reactContext);
    }

    public AirwaveScrollMetadataModule(ReactApplicationContext reactContext, int variant, int option) {
        super(reactContext);
    }
}
