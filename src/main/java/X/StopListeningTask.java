/*
 * Stops the current recognizer's capture (its result or error follows through its listener), or
 * reports idle when there is none.
 */
package X;

import com.dalnera.airwave.modules.voicesearch.AirwaveVoiceSearchModule;

public final class StopListeningTask implements Runnable {
    public final AirwaveVoiceSearchModule module;

    public StopListeningTask(AirwaveVoiceSearchModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        if (this.module.recognizer != null) {
            this.module.recognizer.stopListening();
        } else {
            AirwaveVoiceSearchModule.emitState(this.module, "idle");
        }
    }
}
