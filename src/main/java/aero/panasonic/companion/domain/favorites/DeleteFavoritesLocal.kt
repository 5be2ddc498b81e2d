/*
 * Removes the given media from the local favorites table. The work is deferred until subscription
 * and runs on the RxJava IO scheduler.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.favorites.v2.FavoriteEntity
import aero.panasonic.companion.model.favorites.v2.FavoritesDao
import aero.panasonic.companion.model.media.Media
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DeleteFavoritesLocal @Inject constructor(
    private val favoritesDao: FavoritesDao,
    private val mapper: ObjectMapper
) {

    operator fun invoke(media: List<Media>): Completable =
        Completable.fromAction {
            // Each media item becomes an entity through the mapper, and the whole array is spread
            // into one vararg delete call.
            favoritesDao.delete(
                *media.map { FavoriteEntity.create(it, mapper) }.toTypedArray()
            )
        }.subscribeOn(Schedulers.io())
}
