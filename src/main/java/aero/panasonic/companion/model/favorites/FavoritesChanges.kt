package aero.panasonic.companion.model.favorites

import aero.panasonic.companion.domain.favorites.GetAllFavorites

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Return an observable that just publishes when the Favorites change.
 */
class FavoritesChanges @Inject constructor(
    private val getAllFavorites: GetAllFavorites
) {

    operator fun invoke(): Observable<Unit> {
        // Drops the list contents; each emission only signals that favorites changed.
        return getAllFavorites().map { }
    }

}
