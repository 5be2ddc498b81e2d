/*
 * Builds the Android Intent that opens the screen a navigation-drawer menu item points to,
 * choosing by the concrete type of the item's target-screen definition. Most types are passed to a
 * factory method on the matching activity along with the whole definition, so that activity can
 * read its own settings. The class keeps no state, so one injected instance can serve every
 * caller.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.configuration.ActionViewByUrlScreenIntentDefinition
import aero.panasonic.companion.configuration.AppInfoScreenIntentDefinition
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition
import aero.panasonic.companion.configuration.CrewConciergeScreenIntentDefinition
import aero.panasonic.companion.configuration.EpgScreenIntentDefinition
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition
import aero.panasonic.companion.configuration.FeaturedScreenIntentDefinition
import aero.panasonic.companion.configuration.KidsZoneScreenIntentDefinition
import aero.panasonic.companion.configuration.MapScreenIntentDefinition
import aero.panasonic.companion.configuration.MediaPlayerScreenIntentDefinition
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition
import aero.panasonic.companion.configuration.NewsScreenIntentDefinition
import aero.panasonic.companion.configuration.RemoteControlScreenIntentDefinition
import aero.panasonic.companion.configuration.ShoppingScreenIntentDefinition
import aero.panasonic.companion.configuration.VideoPlaylistScreenIntentDefinition
import aero.panasonic.companion.configuration.WeatherScreenIntentDefinition
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.view.FeaturedActivity
import aero.panasonic.companion.view.KidsZoneActivity
import aero.panasonic.companion.view.WebActivity
import aero.panasonic.companion.view.appinfo.AppInfoActivity
import aero.panasonic.companion.view.concierge.ConciergeActivity
import aero.panasonic.companion.view.entertainment.MediaActivity
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity
import aero.panasonic.companion.view.favorites.v2.FavoritesActivity
import aero.panasonic.companion.view.maps.MapsActivity
import aero.panasonic.companion.view.news.NewsActivity
import aero.panasonic.companion.view.player.MediaPlayerActivity
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity
import aero.panasonic.companion.view.shopping.ShoppingActivity
import aero.panasonic.companion.view.weather.WeatherActivity

import android.content.Context
import android.content.Intent
import android.net.Uri

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance is enough because nothing is stored between calls; the empty injectable
 * constructor lets the injector create it without arguments.
 */
@Singleton
class TargetScreenIntentInflator @Inject constructor() {

    /**
     * Expects def to be one of the definition types listed below; any other type causes
     * IllegalArgumentException. The context is handed to the activity factories and to explicit
     * Intent constructors.
     */
    fun inflate(def: MenuItem.TargetScreenIntentDefinition, context: Context): Intent {
        // Branches are tried top to bottom and the first matching is-check wins, so if one
        // definition type ever extends another, the more specific one must come first. KidsZone
        // gets a plain explicit intent with no extras, and AppInfo receives only def.config and
        // def.titleSource. Video and audio playlists share one activity but use separate
        // factories. ActionViewByUrl builds an implicit ACTION_VIEW intent from def.url without
        // the context, so the system chooses which app handles it. The else branch puts the
        // definition's string form into the exception message.
        return when (def) {
                is FeaturedScreenIntentDefinition -> FeaturedActivity.createIntent(context, def)
                is KidsZoneScreenIntentDefinition -> Intent(context, KidsZoneActivity::class.java)
                is FavoritesScreenIntentDefinition -> FavoritesActivity.createIntent(context, def)
                is MediaScreenIntentDefinition -> MediaActivity.createIntent(context, def)
                is MediaPlayerScreenIntentDefinition -> MediaPlayerActivity.createVideoNewsIntent(context, def)
                is MapScreenIntentDefinition -> MapsActivity.createIntent(context, def)
                is EpgScreenIntentDefinition -> EpgActivity.createIntent(context, def)
                is AppInfoScreenIntentDefinition -> AppInfoActivity.newIntent(context, def.config, def.titleSource)
                is VideoPlaylistScreenIntentDefinition -> PlaylistActivity.createVideoPlaylistIntent(context, def)
                is AudioPlaylistScreenIntentDefinition -> PlaylistActivity.createAudioPlaylistIntent(context, def)
                is NewsScreenIntentDefinition -> NewsActivity.createIntent(context, def)
                is ActionViewByUrlScreenIntentDefinition -> Intent(Intent.ACTION_VIEW, Uri.parse(def.url))
                is WebScreenIntentDefinition -> WebActivity.createIntent(context, def)
                is WeatherScreenIntentDefinition -> WeatherActivity.createIntent(context, def)
                is ShoppingScreenIntentDefinition -> ShoppingActivity.createIntent(context, def)
                is RemoteControlScreenIntentDefinition -> RemoteControlActivity.newIntent(context, def)
                is CrewConciergeScreenIntentDefinition -> ConciergeActivity.createIntent(context, def)
                else -> throw IllegalArgumentException("Not expecting ${def}")
        }
    }
}
