/*
 * Supplies React Native with constants that describe the device and the app build: an ENVIRONMENT
 * map and an IS_DEVICE_UNLOCKED flag. The one-argument constructor resolves a user-agent component
 * and a lazy device id. buildEnvironment reads both of these, along with the locale, the device
 * name, Build fields and package info, and packs them into a WritableNativeMap. Lookups that can
 * return null or throw fall back to fixed values, so those keys are filled rather than left out.
 */
package com.dalnera.airwave.modules.deviceenvironment;

import X.LazyValue;
import X.SandboxProvider;
import X.UserAgentHolder;

import common.ComponentKeys;
import common.Components;
import common.ContextValueFactory;
import common.DeviceId;
import common.Lazies;
import common.ReactContexts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Native module that provides device and environment information to React Native
 */
@ReactModule(name = "DeviceEnvironmentModule")
public final class DeviceEnvironmentModule extends ReactContextBaseJavaModule implements TurboModule {
    
    /**
     * Looked up once in the constructor; buildEnvironment reads the user agent from the holder its
     * provider returns on each call. Null when the int constructor is used, so buildEnvironment
     * needs the one-argument constructor.
     */
    public SandboxProvider userAgentProvider;
    
    /**
     * Built from a factory over the application context; buildEnvironment casts its value to
     * DeviceId and formats the raw value into the string sent to JavaScript.
     */
    public LazyValue deviceIdLazy;

    public DeviceEnvironmentModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.userAgentProvider = Components.get(ComponentKeys.USER_AGENT);
        this.deviceIdLazy = Lazies.create(new ContextValueFactory(reactApplicationContext, 17));
    }
    
    @Override
    public final String getName() {
        return "DeviceEnvironmentModule";
    }
    
    @Override
    public final Map<String, Object> getConstants() {
        final AbstractMap<String, Object> constants = new HashMap<>();
        // The nested map is built each time getConstants runs, so any values it reads are taken at
        // that moment.
        constants.put("ENVIRONMENT", this.buildEnvironment());
        // Any build type other than "user" counts as unlocked
        constants.put("IS_DEVICE_UNLOCKED", !Build.TYPE.equals("user"));
        return constants;
    }
    
    private final WritableNativeMap buildEnvironment() {
        final Context context = this.mReactApplicationContext;
        ReactContexts.checkContextNotNull(context, "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        final String deviceId = DeviceId.formatDeviceId(((DeviceId) this.deviceIdLazy.getValue()).value);
        // LocaleList.get returns null for an out-of-range index, so an empty list reaches the
        // fallback below; for example, a first locale of English (US) gives "en_US".
        final Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String deviceLocale;
        if (locale == null || (deviceLocale = locale.toString()) == null) {
            deviceLocale = Locale.getDefault().toString();
        }
        final ContentResolver contentResolver = context.getContentResolver();
        String deviceName;
        // Uses the device name the user has set in global settings; when that is unset the model
        // string is sent instead.
        if ((deviceName = Settings.Global.getString(contentResolver, "device_name")) == null) {
            deviceName = Build.MODEL;
        }
        // Hash of the device codename string, widened to double because bridge maps carry numbers
        // as doubles; for example, "a".hashCode() is 97, sent as 97.0, and hashes can also be
        // negative.
        final double deviceTypeHash = Build.DEVICE.hashCode();
        // The API level goes over as a double, so 34 is sent as 34.0.
        final double osAndroidVersion = Build.VERSION.SDK_INT;
        final String display = Build.DISPLAY;
        final String packageName = context.getPackageName();
        final String userAgent = (String) ((UserAgentHolder) this.userAgentProvider.provider.get()).userAgent.getValue();
        String versionCode;
        String versionName;
        try {
            // Flags 0 request no extra package data; only versionCode and versionName are read.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
            // The "unknown" fallback applies only when the package was found but has no version
            // name.
            if (versionName == null) {
                versionName = "unknown";
            }
        }
        catch (Exception exception) {
            // Any failure in the package lookup sets both version fields together, so JavaScript
            // never gets a mix of real and fallback values.
            versionCode = "1";
            versionName = "1.0.0";
        }
        // Keys here are the field names JavaScript sees under ENVIRONMENT; the version code is
        // sent as a string, while the hash and API level are sent as numbers.
        final WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("deviceId", deviceId);
        writableNativeMap.putString("deviceLocale", deviceLocale);
        writableNativeMap.putString("deviceName", deviceName);
        writableNativeMap.putString("deviceSerial", "unknown");
        writableNativeMap.putDouble("deviceTypeHash", deviceTypeHash);
        writableNativeMap.putDouble("osAndroidVersion", osAndroidVersion);
        writableNativeMap.putString("osVersionName", display);
        writableNativeMap.putString("packageName", packageName);
        writableNativeMap.putString("userAgent", userAgent);
        writableNativeMap.putString("versionCode", versionCode);
        writableNativeMap.putString("versionName", versionName);
        return writableNativeMap;
    }

    // Alternate constructor; leaves the providers unset
    public DeviceEnvironmentModule(ReactApplicationContext reactApplicationContext, int unused) {
        super(reactApplicationContext);
    }
}
