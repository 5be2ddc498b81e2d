/*
 * Builds the navigation drawer's menu from inflight metadata. requestMenuItems first replays any
 * cached set, then fetches the subcategories of "ped_mainmenu" on the background executor.
 * displayMenuItems turns each entry after the first into a DynamicMenuItem and then a
 * MenuItem.Definition; the entry's module string picks the target screen intent, and its
 * attributes pick the display requirements. The finished set is cached and passed to the listener
 * on the UI executor. Fetch failures are logged and reported through errorListener, also on the UI
 * executor.
 */
package aero.panasonic.companion.model.navigation

import aero.panasonic.companion.R
import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.ActionViewByUrlScreenIntentDefinition
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.AppInfoScreenIntentDefinition
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition
import aero.panasonic.companion.configuration.CrewConciergeScreenIntentDefinition
import aero.panasonic.companion.configuration.EpgScreenIntentDefinition
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition
import aero.panasonic.companion.configuration.FeaturedScreenIntentDefinition
import aero.panasonic.companion.configuration.MapScreenIntentDefinition
import aero.panasonic.companion.configuration.MediaPlayerScreenIntentDefinition
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition
import aero.panasonic.companion.configuration.NewsScreenIntentDefinition
import aero.panasonic.companion.configuration.RemoteControlScreenIntentDefinition
import aero.panasonic.companion.configuration.ShoppingScreenIntentDefinition
import aero.panasonic.companion.configuration.WeatherScreenIntentDefinition
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.model.media.CategoryIdentifier
import aero.panasonic.companion.model.media.ImageType
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper
import aero.panasonic.companion.model.media.parsing.MetadataProvider
import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.view.imageresolver.MetadataIconSource
import aero.panasonic.companion.view.stringresolver.SimpleStringSource
import aero.panasonic.companion.view.widget.navdrawer.MenuItem
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate.MenuItemDisplayRequirement
import aero.panasonic.inflight.services.metadata.MetadataV1

import android.content.Context

import androidx.annotation.DrawableRes

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Observable

import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor

import javax.inject.Inject

import org.slf4j.LoggerFactory

