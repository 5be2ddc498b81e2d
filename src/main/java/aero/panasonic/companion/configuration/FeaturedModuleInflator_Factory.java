/*
 * Supplies FeaturedModuleInflator instances to Dagger. It holds one javax.inject.Provider for each
 * of the inflator's twenty-four constructor dependencies and resolves them only when an inflator
 * is requested. The static create method wraps a set of providers in a new factory. Each call to
 * get hands the stored providers to provideInstance, which calls get on each one and passes the
 * results by position to the FeaturedModuleInflator constructor. newFeaturedModuleInflator skips
 * providers and takes dependencies that are already resolved. The factory keeps nothing but its
 * final provider references, so every get builds a new inflator; whether the dependencies inside
 * it are shared depends on how each provider is bound.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.model.weather.WeatherProvider;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.formatting.TimeFormatter;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory, which extends Provider, lets this object be used anywhere
 * a Provider<FeaturedModuleInflator> is expected.
 */
public final class FeaturedModuleInflator_Factory implements Factory<FeaturedModuleInflator> {
  /**
   * Every provider field is assigned once in the constructor and read only by get. None of them is
   * invoked before get runs, so creating this factory creates no dependency.
   */
  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * The background and foreground executors have different declared types, Executor and
   * UiExecutor. They reach the inflator as its second and third arguments.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> foregroundExecutorProvider;

  private final Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<AdvertisingManager> advertisingManagerProvider;

  /**
   * Some field names end in Provider because the wrapped types do. This field is a Provider of
   * WeatherProvider, and zoneNameProvider and cityNameProvider follow the same pattern.
   * provideInstance unwraps only the outer Provider, so the inflator receives the WeatherProvider
   * itself.
   */
  private final Provider<WeatherProvider> weatherProvider;

  private final Provider<ZoneNameProvider> zoneNameProvider;

  private final Provider<CityNameProvider> cityNameProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The Context arrives through a provider like every other dependency, so which Context the
   * inflator gets is decided by the binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  /**
   * This is also a Provider of a provider type: calling get yields the FlightInfoProvider that the
   * inflator receives as its sixteenth argument.
   */
  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  /**
   * The featured header items use case comes just before the three favorites use cases, which stay
   * in the order IsFavorite, AddFavorite, RemoveFavorite in every method below.
   */
  private final Provider<GetFeaturedHeaderItems> getFeaturedHeaderItemsProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<WeatherCitiesProvider> weatherCitiesProvider;

  private final Provider<WeatherImageProvider> weatherImageProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider therefore
   * fails only later, with a NullPointerException when get reaches provideInstance.
   */
  public FeaturedModuleInflator_Factory(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<WeatherProvider> weatherProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<CityNameProvider> cityNameProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<GetFeaturedHeaderItems> getFeaturedHeaderItemsProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<WeatherCitiesProvider> weatherCitiesProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.satelliteConnectivityProvider = satelliteConnectivityProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.advertisingManagerProvider = advertisingManagerProvider;
    this.weatherProvider = weatherProvider;
    this.zoneNameProvider = zoneNameProvider;
    this.cityNameProvider = cityNameProvider;
    this.picassoProvider = picassoProvider;
    this.contextProvider = contextProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.getFeaturedHeaderItemsProvider = getFeaturedHeaderItemsProvider;
    this.isFavoriteProvider = isFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.weatherCitiesProvider = weatherCitiesProvider;
    this.weatherImageProvider = weatherImageProvider;
  }

  /**
   * Each call delegates to provideInstance with the stored providers in constructor order. Two
   * calls to get therefore return two distinct FeaturedModuleInflator objects, never a cached one.
   */
  @Override
  public FeaturedModuleInflator get() {
    return
        provideInstance(
            timeFormatterProvider,
            backgroundExecutorProvider,
            foregroundExecutorProvider,
            satelliteConnectivityProvider,
            mediaDaoProvider,
            appConfigurationProvider,
            favoritesConfigurationProvider,
            playbackManagerProvider,
            advertisingManagerProvider,
            weatherProvider,
            zoneNameProvider,
            cityNameProvider,
            picassoProvider,
            contextProvider,
            mediaLauncherFactoryProvider,
            flightInfoProvider,
            networkDaoProvider,
            getFeaturedHeaderItemsProvider,
            isFavoriteProvider,
            addFavoriteProvider,
            removeFavoriteProvider,
            userDataStoreProvider,
            weatherCitiesProvider,
            weatherImageProvider);
  }

