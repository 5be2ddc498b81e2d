/*
 * Reports whether favorites are kept per TV episode: only when inline episode favoriting is on and
 * season favoriting is off.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.configuration.AppConfiguration

import javax.inject.Inject

class ShouldFavoriteTvEpisodes @Inject constructor(private val appConfiguration: AppConfiguration) {
    operator fun invoke() =
            appConfiguration.favoriteTVEpisodeInline() && !appConfiguration.favoriteTVSeason()

}
