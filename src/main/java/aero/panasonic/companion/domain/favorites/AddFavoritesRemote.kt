/*
 * Pushes favorites to the paired seat. GetFavoriteItems turns the media into FavoriteItem lists.
 * Each list is packed into a FavoritesListV1, serialized, and sent through the transfer's add
 * request. The Completable ends only when the transfer listener reports success or error, so
 * callers chained after it wait for the seat's answer.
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

import javax.inject.Inject

import org.json.JSONObject

class AddFavoritesRemote @Inject constructor(private val context: Context,
                                             private val getFavoriteItems: GetFavoriteItems,
                                             private val pairingManager: PairingManager) {

    /**
     * Read once when this object is built. PairingManager sets its pairing while it is built, and
     * the pairing keeps one transfer, so a seat paired later is reached through this same handle.
     */
    private val favoritesTransfer: FavoritesTransferV1? = pairingManager.pairing?.favoritesTransfer

    /**
     * With switchMapCompletable, a new item list from GetFavoriteItems disposes a transfer still
     * in flight. The result completes only after both the upstream and the last transfer complete.
     */
    operator fun invoke(media: List<Media>): Completable = getFavoriteItems(media)
            .switchMapCompletable(::sendItemsToSeatback)

    /**
     * Completable.create runs this body once per subscription, so each subscriber sends its own
     * request to the seat.
     */
    private fun sendItemsToSeatback(favoriteItems: List<FavoriteItem>) =
            Completable.create({ emitter ->
                val listOfFavorites = FavoritesListV1(context).apply { add(favoriteItems) }
                val serializedFragmentList = listOfFavorites.toSerializedData()
                // With no transfer available, the Completable errors without sending anything;
                // AddFavorites then skips the local insert too.
                if (favoritesTransfer != null) {
                    favoritesTransfer.requestAddItemsToSeat(serializedFragmentList, null, object : FavoritesTransferV1.FavoritesTransferListener {
                        override fun onFavoritesTransferSuccess(param: JSONObject?) {
                            emitter.onComplete()
                        }

                        override fun onFavoritesTransferError(err: Error?) {
                            // A null error gives the text null in the message.
                            emitter.onError(IllegalStateException("Error adding favorites to seatback=${err?.name}"))
                        }
                    })
                } else {
                    emitter.onError(IllegalStateException("Error adding favorites to seatback - FavoritesTransferV1 is null"))
                }
            })
}
