/*
 * The user agent the app reports to JS and sends with its requests:
 * Airwave/<versionName> (Android <release>; <model>).
 */
package X;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentHolder {
    public final LazyValue userAgent;

    public UserAgentHolder(Context context) {
        this.userAgent = new LazyValue(() -> {
            try {
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                return "Airwave/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
