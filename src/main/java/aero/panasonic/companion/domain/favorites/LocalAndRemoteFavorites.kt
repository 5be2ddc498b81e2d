/*
 * Holds the favorites stored on the device and those held remotely.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media

data class LocalAndRemoteFavorites(val localFavorites: List<Media>, val remoteFavorites: List<Media>)
