/*
 * Hands out the app's one EC P-256 key pair. The first dispatch starts its generation on the
 * module's application scope; later ones get the same task, so the same pair. A failed generation
 * is not kept: the next dispatch tries again. The task and its state live in the module's statics.
 */
package common;

import X.CoroutineLauncher;

import com.dalnera.airwave.modules.crypto.KeyPairGeneratorModule;

import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;

import kotlin.Unit;

public final class KeyPairDispatcher {
    /** 0 is the only dispatcher the app makes. */
    public KeyPairDispatcher(int selector) {
    }

    public synchronized KeyPairTask dispatch(KeyGenerationTrigger trigger) {
        if (KeyPairGeneratorModule.keyPairTask == null || KeyPairGeneratorModule.keyPairState == KeyPairState.FAILED) {
            KeyPairTask task = new KeyPairTask();
            KeyPairGeneratorModule.keyPairTask = task;
            KeyPairGeneratorModule.keyPairState = KeyPairState.GENERATING;
            CoroutineLauncher.launch(KeyPairGeneratorModule.applicationScope, (scope, continuation) -> {
                Object outcome;
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    outcome = generator.generateKeyPair();
                } catch (Exception e) {
                    outcome = e;
                }
                synchronized (this) {
                    KeyPairGeneratorModule.keyPairState = outcome instanceof Exception ? KeyPairState.FAILED : KeyPairState.READY;
                }
                task.complete(outcome);
                return Unit.INSTANCE;
            });
        }
        return KeyPairGeneratorModule.keyPairTask;
    }
}
