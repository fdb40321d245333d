/*
 * Stand-in for Google Play services' availability check: 0 (available) when the package
 * com.google.android.gms is installed on the device, else 1 (missing).
 */
package X;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayServicesAvailability {
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    public int getStatus(Context context, int minimumVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
