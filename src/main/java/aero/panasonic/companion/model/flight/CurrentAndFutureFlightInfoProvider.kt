package aero.panasonic.companion.model.flight

import aero.panasonic.companion.model.network.NetworkDao
import io.reactivex.Observable
import javax.inject.Inject

class CurrentAndFutureFlightInfoProvider @Inject constructor(
    private val upcomingFlightInfoProvider: UpcomingFlightInfoProvider,
    private val currentFlightInfoProvider: CurrentFlightInfoProvider,
    private val networkDao: NetworkDao
) : FlightInfoProvider {

    override fun flightInfo(): Observable<FlightInfo> {
        // On connected it follows the current flight, otherwise the upcoming one. switchMap drops
        // the earlier source, so only the current state's source emits after a change.
        return networkDao.connected()
            .switchMap { connected: Boolean ->
                if (connected) {
                    currentFlightInfoProvider.flightInfo()
                } else {
                    upcomingFlightInfoProvider.flightInfo()
                }
            }
    }
}
