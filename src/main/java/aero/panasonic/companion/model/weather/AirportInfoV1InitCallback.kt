/*
 * Handles the result of starting an in-flight service. When an AirportInfoV1 instance arrives, it
 * is stored on inlineProvider and gets a response listener and a request-complete listener, and
 * then it is asked for city names for icaos. Both listeners share one empty city list. Any other
 * service object, or a failed start, is logged and reported through errorListener. Errors from the
 * later name request go to inlinedErrorListener instead.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

/**
 * Handler for the passed in service initialization
 */
class AirportInfoV1InitCallback(
    val inlineProvider: WeatherCitiesProvider,
    val errorListener: () -> Unit,
    val provider: WeatherCitiesProvider,
    val weatherList: List<CurrentWeatherV1>,
    val inlinedErrorListener: () -> Unit,
    val flightIcao: String,
    val listener: (List<City>) -> Unit,
    val icaos: List<String>
) : IInFlightCallback {
    override fun onInitServiceComplete(service: Any?, serviceName: String?) {

        // Anything that is not an AirportInfoV1, null included, takes the else branch.
        when (service) {
            is AirportInfoV1 -> {

                // Stored first, and the let below works on the value read back from this property.
                inlineProvider.airportInfoV1 = service

                inlineProvider.airportInfoV1?.let {
                    // The response listener appends cities to this list, and the complete listener
                    // passes the same list on to sorting and delivery.
                    val objList = ArrayList<City>()

                    it.setAirportInfoResponseListener(
                        ProcessIcaosResponseCallback(
                            objList,
                            provider,
                            weatherList,
                            inlinedErrorListener,
                            flightIcao,
                            listener,
                            icaos
                        )
                    )

                    it.setAirportInfoRequestCompleteListener(
                        ProcessIcaosRequestCompleteCallback(
                            objList,
                            provider,
                            weatherList,
                            inlinedErrorListener,
                            flightIcao,
                            listener,
                            icaos
                        )
                    )
                    // Issued only after both listeners are attached.
                    it.requestCityNamesByIcao(icaos)
                } ?: errorListener.invoke()
            }

            else -> {
                WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1")
                errorListener.invoke()
            }
        }
    }

    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
        WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1=${error?.name}")
        errorListener.invoke()
    }
}
