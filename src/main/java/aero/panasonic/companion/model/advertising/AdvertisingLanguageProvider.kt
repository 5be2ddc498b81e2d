package aero.panasonic.companion.model.advertising

/**
 * Supplies the language that advertisement requests ask for; implementations decide how it is
 * chosen.
 */
interface AdvertisingLanguageProvider {

    /**
     * Three-letter language code used for advertisement requests.
     */
    fun getLanguageCode(): String

}
