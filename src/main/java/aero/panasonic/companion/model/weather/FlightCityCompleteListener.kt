/*
 * Once the airport-info request finishes, hands the City held in the shared Ref to listener,
 * posted through the provider's uiExecutor.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

import kotlin.jvm.internal.Ref

internal class FlightCityCompleteListener(
        private val city: Ref.ObjectRef<City?>,
        private val provider: WeatherCitiesProvider,
        private val flightIcao: String,
        private val inlinedErrorListener: () -> Unit,
        private val listener: (city: City?) -> Unit
) : AirportInfoV1.AirportInfoRequestCompleteListener {
    override fun onAirportInfoRequestComplete() {
        provider.uiExecutor.execute({
            // Return the airport info found
            listener.invoke(city.element)
        })
    }
}
