/*
 * Turns a configured list of featured module sources into ready-to-display featured module
 * objects. The public inflate walks the sources in order, and the private overload picks a module
 * class by source type and style, handing it the injected collaborators it needs. The results are
 * flattened into one list that is emitted once. Every source except a media category source yields
 * exactly one module; a category source is resolved through the media DAO and yields one module
 * per media item. Fields are only read, so each call builds fresh module instances.
 */
package aero.panasonic.companion.configuration

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems
import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.advertising.ZoneNameProvider
import aero.panasonic.companion.model.flight.CityNameProvider
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.model.weather.WeatherCitiesProvider
import aero.panasonic.companion.model.weather.WeatherImageProvider
import aero.panasonic.companion.model.weather.WeatherProvider
import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.featured.FeaturedAdvertisingModule1
import aero.panasonic.companion.view.featured.FeaturedAdvertisingModule2
import aero.panasonic.companion.view.featured.FeaturedContinueWatchingModule
import aero.panasonic.companion.view.featured.FeaturedEntertainmentModule1
import aero.panasonic.companion.view.featured.FeaturedFlightModule2
import aero.panasonic.companion.view.featured.FeaturedFlightModule3
import aero.panasonic.companion.view.featured.FeaturedFlightModule4
import aero.panasonic.companion.view.featured.FeaturedHeaderModule1
import aero.panasonic.companion.view.featured.FeaturedHeaderModule2
import aero.panasonic.companion.view.featured.FeaturedMediaItemModule1
import aero.panasonic.companion.view.featured.FeaturedPaddingModule
import aero.panasonic.companion.view.featured.FeaturedPromosModule1
import aero.panasonic.companion.view.featured.FeaturedWeatherModule1
import aero.panasonic.companion.view.featured.KidsZoneHeaderModule1
import aero.panasonic.companion.view.featured.KidsZoneMediaItemModule1
import aero.panasonic.companion.view.formatting.TimeFormatter

import android.content.Context

import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.Executor

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds every collaborator any module type may need, so that the private inflate can pass each
 * module constructor its own subset.
 */
