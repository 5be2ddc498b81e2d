/*
 * Walks an airport-info JSON array and keeps the first entry whose ICAO equals flightIcao, storing
 * it as a City in the shared Ref so that a completion listener can deliver it later. Names are
 * taken in the device's default language, with English as the fallback. Errors are logged and sent
 * to inlinedErrorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

import com.fasterxml.jackson.databind.JsonNode

import java.util.Locale

import kotlin.jvm.internal.Ref

import org.json.JSONArray

internal class FlightCityResponseListener(
        private val city: Ref.ObjectRef<City?>,
        private val provider: WeatherCitiesProvider,
        private val flightIcao: String,
        private val inlinedErrorListener: () -> Unit,
        private val listener: (city: City?) -> Unit
) : AirportInfoV1.AirportInfoResponseListener {
    override fun onAirportInfoReceived(response: JSONArray?, icaoList: MutableList<String>?) {
        response?.let {
            // The org.json array is serialized to text and reparsed with the provider's Jackson
            // mapper so its entries can be iterated as JsonNode objects.
            val rootNode: JsonNode = provider.mapper.readTree(response.toString())
            for (cityNode: JsonNode in rootNode) {
                val cityNameNode = cityNode.get("city")
                // Fall back to the English name when there is none for the current language
                val cityName = if (NodeUtils.nodeToString(cityNameNode.get(Locale.getDefault().language))
                        .isNullOrEmpty()) {
                    // For example, with a French locale and a city node holding only "en", the
                    // "fr" lookup is null, so the English name is used.
                    NodeUtils.nodeToString(cityNameNode.get("en"))
                } else {
                    NodeUtils.nodeToString(cityNameNode.get(Locale.getDefault().language))
                }
                val icao = NodeUtils.nodeToString(cityNode.get("icao"))
                // Entries with a null name or ICAO are skipped, and the break keeps the first
                // match, so a later duplicate ICAO cannot overwrite it.
                if (cityName != null && icao != null && icao == flightIcao) {
                    city.element = City(cityName, icao)
                    break
                }
            }
        }
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=${error?.name}")
        inlinedErrorListener()
    }
}
