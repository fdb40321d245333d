/*
 * The app's native modules and view managers, as React Native asks for them.
 */
package com.dalnera.airwave;

import com.dalnera.airwave.modules.deviceenvironment.DeviceEnvironmentModule;
import com.dalnera.airwave.modules.relayapiconfig.RelayAPIConfigModule;
import com.dalnera.airwave.modules.tvdiscovery.AirwaveTVDiscoveryModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirwavePackage implements ReactPackage {
    @Override
    public List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(
                new DeviceEnvironmentModule(reactContext),
                new RelayAPIConfigModule(reactContext),
                new AirwaveTVDiscoveryModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
