/*
 * Makes local and remote favorites hold the same items by copying to each side what it lacks. Only
 * the first emitted snapshot of both lists is used. An empty source errors the Completable, and
 * any error is logged before it is passed on.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.media.Media

import io.reactivex.Completable

import javax.inject.Inject

import org.slf4j.LoggerFactory

class SyncFavorites @Inject constructor(
        private val addFavoritesLocal: AddFavoritesLocal,
        private val addFavoritesRemote: AddFavoritesRemote,
        private val getLocalAndRemoteFavorites: GetLocalAndRemoteFavorites,
        private val pairingManager: PairingManager
) {

    operator fun invoke(): Completable {
        return getLocalAndRemoteFavorites()
                .firstOrError()
                .flatMapCompletable { favorites ->
                    val localFavorites = favorites.localFavorites
                    val remoteFavorites = favorites.remoteFavorites
                    // The device side is filled first, and the seatback additions start only after
                    // it completes.
                    return@flatMapCompletable addItemsToDevice(localFavorites, remoteFavorites)
                            .andThen(addItemsToSeatback(localFavorites, remoteFavorites))
                }
                .doOnError { LOG.error("error getting syncing favs items", it) }
    }

    private fun addItemsToDevice(localFavorites: List<Media>, remoteFavorites: List<Media>): Completable {
        // Items are matched by equality: for example, remote [A, B] and local [B] adds only A to
        // the device.
        return addFavoritesLocal(remoteFavorites - localFavorites)
    }

    private fun addItemsToSeatback(localFavorites: List<Media>, remoteFavorites: List<Media>): Completable {
        return addFavoritesRemote(localFavorites - remoteFavorites)
    }

    companion object {
        internal val LOG = LoggerFactory.getLogger(SyncFavorites::class.java)
    }
}
