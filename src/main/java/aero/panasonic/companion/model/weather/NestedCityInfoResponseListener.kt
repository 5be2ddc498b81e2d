/*
 * Turns an airport info response into City entries in the list shared with the completion
 * listener, taking the name in the device language or else English. Codes passed in the icaos
 * argument are filled from the callback's weather list by lowercase ICAO match. A null payload or
 * a service error calls the callback's errorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import org.json.JSONArray
import java.util.Locale

class NestedCityInfoResponseListener(
    private val cities: ArrayList<City>,
    private val callback: NestedCityServiceCallback
) : AirportInfoV1.AirportInfoResponseListener {

    override fun onAirportInfoReceived(data: JSONArray?, icaos: List<String>?) {
        if (data != null) {
            val result = callback.provider.mapper.readTree(data.toString())
            for (airportInfo in result) {
                val cityNode = airportInfo["city"]
                val lang = Locale.getDefault().language
                var name =
                    NodeUtils.nodeToString(cityNode[lang])
                // A missing or empty localized name falls back to "en"; the else branch only
                // re-reads the localized value.
                if (name.isNullOrEmpty()) {
                    name = NodeUtils.nodeToString(cityNode["en"])
                } else {
                    name = NodeUtils.nodeToString(cityNode[lang])
                }
                val icao = NodeUtils.nodeToString(airportInfo["icao"])
                // Entries lacking a name or an ICAO are dropped silently.
                if (name != null && icao != null) {
                    cities.add(City(name, icao))
                }
            }
            if (icaos != null && icaos.isNotEmpty()) {
                // get remaining data from weather
                for (shortIcao in icaos) {
                    // Only the weather code is lowercased, so shortIcao must already be lowercase;
                    // the first matching weather entry supplies the name.
                    val match =
                        callback.weatherList.firstOrNull { shortIcao == it.icaoCode.toLowerCase() }
                    match?.let {
                        cities.add(City(it.name, shortIcao))
                    }
                }
            }
        } else {
            // With null data nothing is added and only the error callback runs.
            callback.errorListener()
        }
    }

    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=${error?.name}")
        callback.errorListener()
    }

}
