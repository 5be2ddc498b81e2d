/*
 * Called when the airport-info request is done. Hands itself to a RequestCitiesSortTask on
 * provider.backgroundExecutor, which sorts the cities the response callback collected and then
 * posts delivery on uiExecutor.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

internal class RequestCitiesRequestCompleteCallback(
    val cities: ArrayList<City>,
    val provider: WeatherCitiesProvider,
    val weatherList: List<CurrentWeatherV1>,
    val errorListener: () -> Unit,
    val flightIcao: String,
    val listener: (List<City>) -> Unit,
    val icaos: List<String>
) : AirportInfoV1.AirportInfoRequestCompleteListener {
    override fun onAirportInfoRequestComplete() {
        provider.backgroundExecutor.execute(RequestCitiesSortTask(this))
    }
}
