/*
 * The device id as a UUID, as ContextValueFactory makes it, and its string form for JS.
 */
package common;

import java.util.UUID;

public final class DeviceId {
    public final UUID value;

    public DeviceId(UUID value) {
        this.value = value;
    }

    public static String formatDeviceId(UUID value) {
        return value.toString();
    }
}
