/*
 * Holds the banner advertisement shown among the featured header items.
 */
package aero.panasonic.companion.domain.featured

import aero.panasonic.companion.model.advertising.Banner

data class BannerAdHeaderItem(val banner: Banner) : HeaderItem()
