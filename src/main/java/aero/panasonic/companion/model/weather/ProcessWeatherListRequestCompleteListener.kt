package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

/**
 * Request complete listener for call to airport info. Sorts the city list and updates the UI.
 */
class ProcessWeatherListRequestCompleteListener(
    val cities: ArrayList<City>,
    val callback: AirportInfoV1InitCallback
) : AirportInfoV1.AirportInfoRequestCompleteListener {
    override fun onAirportInfoRequestComplete() {
        // Sorting runs on the background executor; delivery to the listener follows on the UI
        // executor.
        callback.provider.backgroundExecutor.execute(ProcessWeatherListSortRunnable(this))
    }
}
