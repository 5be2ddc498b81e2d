/*
 * Pairs a media entry with a flag marking it as favorite.
 */
package aero.panasonic.companion.model.search

import aero.panasonic.companion.model.media.Media

data class SearchResult(val media: Media, val isFavorite: Boolean)
