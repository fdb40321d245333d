/*
 * Empty broadcaster placeholder with no fields or methods. Both constructors do nothing, and
 * INSTANCE holds one object built with argument 0.
 */
package com.dalnera.airwave.amazon_launcher.noop;

public final class NoopAirwaveAmazonLauncherCapabilityBroadcaster {
    public static final NoopAirwaveAmazonLauncherCapabilityBroadcaster INSTANCE = new NoopAirwaveAmazonLauncherCapabilityBroadcaster(0);

    public NoopAirwaveAmazonLauncherCapabilityBroadcaster() {
    }

    public NoopAirwaveAmazonLauncherCapabilityBroadcaster(int i) {
    }
}
