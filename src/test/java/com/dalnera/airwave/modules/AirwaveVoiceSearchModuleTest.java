/*
 * Tests the voice search module against the shadow speech recognizer. Setup starts the harness
 * with a JS side that records each emitted event as its name plus params sorted by key.
 * startedRecognizer calls startListening, drains the main looper and returns the recognizer that
 * was created. Tests then trigger results or errors on it and compare the ordered event list,
 * covering availability, listener counting, stopping, and recognizers that were replaced or
 * invalidated.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Handler;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.modules.voicesearch.AirwaveVoiceSearchModule;
import com.facebook.react.bridge.ReadableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AirwaveVoiceSearchModuleTest {
    /**
     * A plain list is enough because every check reads it only after the call that emits into it
     * has returned.
     */
    private final List<String> events = new ArrayList<>();
    private AirwaveVoiceSearchModule module;

    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Before
    public void start() {
        AppHarness.start().attachJsSide((name, params) ->
                events.add(name + " " + new TreeMap<>(((ReadableMap) params).toHashMap())));
        module = AppHarness.module(AirwaveVoiceSearchModule.NAME);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling runs the work startListening posted, so the latest shadow recognizer is the one it
     * just created.
     */
    private static SpeechRecognizer startedRecognizer(AirwaveVoiceSearchModule module) {
        module.startListening();
        idle();
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    /**
     * Builds a results bundle with the transcripts under RESULTS_RECOGNITION, in the order given.
     */
    private static Bundle results(String... transcripts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(transcripts)));
        return bundle;
    }

    private static String state(String state) {
        return "onVoiceSearchStateChanged {state=" + state + "}";
    }

    @Test
    public void isAvailableFollowsTheRecognitionService() {
        // With no recognition service resolvable, the module reports unavailable.
        assertFalse(module.isAvailable());

        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.example.speech";
        service.serviceInfo.name = "com.example.speech.Service";
        // Registers a service for the recognition intent so the package manager resolves one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
        assertTrue(module.isAvailable());

        // After invalidate the module reports unavailable even though the service still resolves.
        module.invalidate();
        assertFalse(module.isAvailable());
    }

    @Test
    public void listenersNeverDropBelowZeroAndNoneMeansNoEvents() {
        module.addListener("onVoiceSearchStateChanged");
        module.addListener("onVoiceSearchStateChanged");
        // Two adds followed by removeListeners(3) stop at 0, and with no listeners startListening
        // still runs but emits nothing.
        module.removeListeners(3);
        assertEquals(0, module.listenerCount);

        startedRecognizer(module);
        assertEquals(new ArrayList<>(), events);

        module.addListener("onVoiceSearchStateChanged");
        assertEquals(1, module.listenerCount);
    }

    @Test
    public void startListeningReportsResultsAndErrorsThenIdle() {
        module.addListener("onVoiceSearchStateChanged");
        SpeechRecognizer recognizer = startedRecognizer(module);
        Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));

        // Only the first transcript is reported, and a final result destroys the recognizer.
        shadowOf(recognizer).triggerOnResults(results("play jazz", "play chess"));
        assertTrue(shadowOf(recognizer).isDestroyed());

        // ERROR_NO_MATCH arrives as errorCode 7.0 because the map holds numbers as Double; each
        // result or error is followed by idle.
        shadowOf(startedRecognizer(module)).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(Arrays.asList(state("listening"),
                "onVoiceSearchStateChanged {state=result, transcript=play jazz}", state("idle"),
                state("listening"), "onVoiceSearchStateChanged {errorCode=7.0, state=error}", state("idle")), events);
    }

    @Test
    public void stopListeningStopsTheRecognizerOrReportsIdle() {
        module.addListener("onVoiceSearchStateChanged");
        // With no recognizer running, stopping only emits idle.
        module.stopListening();
        idle();
        assertEquals(Arrays.asList(state("idle")), events);

        SpeechRecognizer recognizer = startedRecognizer(module);
        module.stopListening();
        // Running a single task delivers the stop to the recognizer but not the service message,
        // so that message can be seen as still pending.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The stop goes to the speech service as a message of the platform recognizer (MSG_STOP = 2).
        Handler handler = ReflectionHelpers.getField(ReflectionHelpers.getField(recognizer, "mDelegate"), "mHandler");
        assertTrue(handler.hasMessages(2));
        // Stopping neither destroys the recognizer nor emits idle; the events hold only the
        // earlier idle and the new listening.
        idle();
        assertFalse(shadowOf(recognizer).isDestroyed());
        assertEquals(Arrays.asList(state("idle"), state("listening")), events);
    }

    @Test
    public void replacedOrInvalidatedRecognizersEmitNothing() {
        module.addListener("onVoiceSearchStateChanged");
        SpeechRecognizer first = startedRecognizer(module);
        // A second start destroys the first recognizer, and the first one's late result emits
        // nothing.
        SpeechRecognizer second = startedRecognizer(module);
        assertNotSame(first, second);
        assertTrue(shadowOf(first).isDestroyed());
        shadowOf(first).triggerOnResults(results("stale"));

        // After invalidate the current recognizer is destroyed, and neither its error nor a fresh
        // start emits anything, so only the two earlier listening events remain.
        module.invalidate();
        idle();
        assertTrue(shadowOf(second).isDestroyed());
        shadowOf(second).triggerOnError(SpeechRecognizer.ERROR_CLIENT);
        startedRecognizer(module);
        assertEquals(Arrays.asList(state("listening"), state("listening")), events);
    }
}
