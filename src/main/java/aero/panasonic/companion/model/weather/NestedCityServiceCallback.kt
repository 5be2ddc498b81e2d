/*
 * Receives the AirportInfoV1 service when initialization finishes, stores it on the receiver and
 * requests city names for the given ICAO codes. The response and completion listeners share one
 * new city list, whose contents then flow through NestedCitySortTask and NestedCityDedupeTask to
 * the listener. Init failures call initErrorListener, while failures of the later request use
 * errorListener. The provider, weatherList, flightIcao and listener fields are read back by the
 * nested listeners and tasks.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

/**
 * The init service callback for getting the AirportInfoV1 service
 */
class NestedCityServiceCallback(
    private val receiver: WeatherCitiesProvider,
    private val initErrorListener: () -> Unit,
    val provider: WeatherCitiesProvider,
    val weatherList: List<CurrentWeatherV1>,
    val errorListener: () -> Unit,
    val flightIcao: String,
    val listener: (Collection<City>) -> Unit,
    private val icaos: List<String>
) : IInFlightCallback {

    override fun onInitServiceComplete(service: Any?, serviceName: String?) {
        if (service is AirportInfoV1) {
            receiver.airportInfoV1 = service
            receiver.airportInfoV1?.let {
                // A fresh list per init keeps each request's results apart; the same instance goes
                // to both listeners.
                val cities = ArrayList<City>()
                it.setAirportInfoResponseListener(NestedCityInfoResponseListener(cities, this))
                it.setAirportInfoRequestCompleteListener(
                    NestedCityInfoCompleteListener(cities, this)
                )
                // Both listeners are registered before the request is sent.
                it.requestCityNamesByIcao(icaos)
            } ?: run {
                initErrorListener()
            }
        } else {
            // A service of any other type is handled as an init failure.
            WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1")
            initErrorListener()
        }
    }

    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
        WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1=${error?.name}")
        initErrorListener()
    }

}