class DynamicMenuItemDefinitionProviderV1 @Inject constructor(
	private val context: Context,
	private val metadataProvider: MetadataProvider,
	private val backgroundExecutor: Executor,
	private val uiExecutor: UiExecutor,
	private val appConfiguration: AppConfiguration,
	private val inflightParsingHelper: InflightParsingHelper,
	private val mapper: ObjectMapper
) : MenuItemDefinitionProvider {

	/**
	 * Null until the first parse finishes. It is replaced on the UI executor each time a non-empty
	 * response is parsed. Every requestMenuItems call replays it before fetching, so a listener
	 * can be called twice: once with stale items and once with fresh ones.
	 */
	private var cachedItems: Set<MenuItem.Definition>? = null

	companion object {

		internal val LOG = LoggerFactory.getLogger(DynamicMenuItemDefinitionProviderV1::class.java)

		// module names of the menu items in the inflight message
		private const val MODULE_HOME = "home"
		private const val MODULE_MOVIES = "movies"
		private const val MODULE_TV = "tv"
		private const val MODULE_KIDS = "kids"
		private const val MODULE_GAMES = "games"
		private const val MODULE_MUSIC = "music"
		private const val MODULE_RADIO = "radio"
		private const val MODULE_QURAN = "quran"
		private const val MODULE_WEATHER = "weather"
		private const val MODULE_EPG = "epg"
		private const val MODULE_MAPS = "maps"
		private const val MODULE_EXTV = "extv"
		private const val MODULE_NEWS = "news"
		private const val MODULE_SHOPPING = "shopping"
		private const val MODULE_URL_BROWSER = "url_browser"
		private const val MODULE_URL_WEBVIEW = "url_webview"
		private const val MODULE_FAVORITES = "favorites"
		private const val MODULE_SETTINGS = "settings"
		private const val MODULE_CREW_MESSAGE = "crew_message"
		private const val MODULE_AUDIOBOOKS = "audiobooks"
		private const val MODULE_VIDEO_NEWS = "video_news"
		private const val MODULE_MUSIC_PLAYLIST = "music_playlist"
		private const val MODULE_PLAYLIST = "playlist"
		private const val MODULE_REMOTE_CONTROL = "remote_control"
	}

	/**
	 * The listener is called zero, one or two times. An empty response leaves the listener without
	 * a second call and does not trigger errorListener. Only MetadataException and IOException
	 * reach errorListener; anything else thrown by the fetch escapes the executor task.
	 */
	override fun requestMenuItems(
		listener: (Set<MenuItem.Definition>) -> Unit,
		errorListener: () -> Unit
	) {

		// display cached info first (if present)
		checkCacheAndDisplay(listener)

		// fetch new data asynchronously and update display if the response isn't empty
		backgroundExecutor.execute {
			try {
				val subcategoriesNode = metadataProvider.getCategoriesFromRootCategory("ped_mainmenu")
				// An empty response keeps the previously delivered and cached menu instead of
				// replacing it with nothing.
				if (shouldUpdateMenu(subcategoriesNode)) {
					displayMenuItems(subcategoriesNode, listener)
				}
			} catch (e: MetadataV1.MetadataException) {
				handleMenuItemRequestException(e, errorListener)
			} catch (e: IOException) {
				handleMenuItemRequestException(e, errorListener)
			}
		}
	}

	/**
	 * Posts errorListener to the UI executor so callers may touch views from it, after logging the
	 * cause.
	 */
	private fun handleMenuItemRequestException(e: Throwable, errorListener: () -> Unit) {
		LOG?.error("error requesting dynamic menu", e)
		uiExecutor.execute { errorListener() }
	}

	private fun shouldUpdateMenu(subcategoriesNode: JsonNode): Boolean {
		// size() counts array elements or object fields. A response with exactly one entry passes
		// this check, but displayMenuItems skips index 0, so the listener then receives an empty
		// set.
		return subcategoriesNode.size() != 0
	}

	/*
	 * Passes the cached items to the listener, if there are any
	 */
	private fun checkCacheAndDisplay(listener: (Set<MenuItem.Definition>) -> Unit) {
		cachedItems?.let { listener(it) }
	}

	/*
	 * Parses the menu items in the background, then caches and delivers them on the UI thread
	 */
	private fun displayMenuItems(
		node: JsonNode,
		listener: (Set<MenuItem.Definition>) -> Unit
	) {
		// Parsing runs as a second task on the background executor, separate from the fetch task
		// that scheduled it.
		backgroundExecutor.execute {
			// A LinkedHashSet keeps the drawer in message order and drops any definition equal to
			// an earlier one.
			val items = LinkedHashSet<MenuItem.Definition>()
			for ((index, subcategoryNode) in node.withIndex()) {

				// skip the first entry of the message
				if (index > 0) {

					// parse what we need from the input json
					val displayName = NodeUtils.nodeToLocalizedString(subcategoryNode?.get("title"), context) ?: ""
					val module = NodeUtils.nodeToString(subcategoryNode, "attributes.ped_app_module.0")
					val rootCategory = NodeUtils.nodeToString(subcategoryNode, "attributes.media_root_name.0")
					val zonePath = NodeUtils.nodeToString(subcategoryNode, "attributes.om_zone_path.0")
					val url = getUrl(subcategoryNode)
					val hideGroundMode = NodeUtils.nodeToBoolean(subcategoryNode, "attributes.ped_hide_groundmode.0")
					val hideAirMode = NodeUtils.nodeToBoolean(subcategoryNode, "attributes.ped_hide_airmode.0")
					val serviceIds = NodeUtils.nodeToStringList(subcategoryNode, "attributes.ped_app_service_codes")
					val requireGroundlink = NodeUtils.nodeToBoolean(subcategoryNode, "attributes.require_groundlink.0")
					val analyticsName = NodeUtils.nodeToString(subcategoryNode, "attributes.analytics_screenname.0")
					// Unlike the other boolean lookups, this one passes true as an extra argument.
					val javascriptEnabled = NodeUtils.nodeToBoolean(subcategoryNode, "attributes.enable_javascript.0", true)
					val images = inflightParsingHelper.getImages(
						ImageType.CATEGORY,
						subcategoryNode
					)
					// language of the menu item
					val language = NodeUtils.nodeToLocalizedString(subcategoryNode.get("language"), context) ?: ""
					// A failure here drops only this entry and the loop continues. This includes
					// the IllegalArgumentException from getIntentDefinition for an unknown or null
					// module.
					try {
						val dynamicMenuItem =
							DynamicMenuItem(
								displayName,
								module,
								rootCategory,
								zonePath,
								url,
								hideGroundMode,
								hideAirMode,
								requireGroundlink,
								serviceIds,
								analyticsName,
								javascriptEnabled,
								images,
								language
							)
						items.add(getMenuItemDef(dynamicMenuItem))
					} catch (e: Throwable) {
						LOG?.error("Error creating menu item definition", e)
					}
				}
			}

			// The cache write and the listener call happen together on the UI executor. The set
			// given to the listener is the same instance that is cached.
			uiExecutor.execute {
				cachedItems = items
				listener(items)
			}
		}
	}

	/*
	 * Gets the url based on locale. If it can't be found, just return english.
	 */
	private fun getUrl(node: JsonNode): String? {
		val defaultUrl = NodeUtils.nodeToString(node, "attributes.url_eng.0")
		// The key is built from the default locale's three-letter language code. For example, a
		// French locale gives "fra", so attributes.url_fra.0 is read first and
		// attributes.url_eng.0 is the fallback. An English locale reads the same key twice.
		val localeUrl = NodeUtils.nodeToString(node, "attributes.url_${Locale.getDefault().isO3Language.toLowerCase()}.0")
		return localeUrl ?: defaultUrl
	}

	/*
	 * Creates menu item definition
	 */
	private fun getMenuItemDef(item: DynamicMenuItem): MenuItem.Definition {
		// The icon comes from the parsed images, and the label is the title or "" when it is null.
		// The third argument is always true. The requirements and intent come from the helpers
		// below.
		return MenuItem.Definition(
			MetadataIconSource(item.images),
			SimpleStringSource(item.title ?: ""),
			true,
			getDisplayRequirements(item),
			getIntentDefinition(item)
		)
	}

	/*
	 * factory method for the proper target screen intent definition
	 */
	private fun getIntentDefinition(item: DynamicMenuItem): MenuItem.TargetScreenIntentDefinition {
		// Eight media modules share getMediaScreenIntentDef. "extv" uses the same helper with the
		// live TV flag set. Both playlist modules map to the audio playlist screen. Any other
		// module, including null, throws, and displayMenuItems catches this so the entry is
		// skipped.
		return when (item.module) {
			MODULE_HOME -> FeaturedScreenIntentDefinition.from(item)
			MODULE_MOVIES -> getMediaScreenIntentDef(item)
			MODULE_TV -> getMediaScreenIntentDef(item)
			MODULE_KIDS -> getMediaScreenIntentDef(item)
			MODULE_GAMES -> getMediaScreenIntentDef(item)
			MODULE_AUDIOBOOKS -> getMediaScreenIntentDef(item)
			MODULE_MUSIC -> getMediaScreenIntentDef(item)
			MODULE_RADIO -> getMediaScreenIntentDef(item)
			MODULE_QURAN -> getMediaScreenIntentDef(item)
			MODULE_EPG -> EpgScreenIntentDefinition.from(item)
			MODULE_EXTV -> getMediaScreenIntentDef(item, true)
			MODULE_MAPS -> MapScreenIntentDefinition.from(item)
			MODULE_NEWS -> NewsScreenIntentDefinition.from(item)
			MODULE_VIDEO_NEWS -> MediaPlayerScreenIntentDefinition.from(item)
			MODULE_SHOPPING -> ShoppingScreenIntentDefinition.from(item)
			MODULE_URL_BROWSER -> ActionViewByUrlScreenIntentDefinition.from(item)
			MODULE_URL_WEBVIEW -> WebScreenIntentDefinition.from(item)
			MODULE_PLAYLIST -> AudioPlaylistScreenIntentDefinition.from(item)
			MODULE_MUSIC_PLAYLIST -> AudioPlaylistScreenIntentDefinition.from(item)
			MODULE_WEATHER -> WeatherScreenIntentDefinition.from(item)
			MODULE_CREW_MESSAGE -> getCrewConciergeScreenIntentDef(item)
			MODULE_REMOTE_CONTROL -> getRemoteControlScreenIntentDef(item)
			// Settings does not use a factory on the item. It takes the app-info configuration
			// from AppConfiguration and only the item's title.
			MODULE_SETTINGS ->
				AppInfoScreenIntentDefinition(
					appConfiguration.appInfoConfiguration,
					SimpleStringSource(item.title ?: "")
				)
			MODULE_FAVORITES -> FavoritesScreenIntentDefinition.from(item)
			else -> throw IllegalArgumentException("Unsupported module=${item.module}")
		}
	}

	/**
	 * Copies only the title and analytics name from the item and marks the screen as top level.
	 */
	private fun getRemoteControlScreenIntentDef(item: DynamicMenuItem): RemoteControlScreenIntentDefinition {
		val defBuilder = RemoteControlScreenIntentDefinition.Builder()
		defBuilder.title(item.title)
		defBuilder.isTopLevel(true)
		defBuilder.analyticsName(item.analyticsName)
		return defBuilder.build()
	}

	/*
	 * Helper method to get the intent def out of the menu item
	 */
	@Suppress("unused")
	private fun getCrewConciergeScreenIntentDef(item: DynamicMenuItem): CrewConciergeScreenIntentDefinition {
		// Same shape as the remote control builder: title, top-level flag and analytics name.
		val defBuilder = CrewConciergeScreenIntentDefinition.Builder()
		defBuilder.title(item.title)
		defBuilder.isTopLevel(true)
		defBuilder.analyticsName(item.analyticsName)
		return defBuilder.build()
	}

	/**
	 * The live TV flag takes precedence over the root category. When the flag is false and
	 * rootCategory is null, no category identifier is set. The empty-state image is chosen by
	 * module through getEmptyImageRes.
	 */
	@Suppress("unused")
	/*
	 * Helper method to get the intent def out of the menu item
	 */
	private fun getMediaScreenIntentDef(item: DynamicMenuItem, isLiveTv: Boolean = false): MediaScreenIntentDefinition {
		val defBuilder = MediaScreenIntentDefinition.Builder()
		if (isLiveTv) {
			defBuilder.isLiveTV(true)
		} else if (item.rootCategory != null) {
			defBuilder.categoryIdentifier(CategoryIdentifier.RootCategoryIdentifier(item.rootCategory))
		}
		defBuilder.zoneName(item.zonePath)
		defBuilder.title(item.title)
		defBuilder.isTopLevel(true)
		defBuilder.analyticsName(item.analyticsName)
		defBuilder.emptyImageRes(getEmptyImageRes(item.module))
		return defBuilder.build()
	}

	/**
	 * Wraps a synchronous metadata call for the given seat class and root category. A non-null
	 * reply is turned into a string and re-parsed into a Jackson tree, which is emitted once. A
	 * null reply becomes an IOException error. Exceptions thrown inside the create block are
	 * delivered as errors by RxJava.
	 */
	private fun getCategoriesFromRootCategory(
		metadata: MetadataV1,
		rootCategory: String,
		seatClass: String
	): Observable<JsonNode> {
		return Observable.create { emitter ->
			val categoriesReply = metadata.getCategoriesWithRootCategory(seatClass, rootCategory)

			if (categoriesReply != null) {
				emitter.onNext(mapper.readTree(categoriesReply.toString()))
			} else {
				emitter.onError(IOException("Invalid response!"))
			}
		}
	}

	/**
	 * Int.MIN_VALUE stands for "no drawable". Media modules without an entry here, such as
	 * "quran", "extv" and "kids"-style additions, receive it.
	 */
	@DrawableRes
	private fun getEmptyImageRes(module: String?) = when (module) {
		MODULE_MOVIES -> R.drawable.pacm_ic_nav_movies
		MODULE_TV -> R.drawable.pacm_ic_nav_tv
		MODULE_KIDS -> R.drawable.pacm_ic_nav_kids
		MODULE_GAMES -> R.drawable.pacm_ic_nav_games
		MODULE_MUSIC -> R.drawable.pacm_ic_nav_music
		MODULE_RADIO -> R.drawable.pacm_ic_nav_radio
		MODULE_CREW_MESSAGE -> R.drawable.pacm_ic_crew_concierge
		MODULE_AUDIOBOOKS -> R.drawable.pacm_ic_nav_audiobooks
		else -> Int.MIN_VALUE
	}

	/**
	 * hideAirMode wins over hideGroundMode, so if both are true only PLANE_SERVER_DISCONNECTED is
	 * added. For example, hideAirMode=true, requireGroundlink=true and service codes ["svcPedVOD",
	 * "x"] give [PLANE_SERVER_DISCONNECTED, SATELLITE_INTERNET_CONNECTED, SERVICE_ENABLED_VOD].
	 */
	private fun getDisplayRequirements(item: DynamicMenuItem): List<MenuItemDisplayRequirement> {

		val displayRequirements = mutableListOf<MenuItemDisplayRequirement>()
		if (item.hideAirMode) {
			displayRequirements.add(MenuItemDisplayRequirement.PLANE_SERVER_DISCONNECTED)
		} else if (item.hideGroundMode) {
			displayRequirements.add(MenuItemDisplayRequirement.PLANE_SERVER_CONNECTED)
		}
		if (item.requireGroundLink) {
			displayRequirements.add(MenuItemDisplayRequirement.SATELLITE_INTERNET_CONNECTED)
		}
		// Unrecognised service codes add nothing. A repeated code adds its requirement again,
		// because the list does not remove duplicates.
		item.serviceIds.forEach {
			when (it) {

				// custom user services
				"svcUser001" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_USER_1)
				"svcUser002" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_USER_2)
				"svcUser003" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_USER_3)
				"svcUser004" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_USER_4)
				"svcUser005" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_USER_5)

				// standard pedestal service names
				"svcPedVideoNews" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_VIDEO_NEWS)
				"svcPedBcastMap" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_MAP)
				"svcPedAOD" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_AOD)
				"svcPedVOD" -> displayRequirements.add(MenuItemDisplayRequirement.SERVICE_ENABLED_VOD)
			}
		}
		// Returns the mutable list typed as a read-only List. Its order follows the checks above.
		return displayRequirements
	}
}