@Singleton
class FeaturedModuleInflator @Inject constructor(private val timeFormatter: TimeFormatter,
												 private val backgroundExecutor: Executor,
												 private val foregroundExecutor: UiExecutor,
												 private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
												 private val mediaDao: MediaDao,
												 private val appConfiguration: AppConfiguration,
												 private val favoritesConfiguration: FavoritesConfiguration,
												 private val playbackManager: PlaybackManager,
												 private val advertisingManager: AdvertisingManager,
												 private val weatherProvider: WeatherProvider,
												 private val zoneNameProvider: ZoneNameProvider,
												 private val cityNameProvider: CityNameProvider,
												 private val picasso: Picasso,
												 private val context: Context,
												 private val mediaLauncherFactory: MediaLauncherFactory,
												 private val flightInfoProvider: FlightInfoProvider,
												 private val networkDao: NetworkDao,
												 private val getFeaturedHeaderItems: GetFeaturedHeaderItems,
												 private val isFavorite: IsFavorite,
												 private val addFavorite: AddFavorite,
												 private val removeFavorite: RemoveFavorite,
												 private val userDataStore: UserDataStore,
												 private val weatherCitiesProvider: WeatherCitiesProvider,
												 private val weatherImageProvider: WeatherImageProvider) {

	/**
	 * concatMap handles one source at a time and keeps source order, so modules appear in the same
	 * order as the sources. An empty collection emits one empty list. An exception thrown while
	 * inflating any source ends the stream with that error and emits no list.
	 */
	@JvmName("inflate")
	fun inflate(sources: Collection<FeaturedModuleSource>): Observable<out Collection<FeaturedModule<*, *>>> {
		return Observable.fromIterable(sources)
				.concatMap { inflate(it) }
				.toList()
				.map { collections ->
					// Flatten the per-source module collections into a single list
					val result = mutableListOf<FeaturedModule<*, *>>()

					// Example: sources giving [A], [B1, B2] and [C] flatten to [A, B1, B2, C].
					collections.forEach { result.addAll(it) }

					return@map result
				}
				.toObservable()
	}

	/**
	 * The branches are tested top to bottom with is checks, so a source that matches more than one
	 * type takes the first matching branch. Every branch except the media category branch wraps a
	 * single new module in a one-element list.
	 */
	private fun inflate(def: FeaturedModuleSource): Observable<Collection<FeaturedModule<*, *>>> {
		if (def is FeaturedFlightModuleSource) {
			val style = def.style

			return when (style) {
				// STYLE_1 and STYLE_2 both build a FeaturedFlightModule2 with the same arguments.
				FeaturedFlightModuleSource.Style.STYLE_1 -> Observable.just(listOf(FeaturedFlightModule2(timeFormatter, flightInfoProvider)))
				FeaturedFlightModuleSource.Style.STYLE_2 -> Observable.just(listOf(FeaturedFlightModule2(timeFormatter, flightInfoProvider)))
				FeaturedFlightModuleSource.Style.STYLE_3 -> Observable.just(listOf(FeaturedFlightModule3(satelliteConnectivityProvider, appConfiguration, flightInfoProvider, networkDao)))
				// Any other style value throws IllegalArgumentException, which fails the whole
				// public inflate stream.
				FeaturedFlightModuleSource.Style.STYLE_4 -> Observable.just(listOf(FeaturedFlightModule4(satelliteConnectivityProvider, appConfiguration, flightInfoProvider, networkDao)))
				else -> throw IllegalArgumentException("Didn't expect $style")
			}
		}
		else if (def is FeaturedAdvertisingModuleSource) {
			val style = def.style

			return when (style) {
				// A null home screen zone name is replaced with an empty string here, so this
				// style never fails on a missing zone name.
				FeaturedAdvertisingModuleSource.Style.STYLE_1 -> Observable.just(listOf(FeaturedAdvertisingModule1(zoneNameProvider.getHomeScreenZoneName()
						?: "", def.defaultImageId, advertisingManager, picasso, networkDao, appConfiguration)))
				// This style requires a non-null zone name: a null makes !! throw
				// NullPointerException, which fails the whole inflate stream.
				FeaturedAdvertisingModuleSource.Style.STYLE_2 -> Observable.just(listOf(FeaturedAdvertisingModule2(zoneNameProvider.getHomeScreenZoneName()!!, advertisingManager, picasso, context, appConfiguration)))
				else -> throw IllegalArgumentException("Didn't expect $style")
			}
		}
		else if (def is FeaturedContinueWatchingModuleSource) {
			return Observable.just(listOf(FeaturedContinueWatchingModule(playbackManager, mediaDao)))
		}
		else if (def is FeaturedEntertainmentModuleSource) {
			return Observable.just(listOf(FeaturedEntertainmentModule1(mediaDao, def.categoryId, def.rootCategoryId, backgroundExecutor, foregroundExecutor)))
		}
		else if (def is FeaturedHeaderModuleSource1) {
			return Observable.just(listOf(FeaturedHeaderModule1(mediaDao, backgroundExecutor, foregroundExecutor)))
		}
		else if (def is FeaturedHeaderModuleSource2) {
			// The category identifier and the type from the source pass straight through to the
			// header module.
			return Observable.just(listOf(FeaturedHeaderModule2(def.categoryIdentifier,
					getFeaturedHeaderItems, context, appConfiguration, mediaLauncherFactory, def.type)))
		}
		else if (def is FeaturedPromoModuleSource) {
			return Observable.just(listOf(FeaturedPromosModule1(mediaDao)))
		}
		else if (def is FeaturedWeatherModuleSource) {
			return Observable.just(listOf(FeaturedWeatherModule1(weatherProvider, cityNameProvider, flightInfoProvider, weatherCitiesProvider, userDataStore, appConfiguration, weatherImageProvider)))
		}
		else if (def is KidsZoneHeaderModuleSource1) {
			// The three identifiers from the source are passed to the module in the order movie,
			// TV, music.
			return Observable.just(listOf(KidsZoneHeaderModule1(backgroundExecutor, foregroundExecutor, mediaDao, def.movieId, def.tvId, def.musicId)))
		}
		else if (def is FeaturedPaddingModuleSource) {
			return Observable.just(listOf(FeaturedPaddingModule()))
		}
		else if (def is MediaCategoriesModuleSource) {
			// Unlike the other branches, this one turns any error from the category lookup or the
			// media query into an empty list. A failing category then contributes no modules
			// instead of failing every source.
			return getMediaItemObservable(def)
					.toObservable()
					.onErrorReturnItem(emptyList())
		}
		else {
			// A source type not handled above throws, and the public inflate stream ends with that
			// error.
			throw IllegalStateException("Didn't expect module ${def.javaClass.name}")
		}
	}

	/**
	 * Resolves the source's id to a category, loads that category's media and maps it to modules.
	 * firstOrError keeps only the first result. If the lookup completes without emitting, the
	 * Single fails with NoSuchElementException, which the caller turns into an empty list.
	 */
	private fun getMediaItemObservable(moduleSource: MediaCategoriesModuleSource): Single<Collection<FeaturedModule<*, *>>> {
		// fromCallable defers the media query until subscription, so nothing is read from the DAO
		// while the chain is being built.
		return moduleSource.id
				.getCategory(mediaDao)
				.flatMap { category ->
					return@flatMap Observable.fromCallable { mediaDao.getMediaForCategoryId(category.id) }
							.flatMap { mediaList ->
								return@flatMap Observable.just(getModulesForMedia(mediaList, category.id, moduleSource.mediaItemModuleStyle))
							}
				}
				.firstOrError()
	}

	/**
	 * Builds one module per media item, in list order. Example: three media items with STYLE_1
	 * give three FeaturedMediaItemModule1 instances. The same three items with a style not matched
	 * below give an empty list.
	 */
	private fun getModulesForMedia(mediaList: List<Media>, categoryId: String, style: MediaCategoriesModuleSource.MediaItemModuleStyle): Collection<FeaturedModule<*, *>> {
		val modules = mutableListOf<FeaturedModule<*, *>>()

		mediaList.forEach { media ->
			when (style) {

				MediaCategoriesModuleSource.MediaItemModuleStyle.STYLE_1 -> {
					// A new launcher is created from the factory for each media item, so modules
					// do not share a launcher instance.
					modules.add(FeaturedMediaItemModule1(media, categoryId, appConfiguration, favoritesConfiguration, playbackManager, backgroundExecutor, foregroundExecutor, mediaLauncherFactory.create(context), isFavorite, addFavorite, removeFavorite))
				}

				MediaCategoriesModuleSource.MediaItemModuleStyle.STYLE_KIDS_1 -> {
					// The kids module receives only the favorite check, not the add or remove
					// operations.
					modules.add(KidsZoneMediaItemModule1(media, categoryId, playbackManager, backgroundExecutor, foregroundExecutor, appConfiguration, mediaLauncherFactory.create(context), isFavorite))
				}

				else -> {
				}
			}
		}

		// The result can be empty when mediaList is empty or the style adds no module.
		return modules
	}

}
