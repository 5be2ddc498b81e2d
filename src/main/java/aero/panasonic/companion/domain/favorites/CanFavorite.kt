/*
 * Reports whether a media item can be favorited: true as soon as a configured favorite category
 * matches it, and false if none match or none are configured.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.view.config.FavoritesConfiguration

import javax.inject.Inject

class CanFavorite @Inject constructor(private val favoritesConfiguration: FavoritesConfiguration) {

    operator fun invoke(media: Media): Boolean {
        val favoriteCategories = favoritesConfiguration.favoriteCategories
        // forEach is inline, so this return leaves invoke itself, not just the lambda.
        favoriteCategories.forEach { if(it.matchesMediaClass(media)) return true }
        return false
    }
}
