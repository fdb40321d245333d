/*
 * Makes an owner's lazy value by selector. Selector 11 gives the Engage publisher's EngageClient,
 * built on the publisher's application context.
 */
package X;

import com.dalnera.airwave.engage.google.AirwaveGoogleEngageClusterPublisher;

public final class DeviceIdSupplier {
    private DeviceIdSupplier() {
    }

    public static LazyValue create(Object owner, int selector) {
        switch (selector) {
            case 11:
                return new LazyValue(() -> new EngageClient(((AirwaveGoogleEngageClusterPublisher) owner).appContext));
            default:
                throw new IllegalArgumentException("Unknown selector " + selector);
        }
    }
}
