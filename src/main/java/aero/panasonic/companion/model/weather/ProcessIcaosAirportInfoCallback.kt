/*
 * Starts a city-name lookup once the airport info service is ready. It stores the service on the
 * provider, attaches a response listener and a request-complete listener that share one new city
 * list, and then requests names for the given ICAO codes. An init failure, a service of another
 * type or a null service field all call the error listener instead.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

/**
 * Callback for receiving the [AirportInfoV1] instance (either success or fail).
 */
class ProcessIcaosAirportInfoCallback(
    private val provider: WeatherCitiesProvider,
    private val weatherList: List<CurrentWeatherV1>,
    private val flightIcao: String,
    private val listener: (List<City>) -> Unit,
    private val icaos: List<String>,
    private val errorListener: () -> Unit
) : IInFlightCallback {

    override fun onInitServiceComplete(service: Any?, serviceName: String?) {
        if (service is AirportInfoV1) {
            provider.airportInfoV1 = service
            provider.airportInfoV1?.let {
                // Both listeners get this same instance. The response listener fills it, and the
                // complete listener later sorts it and delivers it, so each call needs its own
                // fresh list.
                val list = ArrayList<City>()
                it.setAirportInfoResponseListener(
                    ProcessIcaosResponseListener(
                        provider,
                        weatherList,
                        flightIcao,
                        listener,
                        icaos,
                        list,
                        errorListener
                    )
                )
                it.setAirportInfoRequestCompleteListener(
                    ProcessIcaosRequestCompleteListener(
                        provider,
                        weatherList,
                        flightIcao,
                        listener,
                        icaos,
                        list,
                        errorListener
                    )
                )
                // This is sent only after both listeners are set, so the response and the
                // completion go to the listeners built above.
                it.requestCityNamesByIcao(icaos)
            } ?: errorListener()
        } else {
            WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1")
            errorListener()
        }
    }

    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
        // error may be null, in which case "null" is logged as the name.
        WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1=" + error?.name)
        errorListener()
    }

}
