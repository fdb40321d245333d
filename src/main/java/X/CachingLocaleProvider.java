/*
 * The locale the I18n module resolves from: the system's first locale, an override that setLocale
 * writes, and the caches of the locales narrowed from them.
 */
package X;

import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class CachingLocaleProvider implements LocaleProvider {
    public static final Locale DEFAULT_LOCALE = Locale.US;

    public final AtomicReference<Locale> overrideLocale = new AtomicReference<>();
    public final Map<Locale, Locale> localeCache = new ConcurrentHashMap<>();
    public final Map<String, Locale> languageCache = new ConcurrentHashMap<>();

    @Override
    public Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
