/*
 * Removes a media item from favorites, and for a TV season removes its episodes instead when
 * episode favoriting is enabled. Either path ends in a single RemoveFavorites call with a list.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.dao.MediaDao

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

class RemoveFavorite @Inject constructor(
        private val shouldFavoriteTvEpisodes: ShouldFavoriteTvEpisodes,
        private val mediaDao: MediaDao,
        private val removeFavorites: RemoveFavorites
) {
    operator fun invoke(media: Media): Completable {
        return if (media is TVSeason) {
            removeTvSeason (media)
        } else deleteFavorite(media)
    }

    /**
     * The episode list is read when the Completable is subscribed, not when this method is called.
     * A failing lookup errors the Completable and removes nothing.
     */
    private fun removeTvSeason(tvSeason: TVSeason): Completable {
        return when {
            !shouldFavoriteTvEpisodes() -> deleteFavorite(tvSeason)
            else -> Observable.fromCallable { mediaDao.getChildMedia(tvSeason.mediaUri) }
                    .switchMapCompletable { episodes ->
                        return@switchMapCompletable removeFavorites(episodes)
                    }
        }
    }

    private fun deleteFavorite(media: Media): Completable = removeFavorites(listOf(media))

}
