/*
 * Shares the city list with the response listener and, when the request completes, schedules
 * NestedCitySortTask on the provider's background executor.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

class NestedCityInfoCompleteListener(
    val cities: ArrayList<City>,
    val callback: NestedCityServiceCallback
) : AirportInfoV1.AirportInfoRequestCompleteListener {

    override fun onAirportInfoRequestComplete() {
        callback.provider.backgroundExecutor.execute(NestedCitySortTask(this))
    }

}
