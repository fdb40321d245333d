/*
 * React Native module registered as "I18n" that gives JavaScript the device locale, a resolved app
 * locale identifier and number-format symbols, and lets JavaScript switch the locale. setLocale
 * writes an override into the shared CachingLocaleProvider, and getConstants reads it back. If no
 * override is set, getConstants narrows the system locale to a supported one. The resolved locale
 * then goes through mapLanguageTagToLocaleId and, failing that, a per-language table. Both methods
 * cast localeProvider to CachingLocaleProvider, so they need one of the provider-taking
 * constructors or an assignment first.
 */
package com.facebook.fbreact.i18n

import X.CachingLocaleProvider
import X.I18nMarkers
import X.LocaleProvider
import X.SupportedLocales
import common.ReactContexts
import com.facebook.react.bridge.ReactApplicationContext as ReactModuleContext
import com.facebook.react.bridge.ReactContextBaseJavaModule as BaseModule
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

@ReactModule(name = "I18n")
public class FbReactI18nModule : BaseModule, TurboModule {

  /**
   * Only the provider-taking constructors assign this. After the one-argument constructor, any
   * read throws UninitializedPropertyAccessException until it is set.
   */
  public lateinit var localeProvider: LocaleProvider

  /**
   * When non-null, getConstants copies it into the result under "impressionEventName". When null,
   * that key is left out.
   */
  @JvmField public var impressionEventName: String? = null

  public constructor(reactContext: ReactModuleContext) : super(reactContext)

  /**
   * Delegates with a null impression event name.
   */
  public constructor(
    reactContext: ReactModuleContext,
    provider: LocaleProvider
  ) : this(reactContext, provider, null)

  public constructor(
    reactContext: ReactModuleContext,
    provider: LocaleProvider,
    eventName: String?
  ) : super(reactContext) {
    localeProvider = provider
    impressionEventName = eventName
  }

  override fun getName(): String {
    return "I18n"
  }

