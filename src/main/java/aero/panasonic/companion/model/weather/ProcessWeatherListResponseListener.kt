package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import org.json.JSONArray
import java.util.Locale

/**
 * Listener for receiving the airport info response. Each item returned is added to the [cities]
 * list, using the city name in the current language or English. For each ICAO code in the second
 * list, the name of the matching weather list entry is added as well. A null response calls the
 * error listener of the [callback].
 */
class ProcessWeatherListResponseListener(
    private val cities: ArrayList<City>,
    private val callback: AirportInfoV1InitCallback
) : AirportInfoV1.AirportInfoResponseListener {


    override fun onAirportInfoReceived(city: JSONArray?, icaos: List<String>?) {
        if (city != null) {
            // Re-parsed with the callback's provider mapper so each item can be read as a tree
            // node.
            val node = callback.provider.mapper.readTree(city.toString())
            for (item in node) {
                val cityNode = item.get("city")
                // Only the language code is used, e.g. "fr". An empty or missing name in that
                // language falls back to the "en" entry.
                val locale = Locale.getDefault()
                val currentLanguageName =
                    NodeUtils.nodeToString(cityNode.get(locale.language))
                val cityName =
                    if (currentLanguageName.isNullOrEmpty()) NodeUtils.nodeToString(cityNode.get("en"))
                    else NodeUtils.nodeToString(cityNode.get(locale.language))
                val icao = NodeUtils.nodeToString(item.get("icao"))
                // Items without a name or ICAO are skipped; the rest are still added.
                if (cityName != null && icao != null) {
                    cities.add(City(cityName, icao))
                }
            }
            icaos?.takeIf { it.isNotEmpty() }?.let {
                for (icao in it) {
                    // The weather ICAO is lower-cased before comparing, so "EGLL" matches only
                    // "egll". Duplicate ICAOs are removed later in ProcessWeatherListUiRunnable.
                    callback.weatherList.find { weather -> weather.icaoCode.toLowerCase() == icao }?.let { weather ->
                        cities.add(City(weather.name, icao))
                    }
                }
            }
        } else {
            callback.inlinedErrorListener()
        }
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=" + error?.name)
        // Only logs and reports; nothing is sorted or delivered.
        callback.inlinedErrorListener()
    }
}
