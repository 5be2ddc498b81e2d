package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1

import java.util.ArrayList

/**
 * Orders the collected cities with the destination first, then hands them to listener on the UI
 * executor.
 */
internal class ProcessIcaosRequestCompleteListener(
        private val cities: ArrayList<City>,
        private val provider: WeatherCitiesProvider,
        private val flightIcao: String?,
        private val listener: (List<City>) -> Unit)
    : AirportInfoV1.AirportInfoRequestCompleteListener {
    override fun onAirportInfoRequestComplete() {
        // Sort by city name on a background thread
        provider.backgroundExecutor.execute {
            // Put the destination city at the top of the list
            val currentDestination = cities.findLast {
                provider.isCurrentDestination(flightIcao, it.icao)
            }
            // The destination is removed before sorting and reinserted at index 0, so it stays
            // first whatever its name. For example, [Paris LFPG, Berlin EDDB, London EGLL] with
            // EGLL gives [London, Berlin, Paris].
            currentDestination?.also { cities.remove(it) }
            if (cities.size > 1) {
                cities.sortBy {
                    it.name
                }
            }
            currentDestination?.also { cities.add(0, it) }
            // distinctBy keeps the first City for each icao, so the destination at index 0 wins
            // over any duplicate.
            provider.uiExecutor.execute(Runnable {
                // One city per airport
                listener(cities.distinctBy { it.icao })
            })
        }
    }
}
