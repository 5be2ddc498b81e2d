/*
 * Reads every stored favorite and turns each one back into a media object. Each list the DAO
 * stream emits is mapped and exposed as an Observable.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.favorites.v2.FavoriteEntity
import aero.panasonic.companion.model.favorites.v2.FavoritesDao
import aero.panasonic.companion.model.media.BaseMedia
import aero.panasonic.companion.model.media.Media
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Returns all favorites from database
 */
class GetAllFavorites @Inject constructor(
    private val favoritesDao: FavoritesDao,
    private val mapper: ObjectMapper)
{
    operator fun invoke(): Observable<List<Media>> =
        favoritesDao.getAll()
            .map(::mapFavoritesToMedia)
            .toObservable()

    /**
     * Each entity's JSON is deserialized into the class its type names, then cast to BaseMedia. A
     * failed read or cast throws inside map and errors the stream.
     */
    private fun mapFavoritesToMedia(favorites: List<FavoriteEntity>): List<Media> =
        favorites.map { mapper.readValue(it.mediaJson, it.type.clazz) as BaseMedia }
}
