/*
 * Resolves advertising zone names by looking up fixed Zone keys in a map supplied by the caller.
 * Each screen overload always reads one key, root category strings are matched to content keys,
 * and notice types are matched to PRIVACY or TERMS_OF_SERVICE. Any key the map lacks yields null,
 * so callers get no zone for that screen rather than an error. Both favorites screen versions read
 * the same FAVORITES key.
 */
package aero.panasonic.companion.model.advertising

import aero.panasonic.companion.view.appinfo.AppInfoActivity
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity
import aero.panasonic.companion.view.favorites.FavoritesActivity
import aero.panasonic.companion.view.favorites.v2.FavoritesActivity as FavoritesActivityV2
import aero.panasonic.companion.view.maps.MapsActivity
import aero.panasonic.companion.view.news.ArticleViewActivity
import aero.panasonic.companion.view.news.NewsActivity

/**
 * A [ZoneNameProvider] that uses a map from [Zone] -> zone_name.
 */
class MappedZoneNameNameProvider(private val map: Map<Zone, String>) : ZoneNameProvider {
    /**
     * Read once at construction, while every other method looks the map up on each call.
     */
    private val homeScreenZoneName = map[Zone.HOME]

    override fun getHomeScreenZoneName(): String? = homeScreenZoneName

    override fun getZoneName(favoritesActivity: FavoritesActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.FAVORITES]
    }

    /**
     * Shares the FAVORITES key with the original favorites screen, so one map entry serves both
     * versions.
     */
    override fun getZoneName(favoritesActivityV2: FavoritesActivityV2): String? {
      return  map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.FAVORITES]
    }

    override fun getZoneName(mapsActivity: MapsActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.MAPS]
    }

    override fun getZoneName(newsActivity: NewsActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.NEWS]
    }

    /**
     * The app info screen is keyed as SETTINGS, not by its own constant.
     */
    override fun getZoneName(appInfoActivity: AppInfoActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.SETTINGS]
    }

    override fun getZoneName(articleViewActivity: ArticleViewActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.ARTICLE]
    }

    override fun getZoneName(parentalControlsActivity: ParentalControlsActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.PARENTAL_CONTROLS]
    }

    override fun getZoneName(activity: PlaylistActivity): String? {
        return map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.AUDIO_PLAYLIST]
    }

    /**
     * Matching is exact and case-sensitive, so "Movies" or any string outside the five listed
     * gives null even when the map holds content entries.
     */
    override fun getZoneName(rootCategory: String): String? {
        return when (rootCategory) {
            "movies" -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.MOVIES]
            "tv" -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.TV]
            "games" -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.GAMES]
            "audiobooks" -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.AUDIO_BOOKS]
            "music" -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.MUSIC]
            else -> null
        }
    }

    /**
     * The when is exhaustive over NoticeZoneType with no else, so adding a notice constant will
     * not compile until a branch is added here.
     */
    override fun getZoneName(zoneType: ZoneNameProvider.NoticeZoneType): String? {
        return when (zoneType) {
            ZoneNameProvider.NoticeZoneType.PRIVACY_POLICY -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.PRIVACY]
            ZoneNameProvider.NoticeZoneType.TERMS_OF_SERVICE -> map[aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider.Zone.TERMS_OF_SERVICE]
        }
    }

    /**
     * Keys of the injected map; a constant with no entry makes its lookup return null.
     */
    enum class Zone {
        SETTINGS,
        MAPS,
        NEWS,
        ARTICLE,
        PARENTAL_CONTROLS,
        AUDIO_PLAYLIST,
        MOVIES, AUDIO_BOOKS, MUSIC, TV, GAMES,
        PRIVACY, TERMS_OF_SERVICE,
        HOME,
        FAVORITES,
    }
}
