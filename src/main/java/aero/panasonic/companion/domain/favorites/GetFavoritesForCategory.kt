/*
 * Builds a title-sorted list of Favorite wrappers for one favorites category and rebuilds it each
 * time the DAO emits a new snapshot of stored favorites. Each stored entity's JSON is read by
 * Jackson into the class given by its type, then kept only if the category accepts that media
 * class. Each kept item is then looked up in MediaDao for its full detail; if the lookup fails,
 * the stored media is kept and flagged false.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.favorites.v2.FavoriteEntity
import aero.panasonic.companion.model.favorites.v2.FavoritesDao
import aero.panasonic.companion.model.media.BaseMedia
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.view.config.FavoritesConfiguration

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class GetFavoritesForCategory @Inject constructor(
    private val favoritesDao: FavoritesDao,
    private val mediaDao: MediaDao,
    private val mapper: ObjectMapper
) {

    /**
     * switchMapSingle drops a mapping still in progress when a newer favorites list arrives, so
     * only the latest snapshot reaches subscribers.
     */
    operator fun invoke(favoritesCategory: FavoritesConfiguration.FavoritesCategory): Observable<List<Favorite>> =
        favoritesDao.getAll()
            .switchMapSingle { getFavorites(it, favoritesCategory) }
            .toObservable()

    private fun getFavorites(
        favorites: List<FavoriteEntity>,
        favoritesCategory: FavoritesConfiguration.FavoritesCategory
    ): Single<List<Favorite>> {

        // Null titles are compared as empty strings, so untitled media sort first, and
        // concatMapEager starts the lookups together but keeps this sorted order.
        return Flowable.fromIterable(favorites)
            .map {
                val clazz = it.type.clazz
                mapper.readValue(it.mediaJson, clazz)
            }
            .filter {
                favoritesCategory.matchesMediaClass(it as Media)
            }
            .sorted { media1: BaseMedia, media2: BaseMedia ->
                return@sorted (media1.title ?: "").compareTo(media2.title ?: "")
            }
            .concatMapEager { getFavorite(it as Media) }
            .toList()
    }

    private fun getFavorite(media: Media): Flowable<Favorite> {
        // RxJava's fromCallable errors on a null result, so a missing detail, like a thrown error,
        // becomes Favorite(media, false) through onErrorReturnItem.
        return Observable.fromCallable { mediaDao.getMediaDetail(media.mediaUri) }
            .firstOrError()
            .map { Favorite(it, true) }
            .onErrorReturnItem(Favorite(media, false))
            .toFlowable()
    }

}
