package X;

import com.dalnera.airwave.modules.voicesearch.AirwaveVoiceSearchModule;

public final class DestroyTask implements Runnable {
    private final AirwaveVoiceSearchModule module;

    public DestroyTask(AirwaveVoiceSearchModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        AirwaveVoiceSearchModule.destroyRecognizer(null, module, false);
    }
}
