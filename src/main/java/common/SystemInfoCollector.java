/*
 * Collects what the developer settings show: the app's version and package, the OS and device,
 * and the active sandbox.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/** What the developer settings show about the app, the device and the active sandbox. */
public final class SystemInfoCollector {
    public static final SystemInfoCollector DEFAULT = new SystemInfoCollector();

    public WritableMap collect(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        SharedPreferences store = (SharedPreferences) Stores.getStore(Components.get(ComponentKeys.SANDBOX));
        WritableNativeMap map = new WritableNativeMap();
        map.putString("versionName", info.versionName);
        map.putString("versionCode", String.valueOf(info.getLongVersionCode()));
        map.putString("packageName", info.packageName);
        map.putString("osVersion", Build.VERSION.RELEASE);
        map.putInt("sdkInt", Build.VERSION.SDK_INT);
        map.putString("deviceModel", Build.MODEL);
        map.putString("deviceManufacturer", Build.MANUFACTURER);
        map.putString("activeSandbox", store.getString(DevSettingsTask.ACTIVE_SANDBOX, null));
        return map;
    }
}
