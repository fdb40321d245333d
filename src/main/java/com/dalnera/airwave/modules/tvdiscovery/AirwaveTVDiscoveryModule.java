/*
 * Serves a React Native debug panel with read and write access to Google Engage publishing state.
 * Most methods resolve the engageDebugProvider lazy provider into an
 * AirwaveEngageDebugDataProviderGoogleImpl. They then reach through its own lazy providers for the
 * user session, publish config and a debug store whose entries are read by integer index. Blocking
 * synchronous methods read that store or mobile config and convert the results into
 * WritableNativeMap structures for JavaScript. The asynchronous methods launch a coroutine write,
 * query the Engage client through a promise, or enqueue the publish worker.
 */
package com.dalnera.airwave.modules.tvdiscovery;

import X.AffinityList;
import X.ApplicationContextHolder;
import X.CoroutineLauncher;
import X.DebugCoroutineScope;
import X.DebugStoreReader;
import X.DebugStoreWriteCoroutine;
import X.EngageClient;
import X.EngageEntity;
import X.EngageUserHolder;
import X.ExperimentKeys;
import X.GateMode;
import X.IteratorUtils;
import X.JsonUtils;
import X.LazyValue;
import X.LoggedInUserState;
import X.MobileConfigKey;
import X.MobileConfigKeys;
import X.MobileConfigReader;
import X.MobileConfigResolver;
import X.PlayServicesAvailability;
import X.PromiseCallback;
import X.PublishConfig;
import X.PublishResult;
import X.ResultCallback;
import X.SandboxProvider;
import X.SchedulingResult;
import X.SessionConfigKeys;
import X.SharedStateFactory;
import X.UserSession;
import X.UserState;
import X.UserStateResolver;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.dalnera.airwave.engage.google.AirwaveGoogleEngagePublishWorker;
import com.dalnera.airwave.modules.tvdiscovery.google.AirwaveEngageDebugDataProviderGoogleImpl;

import java.util.Iterator;
import java.util.List;

/**
 * React Native module for TV Discovery debug panel operations.
 *
 * Bridges the debug UI to the Airwave Engage debug helpers on Google builds.
 */
@ReactModule(name = AirwaveTVDiscoveryModule.NAME)
public final class AirwaveTVDiscoveryModule extends ReactContextBaseJavaModule implements TurboModule {

  public static final String NAME = "AirwaveTVDiscoveryModule";

  /**
   * Lazily created Engage debug data provider; nearly every method resolves it before reading
   * anything.
   */
  public SandboxProvider engageDebugProvider;

  /**
   * Lazy provider for the affinity methods; they only force its value and never read from it.
   */
  public SandboxProvider affinitiesSupport;

  public AirwaveTVDiscoveryModule(ReactApplicationContext reactContext) {
    super(reactContext);
    engageDebugProvider = SharedStateFactory.create(ExperimentKeys.ENGAGE_DEBUG_DATA_PROVIDER);
    affinitiesSupport = SharedStateFactory.create(ExperimentKeys.AFFINITIES_DATA_PROVIDER);
  }

