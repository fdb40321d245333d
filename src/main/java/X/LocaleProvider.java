package X;

import java.util.Locale;

public interface LocaleProvider {
    Locale systemLocale();
}
