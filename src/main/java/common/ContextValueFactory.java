/*
 * Values made from a context, chosen by selector. 17: the device id, a UUID made on first use and
 * kept in the app's SharedPreferences, so it stays the same across calls and launches.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class ContextValueFactory implements Function0<Object> {
    public final Context context;
    public final int selector;

    public ContextValueFactory(Context context, int selector) {
        this.context = context;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (this.selector) {
            case 17: {
                SharedPreferences prefs = this.context.getSharedPreferences("airwave_device", Context.MODE_PRIVATE);
                String stored = prefs.getString("device_id", null);
                if (stored == null) {
                    stored = UUID.randomUUID().toString();
                    prefs.edit().putString("device_id", stored).commit();
                }
                return new DeviceId(UUID.fromString(stored));
            }
            default:
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
    }
}
