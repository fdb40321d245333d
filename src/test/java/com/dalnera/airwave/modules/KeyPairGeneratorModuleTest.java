/*
 * Tests the key pair generator module, whose promise settles off the test thread. generate starts
 * a generation and polls the promise. The test removes every security provider so the first
 * generation rejects, then restores them and checks that later calls resolve to one and the same
 * Base64 X.509 public key on a 256-bit EC curve.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnera.airwave.AppHarness;
import com.dalnera.airwave.AppHarness.RecordingPromise;
import com.dalnera.airwave.modules.crypto.KeyPairGeneratorModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyFactory;
import java.security.Provider;
import java.security.Security;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyPairGeneratorModuleTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    private static List<Object> generate() throws InterruptedException {
        RecordingPromise promise = new RecordingPromise();
        ((KeyPairGeneratorModule) AppHarness.module("NativeAirwaveKeyPairGeneratorModule")).generateKeyPair(0, promise);
        // Polls up to 1000 times at 10 ms, about ten seconds, for a settlement.
        for (int i = 0; i < 1000 && promise.settlements.isEmpty(); i++) {
            Thread.sleep(10);
        }
        synchronized (promise) {
            return promise.settlements;
        }
    }

    @Test
    public void aFailedGenerationRejectsThenOneKeyPairIsMadeAndKept() throws Exception {
        AppHarness.start();
        Provider[] providers = Security.getProviders();
        // Removing every provider makes key generation fail, and the saved array lets them be
        // added back.
        for (Provider provider : providers) {
            Security.removeProvider(provider.getName());
        }
        List<Object> failed;
        try {
            failed = generate();
        } finally {
            // Restored in finally so a failing generate cannot leave the JVM without providers for
            // later tests.
            for (Provider provider : providers) {
                Security.addProvider(provider);
            }
        }
        assertEquals("reject", failed.get(0));
        // The rejection is recorded with null as its value.
        assertNull(failed.get(1));

        List<Object> first = generate();
        List<Object> second = generate();

        // The second call resolves with the first call's key, so one pair is made and then reused.
        assertEquals(Arrays.asList("resolve", first.get(1)), second);
        byte[] encoded = Base64.getDecoder().decode((String) first.get(1));
        ECPublicKey key = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        // A 256-bit field size confirms a 256-bit elliptic curve key.
        assertEquals(256, key.getParams().getCurve().getField().getFieldSize());
    }
}
