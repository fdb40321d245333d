/*
 * Tests the i18n module's constants: the system locale fields, the fb locale identifier that JS
 * can override and that persists across a reload, and how system locales are narrowed to a
 * supported fb locale.
 */
package com.dalnera.airwave.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalnera.airwave.AppHarness;
import com.facebook.fbreact.i18n.FbReactI18nModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class I18nModuleTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    @Test
    public void constantsFollowTheSystemLocaleUntilJsSetsOne() {
        AppHarness.start();
        FbReactI18nModule module = AppHarness.module("I18n");
        // The default locale is saved and restored in finally, so a locale set during the test
        // does not carry into later tests.
        Locale defaultLocale = Locale.getDefault();
        try {
            Map<String, Object> constants = module.getConstants();
            assertEquals("en_US", constants.get("localeIdentifier"));
            assertEquals("US", constants.get("localeCountryCode"));
            assertEquals("en_US", constants.get("fbLocaleIdentifier"));
            assertEquals(Map.of("decimalSeparator", ".", "numberDelimiter", ",", "minDigitsForThousandsSeparator", 3),
                    constants.get("FallbackNumberFormatConfig"));
            assertFalse(constants.containsKey("impressionEventName"));

            // Setting a locale from JS changes fbLocaleIdentifier and the app's resource
            // configuration, while localeIdentifier keeps the system value.
            module.setLocale("pt-PT");

            constants = module.getConstants();
            assertEquals("pt_PT", constants.get("fbLocaleIdentifier"));
            assertEquals("en_US", constants.get("localeIdentifier"));
            assertEquals(Locale.forLanguageTag("pt-PT"),
                    RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));

            // The chosen locale outlives a reload of the host.
            AppHarness.host().reload("restart");
            constants = ((FbReactI18nModule) AppHarness.module("I18n")).getConstants();
            assertEquals("pt_PT", constants.get("fbLocaleIdentifier"));
        } finally {
            Locale.setDefault(defaultLocale);
        }
    }

    @Test
    public void systemLocaleIsNarrowedToASupportedFbLocale() {
        AppHarness.start();
        FbReactI18nModule module = AppHarness.module("I18n");
        // Each pair is qualifiers then expected identifier: fr-rCA and pt-rBR map directly, bare
        // pt becomes pt_BR and unsupported mt falls back to en_US.
        String[][] cases = {
            {"fr-rCA", "fr_CA"}, {"pt-rBR", "pt_BR"}, {"pt", "pt_BR"}, {"mt", "en_US"},
        };
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            // The qualifier string is the assertion message, naming the failing case.
            assertEquals(c[0], c[1], module.getConstants().get("fbLocaleIdentifier"));
        }
    }
}
