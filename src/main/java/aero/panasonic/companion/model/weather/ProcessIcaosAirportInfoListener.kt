/*
 * Collects City entries from an airport-info response into a list that the caller shares with a
 * request-complete listener. For each JSON entry it takes the city name in the device language, or
 * the English name if that is null or empty, and adds a City only when both the name and the ICAO
 * code are present. For each ICAO code the service could not resolve, it uses the name of the
 * matching weather entry instead. A null payload or a service error calls the error callback.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray

internal class ProcessIcaosAirportInfoListener(
        private val cities: ArrayList<City>,
        private val provider: WeatherCitiesProvider,
        private val weatherList: List<CurrentWeatherV1>,
        private val errorListener: () -> Unit)
    : AirportInfoV1.AirportInfoResponseListener {
    override fun onAirportInfoReceived(cityData: JSONArray?, icaoCodesNotFound: List<String>?) {
        cityData?.also {
            // Re-parses the org.json array as text with Jackson so that its entries can be walked
            // as nodes.
            val nodes = provider.mapper.readTree(it.toString())
            nodes.forEach {
                val node = it.get("city")
                val lang = Locale.getDefault().language
                // Example: with device language "fr" and no usable "fr" value, the "en" value is
                // used.
                val name: String? = NodeUtils.nodeToString(node.get(lang)).let {
                    if (it.isNullOrEmpty()) {
                        NodeUtils.nodeToString(node.get("en"))
                    } else {
                        NodeUtils.nodeToString(node.get(lang))
                    }
                }
                val icao: String? = NodeUtils.nodeToString(it.get("icao"))
                // Entries missing either value are dropped.
                if (name != null && icao != null) {
                    cities.add(City(name, icao))
                }
            }
            // Fall back to the weather city name for airports without airport info
            if (!icaoCodesNotFound.isNullOrEmpty()) {
                icaoCodesNotFound.forEach { icao ->
                    val weather = weatherList.find {
                        // Only the weather code is lowercased before comparing, and the first
                        // match is used.
                        it.icaoCode.toLowerCase() == icao
                    }
                    weather?.also {
                        cities.add(City(it.name, icao))
                    }
                }
            }
        } ?: errorListener()
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=${error?.name}")
        errorListener()
    }
}
