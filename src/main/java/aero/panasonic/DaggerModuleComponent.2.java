package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideLoginViewFactory;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.AddFavorites;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal;
import aero.panasonic.companion.domain.favorites.AddFavoritesRemote;
import aero.panasonic.companion.domain.favorites.CanFavorite;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesLocal;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesRemote;
import aero.panasonic.companion.domain.favorites.GetAllFavorites;
import aero.panasonic.companion.domain.favorites.GetFavoriteItems;
import aero.panasonic.companion.domain.favorites.GetLocalAndRemoteFavorites;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorites;
import aero.panasonic.companion.domain.favorites.ShouldFavoriteTvEpisodes;
import aero.panasonic.companion.domain.favorites.ShouldSyncFavorites;
import aero.panasonic.companion.domain.favorites.SyncFavorites;
import aero.panasonic.companion.domain.pairing.IsPaired;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.maps.MapsManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.navigation.EntryPointProvider;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.network.ServerAvailableProvider;
import aero.panasonic.companion.model.network.TailNumberNetworkDao;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.model.weather.WeatherProvider;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.appinfo.myaccount.MyAccountPresenter;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.concierge.ConciergePresenter;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.entertainment.playlist.AudioPlaylistDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.AudioPlaylistItemPresenter;
import aero.panasonic.companion.view.entertainment.playlist.AudioPlaylistPresenter;
import aero.panasonic.companion.view.entertainment.playlist.RemoveItemFromPlayer;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistItemPresenter;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistPresenter;
import aero.panasonic.companion.view.flights.AddFlightPresenter;
import aero.panasonic.companion.view.maps.MapsPresenter;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil;
import aero.panasonic.companion.view.weather.WeatherPresenter;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.QueueLauncher;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Dagger component that wires the module's dependencies together; the private factory
 * methods build the presenters, delegates and favorites helpers from the provider fields.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  private Provider<AdvertisingManager> advertisingManagerProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  /**
   * Only getView2 reads this plain module instance, passing it to the
   * AppModule_ProvideLoginViewFactory proxy. It has to be assigned before any login view is
   * requested.
   */
  private AppModule appModule;

  private Provider<BookmarkHelper> bookmarkHelperProvider;

  private Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;

  private Provider<EntryPointProvider> entryPointProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<InflightParsingHelper> inflightParsingHelperProvider;

  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<CityNameProvider> providesCityNameProvider;

  private Provider<CrewServiceProvider> providesCrewServiceProvider;

  private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;

  private Provider<SatelliteConnectivityProvider> providesExConnectProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

  private Provider<FavoritesDao> providesFavoritesDaoProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;

  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

  private Provider<MetadataProvider> providesMetadataProvider;

  private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<PairedPlaybackManager> providesPairedPlaybackManagerProvider;

  private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

  private Provider<TailNumberValidator> providesTailNumberValidatorProvider;

  private Provider<UserDataStore> providesUserDataStoreProvider;

  private Provider<WeatherImageProvider> providesWeatherImageProvider;

  private Provider<QueueLauncher> queueLauncherProvider;

  private Provider<ServerAvailableProvider> serverAvailableProvider;

  private Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;

  private Provider<ServicesProvider> servicesProvider;

  private Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

  private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private Provider<UserInfoManager> userInfoManagerProvider;

  private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private Provider<WeatherCitiesProvider> weatherCitiesProvider;

  private Provider<WeatherProvider> weatherProvider;

  /**
   * Every call builds a new factory with its own NetworkConnectivityReceiver, tail-number DAO and
   * in-flight pairing availability provider. Two announcement factories never share a receiver,
   * and the connectivity delegate factory gets a separate receiver as well.
   */
  private AnnouncementDelegateFactory getAnnouncementDelegateFactory() {
    return new AnnouncementDelegateFactory(
        providesAppConfigurationProvider.get(),
        providesInFlightProvider.get(),
        pairingManagerProvider.get(),
        currentFlightInfoProvider.get(),
        providesUserDataStoreProvider.get(),
        getTailNumberNetworkDao(),
        new NetworkConnectivityReceiver(),
        getInFlightPairingAvailabilityProvider());
  }

  /**
   * Each call builds a complete audio playlist graph of new objects: the presenter and its item
   * presenter, a media launcher with its own audio selector factory, a remove-item helper and a
   * pairing availability provider. Arguments that come from provider get() calls are shared only
   * if those providers return one shared instance.
   */
  private AudioPlaylistDelegateFactory getAudioPlaylistDelegateFactory() {
    return new AudioPlaylistDelegateFactory(
        getAudioPlaylistPresenter(),
        providesAppConfigurationProvider.get(),
        audioPlaylistManagerProvider.get(),
        getMediaLauncherFactory(),
        mediaPlayerProviderFactoryProvider.get(),
        audioManagerProvider.get(),
        providesNetworkDaoProvider.get(),
        getRemoveItemFromPlayer(),
        getInFlightPairingAvailabilityProvider());
  }

  private AudioPlaylistItemPresenter getAudioPlaylistItemPresenter() {
    return new AudioPlaylistItemPresenter(
        audioPlaybackStateManagerProvider.get(),
        pairingManagerProvider.get(),
        providesAppConfigurationProvider.get(),
        providesPairedPlaybackManagerProvider.get(),
        audioPlaylistManagerProvider.get());
  }

  /**
   * The item presenter is built here and passed in, so each playlist presenter owns a distinct
   * item presenter. The playlist manager is fetched separately for each of them.
   */
  private AudioPlaylistPresenter getAudioPlaylistPresenter() {
    return new AudioPlaylistPresenter(
        audioPlaylistManagerProvider.get(),
        getAudioPlaylistItemPresenter(),
        providesAppConfigurationProvider.get(),
        pairingManagerProvider.get(),
        favoritesManagerProvider.get(),
        audioPlaybackStateManagerProvider.get(),
        providesPairedPlaybackManagerProvider.get(),
        queueLauncherProvider.get());
  }

  private AudioSelectorDelegateFactory getAudioSelectorDelegateFactory() {
    return new AudioSelectorDelegateFactory(pairingManagerProvider.get());
  }

  /**
   * This is the deepest graph in the class. The mini player delegate factory builds the mini
   * player presenter, which builds the expanded presenter and its favorites use cases. So every
   * chrome factory creates new IsFavorite, AddFavorite, RemoveFavorite and CanFavorite objects.
   */
  private ChromeDelegateFactory getChromeDelegateFactory() {
    return new ChromeDelegateFactory(
        provideFlightTrackerDelegateFactoryProvider.get(),
        advertisingManagerProvider.get(),
        providesNavDrawerModuleProvider.get(),
        servicesProvider.get(),
        providesAnalyticsManagerProvider.get(),
        providesExConnectProvider.get(),
        targetScreenIntentInflatorProvider.get(),
        providesDynamicMenuProvider.get(),
        pairingManagerProvider.get(),
        getMiniPlayerDelegateFactory(),
        providesNetworkDaoProvider.get(),
        entryPointProvider.get());
  }

  private CanFavorite getCanFavorite() {
    return new CanFavorite(providesFavoriteConfigurationProvider.get());
  }

  private ConciergePresenter getConciergePresenter() {
    return new ConciergePresenter(providesCrewServiceProvider.get());
  }

  private ConnectivityDelegateFactory getConnectivityDelegateFactory() {
    return new ConnectivityDelegateFactory(
        providesAppConfigurationProvider.get(),
        pairingManagerProvider.get(),
        providesNetworkDaoProvider.get(),
        new NetworkConnectivityReceiver());
  }

  /**
   * Local deletes work through the favorites DAO and the object mapper.
   */
  private DeleteFavoritesLocal getDeleteFavoritesLocal() {
    return new DeleteFavoritesLocal(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * Remote deletes need Context and the pairing manager instead of the DAO. Each one gets a new
   * GetFavoriteItems.
   */
  private DeleteFavoritesRemote getDeleteFavoritesRemote() {
    return new DeleteFavoritesRemote(new GetFavoriteItems(), provideContextProvider.get(), pairingManagerProvider.get());
  }

  /**
   * The background executor is passed before the foreground one, matching the constructor. The two
   * come from separate bindings, so swapping them would send work to the wrong executor wherever
   * the declared types allow it to compile.
   */
  private DynamicMenuItemDefinitionProviderV1 getDynamicMenuItemDefinitionProviderV1() {
    return new DynamicMenuItemDefinitionProviderV1(
        provideContextProvider.get(),
        providesMetadataProvider.get(),
        providesBackgroundExecutorProvider.get(),
        providesForegroundExecutorProvider.get(),
        providesAppConfigurationProvider.get(),
        inflightParsingHelperProvider.get(),
        provideObjectMapperProvider.get());
  }

  /**
   * Three favorites use cases are built new for each presenter here: IsFavorite, AddFavorite and
   * RemoveFavorite. Each one creates its own ShouldFavoriteTvEpisodes, so a single expanded
   * presenter holds three of those. As in the dynamic menu provider, the background executor
   * precedes the foreground one.
   */
  private ExpandedMiniPlayerPresenter getExpandedMiniPlayerPresenter() {
    return new ExpandedMiniPlayerPresenter(
        providesMediaPlayerControllerProvider.get(),
        pairingManagerProvider.get(),
        providesAppConfigurationProvider.get(),
        audioPlaylistManagerProvider.get(),
        videoPlaylistManagerProvider.get(),
        providesBackgroundExecutorProvider.get(),
        providesForegroundExecutorProvider.get(),
        getIsFavorite(),
        getAddFavorite(),
        getRemoveFavorite(),
        getCanFavorite(),
        providesMediaDaoProvider.get(),
        providesExtvMetadataProvider.get(),
        miniPlayerStateUtilProvider.get());
  }

  private GetAllFavorites getGetAllFavorites() {
    return new GetAllFavorites(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * GetAllFavorites is created inside this method. That means ShouldSyncFavorites and
   * SyncFavorites each read stored favorites through their own instance, built on the same DAO and
   * mapper providers.
   */
  private GetLocalAndRemoteFavorites getGetLocalAndRemoteFavorites() {
    return new GetLocalAndRemoteFavorites(
        providesMediaDaoProvider.get(),
        pairingManagerProvider.get(),
        provideContextProvider.get(),
        getGetAllFavorites());
  }

  /**
   * A new instance is made for every caller. The announcement and audio playlist factories
   * therefore never share one, even within a single graph.
   */
  private InFlightPairingAvailabilityProvider getInFlightPairingAvailabilityProvider() {
    return new InFlightPairingAvailabilityProvider(serviceDiscoveryInitializerProvider.get(), providesNetworkDaoProvider.get());
  }

  private IsFavorite getIsFavorite() {
    return new IsFavorite(
        providesFavoritesDaoProvider.get(),
        provideObjectMapperProvider.get(),
        getShouldFavoriteTvEpisodes(),
        providesMediaDaoProvider.get());
  }

  /**
   * This wraps the result of one pairingManagerProvider.get() call. AddFavorites and
   * RemoveFavorites also receive the pairing manager directly, and the two refer to the same
   * object only if that provider returns a shared instance.
   */
  private IsPaired getIsPaired() {
    return new IsPaired(pairingManagerProvider.get());
  }

  /**
   * Reads appModule, so it must not run before that field is assigned.
   */
  private LoginActivity.View getView2() {
    return AppModule_ProvideLoginViewFactory.proxyProvideLoginView(appModule, providesAppConfigurationProvider.get());
  }

  private MapsManager getMapsManager() {
    return new MapsManager(provideContextProvider.get(), providesInFlightProvider.get());
  }

  private MapsPresenter getMapsPresenter() {
    return new MapsPresenter(getMapsManager());
  }

  /**
   * Each call creates its own AudioSelectorDelegateFactory. The mini player delegate factory
   * builds a separate one, so the launcher and the mini player never share a selector factory.
   */
  private MediaLauncherFactory getMediaLauncherFactory() {
    return new MediaLauncherFactory(
        pairingManagerProvider.get(),
        queueLauncherProvider.get(),
        providesAppConfigurationProvider.get(),
        providesMediaPlayerControlListenerProvider.get(),
        getAudioSelectorDelegateFactory(),
        providesNetworkDaoProvider.get(),
        bookmarkHelperProvider.get(),
        provideWidevineProvisionUtilProvider.get(),
        providesPairingAvailabilityProvider.get());
  }

  /**
   * The presenter is built before the other arguments, and every call rebuilds the whole mini
   * player presenter tree along with its favorites use cases.
   */
  private MiniPlayerDelegateFactory getMiniPlayerDelegateFactory() {
    return new MiniPlayerDelegateFactory(
        getMiniPlayerPresenter(),
        getAudioSelectorDelegateFactory(),
        mediaPlayerProviderFactoryProvider.get(),
        advertisingManagerProvider.get(),
        providesNetworkDaoProvider.get());
  }

  private MiniPlayerPresenter getMiniPlayerPresenter() {
    return new MiniPlayerPresenter(
        getCollapsedMiniPlayerPresenter(),
        getExpandedMiniPlayerPresenter(),
        providesMediaPlayerControllerProvider.get(),
        pairingManagerProvider.get(),
        providesNetworkDaoProvider.get(),
        providesAppConfigurationProvider.get(),
        providesFlightInfoProvider.get());
  }

  private MyAccountPresenter getMyAccountPresenter() {
    return new MyAccountPresenter(userInfoManagerProvider.get());
  }

  private NavToolbarDelegateFactory getNavToolbarDelegateFactory() {
    return new NavToolbarDelegateFactory(providesAppConfigurationProvider.get());
  }

  private ParentalIndicatorDelegateFactory getParentalIndicatorDelegateFactory() {
    return new ParentalIndicatorDelegateFactory(parentalControlsManagerProvider.get(), providesAppConfigurationProvider.get());
  }

  private RemoveFavorite getRemoveFavorite() {
    return new RemoveFavorite(getShouldFavoriteTvEpisodes(), providesMediaDaoProvider.get(), getRemoveFavorites());
  }

  /**
   * This is the removal counterpart of getAddFavorites. It combines the paired check, the local
   * and remote delete helpers, and the pairing manager, all created fresh on each call.
   */
  private RemoveFavorites getRemoveFavorites() {
    return new RemoveFavorites(getIsPaired(), getDeleteFavoritesLocal(), getDeleteFavoritesRemote(), pairingManagerProvider.get());
  }

  private RemoveItemFromPlayer getRemoveItemFromPlayer() {
    return new RemoveItemFromPlayer(audioManagerProvider.get());
  }

  private ShouldFavoriteTvEpisodes getShouldFavoriteTvEpisodes() {
    return new ShouldFavoriteTvEpisodes(providesAppConfigurationProvider.get());
  }

  private ShouldSyncFavorites getShouldSyncFavorites() {
    return new ShouldSyncFavorites(getGetLocalAndRemoteFavorites());
  }

  /**
   * Same helper types as getAddFavorites, but not the same instances. Each call creates new local
   * and remote add helpers and a new GetLocalAndRemoteFavorites.
   */
  private SyncFavorites getSyncFavorites() {
    return new SyncFavorites(
        getAddFavoritesLocal(),
        getAddFavoritesRemote(),
        getGetLocalAndRemoteFavorites(),
        pairingManagerProvider.get());
  }

  /**
   * Only the announcement delegate factory calls this, so each announcement factory gets its own
   * DAO.
   */
  private TailNumberNetworkDao getTailNumberNetworkDao() {
    return new TailNumberNetworkDao(currentFlightInfoProvider.get(), serverAvailableProvider.get(), providesTailNumberValidatorProvider.get());
  }

  /**
   * Like the audio delegate factory, this builds its own MediaLauncherFactory. Audio and video
   * playlist delegates therefore never share a launcher or its audio selector factory.
   */
  private VideoPlaylistDelegateFactory getVideoPlaylistDelegateFactory() {
    return new VideoPlaylistDelegateFactory(
        getVideoPlaylistPresenter(),
        videoPlaylistManagerProvider.get(),
        getMediaLauncherFactory());
  }

  private VideoPlaylistItemPresenter getVideoPlaylistItemPresenter() {
    return new VideoPlaylistItemPresenter(
        providesPairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get(),
        providesFilterOptionsProvider.get(),
        providesAppConfigurationProvider.get());
  }

  /**
   * The item presenter is built per call and passed in. The playlist presenter and the item
   * presenter each fetch the paired playback manager and pairing manager themselves.
   */
  private VideoPlaylistPresenter getVideoPlaylistPresenter() {
    return new VideoPlaylistPresenter(
        videoPlaylistManagerProvider.get(),
        getVideoPlaylistItemPresenter(),
        providesPairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get());
  }

  private WeatherPresenter getWeatherPresenter() {
    return new WeatherPresenter(
        weatherProvider.get(),
        weatherCitiesProvider.get(),
        providesUserDataStoreProvider.get(),
        providesFlightInfoProvider.get(),
        providesAppConfigurationProvider.get(),
        providesWeatherImageProvider.get());
  }

  /**
   * Shares its shape with RemoveFavorite: the media DAO, a fresh ShouldFavoriteTvEpisodes, and a
   * composite that picks the local or remote path.
   */
  private AddFavorite getAddFavorite() {
    return new AddFavorite(
        providesMediaDaoProvider.get(),
        getShouldFavoriteTvEpisodes(),
        getAddFavorites());
  }

  /**
   * Argument order matches the AddFavorites constructor: the paired check, then local, then
   * remote, then the pairing manager. SyncFavorites and ShouldSyncFavorites do not reuse these
   * helpers.
   */
  private AddFavorites getAddFavorites() {
    return new AddFavorites(
        getIsPaired(),
        getAddFavoritesLocal(),
        getAddFavoritesRemote(),
        pairingManagerProvider.get());
  }

  private AddFavoritesLocal getAddFavoritesLocal() {
    return new AddFavoritesLocal(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * The parameter order differs from DeleteFavoritesRemote: here Context comes before
   * GetFavoriteItems.
   */
  private AddFavoritesRemote getAddFavoritesRemote() {
    return new AddFavoritesRemote(provideContextProvider.get(), new GetFavoriteItems(), pairingManagerProvider.get());
  }

  private AddFlightPresenter getAddFlightPresenter() {
    return new AddFlightPresenter(
        providesAirlineRoutesProvider.get(),
        upcomingFlightManagerProvider.get(),
        providesCityNameProvider.get());
  }
}
