/*
 * The app's native modules and view managers, as React Native asks for them.
 */
package com.dalnera.airwave;

import com.dalnera.airwave.components.AirwaveLandscapePaletteBackgroundViewManager;
import com.dalnera.airwave.components.AirwaveLandscapeScrimViewManager;
import com.dalnera.airwave.components.AirwaveScreenSaverGradientBarViewManager;
import com.dalnera.airwave.components.AirwaveTYAAnimatedSummaryTextViewManager;
import com.dalnera.airwave.modules.deviceenvironment.DeviceEnvironmentModule;
import com.dalnera.airwave.modules.relayapiconfig.RelayAPIConfigModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class AirwavePackage implements ReactPackage {
    @Override
    public List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(
                new DeviceEnvironmentModule(reactContext),
                new RelayAPIConfigModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.asList(
                new AirwaveLandscapeScrimViewManager(),
                new AirwaveLandscapePaletteBackgroundViewManager(),
                new AirwaveScreenSaverGradientBarViewManager(),
                new AirwaveTYAAnimatedSummaryTextViewManager());
    }
}
