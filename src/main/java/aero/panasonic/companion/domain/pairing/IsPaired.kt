package aero.panasonic.companion.domain.pairing

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1
import io.reactivex.Observable
import javax.inject.Inject

/**
 * When you call it, this returns an [Observable] that continues emitting the pair status until you unsubscribe.
 * The first value is the current pair status, the following ones are the ones that has changed.
 * The boolean represents whether the status is "paired" or not.
 */
class IsPaired @Inject constructor(private val pairingManager: PairingManager) {

    /**
     * Each subscription registers its own listener, so every subscriber gets the current status
     * followed by later changes.
     */
    operator fun invoke(): Observable<Boolean> {
        return Observable.create { emitter ->
            val statusChangeListener = PairingManager.PairStatusChangeListener {
                // Every status other than PAIRED is reported as false.
                if (it === SeatPairingV1.PairStatus.PAIRED) {
                    emitter.onNext(true)
                } else {
                    emitter.onNext(false)
                }
            }
            // Registering before reading the current status means a change between the two steps
            // is not lost, though a value may repeat.
            pairingManager.registerStatusChangeListener(statusChangeListener)
            // Disposing the subscription unregisters the listener so the manager stops holding the
            // emitter.
            emitter.setCancellable { pairingManager.unregisterStatusChangeListener(statusChangeListener) }
            emitter.onNext(pairingManager.isPaired)
        }
    }

}
