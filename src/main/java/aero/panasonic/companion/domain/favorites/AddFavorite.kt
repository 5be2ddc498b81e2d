/*
 * Adds one media item to favorites through AddFavorites. TV seasons are the exception: when
 * episodes should be favorited, the season's child media are added in its place.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.dao.MediaDao

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

class AddFavorite @Inject constructor(
        private val mediaDao: MediaDao,
        private val shouldFavoriteTvEpisodes: ShouldFavoriteTvEpisodes,
        private val addFavorites: AddFavorites) {

    operator fun invoke(media: Media): Completable = when (media) {
        is TVSeason -> addTvSeason(media)
        else -> addFavorite(media)
    }

    private fun addTvSeason(tvSeason: TVSeason): Completable = when {
        // The child lookup sits in fromCallable, so MediaDao is queried only on subscription and
        // on the subscribing thread; the whole child list then goes to AddFavorites in one call.
        !shouldFavoriteTvEpisodes() -> addFavorite(tvSeason)
        else -> Observable.fromCallable { mediaDao.getChildMedia(tvSeason.mediaUri) }
                .switchMapCompletable { addFavorites(it) }
    }

    private fun addFavorite(media: Media): Completable {
        return addFavorites(listOf(media))
    }

}
