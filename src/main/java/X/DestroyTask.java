/*
 * Destroys the voice search module's current speech recognizer without emitting the idle state;
 * the module queues it on the main thread when it is invalidated.
 */
package X;

import com.dalnera.airwave.modules.voicesearch.AirwaveVoiceSearchModule;

public final class DestroyTask implements Runnable {
    public final AirwaveVoiceSearchModule module;

    public DestroyTask(AirwaveVoiceSearchModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        AirwaveVoiceSearchModule.destroyRecognizer(null, this.module, false);
    }
}
