/*
 * Resolves IATA codes to city names from a JSON object of code-to-name pairs bundled in the app's
 * assets, read once on the first lookup.
 */
package aero.panasonic.companion.model.flight

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class CityNameProviderV1 @Inject constructor(
    private val context: Context,
    private val objectMapper: ObjectMapper
) : CityNameProvider {

    /**
     * If the asset cannot be opened or parsed (Jackson parse errors are IOExceptions), the map
     * stays empty for the life of this object and every lookup returns an empty string.
     */
    private val codes: Map<String, String> by lazy {
        val codes: Map<String, String>
        try {
            val stream = context.assets.open("citycodes.json")
            val typeRef = object : TypeReference<Map<String, String>>() {}
            codes = objectMapper.readValue(stream, typeRef)
        } catch (e: IOException) {
            LOG.error("Error mapping city code", e)
            return@lazy HashMap<String, String>()
        }
        codes
    }

    override fun getCityName(iata: String): String {
        // The code is upper-cased first, so "lhr" and "LHR" hit the same key, which therefore must
        // be stored upper-case; a missing key gives an empty string.
        return if (codes.containsKey(iata.toUpperCase(Locale.ROOT))) {
            codes[iata.toUpperCase(Locale.ROOT)] ?: ""
        } else {
            ""
        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(CityNameProviderV1::class.java)
    }
}
