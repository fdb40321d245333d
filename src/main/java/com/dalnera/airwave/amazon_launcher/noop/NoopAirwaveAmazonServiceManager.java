/*
 * Service-manager placeholder with no behavior. INSTANCE is one static object, and the int
 * constructor argument is unused.
 */
package com.dalnera.airwave.amazon_launcher.noop;

public final class NoopAirwaveAmazonServiceManager {
    public static final NoopAirwaveAmazonServiceManager INSTANCE = new NoopAirwaveAmazonServiceManager(0);

    public NoopAirwaveAmazonServiceManager() {
    }

    public NoopAirwaveAmazonServiceManager(int i) {
    }
}
