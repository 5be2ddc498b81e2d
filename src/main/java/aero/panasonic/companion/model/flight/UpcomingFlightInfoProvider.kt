/*
 * Turns each flight the manager emits into flight info: the empty sentinel becomes None, and any
 * other flight becomes Upcoming wrapping it.
 */
package aero.panasonic.companion.model.flight

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpcomingFlightInfoProvider @Inject constructor(private val upcomingFlightManager: UpcomingFlightManager) : FlightInfoProvider {

    override fun flightInfo(): Observable<FlightInfo> {
        // flatMap yields one info value per emitted flight, so each change in the store produces a
        // new value.
        return upcomingFlightManager.upcomingFlight().flatMap({ flight ->
            if (flight.isEmpty) {
                Observable.just(FlightInfo.None())
            } else {
                Observable.just(FlightInfo.Upcoming(
                        flight
                ))
            }
        })
    }

}
