/*
 * Reads the airport-info JSON reply into City entries on the shared cities list, preferring the
 * city name in the device language and otherwise English. For codes listed in icaoCodesNotFound,
 * it takes the name from the matching entry in weatherList. A null reply or a service error is
 * passed to errorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import org.json.JSONArray
import java.util.Locale

internal class RequestCitiesResponseCallback(
    val cities: ArrayList<City>,
    val provider: WeatherCitiesProvider,
    val weatherList: List<CurrentWeatherV1>,
    val errorListener: () -> Unit,
    val flightIcao: String,
    val listener: (List<City>) -> Unit,
    val icaos: List<String>
) : AirportInfoV1.AirportInfoResponseListener {

    override fun onAirportInfoReceived(response: JSONArray?, icaoCodesNotFound: List<String>?) {
        if (response != null) {
            val cityObjects = provider.mapper.readTree(response.toString())
            for (element in cityObjects) {
                val cityObject = element.get("city")
                val deviceLanguage = Locale.getDefault().language
                // Example: with device language "de", an empty or absent "de" value falls back to
                // "en". A null result there leaves the element out below.
                val cityName = if (NodeUtils.nodeToString(cityObject.get(deviceLanguage)).isNullOrEmpty()) {
                    NodeUtils.nodeToString(cityObject.get("en"))
                } else {
                    NodeUtils.nodeToString(cityObject.get(deviceLanguage))
                }
                val icao = NodeUtils.nodeToString(element.get("icao"))
                // Elements missing a name or an icao are dropped.
                if (cityName != null && icao != null) {
                    cities.add(City(cityName, icao))
                }
            }

            //create city from weatherList for missing City Names
            if (!icaoCodesNotFound.isNullOrEmpty()) {
                for (icao in icaoCodesNotFound) {
                    // A match needs the weather entry's code, lowercased with the default locale,
                    // to equal the reported code. Unmatched codes add nothing.
                    val weatherObject = weatherList.firstOrNull { it.icaoCode.lowercase(Locale.getDefault()) == icao }
                    weatherObject?.let { weatherObject ->
                        cities.add(City(weatherObject.name, icao))
                    }
                }
            }
        } else {
            errorListener.invoke()
        }
    }

    /**
     * Leaves the cities list untouched and only notifies errorListener.
     */
    override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
        WeatherCitiesProvider.LOG?.error("Error requesting airport info=${error?.name}")
        errorListener.invoke()
    }
}