  /**
   * Called synchronously from JavaScript. Returns null for every key.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public fun getOverrideContent(key: String): String? {
    return null
  }

  @ReactMethod
  public fun setLocale(languageTag: String) {
    // forLanguageTag expects hyphenated BCP 47. A tag such as "en_US" is one ill-formed subtag, so
    // it is dropped and the locale has an empty language.
    val locale = Locale.forLanguageTag(languageTag)
    // Throws ClassCastException if the provider is any other LocaleProvider.
    val cachingProvider = localeProvider as CachingLocaleProvider
    synchronized(cachingProvider) {
      // getConstants reads overrideLocale without this lock. From the next call on, it resolves to
      // this locale instead of the system one.
      cachingProvider.overrideLocale.set(locale)
    }
    // Changes the JVM-wide default, which affects every later default-locale formatting call in
    // the process.
    Locale.setDefault(locale)
    val resources = ReactContexts.getReactApplicationContext(this).resources
    val config = resources.configuration
    config.setLocale(locale)
    // Pushes the locale into the application's resource configuration, so later resource lookups
    // use it.
    resources.updateConfiguration(config, resources.displayMetrics)
  }

  override fun getConstants(): Map<String, @JvmSuppressWildcards Any?> {
    // The START and END markers bracket the whole computation for performance tracing.
    ReactMarker.logMarker(I18nMarkers.CREATE_I18N_MODULE_CONSTANTS_START)
    val provider = localeProvider
    val constants = HashMap<String, Any>()
    // The system locale, not the override, feeds localeIdentifier, localeCountryCode and the
    // number-format symbols.
    val systemLocale: Locale = provider.systemLocale()
    constants["localeIdentifier"] = systemLocale.toString()
    constants["localeCountryCode"] = systemLocale.country

    // An explicitly set locale wins; otherwise the system locale is narrowed to a supported one.
    val cachingProvider = provider as CachingLocaleProvider
    var resolvedLocale: Locale? = cachingProvider.overrideLocale.get()
    if (resolvedLocale == null) {
      val currentLocale: Locale = cachingProvider.systemLocale()
      resolvedLocale = currentLocale
      val supportedLocales = SupportedLocales.LOCALES
      // With an empty supported list, no narrowing happens and the system locale is used
      // unchanged.
      if (!supportedLocales.isEmpty()) {
        val localeCache = cachingProvider.localeCache
        // The cache is keyed by the full system locale. The stored value keeps only language and
        // country, dropping script and variant.
        var languageAndCountry: Locale? = localeCache.get(currentLocale)
        if (languageAndCountry == null) {
          languageAndCountry = Locale(currentLocale.language, currentLocale.country)
          localeCache.put(currentLocale, languageAndCountry)
        }
        // LOCALES is checked in underscore toString form. Example: system zh_TW gives "zh_TW". If
        // that is absent but "zh" is listed, Locale("zh") is used; if neither is listed,
        // DEFAULT_LOCALE is used.
        if (!supportedLocales.contains(languageAndCountry.toString())) {
          val language = currentLocale.language
          if (!supportedLocales.contains(language)) {
            resolvedLocale = CachingLocaleProvider.DEFAULT_LOCALE
          } else {
            val languageCache = cachingProvider.languageCache
            var languageOnly: Locale? = languageCache.get(language)
            if (languageOnly == null) {
              languageOnly = Locale(language)
              languageCache.put(language, languageOnly)
            }
            resolvedLocale = languageOnly
          }
        } else {
          resolvedLocale = languageAndCountry
        }
      }
    }

    // Try language-script-country, then language-script, then language-country.
    var fbLocaleIdentifier: String? = null
    // The language part comes from the language tag, which can differ from Locale.language for
    // legacy codes such as iw versus he.
    val languageTagParts = resolvedLocale.toLanguageTag().split("-")
    if (languageTagParts.size >= 1) {
      val tagLanguage = languageTagParts[0]
      val country = resolvedLocale.country
      val script = resolvedLocale.script
      // A narrowed locale carries no script, so the script forms only match for an override or an
      // unnarrowed system locale. Example: zh-Hant-HK maps to zh_HK, while plain zh-TW skips to
      // the last check and maps to zh_TW.
      if (script.isNotEmpty() && country.isNotEmpty()) {
        fbLocaleIdentifier = mapLanguageTagToLocaleId("$tagLanguage-$script-$country")
      }
      if (fbLocaleIdentifier == null && script.isNotEmpty()) {
        fbLocaleIdentifier = mapLanguageTagToLocaleId("$tagLanguage-$script")
      }
      if (fbLocaleIdentifier == null && country.isNotEmpty()) {
        fbLocaleIdentifier = mapLanguageTagToLocaleId("$tagLanguage-$country")
      }
    }
    // When no full tag matches, the language alone picks the identifier. For example, pt-PT
    // matched earlier, but pt with any other country gives pt_BR. Legacy and current codes
    // ("iw"/"he", "in"/"id") share an entry, and unlisted languages give en_US.
    val fbLocaleConstant =
        if (fbLocaleIdentifier != null) {
          fbLocaleIdentifier
        } else {
          when (resolvedLocale.language) {
            "af" -> "af_ZA"
            "am" -> "am_ET"
            "ar" -> "ar_AR"
            "as" -> "as_IN"
            "az" -> "az_AZ"
            "be" -> "be_BY"
            "bg" -> "bg_BG"
            "bn" -> "bn_IN"
            "bs" -> "bs_BA"
            "ca" -> "ca_ES"
            "cb",
            "ckb" -> "cb_IQ"
            "ck" -> "ck_US"
            "cs" -> "cs_CZ"
            "cx" -> "cx_PH"
            "cy" -> "cy_GB"
            "da" -> "da_DK"
            "de" -> "de_DE"
            "el" -> "el_GR"
            "eo" -> "eo_EO"
            "es" -> "es_LA"
            "et" -> "et_EE"
            "eu" -> "eu_ES"
            "fa" -> "fa_IR"
            "fb" -> "fb_HA"
            "fi" -> "fi_FI"
            "fo" -> "fo_FO"
            "fr" -> "fr_FR"
            "fy" -> "fy_NL"
            "ga" -> "ga_IE"
            "gl" -> "gl_ES"
            "gn" -> "gn_PY"
            "gu" -> "gu_IN"
            "ha" -> "ha_NG"
            "he",
            "iw" -> "he_IL"
            "hi" -> "hi_IN"
            "hr" -> "hr_HR"
            "hu" -> "hu_HU"
            "hy" -> "hy_AM"
            "id",
            "in" -> "id_ID"
            "is" -> "is_IS"
            "it" -> "it_IT"
            "ja" -> "ja_JP"
            "jv" -> "jv_ID"
            "ka" -> "ka_GE"
            "kk" -> "kk_KZ"
            "km" -> "km_KH"
            "kn" -> "kn_IN"
            "ko" -> "ko_KR"
            "ku" -> "ku_TR"
            "ky" -> "ky_KG"
            "la" -> "la_VA"
            "lo" -> "lo_LA"
            "lt" -> "lt_LT"
            "lv" -> "lv_LV"
            "mg" -> "mg_MG"
            "mk" -> "mk_MK"
            "ml" -> "ml_IN"
            "mn" -> "mn_MN"
            "mr" -> "mr_IN"
            "ms" -> "ms_MY"
            "my" -> "my_MM"
            "nb" -> "nb_NO"
            "ne" -> "ne_NP"
            "nl" -> "nl_NL"
            "nn" -> "nn_NO"
            "om" -> "om_ET"
            "or" -> "or_IN"
            "pa" -> "pa_IN"
            "pl" -> "pl_PL"
            "ps" -> "ps_AF"
            "pt" -> "pt_BR"
            "qz" -> "qz_MM"
            "ro" -> "ro_RO"
            "ru" -> "ru_RU"
            "rw" -> "rw_RW"
            "si" -> "si_LK"
            "sk" -> "sk_SK"
            "sl" -> "sl_SI"
            "sn" -> "sn_ZW"
            "so" -> "so_SO"
            "sq" -> "sq_AL"
            "sr" -> "sr_RS"
            "sv" -> "sv_SE"
            "sw" -> "sw_KE"
            "ta" -> "ta_IN"
            "te" -> "te_IN"
            "tg" -> "tg_TJ"
            "th" -> "th_TH"
            "tk" -> "tk_TM"
            "tl",
            "fil" -> "tl_PH"
            "tr" -> "tr_TR"
            "uk" -> "uk_UA"
            "ur" -> "ur_PK"
            "uz" -> "uz_UZ"
            "vi" -> "vi_VN"
            "wo" -> "wo_SN"
            "zh" -> "zh_CN"
            "zu" -> "zu_ZA"
            else -> "en_US"
          }
        }
    constants["fbLocaleIdentifier"] = fbLocaleConstant

    val numberFormatMap = HashMap<String, Any>()
    // The cast throws ClassCastException if the locale's NumberFormat is not a DecimalFormat.
    // groupingSize is, for example, 3 for en_US.
    val numberFormat = NumberFormat.getInstance(systemLocale) as DecimalFormat
    val decimalFormatSymbols = DecimalFormatSymbols.getInstance(systemLocale)
    numberFormatMap["decimalSeparator"] = decimalFormatSymbols.decimalSeparator.toString()
    numberFormatMap["numberDelimiter"] = decimalFormatSymbols.groupingSeparator.toString()
    numberFormatMap["minDigitsForThousandsSeparator"] = numberFormat.groupingSize
    constants["FallbackNumberFormatConfig"] = numberFormatMap
    // Copies the constants into a fresh map before adding the optional event name.
    val mutableMap: MutableMap<String, Any> = HashMap(constants)
    val eventName = impressionEventName
    if (eventName != null) {
      mutableMap["impressionEventName"] = eventName
    }
    ReactMarker.logMarker(I18nMarkers.CREATE_I18N_MODULE_CONSTANTS_END)
    return mutableMap
  }

  public companion object {

    @JvmStatic
    public fun mapLanguageTagToLocaleId(languageTag: String): String? {
      return when (languageTag) {
        "en-GB" -> "en_GB"
        "fb-LS" -> "fb_LS"
        "es-ES" -> "es_ES"
        "fr-CA" -> "fr_CA"
        "pt-PT" -> "pt_PT"
        "zh-CN",
        "zh-Hans",
        "zh-Hans-CN" -> "zh_CN"
        "zh-TW",
        "zh-Hant",
        "zh-Hant-TW" -> "zh_TW"
        "zh-HK",
        "zh-Hant-HK" -> "zh_HK"
        else -> null
      }
    }
  }
}
