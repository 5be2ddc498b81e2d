/*
 * Starts a city-name lookup for a single ICAO code once the airport-info service is ready. It
 * stores the service on provider and creates a Ref shared by a response listener and a completion
 * listener. It registers both listeners and then sends the request, so the first listener fills
 * the Ref and the second delivers it. An init failure or the wrong service type goes to
 * errorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

import kotlin.jvm.internal.Ref

internal class LocalizedCityInitCallback(
        val provider: WeatherCitiesProvider,
        private val errorListener: () -> Unit,
        val listenerProvider: WeatherCitiesProvider,
        val flightIcao: String,
        val inlinedErrorListener: () -> Unit,
        val listener: (city: City?) -> Unit
) : IInFlightCallback {

    override fun onInitServiceComplete(service: Any?, serviceName: String?) {
        if (service is AirportInfoV1) {
            provider.airportInfoV1 = service
            provider.airportInfoV1?.let { info ->
                val city = Ref.ObjectRef<City?>()
                // The Ref starts as null, so the completion listener delivers null when no entry
                // matches flightIcao.
                city.element = null
                val candidates = listOf<String>(flightIcao)

                info.setAirportInfoResponseListener(
                        LocalizedCityResponseListener(city, this))
                info.setAirportInfoRequestCompleteListener(
                        LocalizedCityCompleteListener(city, this))
                // The request list holds exactly one code, flightIcao.
                info.requestCityNamesByIcao(candidates)
            } ?: run {
                errorListener()
            }
        } else {
            WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1")
            errorListener()
        }
    }

    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
        WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1=${error?.name}")
        errorListener()
    }
}
