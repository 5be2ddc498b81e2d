/*
 * Reads the airport-info JSON array and stores in the shared Ref the first entry whose ICAO equals
 * the init callback's flightIcao. The entry becomes a City named in the device's default language
 * or, failing that, in English. The Jackson mapper comes from the callback's listenerProvider.
 * Errors are logged and routed to the callback's inlinedErrorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

import com.fasterxml.jackson.databind.JsonNode

import java.util.Locale

import kotlin.jvm.internal.Ref

import org.json.JSONArray

internal class LocalizedCityResponseListener(
        private val city: Ref.ObjectRef<City?>,
        private val callback: LocalizedCityInitCallback
) : AirportInfoV1.AirportInfoResponseListener {
    override fun onAirportInfoReceived(response: JSONArray?, icaoList: MutableList<String>?) {
        response?.let {
            val rootNode: JsonNode = callback.listenerProvider.mapper.readTree(response.toString())
            for (cityNode: JsonNode in rootNode) {
                val cityNameNode = cityNode.get("city")
                // Fall back to the English name when there is none for the current language
                val cityName = if (NodeUtils.nodeToString(cityNameNode.get(Locale.getDefault().language))
                                .isNullOrEmpty()) {
                    // For example, with a German locale and a city node holding only "en", the
                    // empty "de" lookup sends control here.
                    NodeUtils.nodeToString(cityNameNode.get("en"))
                } else {
                    NodeUtils.nodeToString(cityNameNode.get(Locale.getDefault().language))
                }
                val icao = NodeUtils.nodeToString(cityNode.get("icao"))
                // Entries missing a name or an ICAO are skipped, and the break keeps only the
                // first match.
                if (cityName != null && icao != null && icao == callback.flightIcao) {
                    city.element = City(cityName, icao)
                    break
                }
            }
        }
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=${error?.name}")
        callback.inlinedErrorListener()
    }
}
