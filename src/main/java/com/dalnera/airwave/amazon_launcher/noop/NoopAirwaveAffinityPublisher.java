/*
 * Stateless, empty publisher placeholder whose static INSTANCE comes from the int constructor,
 * which discards its argument.
 */
package com.dalnera.airwave.amazon_launcher.noop;

public final class NoopAirwaveAffinityPublisher {
    public static final NoopAirwaveAffinityPublisher INSTANCE = new NoopAirwaveAffinityPublisher(0);

    public NoopAirwaveAffinityPublisher() {
    }

    public NoopAirwaveAffinityPublisher(int i) {
    }
}