  /**
   * Java evaluates the arguments below from left to right, so get is called on each provider in
   * order, from timeFormatterProvider to weatherImageProvider, before the constructor runs. If one
   * provider throws, the providers after it are never called and no inflator is built.
   */
  public static FeaturedModuleInflator provideInstance(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<WeatherProvider> weatherProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<CityNameProvider> cityNameProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<GetFeaturedHeaderItems> getFeaturedHeaderItemsProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<WeatherCitiesProvider> weatherCitiesProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    // Values are matched to the FeaturedModuleInflator constructor by position. To add a
    // dependency, put it in the same slot in the fields, the constructor, get, create,
    // provideInstance and newFeaturedModuleInflator.
    return new FeaturedModuleInflator(
        timeFormatterProvider.get(),
        backgroundExecutorProvider.get(),
        foregroundExecutorProvider.get(),
        satelliteConnectivityProvider.get(),
        mediaDaoProvider.get(),
        appConfigurationProvider.get(),
        favoritesConfigurationProvider.get(),
        playbackManagerProvider.get(),
        advertisingManagerProvider.get(),
        weatherProvider.get(),
        zoneNameProvider.get(),
        cityNameProvider.get(),
        picassoProvider.get(),
        contextProvider.get(),
        mediaLauncherFactoryProvider.get(),
        flightInfoProvider.get(),
        networkDaoProvider.get(),
        getFeaturedHeaderItemsProvider.get(),
        isFavoriteProvider.get(),
        addFavoriteProvider.get(),
        removeFavoriteProvider.get(),
        userDataStoreProvider.get(),
        weatherCitiesProvider.get(),
        weatherImageProvider.get());
  }

  /**
   * Returns a new factory around the given providers without calling any of them and without
   * adding any caching. It costs no more than the constructor it wraps.
   */
  public static FeaturedModuleInflator_Factory create(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<WeatherProvider> weatherProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<CityNameProvider> cityNameProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<GetFeaturedHeaderItems> getFeaturedHeaderItemsProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<WeatherCitiesProvider> weatherCitiesProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    return new FeaturedModuleInflator_Factory(
        timeFormatterProvider,
        backgroundExecutorProvider,
        foregroundExecutorProvider,
        satelliteConnectivityProvider,
        mediaDaoProvider,
        appConfigurationProvider,
        favoritesConfigurationProvider,
        playbackManagerProvider,
        advertisingManagerProvider,
        weatherProvider,
        zoneNameProvider,
        cityNameProvider,
        picassoProvider,
        contextProvider,
        mediaLauncherFactoryProvider,
        flightInfoProvider,
        networkDaoProvider,
        getFeaturedHeaderItemsProvider,
        isFavoriteProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        userDataStoreProvider,
        weatherCitiesProvider,
        weatherImageProvider);
  }

  /**
   * Builds an inflator directly from resolved dependencies, for callers that already hold the
   * instances. The object it makes matches what provideInstance builds after unwrapping each
   * provider.
   */
  public static FeaturedModuleInflator newFeaturedModuleInflator(
      TimeFormatter timeFormatter,
      Executor backgroundExecutor,
      UiExecutor foregroundExecutor,
      SatelliteConnectivityProvider satelliteConnectivityProvider,
      MediaDao mediaDao,
      AppConfiguration appConfiguration,
      FavoritesConfiguration favoritesConfiguration,
      PlaybackManager playbackManager,
      AdvertisingManager advertisingManager,
      WeatherProvider weatherProvider,
      ZoneNameProvider zoneNameProvider,
      CityNameProvider cityNameProvider,
      Picasso picasso,
      Context context,
      MediaLauncherFactory mediaLauncherFactory,
      FlightInfoProvider flightInfoProvider,
      NetworkDao networkDao,
      GetFeaturedHeaderItems getFeaturedHeaderItems,
      IsFavorite isFavorite,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite,
      UserDataStore userDataStore,
      WeatherCitiesProvider weatherCitiesProvider,
      WeatherImageProvider weatherImageProvider) {
    // Uses the same positional order as provideInstance, so the two construction paths must change
    // together whenever the inflator's constructor does.
    return new FeaturedModuleInflator(
        timeFormatter,
        backgroundExecutor,
        foregroundExecutor,
        satelliteConnectivityProvider,
        mediaDao,
        appConfiguration,
        favoritesConfiguration,
        playbackManager,
        advertisingManager,
        weatherProvider,
        zoneNameProvider,
        cityNameProvider,
        picasso,
        context,
        mediaLauncherFactory,
        flightInfoProvider,
        networkDao,
        getFeaturedHeaderItems,
        isFavorite,
        addFavorite,
        removeFavorite,
        userDataStore,
        weatherCitiesProvider,
        weatherImageProvider);
  }
}
