/*
 * Holds the shared city list and the request context for the sort and dedupe tasks, and starts the
 * sort once the airport info request reports completion.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

class CityInfoCompleteListener(
    val cities: ArrayList<City>,
    val provider: WeatherCitiesProvider,
    private val weatherList: List<CurrentWeatherV1>,
    private val errorListener: () -> Unit,
    val flightIcao: String,
    val listener: (Collection<City>) -> Unit,
    private val icaos: List<String>
) : AirportInfoV1.AirportInfoRequestCompleteListener {

    override fun onAirportInfoRequestComplete() {
        // Sorting runs on the provider's background executor, and CitySortTask reads cities,
        // provider, flightIcao and listener back from this object.
        provider.backgroundExecutor.execute(CitySortTask(this))
    }

}
