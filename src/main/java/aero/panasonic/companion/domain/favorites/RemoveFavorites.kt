/*
 * Deletes favorites from local storage and, while paired, from the remote side too.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.domain.pairing.IsPaired
import aero.panasonic.companion.model.media.Media

import io.reactivex.Completable

import javax.inject.Inject

class RemoveFavorites @Inject constructor(
        private val isPaired: IsPaired,
        private val deleteFavoritesLocal: DeleteFavoritesLocal,
        private val deleteFavoritesRemote: DeleteFavoritesRemote,
        private val pairingManager: PairingManager
) {

    private val paired: Boolean = pairingManager.isPaired()

    operator fun invoke(media: List<Media>): Completable {
        // Pairing is read on each call. Local deletion runs first, and remote deletion starts only
        // once it completes, so a local error skips the remote step.
        return if (pairingManager.isPaired()) {
            deleteFavoritesLocal(media).andThen(deleteFavoritesRemote(media))
        } else {
            deleteFavoritesLocal(media)
        }
    }

}
