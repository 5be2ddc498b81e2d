/*
 * Maps the default locale's language to the three-letter code used in advertisement requests, with
 * "eng" for any unlisted language.
 */
package aero.panasonic.companion.model.advertising

import java.util.Locale

class DefaultAdLanguageProvider : AdvertisingLanguageProvider {

    override fun getLanguageCode(): String {
        return when (Locale.getDefault().language) {
            "de", "gsw" -> "deu"
            "en", "haw" -> "eng"
            "es" -> "spa"
            "fr" -> "fra"
            "it" -> "ita"
            "ja" -> "jpn"
            "ko" -> "kor"
            "pt" -> "por"
            "tr" -> "tur"
            "ar" -> "ara"
            "zh" -> getChineseLanguageCode()
            else -> "eng"
        }
    }

    /**
     * Chinese splits on the locale's country: zh-TW gives "zho", while zh-CN or a locale with no
     * country gives "zhk".
     */
    private fun getChineseLanguageCode(): String {
        return when(Locale.getDefault().country) {
            "HK", "TW", "MO" -> "zho"
            else -> "zhk"
        }
    }
}
