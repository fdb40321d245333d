/*
 * Where the I18n module gets the system locale from.
 */
package X;

import java.util.Locale;

public interface LocaleProvider {
    Locale systemLocale();
}
