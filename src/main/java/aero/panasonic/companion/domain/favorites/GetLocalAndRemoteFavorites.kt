/*
 * Combines the locally stored favorites with the favorites held by the paired seat into one
 * LocalAndRemoteFavorites value. Seat favorites are requested once through the current pairing's
 * transfer object, and the reply is parsed from JSON. Items whose media detail is unknown are
 * dropped, and music songs are dropped unless includePlaylist is set. The remaining items are then
 * turned into Media through MediaDao by URI. The combined value is emitted again each time the
 * local source emits.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.inflight.services.seatpairing.Error
import aero.panasonic.inflight.services.seatpairing.FavoritesTransferV1
import aero.panasonic.inflight.services.user.favorites.FavoriteItem
import aero.panasonic.inflight.services.user.favorites.FavoritesListV1

import android.content.Context

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import org.slf4j.LoggerFactory

import org.json.JSONObject

class GetLocalAndRemoteFavorites @Inject constructor(
    private val mediaDao: MediaDao,
    private val pairingManager: PairingManager,
    private val context: Context,
    private val getAllFavorites: GetAllFavorites
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetLocalAndRemoteFavorites::class.java)
    }

    /**
     * Read from the pairing on every access, so it reflects the current pairing and is null when
     * nothing is paired.
     */
    private val favoritesTransfer: FavoritesTransferV1?
        get() = pairingManager.pairing?.favoritesTransfer

    operator fun invoke(includePlaylist: Boolean = false): Observable<LocalAndRemoteFavorites> {
        // combineLatest waits for both sources, and the seat Single emits only once, so each new
        // local list is paired with that same seat list, and a seat error ends the whole stream.
        return Observables.combineLatest(
            getAllFavorites(),
            getFavoritesFromSeatback(includePlaylist).toObservable()
        )
            .map { LocalAndRemoteFavorites(it.first, it.second) }
    }

    private fun getFavoritesFromSeatback(includePlaylist: Boolean): Single<List<Media>> {
        return getFavoriteItemsFromSeatback(includePlaylist)
            .flatMap<List<Media>> { mapFavoriteItemsToMedia(it) }
    }

    /**
     * The URIs keep the order in which the seat listed the items.
     */
    private fun mapFavoriteItemsToMedia(items: List<FavoriteItem>): Single<List<Media>> {
        val uris = items.map { it.mediaUri }
        // first(emptyList()) supplies an empty list only when nothing is emitted; an error from
        // the DAO is logged and still passed downstream.
        return Observable.fromCallable { mediaDao.getMediaDetailList(uris) }
            .doOnError { throwable -> LOG.error("error getting favorite items", throwable) }
            .first(emptyList())
    }

    /**
     * get favorites from seatback; music songs are only kept when [includePlaylist] is set.
     *
     * @return favorite items from seat that have a known media detail
     */
    private fun getFavoriteItemsFromSeatback(includePlaylist: Boolean = false):
            Single<List<FavoriteItem>> {
        // The emitter is completed from inside the transfer listener's callbacks, so the Single
        // stays pending until the seat replies.
        return Single.create<List<FavoriteItem>> { emitter ->
            val `object` = JSONObject()
            // The request always carries the tag "video", whatever includePlaylist is.
            `object`.put("tag", "video")
            val transfer = favoritesTransfer
            if (transfer != null) {
                transfer.requestAllItemsFromSeat(`object`,
                    object : FavoritesTransferV1.FavoritesTransferListener {
                        override fun onFavoritesTransferSuccess(jsonObject: JSONObject?) {
                            if (jsonObject != null) {
                                @Suppress("SpellCheckingInspection")
                                val favoritesObject = if (jsonObject.get("seat_favorites_list") is JSONObject) {
                                    jsonObject.get("seat_favorites_list") as JSONObject
                                } else JSONObject(jsonObject.getString("seat_favorites_list"))

                                val jsonArray = favoritesObject.getJSONArray("data")
                                val favsList = FavoritesListV1(context)
                                favsList.fromSerializedData(jsonArray)
                                val list: MutableList<FavoriteItem> = mutableListOf()

                                // For example, an item with no known detail is skipped, and a
                                // MusicSong is skipped when includePlaylist is false.
                                for (item in favsList.items) {
                                    val mediaDetail = mediaDao.getMediaDetail(item.getmMediaUri())
                                    if (mediaDetail != null &&
                                        (includePlaylist || mediaDetail !is MusicSong)
                                    ) {
                                        list.add(item)
                                    }
                                }
                                // toList() emits a read-only copy of the collected items.
                                emitter.onSuccess(list.toList())
                            } else {
                                emitter.onError(IllegalStateException("Error getting favs from seatback, response is null"))
                            }
                        }

                        override fun onFavoritesTransferError(err: Error?) {
                            // The error name is null-safe, so a null err produces "null" in the
                            // message.
                            emitter.onError(IllegalStateException("Error getting favs from seatback=" + err?.name))
                        }
                    })
            } else {
                // With no pairing, the Single fails at once without contacting the seat.
                emitter.onError(IllegalStateException("Error getting favs from seatback, FavoritesTransferV1 is null"))
            }
        }
    }
}
