/*
 * Declares the visitor half of a double-dispatch scheme that gives analytics screen names to media
 * items and app screens. A visitable's accept hands itself to the matching visit overload, so an
 * implementation picks a name for each concrete type without type checks. Each result is a
 * nullable screen name. If that null is passed on as the name, AnalyticsManagerV1 skips the
 * report.
 */
package aero.panasonic.companion.analytics

import aero.panasonic.companion.model.media.Audiobook
import aero.panasonic.companion.model.media.Game
import aero.panasonic.companion.model.media.GenericCategory
import aero.panasonic.companion.model.media.Magazine
import aero.panasonic.companion.model.media.MediaBundle
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.MusicAlbum
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.RadioCategory
import aero.panasonic.companion.model.media.ShowcaseCategory
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import aero.panasonic.companion.model.media.livetv.LiveTVShow
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.FeaturedActivity
import aero.panasonic.companion.view.KidsZoneActivity
import aero.panasonic.companion.view.NoticeActivity
import aero.panasonic.companion.view.WebActivity
import aero.panasonic.companion.view.appinfo.AppInfoActivity
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity
import aero.panasonic.companion.view.favorites.FavoritesActivity
import aero.panasonic.companion.view.flights.AddFlightActivity
import aero.panasonic.companion.view.maps.MapsActivity
import aero.panasonic.companion.view.news.ArticleViewActivity
import aero.panasonic.companion.view.news.NewsActivity
import aero.panasonic.companion.view.player.MediaPlayerActivity
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity
import aero.panasonic.companion.view.search.SearchActivity
import aero.panasonic.companion.view.weather.WeatherActivity

/**
 * Overloads are resolved at compile time by the argument's static type. An accept written as
 * visitor.visit(this) therefore reaches the overload for the class that declares it. A subclass
 * that inherits accept from BaseActivity ends up in the BaseActivity overload unless it overrides
 * accept itself. None of the methods has a default body, so adding a media or screen type means
 * adding an overload here and implementing it in every visitor. Without that, the new type falls
 * back to whichever supertype overload matches.
 */
interface AnalyticsVisitor {

    // Media types
    fun visit(media: Audiobook): String?
    fun visit(media: Game): String?
    fun visit(media: GenericCategory): String?
    fun visit(media: Magazine): String?
    fun visit(bundle: MediaBundle): String?
    fun visit(media: Movie): String?
    fun visit(media: MusicAlbum): String?
    fun visit(media: MusicSong): String?
    fun visit(media: RadioCategory): String?
    fun visit(showcaseCategory: ShowcaseCategory): String?
    fun visit(media: TVEpisode): String?
    fun visit(media: TVSeason): String?
    fun visit(media: LiveTVChannel): String?
    fun visit(media: LiveTVShow): String?

    // Screen types
    fun visit(destination: BaseActivity): String?
    fun visit(destination: FeaturedActivity): String?
    fun visit(activity: KidsZoneActivity): String?
    fun visit(noticeActivity: NoticeActivity): String?
    fun visit(activity: WebActivity): String?
    fun visit(destination: AppInfoActivity): String?
    fun visit(fragment: EditMyAccountFragment): String?
    fun visit(activity: MediaDetailActivity): String?
    fun visit(destination: EpgActivity): String?
    fun visit(activity: PlaylistActivity): String?
    fun visit(destination: FavoritesActivity): String?
    fun visit(activity: AddFlightActivity): String?
    fun visit(destination: MapsActivity): String?
    fun visit(destination: ArticleViewActivity): String?
    fun visit(destination: NewsActivity): String?
    fun visit(destination: MediaPlayerActivity): String?
    fun visit(activity: LiveTVMediaPlayerActivity): String?
    fun visit(destination: SearchActivity): String?
    fun visit(activity: WeatherActivity): String?
}
