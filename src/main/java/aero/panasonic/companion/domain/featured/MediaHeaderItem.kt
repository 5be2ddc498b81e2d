/*
 * Wraps a media entry shown in the featured header list.
 */
package aero.panasonic.companion.domain.featured

import aero.panasonic.companion.model.media.Media

data class MediaHeaderItem(val media: Media) : HeaderItem()
