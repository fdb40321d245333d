/*
 * The app's native modules and view managers, as React Native asks for them.
 */
package com.dalnera.airwave;

import X.CachingLocaleProvider;

import com.dalnera.airwave.components.AirwaveLandscapePaletteBackgroundViewManager;
import com.dalnera.airwave.components.AirwaveLandscapeScrimViewManager;
import com.dalnera.airwave.components.AirwaveScreenSaverGradientBarViewManager;
import com.dalnera.airwave.components.AirwaveTYAAnimatedSummaryTextViewManager;
import com.dalnera.airwave.modules.bugreportscreenshot.AirwaveBugReportScreenshotModule;
import com.dalnera.airwave.modules.crypto.KeyPairGeneratorModule;
import com.dalnera.airwave.modules.deviceenvironment.DeviceEnvironmentModule;
import com.dalnera.airwave.modules.devsettings.AirwaveDevSettingsModule;
import com.dalnera.airwave.modules.exceptions.AirwaveExceptionsManagerModule;
import com.dalnera.airwave.modules.prefetch.AirwavePrefetchModule;
import com.dalnera.airwave.modules.logging.AirwaveAppRestartLoggerAnnotationsModule;
import com.dalnera.airwave.modules.logging.AirwaveNavigationStateModule;
import com.dalnera.airwave.modules.logging.AirwaveScrollMetadataModule;
import com.dalnera.airwave.modules.relayapiconfig.RelayAPIConfigModule;
import com.dalnera.airwave.modules.requeststream.AirwaveRequestStreamModule;
import com.dalnera.airwave.modules.restart.AirwaveRestartModule;
import com.dalnera.airwave.modules.transport.AirwaveTransportBridgeModule;
import com.facebook.fbreact.i18n.FbReactI18nModule;
import com.dalnera.airwave.modules.tvdiscovery.AirwaveTVDiscoveryModule;
import com.dalnera.airwave.modules.voicesearch.AirwaveVoiceSearchModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * React Native calls the two create methods while building a React context, and calls them again
 * for the new context after a reload. The package object lives as long as the host that holds it,
 * so its fields outlast each context.
 */
public class AirwavePackage implements ReactPackage {
    /** One locale provider for the app's life, so a setLocale outlives a reload. */
    public final CachingLocaleProvider localeProvider = new CachingLocaleProvider();

    /**
     * Called with the context being built; each returned module holds that context and is replaced
     * when a new context is built.
     */
    @Override
    public List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call returns a new instance of every module. FbReactI18nModule is the only one
        // given something from outside the context, the package's localeProvider. Arrays.asList
        // returns a fixed-size list: React can read it, but adding or removing elements throws.
        return Arrays.asList(
                new DeviceEnvironmentModule(reactContext),
                new RelayAPIConfigModule(reactContext),
                new AirwaveRequestStreamModule(reactContext),
                new AirwaveDevSettingsModule(reactContext),
                new AirwavePrefetchModule(reactContext),
                new AirwaveExceptionsManagerModule(reactContext),
                new KeyPairGeneratorModule(reactContext),
                new AirwaveBugReportScreenshotModule(reactContext),
                new AirwaveRestartModule(reactContext),
                new AirwaveNavigationStateModule(reactContext),
                new AirwaveScrollMetadataModule(reactContext),
                new AirwaveAppRestartLoggerAnnotationsModule(reactContext),
                new FbReactI18nModule(reactContext, this.localeProvider),
                new AirwaveTVDiscoveryModule(reactContext),
                new AirwaveVoiceSearchModule(reactContext),
                new AirwaveTransportBridgeModule(reactContext));
    }

    /**
     * The managers are built without the context, so what a manager does depends only on the views
     * and props it is handed later.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Like the module list, this is a fixed-size list of new instances on every call.
        return Arrays.asList(
                new AirwaveLandscapeScrimViewManager(),
                new AirwaveLandscapePaletteBackgroundViewManager(),
                new AirwaveScreenSaverGradientBarViewManager(),
                new AirwaveTYAAnimatedSummaryTextViewManager());
    }
}
