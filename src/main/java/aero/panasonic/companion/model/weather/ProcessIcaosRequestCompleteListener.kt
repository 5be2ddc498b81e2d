package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

/**
 * Request complete listener for call to airport info. Sorts the city list and updates the UI.
 */
class ProcessIcaosRequestCompleteListener(
    val provider: WeatherCitiesProvider,
    val weatherList: List<CurrentWeatherV1>,
    val flightIcao: String?,
    val listener: (List<City>) -> Unit,
    val icaos: List<String>,
    val cities: ArrayList<City>,
    val errorListener: () -> Unit
) : AirportInfoV1.AirportInfoRequestCompleteListener {
    override fun onAirportInfoRequestComplete() {
        // Sorting runs on the background executor. The result reaches the listener only
        // afterwards, through the UI executor.
        provider.backgroundExecutor.execute(ProcessIcaosSortRunnable(this))
    }
}
