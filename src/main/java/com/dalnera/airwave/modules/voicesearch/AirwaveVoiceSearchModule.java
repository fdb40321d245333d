/*
 * Exposes Android speech recognition to React Native and reports its state as
 * onVoiceSearchStateChanged device events. Availability checks run synchronously. Start, stop and
 * teardown are posted as tasks through the injected main-thread executor and act on the one shared
 * recognizer. destroyRecognizer bumps a generation counter each time, so a task holding a stale
 * recognizer or generation fails isCurrentRecognizer. Events are dropped after invalidate or while
 * JavaScript has no listeners.
 */
package com.dalnera.airwave.modules.voicesearch;

import X.ContextChecks;
import X.DefaultAvailabilityCheck;
import X.DefaultRecognizerFactory;
import X.DestroyTask;
import X.Factory;
import X.JsonUtils;
import X.LogUtil;
import X.MainThreadExecutor;
import X.StartListeningTask;
import X.StopListeningTask;

import android.content.Context;
import android.speech.SpeechRecognizer;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import kotlin.Unit;

@ReactModule(name = AirwaveVoiceSearchModule.NAME)
public final class AirwaveVoiceSearchModule extends ReactContextBaseJavaModule implements TurboModule {

  public static final String NAME = "AirwaveVoiceSearchModule";

  /**
   * Injected through the four-argument constructor, which can swap recognizer creation,
   * availability checks and main-thread scheduling.
   */
  public Factory<Context, SpeechRecognizer> recognizerFactory;
  public Factory<Context, Boolean> availabilityCheck;
  public Factory<Runnable, Unit> mainThreadExecutor;

  /**
   * Null after destroyRecognizer; the generation grows on every destroy, so holding the same
   * recognizer reference alone does not make a task current.
   */
  public SpeechRecognizer recognizer;
  public int recognizerGeneration;
  /**
   * Volatile so that writes made on bridge calls are visible to the tasks run through
   * mainThreadExecutor.
   */
  public volatile int listenerCount;
  public volatile boolean invalidated;

  public AirwaveVoiceSearchModule(ReactApplicationContext reactContext) {
    this(
        reactContext,
        DefaultRecognizerFactory.INSTANCE,
        DefaultAvailabilityCheck.INSTANCE,
        MainThreadExecutor.INSTANCE
    );
  }

  /**
   * Leaves all three factories null. isAvailable then catches the failure, logs it and returns
   * false, while any method that schedules work fails.
   */
  public AirwaveVoiceSearchModule(ReactApplicationContext reactContext, int unused) {
    super(reactContext);
  }

  public AirwaveVoiceSearchModule(ReactApplicationContext reactContext, Factory<? super Context, ? extends SpeechRecognizer> recognizerFactory, Factory<? super Context, Boolean> availabilityCheck, Factory<? super Runnable, Unit> mainThreadExecutor) {
    super(reactContext);
    this.recognizerFactory = (Factory<Context, SpeechRecognizer>)recognizerFactory;
    this.availabilityCheck = (Factory<Context, Boolean>)availabilityCheck;
    this.mainThreadExecutor = (Factory<Runnable, Unit>)mainThreadExecutor;
  }

  @Override
  public String getName() {
    return "AirwaveVoiceSearchModule";
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean isAvailable() {
    // Returns false once invalidated, when the check reports false, or when the check throws; the
    // exception is logged and not passed to JavaScript.
    if (!invalidated) {
      try {
        Factory<Context, Boolean> factory = this.availabilityCheck;
        ReactApplicationContext reactApplicationContext = this.mReactApplicationContext;
        if (factory.create(reactApplicationContext).booleanValue()) {
          return true;
        }
      }
      catch (Exception e) {
        LogUtil.error("AirwaveVoiceSearchModule", "isAvailable() failed to query speech recognition", e);
        return false;
      }

      return false;
    }

    return false;
  }

  @ReactMethod
  public void addListener(String eventName) {
    if (!invalidated) {
      listenerCount++;
    }
  }

  @ReactMethod
  public void removeListeners(double count) {
    // Clamps at zero: with two listeners and a count of 3 the result is -1, stored as 0. The
    // double from JavaScript is truncated by the cast.
    int remaining = listenerCount - (int) count;
    listenerCount = remaining < 0 ? 0 : remaining;
  }

  @Override
  public void invalidate() {
    // invalidated is set before the destroy task is queued, so emitState and sendEvent drop
    // anything the teardown would emit.
    invalidated = true;
    listenerCount = 0;
    mainThreadExecutor.create(new DestroyTask(this));
  }

  @ReactMethod
  public void startListening() {
    // Recognizer work is posted through mainThreadExecutor instead of running on the bridge call.
    mainThreadExecutor.create(new StartListeningTask(this));
  }

  @ReactMethod
  public void stopListening() {
    mainThreadExecutor.create(new StopListeningTask(this));
  }

  public static final boolean isCurrentRecognizer(SpeechRecognizer recognizer, AirwaveVoiceSearchModule module, int generation) {
    // A task is current only if the module is live, no destroy has happened since it captured its
    // generation, and it still holds the same recognizer.
    return !module.invalidated && module.recognizerGeneration == generation && module.recognizer == recognizer;
  }

  public static final void destroyRecognizer(SpeechRecognizer recognizer, AirwaveVoiceSearchModule module, boolean shouldEmitIdle) {
    // A non-null recognizer that has already been replaced is left alone; passing null destroys
    // whatever is current.
    if (recognizer != null && module.recognizer != recognizer) {
      return;
    }
    SpeechRecognizer currentRecognizer = module.recognizer;
    module.recognizer = null;
    // The generation is bumped before destroy runs, so every earlier task fails
    // isCurrentRecognizer even if destroy throws.
    module.recognizerGeneration++;
    try {
      if (currentRecognizer != null) {
        currentRecognizer.destroy();
      }
    }
    catch (Exception e) {
      LogUtil.error("AirwaveVoiceSearchModule", "destroyRecognizer() failed to destroy the recognizer", e);
    }
    finally {
      // The idle event still fires when destroy throws, but never after invalidate.
      if (shouldEmitIdle && !module.invalidated) {
        emitState(module, "idle");
      }
    }
  }

  public static final void emitState(AirwaveVoiceSearchModule module, String state) {
    WritableNativeMap params = JsonUtils.newMap();
    params.putString("state", state);
    sendEvent(params, module, "onVoiceSearchStateChanged");
  }

  public static final void sendEvent(WritableMap paramsMap, AirwaveVoiceSearchModule module, String eventName) {
    // Events need a live module, at least one listener and an active bridge instance; otherwise
    // they are discarded without error.
    if (!module.invalidated && module.listenerCount > 0) {
      ReactApplicationContext context = module.mReactApplicationContext;
      ContextChecks.check(context, "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
      if (context.hasActiveCatalystInstance()) {
        context = module.mReactApplicationContext;
        ContextChecks.check(context, "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        context.emitDeviceEvent(eventName, paramsMap);
      }
    }
  }
}
