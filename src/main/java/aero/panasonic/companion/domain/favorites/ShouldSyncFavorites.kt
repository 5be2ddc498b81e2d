package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media

import io.reactivex.Single

import javax.inject.Inject

class ShouldSyncFavorites @Inject constructor(private val getLocalAndRemoteFavorites: GetLocalAndRemoteFavorites) {

    operator fun invoke(): Single<Boolean> {
        return getLocalAndRemoteFavorites(true)
                .map { shouldSync(it.localFavorites, it.remoteFavorites) }
                .first(false)
    }

    private fun shouldSync(localFavorites: List<Media>, remoteFavorites: List<Media>): Boolean {
        // Compares ordered URI lists, so the same favorites in a different order still report a
        // sync is needed.
        return localFavorites.map { it.mediaUri } != remoteFavorites.map { it.mediaUri }
    }
}
