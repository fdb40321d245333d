/*
 * Replaces the module's recognizer with a new one and starts free-form recognition. The listener's
 * callbacks act only while that recognizer and its generation are current: the first result or an
 * error is reported, then the recognizer is destroyed, which reports idle.
 */
package X;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.dalnera.airwave.modules.voicesearch.AirwaveVoiceSearchModule;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * Each run starts one recognition session, and the listener captures this run's recognizer and
 * generation so that every callback is checked against what this run installed.
 */
public final class StartListeningTask implements Runnable {
    public final AirwaveVoiceSearchModule module;

    public StartListeningTask(AirwaveVoiceSearchModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        // The previous session is ended first, with false where the listener callbacks pass true,
        // before the new recognizer replaces it in the module.
        AirwaveVoiceSearchModule.destroyRecognizer(null, this.module, false);
        SpeechRecognizer recognizer = this.module.recognizerFactory.create(this.module.getReactApplicationContext());
        this.module.recognizer = recognizer;
        // Read after the new recognizer is stored, so the listener is tied to the generation in
        // force when this session began.
        int generation = this.module.recognizerGeneration;
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // A result for a recognizer that is no longer current is dropped without sending
                // an event.
                if (AirwaveVoiceSearchModule.isCurrentRecognizer(recognizer, StartListeningTask.this.module, generation)) {
                    WritableNativeMap params = JsonUtils.newMap();
                    params.putString("state", "result");
                    // Only the first entry of the recognition list is sent as the transcript.
                    params.putString("transcript", results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0));
                    AirwaveVoiceSearchModule.sendEvent(params, StartListeningTask.this.module, "onVoiceSearchStateChanged");
                    // Destroyed after the event is sent, so JS gets the result before the idle
                    // that destroying reports.
                    AirwaveVoiceSearchModule.destroyRecognizer(recognizer, StartListeningTask.this.module, true);
                }
            }

            @Override
            public void onError(int error) {
                if (AirwaveVoiceSearchModule.isCurrentRecognizer(recognizer, StartListeningTask.this.module, generation)) {
                    WritableNativeMap params = JsonUtils.newMap();
                    params.putString("state", "error");
                    // errorCode is the raw SpeechRecognizer error constant, passed to JS
                    // unconverted.
                    params.putInt("errorCode", error);
                    AirwaveVoiceSearchModule.sendEvent(params, StartListeningTask.this.module, "onVoiceSearchStateChanged");
                    AirwaveVoiceSearchModule.destroyRecognizer(recognizer, StartListeningTask.this.module, true);
                }
            }

            // The remaining callbacks do nothing, so a session ends only through onResults or
            // onError.
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model is set with no EXTRA_LANGUAGE and no partial-results extra, so the
        // recognizer's default language applies and partial results are not asked for.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
        // Listening is emitted after startListening returns; a later result or error moves JS off
        // this state.
        AirwaveVoiceSearchModule.emitState(this.module, "listening");
    }
}
