package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.favorites.v2.FavoritesDao
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.dao.MediaDao

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Answers whether media is a favorite as a stream that can emit again when the favorites store
 * changes.
 */
class IsFavorite @Inject constructor(
        private val favoritesDao: FavoritesDao,
        private val mapper: ObjectMapper,
        private val shouldFavoriteTvEpisodes: ShouldFavoriteTvEpisodes,
        private val mediaDao: MediaDao
) {

    operator fun invoke(media: Media): Observable<Boolean> {
        return if (media is TVSeason) {
            isTvFavorite(media)
        } else isFavorite(media)
    }

    // A season counts as favorite when all of its episodes are favorites
    private fun isTvFavorite(tvSeason: TVSeason): Observable<Boolean> {
        return when {
            // When episodes are not favorited individually, a season is looked up by its own URI
            // like any other media.
            !shouldFavoriteTvEpisodes() -> isFavorite(tvSeason)
            else -> Observable.fromCallable { mediaDao.getChildMedia(tvSeason.mediaUri) }
                    .switchMap { episodes ->
                        return@switchMap favoritesDao.getAll()
                                .map { favs ->
                                    val uris = favs.map { it.mediaUri }
                                    // A season with no child episodes counts as favorite, because
                                    // containsAll on an empty list is true.
                                    uris.containsAll(episodes.map { it.mediaUri })
                                }
                                .toObservable()
                    }
        }
    }

    private fun isFavorite(media: Media): Observable<Boolean> {
        // Throws if mediaUri is null. The URI is matched exactly, as for a season's episodes. The
        // debounce emits only the last answer of a burst arriving within 20 ms.
        val mediaUri = media.mediaUri!!
        return favoritesDao.getAll()
                .map { favs -> favs.any { it.mediaUri == mediaUri } }
                .toObservable()
                .debounce(20, TimeUnit.MILLISECONDS)
    }
}
