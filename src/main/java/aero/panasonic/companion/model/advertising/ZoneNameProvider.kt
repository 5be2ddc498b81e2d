/*
 * Declares the lookup contract for zone names: one method for the home screen, one overload per
 * screen type, one for a root content category string and one for a notice type. Kotlin picks the
 * overload from the argument's static type at compile time. Every method returns String?, so
 * callers must handle an absent zone.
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
 * An interface for providing the zone name for a screen, content category or notice.
 */
interface ZoneNameProvider {
    /**
     * Takes no argument because the home screen has no activity parameter in this contract.
     */
    fun getHomeScreenZoneName(): String?

    fun getZoneName(favoritesActivity: FavoritesActivity): String?

    fun getZoneName(favoritesActivityV2: FavoritesActivityV2): String?

    fun getZoneName(mapsActivity: MapsActivity): String?

    fun getZoneName(newsActivity: NewsActivity): String?

    fun getZoneName(appInfoActivity: AppInfoActivity): String?

    fun getZoneName(articleViewActivity: ArticleViewActivity): String?

    fun getZoneName(parentalControlsActivity: ParentalControlsActivity): String?

    fun getZoneName(activity: PlaylistActivity): String?

    fun getZoneName(rootCategory: String): String?

    fun getZoneName(zoneType: NoticeZoneType): String?

    enum class NoticeZoneType {
        // Implementations that use an exhaustive when must add a branch for each constant added
        // here.
        TERMS_OF_SERVICE, PRIVACY_POLICY
    }
}
