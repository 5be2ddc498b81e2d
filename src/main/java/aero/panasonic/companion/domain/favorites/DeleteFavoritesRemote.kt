/*
 * Removes the given media from the paired seat's favorites. The media are first turned into
 * favorite items, then packed into a list whose serialized form is sent through the pairing's
 * transfer service. The Completable completes or fails from the transfer listener's callbacks.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.media.Media
import aero.panasonic.inflight.services.seatpairing.Error
import aero.panasonic.inflight.services.seatpairing.FavoritesTransferV1
import aero.panasonic.inflight.services.user.favorites.FavoriteItem
import aero.panasonic.inflight.services.user.favorites.FavoritesListV1
import android.content.Context
import io.reactivex.Completable
import org.json.JSONObject
import javax.inject.Inject

class DeleteFavoritesRemote @Inject constructor(
    private val getFavoriteItems: GetFavoriteItems,
    private val context: Context,
    private val pairingManager: PairingManager
) {

    /**
     * Read once, when this object is built. It is null when there is no pairing or the pairing has
     * no transfer.
     */
    private val favoritesTransfer: FavoritesTransferV1? = pairingManager.pairing?.favoritesTransfer

    /**
     * GetFavoriteItems emits a single list, so switchMapCompletable starts exactly one seat delete
     * for it.
     */
    operator fun invoke(media: List<Media>): Completable =
        getFavoriteItems(media)
            .switchMapCompletable { deleteItemsOnSeatback(it) }

        private fun deleteItemsOnSeatback(items: List<FavoriteItem>): Completable =
            Completable.create { emitter ->
                val list = FavoritesListV1(context)
                list.add(items)
                val transfer = favoritesTransfer
                if (transfer != null) {
                    transfer.requestRemoveItemsFromSeat(list.toSerializedData(), null,
                        object : FavoritesTransferV1.FavoritesTransferListener {
                            override fun onFavoritesTransferSuccess(transferData: JSONObject?) {
                                emitter.onComplete()
                            }

                            override fun onFavoritesTransferError(error: Error?) {
                                // The error may be null, in which case the message ends in "null".
                                emitter.onError(IllegalStateException("Error deleting favorites=${error?.name}"))
                            }
                        })
                } else {
                    // Without a transfer, the Completable fails at once rather than never
                    // terminating.
                    emitter.onError(IllegalStateException("Error deleting favorites: FavoritesTransferV1 is null"))
                }
            }
}
