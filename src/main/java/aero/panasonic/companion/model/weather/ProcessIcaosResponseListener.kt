package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import org.json.JSONArray
import java.util.Locale

/**
 * Listener for receiving the airport info response. Each item returned is added to the [cities]
 * list, using the city name in the current language or English. For each ICAO code in the second
 * list, the name of the matching [weatherList] entry is added as well. A null response calls
 * [errorListener].
 */
class ProcessIcaosResponseListener(
    private val provider: WeatherCitiesProvider,
    private val weatherList: List<CurrentWeatherV1>,
    private val flightIcao: String,
    private val listener: (List<City>) -> Unit,
    private val icaos: List<String>,
    private val cities: ArrayList<City>,
    private val errorListener: () -> Unit
) : AirportInfoV1.AirportInfoResponseListener {

    override fun onAirportInfoReceived(city: JSONArray?, icaoCodesNotFound: List<String>?) {
        if (city != null) {
            // The array is re-parsed with the provider's mapper so each item can be read as a tree
            // node.
            val node = provider.mapper.readTree(city.toString())
            for (item in node) {
                val cityNode = item.get("city")
                // Only the language code is used, e.g. "fr" for a French locale. An empty or
                // missing name in that language falls back to the "en" entry.
                val locale = Locale.getDefault()
                val currentLanguageName =
                    NodeUtils.nodeToString(cityNode.get(locale.language))
                val cityName =
                    if (currentLanguageName.isNullOrEmpty()) NodeUtils.nodeToString(cityNode.get("en"))
                    else NodeUtils.nodeToString(cityNode.get(locale.language))
                val icao = NodeUtils.nodeToString(item.get("icao"))
                // Items without a name or ICAO are skipped; the rest of the response is still
                // used.
                if (cityName != null && icao != null) {
                    cities.add(City(cityName, icao))
                }
            }
            icaoCodesNotFound?.takeIf { it.isNotEmpty() }?.let {
                for (icao in it) {
                    // The weather ICAO is lower-cased before comparing, so "EGLL" matches only
                    // "egll" in the not-found list. A city added here and above is de-duplicated
                    // later in ProcessIcaosUiRunnable.
                    weatherList.find { weather -> weather.icaoCode.toLowerCase() == icao }?.let { weather ->
                        cities.add(City(weather.name, icao))
                    }
                }
            }
        } else {
            errorListener()
        }
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        // Only logs and reports; nothing is sorted or delivered to the listener.
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=" + error?.name)
        errorListener()
    }
}
