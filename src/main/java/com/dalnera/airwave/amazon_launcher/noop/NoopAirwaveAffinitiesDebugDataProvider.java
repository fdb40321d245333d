/*
 * Empty placeholder with no state or methods. Its static INSTANCE is built through a constructor
 * that ignores its int argument.
 */
package com.dalnera.airwave.amazon_launcher.noop;

public final class NoopAirwaveAffinitiesDebugDataProvider {
    public static final NoopAirwaveAffinitiesDebugDataProvider INSTANCE = new NoopAirwaveAffinitiesDebugDataProvider(0);

    public NoopAirwaveAffinitiesDebugDataProvider() {
    }

    public NoopAirwaveAffinitiesDebugDataProvider(int i) {
    }
}
