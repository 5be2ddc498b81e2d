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
        // Compares URI sets, so the same favorites in a different order do not report a
        // sync is needed.
        return localFavorites.map { it.mediaUri }.toSet() != remoteFavorites.map { it.mediaUri }.toSet()
    }
}
