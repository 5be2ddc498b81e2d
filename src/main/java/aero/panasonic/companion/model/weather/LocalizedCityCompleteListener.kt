/*
 * When the request completes, posts the City in the shared Ref, which may be null, to the init
 * callback's listener through its listenerProvider's uiExecutor.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

import kotlin.jvm.internal.Ref

internal class LocalizedCityCompleteListener(
        private val city: Ref.ObjectRef<City?>,
        private val callback: LocalizedCityInitCallback
) : AirportInfoV1.AirportInfoRequestCompleteListener {
    override fun onAirportInfoRequestComplete() {
        callback.listenerProvider.uiExecutor.execute({
            // Return the airport info found
            callback.listener(city.element)
        })
    }
}
