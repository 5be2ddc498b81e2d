/*
 * Gates the current flight stream on connectivity. While connected it mirrors
 * CurrentFlightInfoProvider, and while disconnected it emits a single None. Because of switchMap,
 * each connectivity change drops the previous inner stream.
 */
package aero.panasonic.companion.model.flight

import aero.panasonic.companion.model.network.NetworkDao
import io.reactivex.Observable
import javax.inject.Inject

class CurrentOnlyFlightInfoProvider @Inject constructor(
        private val currentFlightInfoProvider: CurrentFlightInfoProvider,
        private val networkDao: NetworkDao
) : FlightInfoProvider {

    override fun flightInfo(): Observable<FlightInfo> {
        return networkDao.connected()
                .switchMap { connected ->
                    if (connected) {
                        currentFlightInfoProvider.flightInfo()
                    } else {
                        Observable.just(FlightInfo.None())
                    }
                }
    }
}
