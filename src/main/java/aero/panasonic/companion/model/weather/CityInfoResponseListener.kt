/*
 * Parses an airport info response into City entries appended to the shared list, naming each city
 * in the device language with English as fallback. ICAO codes passed in the icaos argument are
 * then looked up in the current weather list and added with the weather entry's name. A null
 * payload or a service error calls the error callback instead.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import org.json.JSONArray
import java.util.Locale

class CityInfoResponseListener(
    private val cities: ArrayList<City>,
    private val provider: WeatherCitiesProvider,
    private val weatherList: List<CurrentWeatherV1>,
    private val errorListener: () -> Unit,
    private val flightIcao: String,
    private val listener: (Collection<City>) -> Unit,
    private val icaos: List<String>
) : AirportInfoV1.AirportInfoResponseListener {

    override fun onAirportInfoReceived(data: JSONArray?, icaos: List<String>?) {
        if (data != null) {
            val result = provider.mapper.readTree(data.toString())
            for (airportInfo in result) {
                // Each element is expected to carry a "city" object keyed by language code and an
                // "icao" field.
                val cityNode = airportInfo["city"]
                val lang = Locale.getDefault().language
                var name =
                    NodeUtils.nodeToString(cityNode[lang])
                // A missing or empty localized name falls back to the "en" entry; the else branch
                // reads the same localized value again.
                if (name.isNullOrEmpty()) {
                    name = NodeUtils.nodeToString(cityNode["en"])
                } else {
                    name = NodeUtils.nodeToString(cityNode[lang])
                }
                val icao = NodeUtils.nodeToString(airportInfo["icao"])
                // Entries without a name or an ICAO are skipped, not reported.
                if (name != null && icao != null) {
                    cities.add(City(name, icao))
                }
            }
            if (icaos != null && icaos.isNotEmpty()) {
                // get remaining data from weather
                for (shortIcao in icaos) {
                    // Only the weather code is lowercased, so shortIcao must already be lowercase
                    // to match; the first match supplies the name.
                    val match = weatherList.firstOrNull { shortIcao == it.icaoCode.toLowerCase() }
                    match?.let {
                        cities.add(City(it.name, shortIcao))
                    }
                }
            }
        } else {
            // With null data no cities are added and only the error callback runs.
            errorListener()
        }
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=${error?.name}")
        errorListener()
    }

}
