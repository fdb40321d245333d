/*
 * The locales the app has strings for: the languages of the I18n module's fallback table and the
 * regional ids its language-tag map names, in Locale.toString form.
 */
package X;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SupportedLocales {
    public static final Set<String> LOCALES = new HashSet<>(Arrays.asList(
            "af", "am", "ar", "as", "az", "be", "bg", "bn", "bs", "ca", "cb", "ckb", "ck", "cs", "cx", "cy",
            "da", "de", "el", "eo", "es", "et", "eu", "fa", "fb", "fi", "fo", "fr", "fy", "ga", "gl", "gn",
            "gu", "ha", "he", "iw", "hi", "hr", "hu", "hy", "id", "in", "is", "it", "ja", "jv", "ka", "kk",
            "km", "kn", "ko", "ku", "ky", "la", "lo", "lt", "lv", "mg", "mk", "ml", "mn", "mr", "ms", "my",
            "nb", "ne", "nl", "nn", "om", "or", "pa", "pl", "ps", "pt", "qz", "ro", "ru", "rw", "si", "sk",
            "sl", "sn", "so", "sq", "sr", "sv", "sw", "ta", "te", "tg", "th", "tk", "tl", "fil", "tr", "uk",
            "ur", "uz", "vi", "wo", "zh", "zu",
            "en_GB", "fb_LS", "es_ES", "fr_CA", "pt_PT", "zh_CN", "zh_TW", "zh_HK"));

    private SupportedLocales() {
    }
}
