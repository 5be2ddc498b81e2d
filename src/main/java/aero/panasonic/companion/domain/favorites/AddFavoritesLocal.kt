/*
 * Maps each media item to a FavoriteEntity using the injected ObjectMapper, then inserts them all
 * in one DAO call. The work runs on the IO scheduler and completion is delivered on the main
 * thread.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.favorites.v2.FavoriteEntity
import aero.panasonic.companion.model.favorites.v2.FavoritesDao
import aero.panasonic.companion.model.media.Media

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AddFavoritesLocal @Inject constructor(private val favoritesDao: FavoritesDao,
                                            private val mapper: ObjectMapper) {

    operator fun invoke(media: List<Media>): Completable {
        // fromAction defers the work until subscription; an exception from mapping or inserting
        // arrives as onError.
        return Completable.fromAction {
            val entities = media.map { favorite -> FavoriteEntity.create(favorite, mapper) }
            favoritesDao.insertAll(*entities.toTypedArray())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