  /**
   * Leaves both providers null, so any method on an instance built this way fails at its first
   * provider access.
   */
  public AirwaveTVDiscoveryModule(ReactApplicationContext reactContext, int unused) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean getIsAffinitiesDebugSupported() {
    // Forces the affinity provider to load, then reports affinities debugging as unsupported in
    // every case.
    affinitiesSupport.lazyValue.get();
    return false;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean getIsEngageSdkDebugSupported() {
    engageDebugProvider.lazyValue.get();
    // The status comes from PlayServicesAvailability for the application with the given argument;
    // 0, 2 and 18 count as supported and any other value as unsupported.
    int status = PlayServicesAvailability.INSTANCE.getStatus(ApplicationContextHolder.getApplication(), 12451000);
    return status == 0 || status == 2 || status == 18;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getUserId() {
    // Anything other than a LoggedInUserState, or a logged-in user whose id is null, falls through
    // to the string "0".
    UserState state = UserStateResolver.fromProvider(
        ((AirwaveEngageDebugDataProviderGoogleImpl) LazyValue.resolve(engageDebugProvider)).userState);
    if (state instanceof LoggedInUserState) {
      LoggedInUserState loggedIn = (LoggedInUserState) state;
      String userId = loggedIn.user.userId;
      if (userId != null) {
        return userId;
      }
    }
    return "0";
  }

  @ReactMethod
  public void setBypassServiceCheckEnabled(boolean enabled) {
    Object provider = LazyValue.resolve(engageDebugProvider);
    // The write is handed to a coroutine launched on DebugCoroutineScope instead of being done
    // inline on the bridge call.
    DebugStoreWriteCoroutine coroutine = new DebugStoreWriteCoroutine(provider, null, 4, enabled);
    CoroutineLauncher.launch(DebugCoroutineScope.INSTANCE, coroutine);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean getBypassServiceCheckEnabled() {
    // Debug store entry 13 holds the bypass-service-check flag.
    return JsonUtils.isTrue(DebugStoreReader.read(LazyValue.resolve(
        ((AirwaveEngageDebugDataProviderGoogleImpl) LazyValue.resolve(engageDebugProvider)).debugStore), 13));
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableMap getMobileConfigChecks() {
    LazyValue sessionValue =
        ((AirwaveEngageDebugDataProviderGoogleImpl) LazyValue.resolve(engageDebugProvider)).mobileConfigProvider.lazyValue;
    MobileConfigReader config = MobileConfigResolver.fromLazySession(sessionValue);
    MobileConfigKey publishKey = MobileConfigKeys.GOOGLE_ENGAGE_PUBLISH_ENABLED;
    GateMode mode = GateMode.DEFAULT;
    // All five flags are read with GateMode.DEFAULT. The logged-in and LFV flags go through
    // fromSession on the resolved UserSession, while the other three go through fromLazySession on
    // the lazy value itself.
    boolean publishEnabled = config.getBoolean(publishKey, mode);
    boolean loggedInPublishEnabled = MobileConfigResolver.fromSession((UserSession) sessionValue.get())
        .getBoolean(SessionConfigKeys.LOGGED_IN_PUBLISH_ENABLED, mode);
    boolean loggedOutPublishEnabled = MobileConfigResolver.fromLazySession(sessionValue)
        .getBoolean(MobileConfigKeys.LOGGED_OUT_PUBLISH_ENABLED, mode);
    boolean syncAcrossDevicesEnabled = MobileConfigResolver.fromLazySession(sessionValue)
        .getBoolean(MobileConfigKeys.SYNC_ACROSS_DEVICES_ENABLED, mode);
    boolean lfvRecommendationsPublishEnabled = MobileConfigResolver.fromSession((UserSession) sessionValue.get())
        .getBoolean(SessionConfigKeys.LFV_RECOMMENDATIONS_PUBLISH_ENABLED, mode);
    WritableNativeMap result = JsonUtils.newMap();
    result.putBoolean("is_google_engage_publish_enabled", publishEnabled);
    result.putBoolean("is_logged_in_google_engage_publish_enabled", loggedInPublishEnabled);
    result.putBoolean("is_logged_out_google_engage_publish_enabled", loggedOutPublishEnabled);
    result.putBoolean("is_google_engage_sync_across_devices_enabled", syncAcrossDevicesEnabled);
    result.putBoolean("is_google_lfv_recommendations_publish_enabled", lfvRecommendationsPublishEnabled);
    return result;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableMap getLastPublishResult() {
    // Entry 14 of the debug store holds the last PublishResult; when nothing is stored the method
    // returns null to JavaScript.
    PublishResult publishResult = (PublishResult) DebugStoreReader.read(LazyValue.resolve(
        ((AirwaveEngageDebugDataProviderGoogleImpl) LazyValue.resolve(engageDebugProvider)).debugStore), 14);
    if (publishResult == null) {
      return null;
    }
    WritableNativeMap result = JsonUtils.newMap();
    result.putBoolean("success", publishResult.success);
    String failureReason = publishResult.failureReason;
    // Optional string fields are written only when non-null, so JavaScript sees the key missing
    // rather than a null value.
    if (failureReason != null) {
      result.putString("failureReason", failureReason);
    }
    String recommendationType = publishResult.recommendationType;
    if (recommendationType != null) {
      result.putString("recommendationType", recommendationType);
    }
    WritableNativeArray entityIds = new WritableNativeArray();
    // Entity ids are copied in iteration order into a plain string array.
    Iterator<String> iterator = publishResult.entityIds.iterator();
    while (iterator.hasNext()) {
      entityIds.pushString(IteratorUtils.nextString(iterator));
    }
    result.putArray("entityIds", entityIds);
    WritableNativeArray publishedMedia = new WritableNativeArray();
    for (EngageEntity entity : publishResult.publishedMedia) {
      WritableNativeMap entityMap = JsonUtils.newMap();
      entityMap.putString("entityId", entity.entityId);
      entityMap.putString("thumbnailUrl", entity.thumbnailUrl);
      String captionText = entity.captionText;
      if (captionText != null) {
        entityMap.putString("captionText", captionText);
      }
      Number likeCount = entity.likeCount;
      if (likeCount != null) {
        // The bridge map offers no long setter, so counts are read as long and stored as double; a
        // likeCount of 1234 arrives in JavaScript as the number 1234.
        entityMap.putDouble("likeCount", likeCount.longValue());
      }
      String creatorUsername = entity.creatorUsername;
      if (creatorUsername != null) {
        entityMap.putString("creatorUsername", creatorUsername);
      }
      Number durationMillis = entity.durationMillis;
      if (durationMillis != null) {
        entityMap.putDouble("durationMillis", durationMillis.longValue());
      }
      String contentType = entity.contentType;
      // contentType is omitted when it is empty rather than when it is null, unlike the other
      // optional fields.
      if (contentType.length() > 0) {
        entityMap.putString("contentType", contentType);
      }
      publishedMedia.pushMap(entityMap);
    }
    result.putArray("publishedMedia", publishedMedia);
    result.putBoolean("dryRun", publishResult.dryRun);
    result.putDouble("timestamp", publishResult.timestamp);
    return result;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableMap getLastSchedulingResult() {
    // Entry 15 holds the last SchedulingResult; like the publish result, null comes back when
    // nothing is stored.
    SchedulingResult schedulingResult = (SchedulingResult) DebugStoreReader.read(LazyValue.resolve(
        ((AirwaveEngageDebugDataProviderGoogleImpl) LazyValue.resolve(engageDebugProvider)).debugStore), 15);
    if (schedulingResult == null) {
      return null;
    }
    WritableNativeMap result = JsonUtils.newMap();
    result.putBoolean("success", schedulingResult.success);
    String reason = schedulingResult.reason;
    if (reason != null) {
      result.putString("reason", reason);
    }
    result.putDouble("timestamp", schedulingResult.timestamp);
    return result;
  }

  @ReactMethod
  public void isEngageServiceAvailable(Promise promise) {
    // Forces the Engage debug provider before the check, though its value is not used here.
    engageDebugProvider.lazyValue.get();
    // The promise is wrapped in PromiseCallback and settled from the completion listener on the
    // client's availability result, not within this method.
    PromiseCallback callback = new PromiseCallback(promise, 14);
    Application application = ApplicationContextHolder.getApplication();
    new EngageClient(application).isServiceAvailable()
        .addCompletionListener(new ResultCallback<>(callback));
  }

  @ReactMethod
  public void enqueuePublish() {
    AirwaveEngageDebugDataProviderGoogleImpl provider =
        (AirwaveEngageDebugDataProviderGoogleImpl) LazyValue.resolve(engageDebugProvider);
    EngageUserHolder userHolder = (EngageUserHolder) LazyValue.resolve(provider.userState);
    // Logged-in users are only published when the publish config allows it.
    if (userHolder.stateResolver.getState(userHolder) instanceof LoggedInUserState
        && !((PublishConfig) LazyValue.resolve(provider.publishConfig)).enabled) {
      return;
    }
    // Logged-out users skip the config check and always reach this point. The worker receives the
    // same entry 13 flag that getBypassServiceCheckEnabled reports.
    boolean bypassServiceCheck = JsonUtils.isTrue(DebugStoreReader.read(LazyValue.resolve(provider.debugStore), 13));
    AirwaveGoogleEngagePublishWorker.Companion.enqueue(ApplicationContextHolder.getApplication(), bypassServiceCheck);
  }

  @ReactMethod
  public void fetchAffinities(Promise promise) {
    affinitiesSupport.lazyValue.get();
    List affinities = AffinityList.affinities;
    WritableNativeMap result = JsonUtils.newMap();
    // The result always reports failure with the reason unsupported_build.
    result.putBoolean("success", false);
    result.putString("failureReason", "unsupported_build");
    WritableNativeArray array = new WritableNativeArray();
    Iterator iterator = affinities.iterator();

    // Only an empty AffinityList.affinities reaches the resolve below. A non-empty list leaves
    // through the exception from JsonUtils.unsupportedOperation, and this method never settles the
    // promise.
    if (iterator.hasNext()) {
      iterator.next();
      throw JsonUtils.unsupportedOperation("getDimension");
    }
    result.putArray("affinities", array);
    promise.resolve(result);
  }
}
