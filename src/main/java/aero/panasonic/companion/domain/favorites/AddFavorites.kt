/*
 * Sends favorites to the seat and also stores them locally when paired, and stores them only
 * locally otherwise. Pairing is checked on each call.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.domain.pairing.IsPaired
import aero.panasonic.companion.model.media.Media

import io.reactivex.Completable

import javax.inject.Inject

class AddFavorites @Inject constructor(private val isPaired: IsPaired,
                                       private val addFavoritesLocal: AddFavoritesLocal,
                                       private val addFavoritesRemote: AddFavoritesRemote,
                                       private val pairingManager: PairingManager) {

    private val paired = pairingManager.isPaired

    operator fun invoke(media: List<Media>): Completable = when {
        // andThen starts the local insert only after the remote add completes, so a remote error
        // means nothing is stored locally.
        pairingManager.isPaired -> addFavoritesRemote(media).andThen(addFavoritesLocal(media))
        else -> addFavoritesLocal(media)
    }

}
