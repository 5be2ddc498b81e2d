/*
 * Pairs a media item with a flag marking it valid or not.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media

data class Favorite(
	val media: Media,
	val valid: Boolean
)
