package aero.panasonic.inflight.companion.di;
import aero.panasonic.NavigationHelper;
import aero.panasonic.NavigationHelper_Factory;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper_Factory;
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver_Factory;
import aero.panasonic.companion.connectivity.PairedLaunchManager;
import aero.panasonic.companion.connectivity.PairedLaunchManager_Factory;
import aero.panasonic.companion.connectivity.PairedPlaybackManagerV1_Factory;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingManager_Factory;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideApplicationFactory;
import aero.panasonic.companion.di.AppModule_ProvideAudioPlaylistItemStoreFactory;
import aero.panasonic.companion.di.AppModule_ProvideContextFactory;
import aero.panasonic.companion.di.AppModule_ProvideFavoritesStoreFactory;
import aero.panasonic.companion.di.AppModule_ProvideImageMetadataProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvideLayoutInflatorFactoryFactory;
import aero.panasonic.companion.di.AppModule_ProvideObjectMapperFactory;
import aero.panasonic.companion.di.AppModule_ProvideOkHttpClientFactory;
import aero.panasonic.companion.di.AppModule_ProvidePicassoFactory;
import aero.panasonic.companion.di.AppModule_ProvideResourcesFactory;
import aero.panasonic.companion.di.AppModule_ProvideTypefaceFamiliesFactory;
import aero.panasonic.companion.di.AppModule_ProvideTypefaceManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvideWidevineProvisionUtilFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAnalyticsManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAndroidAudioManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAppConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesBackgroundExecutorFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCategoryImageResProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCityNameProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesExtvMetadataProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFavoriteConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFavoritesDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFavoritesDatabaseFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFilterOptionsFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFlightInfoProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesForegroundExecutorFactory;
import aero.panasonic.companion.di.AppModule_ProvidesInFlightFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMainLooperHandlerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMediaDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMediaPlayerControlListenerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMediaPlayerControllerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMetadataProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesNetworkDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPairedPlaybackManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPairingAvailabilityProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesScreenNameManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesTailNumberValidatorFactory;
import aero.panasonic.companion.di.AppModule_ProvidesUserDataStoreFactory;
import aero.panasonic.companion.di.AppModule_ProvidesWeatherImageProviderFactory;
import aero.panasonic.companion.domain.favorites.AddFavorite_Factory;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal_Factory;
import aero.panasonic.companion.domain.favorites.AddFavoritesRemote_Factory;
import aero.panasonic.companion.domain.favorites.AddFavorites_Factory;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesLocal_Factory;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesRemote_Factory;
import aero.panasonic.companion.domain.favorites.GetFavoriteItems_Factory;
import aero.panasonic.companion.domain.favorites.IsFavorite_Factory;
import aero.panasonic.companion.domain.favorites.RemoveFavorite_Factory;
import aero.panasonic.companion.domain.favorites.RemoveFavorites_Factory;
import aero.panasonic.companion.domain.favorites.ShouldFavoriteTvEpisodes_Factory;
import aero.panasonic.companion.domain.pairing.IsPaired_Factory;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.audio.AudioManager_Factory;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager_Factory;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.favorites.FavoritesManager_Factory;
import aero.panasonic.companion.model.favorites.FavoritesStore;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.CityNameProviderV1_Factory;
import aero.panasonic.companion.model.flight.CurrentAndFutureFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.CurrentOnlyFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.UpcomingFlightManager_Factory;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider_Factory;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.ImageHelper_Factory;
import aero.panasonic.companion.model.media.ImageMetaProvider;
import aero.panasonic.companion.model.media.dao.MediaDaoImpl_Factory;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterManager_Factory;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProviderV1_Factory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper_Factory;
import aero.panasonic.companion.model.media.parsing.MetadataProviderV1_Factory;
import aero.panasonic.companion.model.media.parsing.MetadataTypeManager;
import aero.panasonic.companion.model.media.parsing.MetadataTypeManager_Factory;
import aero.panasonic.companion.model.network.ServerAvailableProvider_Factory;
import aero.panasonic.companion.model.network.TailNumberNetworkDao_Factory;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.playback.BookmarkHelper_Factory;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playback.PlaybackManager_Factory;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao_Factory;
import aero.panasonic.companion.model.playlist.AudioPlaylistItemUriStore;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager_Factory;
import aero.panasonic.companion.model.playlist.PlaylistItemFactory_Factory;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager_Factory;
import aero.panasonic.companion.model.seatback.VolumeControlHandler_Factory;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider_Factory;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ParentalControlsManager_Factory;
import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer_Factory;
import aero.panasonic.companion.model.system.ServicesProvider_Factory;
import aero.panasonic.companion.userdata.PersistentEntityManager;
import aero.panasonic.companion.userdata.PersistentEntityManager_Factory;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager_Factory;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.LanguageControlManager_Factory;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory_Factory;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1_Factory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory_Factory;
import aero.panasonic.companion.view.player.miniplayer.LocalMediaPlayerController_Factory;
import aero.panasonic.companion.view.player.miniplayer.RemoteMediaPlayerController_Factory;
import aero.panasonic.companion.view.stringresolver.StringResolver_Factory;
import aero.panasonic.companion.view.typeface.TypefaceFamily;
import aero.panasonic.companion.view.typeface.TypefaceLoader_Factory;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator_Factory;
import aero.panasonic.seatback.AudioQueueLauncherFactory;
import aero.panasonic.seatback.AudioQueueLauncherFactory_Factory;
import aero.panasonic.seatback.QueueLauncher_Factory;
import aero.panasonic.seatback.VideoQueueLauncher_Factory;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;

import io.mercury.android.typefaced.TypefaceManager;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The application's object graph. A binding wrapped in DoubleCheck.provider is created at most
 * once per component and the same instance is returned on every get(). A binding held as a bare
 * *_Factory field has no scope, so every get() on it builds a new object.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  private AddFavorite_Factory addFavoriteProvider;

  private AddFavoritesLocal_Factory addFavoritesLocalProvider;

  private AddFavorites_Factory addFavoritesProvider;

  private AddFavoritesRemote_Factory addFavoritesRemoteProvider;

  private AppModule appModule;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;

  private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider;

  private AudioSelectorDelegateFactory_Factory audioSelectorDelegateFactoryProvider;

  private Provider<BookmarkHelper> bookmarkHelperProvider;

  private CityNameProviderV1_Factory cityNameProviderV1Provider;

  private CurrentAndFutureFlightInfoProvider_Factory currentAndFutureFlightInfoProvider;

  private Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;

  private CurrentOnlyFlightInfoProvider_Factory currentOnlyFlightInfoProvider;

  private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

  private DeleteFavoritesLocal_Factory deleteFavoritesLocalProvider;

  private DeleteFavoritesRemote_Factory deleteFavoritesRemoteProvider;

  private ExtvMetadataProviderV1_Factory extvMetadataProviderV1Provider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<FilterManager> filterManagerProvider;

  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

  private Provider<ImageHelper> imageHelperProvider;

  private InFlightPairingAvailabilityProvider_Factory inFlightPairingAvailabilityProvider;

  private Provider<InflightParsingHelper> inflightParsingHelperProvider;

  private IsFavorite_Factory isFavoriteProvider;

  private IsPaired_Factory isPairedProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private LocalMediaPlayerController_Factory localMediaPlayerControllerProvider;

  private MediaDaoImpl_Factory mediaDaoImplProvider;

  private MediaItemPresenter1_Factory mediaItemPresenter1Provider;

  private MediaLauncherFactory_Factory mediaLauncherFactoryProvider;

  private MetadataProviderV1_Factory metadataProviderV1Provider;

  private Provider<MetadataTypeManager> metadataTypeManagerProvider;

  private Provider<NavigationHelper> navigationHelperProvider;

  private Provider<PairedLaunchManager> pairedLaunchManagerProvider;

  private PairedPlaybackManagerV1_Factory pairedPlaybackManagerV1Provider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<PersistentEntityManager> persistentEntityManagerProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private PlaylistItemFactory_Factory playlistItemFactoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<AudioPlaylistItemUriStore> provideAudioPlaylistItemStoreProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FavoritesStore> provideFavoritesStoreProvider;

  private Provider<ImageMetaProvider> provideImageMetadataProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Set<TypefaceFamily>> provideTypefaceFamiliesProvider;

  private Provider<TypefaceManager> provideTypefaceManagerProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<CategoryImageResProvider> providesCategoryImageResProvider;

  private Provider<CityNameProvider> providesCityNameProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

  private Provider<FavoritesDao> providesFavoritesDaoProvider;

  private Provider<FavoritesDatabase> providesFavoritesDatabaseProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  // Wires every provider of the component in dependency order.
  private void initialize(final Builder builder) {
    // Each create() call captures the field values as they are at that moment. A provider must
    // therefore be assigned above every line that passes it on. Moving a line above one of its
    // inputs hands null to the factory, and the failure only surfaces when that binding is first
    // requested.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.providesAppConfigurationProvider = DoubleCheck.provider(AppModule_ProvidesAppConfigurationFactory.create(builder.appModule));
    this.providesInFlightProvider = DoubleCheck.provider(AppModule_ProvidesInFlightFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider));
    this.providesBackgroundExecutorProvider = DoubleCheck.provider(AppModule_ProvidesBackgroundExecutorFactory.create(builder.appModule));
    this.providesMainLooperHandlerProvider = DoubleCheck.provider(AppModule_ProvidesMainLooperHandlerFactory.create(builder.appModule));
    this.providesForegroundExecutorProvider = DoubleCheck.provider(AppModule_ProvidesForegroundExecutorFactory.create(builder.appModule, providesMainLooperHandlerProvider));
    // ServicesProvider needs context, in-flight, background and foreground executors. All four are
    // assigned on the lines above.
    this.servicesProvider = DoubleCheck.provider(ServicesProvider_Factory.create(provideContextProvider, providesInFlightProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider));
    this.parentalControlsManagerProvider = DoubleCheck.provider(ParentalControlsManager_Factory.create(provideContextProvider));
    this.navigationHelperProvider = DoubleCheck.provider(NavigationHelper_Factory.create(servicesProvider, parentalControlsManagerProvider, providesAppConfigurationProvider));
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, provideContextProvider));
    // Picasso is built with the application and the shared OkHttp client. Both lines must precede
    // it so the image loader reuses that single client.
    this.providePicassoProvider = DoubleCheck.provider(AppModule_ProvidePicassoFactory.create(builder.appModule, provideApplicationProvider, provideOkHttpClientProvider));
    this.imageHelperProvider = DoubleCheck.provider(ImageHelper_Factory.create(providesAppConfigurationProvider));
    this.providesUserDataStoreProvider = DoubleCheck.provider(AppModule_ProvidesUserDataStoreFactory.create(builder.appModule, provideContextProvider));
    this.provideObjectMapperProvider = DoubleCheck.provider(AppModule_ProvideObjectMapperFactory.create(builder.appModule));
    // The seat class manager reads the user data store and the configuration. It is consumed later
    // by the flight param, metadata and pairing bindings.
    this.seatClassManagerProvider = DoubleCheck.provider(SeatClassManager_Factory.create(providesUserDataStoreProvider, providesAppConfigurationProvider));
    // This provider is deliberately unscoped. It is only passed into the scoped
    // providesCityNameProvider below, so other code reaches it only through that single shared
    // binding.
    this.cityNameProviderV1Provider = CityNameProviderV1_Factory.create(provideContextProvider, provideObjectMapperProvider);
    this.providesCityNameProvider = DoubleCheck.provider(AppModule_ProvidesCityNameProviderFactory.create(builder.appModule, cityNameProviderV1Provider));
    this.currentFlightInfoProvider = DoubleCheck.provider(CurrentFlightInfoProvider_Factory.create(provideContextProvider, providesInFlightProvider, providesCityNameProvider, providesUserDataStoreProvider));
    this.serviceDiscoveryInitializerProvider = DoubleCheck.provider(ServiceDiscoveryInitializer_Factory.create(provideContextProvider, providesInFlightProvider));
    // Server availability is derived from the scoped service discovery initializer. The pairing
    // availability provider at 371 reuses that same instance.
    this.serverAvailableProvider = DoubleCheck.provider(ServerAvailableProvider_Factory.create(serviceDiscoveryInitializerProvider));
    this.providesTailNumberValidatorProvider = DoubleCheck.provider(AppModule_ProvidesTailNumberValidatorFactory.create(builder.appModule, providesAppConfigurationProvider));
    // The same pattern applies here: the unscoped concrete DAO factory is consumed only by the
    // scoped providesNetworkDaoProvider. TailNumberNetworkDao needs the current flight info,
    // server availability and the tail number validator, so those three lines come first.
    this.tailNumberNetworkDaoProvider = TailNumberNetworkDao_Factory.create(currentFlightInfoProvider, serverAvailableProvider, providesTailNumberValidatorProvider);
    this.providesNetworkDaoProvider = DoubleCheck.provider(AppModule_ProvidesNetworkDaoFactory.create(builder.appModule, tailNumberNetworkDaoProvider));
    this.persistentEntityManagerProvider = DoubleCheck.provider(PersistentEntityManager_Factory.create(provideObjectMapperProvider, provideContextProvider));
    this.upcomingFlightManagerProvider = DoubleCheck.provider(UpcomingFlightManager_Factory.create(persistentEntityManagerProvider));
    this.defaultFlightParamProvider = DoubleCheck.provider(DefaultFlightParamProvider_Factory.create(seatClassManagerProvider, provideObjectMapperProvider));
    this.metadataTypeManagerProvider = DoubleCheck.provider(MetadataTypeManager_Factory.create(provideContextProvider, providesNetworkDaoProvider, providesInFlightProvider, upcomingFlightManagerProvider, defaultFlightParamProvider, providesAppConfigurationProvider));
    // The concrete metadata provider is unscoped and reached only through the scoped
    // providesMetadataProvider on the next line. metadataTypeManagerProvider must be assigned
    // before this line.
    this.metadataProviderV1Provider = MetadataProviderV1_Factory.create(provideObjectMapperProvider, seatClassManagerProvider, metadataTypeManagerProvider, providesAppConfigurationProvider);
    this.providesMetadataProvider = DoubleCheck.provider(AppModule_ProvidesMetadataProviderFactory.create(builder.appModule, metadataProviderV1Provider));
    this.providesFilterOptionsProvider = DoubleCheck.provider(AppModule_ProvidesFilterOptionsFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.filterManagerProvider = DoubleCheck.provider(FilterManager_Factory.create(providesFilterOptionsProvider, parentalControlsManagerProvider));
    this.provideImageMetadataProvider = DoubleCheck.provider(AppModule_ProvideImageMetadataProviderFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.inflightParsingHelperProvider = DoubleCheck.provider(InflightParsingHelper_Factory.create(provideImageMetadataProvider));
    // MediaDaoImpl is unscoped, but the only holder is the scoped providesMediaDaoProvider.
    // Metadata, filter, image helper and parsing helper providers must all exist before this line,
    // which is why they are wired above it.
    this.mediaDaoImplProvider = MediaDaoImpl_Factory.create(providesMetadataProvider, filterManagerProvider, imageHelperProvider, provideContextProvider, inflightParsingHelperProvider);
    this.providesMediaDaoProvider = DoubleCheck.provider(AppModule_ProvidesMediaDaoFactory.create(builder.appModule, mediaDaoImplProvider));
    this.pairedLaunchManagerProvider = DoubleCheck.provider(PairedLaunchManager_Factory.create());
    this.playbackManagerProvider = DoubleCheck.provider(PlaybackManager_Factory.create(provideObjectMapperProvider, providesMediaDaoProvider, persistentEntityManagerProvider));
    // PairingManager reads twelve providers. pairedLaunchManagerProvider and
    // playbackManagerProvider, assigned on the two lines above, must stay before it. Many later
    // bindings in turn take pairingManagerProvider, so this line must stay above all of them.
    this.pairingManagerProvider = DoubleCheck.provider(PairingManager_Factory.create(provideContextProvider, providesUserDataStoreProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesAppConfigurationProvider, providesMediaDaoProvider, providesInFlightProvider, seatClassManagerProvider, pairedLaunchManagerProvider, playbackManagerProvider, parentalControlsManagerProvider, providesNetworkDaoProvider));
    this.upcomingFlightInfoProvider = DoubleCheck.provider(UpcomingFlightInfoProvider_Factory.create(upcomingFlightManagerProvider));
    // Both flight-info strategies are wired even though the configuration is also passed to the
    // module below. Unscoped factories construct nothing until get() is called, so wiring the
    // unused one costs only the factory object.
    this.currentAndFutureFlightInfoProvider = CurrentAndFutureFlightInfoProvider_Factory.create(upcomingFlightInfoProvider, currentFlightInfoProvider, providesNetworkDaoProvider);
    this.currentOnlyFlightInfoProvider = CurrentOnlyFlightInfoProvider_Factory.create(currentFlightInfoProvider, providesNetworkDaoProvider);
    // Depends on both strategy factories and on the app configuration. Keep it below the two lines
    // that assign those factories.
    this.providesFlightInfoProvider = DoubleCheck.provider(AppModule_ProvidesFlightInfoProviderFactory.create(builder.appModule, providesAppConfigurationProvider, currentAndFutureFlightInfoProvider, currentOnlyFlightInfoProvider));
    this.audioPlaybackStateManagerProvider = DoubleCheck.provider(AudioPlaybackStateManager_Factory.create());
    this.providesAndroidAudioManagerProvider = DoubleCheck.provider(AppModule_ProvidesAndroidAudioManagerFactory.create(builder.appModule, provideContextProvider));
    this.volumeControlHandlerProvider = DoubleCheck.provider(VolumeControlHandler_Factory.create(providesAndroidAudioManagerProvider, provideContextProvider, providesMainLooperHandlerProvider));
    // The local controller factory is unscoped. It shares audioPlaybackStateManagerProvider with
    // AudioManager below, which is scoped, so both see one AudioPlaybackStateManager instance.
    this.localMediaPlayerControllerProvider = LocalMediaPlayerController_Factory.create(provideContextProvider, audioPlaybackStateManagerProvider, volumeControlHandlerProvider, providesNetworkDaoProvider);
    this.extvMetadataProviderV1Provider = ExtvMetadataProviderV1_Factory.create(provideContextProvider, providesInFlightProvider);
    this.providesExtvMetadataProvider = DoubleCheck.provider(AppModule_ProvidesExtvMetadataProviderFactory.create(builder.appModule, extvMetadataProviderV1Provider));
    // The concrete paired playback manager is unscoped and reached only through the scoped binding
    // on the next line.
    this.pairedPlaybackManagerV1Provider = PairedPlaybackManagerV1_Factory.create(pairingManagerProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesMediaDaoProvider, providesExtvMetadataProvider);
    this.providesPairedPlaybackManagerProvider = DoubleCheck.provider(AppModule_ProvidesPairedPlaybackManagerFactory.create(builder.appModule, pairedPlaybackManagerV1Provider));
    // NetworkConnectivityReceiver_Factory is created inline and kept in no field. It is unscoped,
    // so each get() by the helper yields a new receiver. The helper itself is scoped, so that
    // happens only when the helper is first built.
    this.iFEConnectivityHelperProvider = DoubleCheck.provider(IFEConnectivityHelper_Factory.create(provideContextProvider, providesNetworkDaoProvider, NetworkConnectivityReceiver_Factory.create(), providesAppConfigurationProvider, currentFlightInfoProvider));
    this.remoteMediaPlayerControllerProvider = RemoteMediaPlayerController_Factory.create(pairingManagerProvider, providesPairedPlaybackManagerProvider, providesMediaDaoProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesExtvMetadataProvider, providesNetworkDaoProvider, iFEConnectivityHelperProvider);
    // Receives the local and remote controller factories together with the configuration. The
    // module's result is scoped, so the whole component sees a single MediaPlayerController.
    this.providesMediaPlayerControllerProvider = DoubleCheck.provider(AppModule_ProvidesMediaPlayerControllerFactory.create(builder.appModule, providesAppConfigurationProvider, localMediaPlayerControllerProvider, remoteMediaPlayerControllerProvider));
    this.provideTypefaceManagerProvider = DoubleCheck.provider(AppModule_ProvideTypefaceManagerFactory.create(builder.appModule));
    this.providesFavoriteConfigurationProvider = DoubleCheck.provider(AppModule_ProvidesFavoriteConfigurationFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.provideAudioPlaylistItemStoreProvider = DoubleCheck.provider(AppModule_ProvideAudioPlaylistItemStoreFactory.create(builder.appModule, providesUserDataStoreProvider));
    this.playlistItemFactoryProvider = PlaylistItemFactory_Factory.create(providesMediaDaoProvider, providesAppConfigurationProvider, provideContextProvider);
    this.audioPlaylistDaoProvider = DoubleCheck.provider(AudioPlaylistDao_Factory.create(providesMediaDaoProvider, provideAudioPlaylistItemStoreProvider, playlistItemFactoryProvider));
    // AudioManager must exist before both AudioPlaylistManager and AudioQueueLauncherFactory,
    // which take it as input.
    this.audioManagerProvider = DoubleCheck.provider(AudioManager_Factory.create(providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesMediaDaoProvider, audioPlaybackStateManagerProvider));
    this.audioPlaylistManagerProvider = DoubleCheck.provider(AudioPlaylistManager_Factory.create(audioPlaylistDaoProvider, providesBackgroundExecutorProvider, audioManagerProvider, pairingManagerProvider, providesForegroundExecutorProvider));
    this.provideFavoritesStoreProvider = DoubleCheck.provider(AppModule_ProvideFavoritesStoreFactory.create(builder.appModule, provideObjectMapperProvider, filterManagerProvider, provideContextProvider));
    this.providesFavoritesDatabaseProvider = DoubleCheck.provider(AppModule_ProvidesFavoritesDatabaseFactory.create(builder.appModule, provideContextProvider));
    // The DAO is built from the database binding, so the database line must come first. Both are
    // scoped, so the add, delete and isFavorite use cases all share one DAO.
    this.providesFavoritesDaoProvider = DoubleCheck.provider(AppModule_ProvidesFavoritesDaoFactory.create(builder.appModule, providesFavoritesDatabaseProvider));
    // This unscoped factory is shared by FavoritesManager and by AddFavorites below. It has to be
    // assigned before both. Each consumer that calls get() receives its own AddFavoritesLocal
    // instance.
    this.addFavoritesLocalProvider = AddFavoritesLocal_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider);
    // FavoritesManager takes ten inputs. The audio playlist manager, favorites store and
    // addFavoritesLocalProvider must already be assigned, which fixes this line below 358, 359 and
    // 362.
    this.favoritesManagerProvider = DoubleCheck.provider(FavoritesManager_Factory.create(provideContextProvider, pairingManagerProvider, providesFavoriteConfigurationProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesMediaDaoProvider, audioPlaylistManagerProvider, provideFavoritesStoreProvider, providesAppConfigurationProvider, addFavoritesLocalProvider));
    this.audioQueueLauncherFactoryProvider = DoubleCheck.provider(AudioQueueLauncherFactory_Factory.create(audioManagerProvider));
    this.videoQueueLauncherProvider = DoubleCheck.provider(VideoQueueLauncher_Factory.create(provideContextProvider));
    this.providesMediaPlayerControlListenerProvider = DoubleCheck.provider(AppModule_ProvidesMediaPlayerControlListenerFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider, provideObjectMapperProvider));
    this.queueLauncherProvider = DoubleCheck.provider(QueueLauncher_Factory.create(providesForegroundExecutorProvider, audioQueueLauncherFactoryProvider, videoQueueLauncherProvider, providesMediaPlayerControlListenerProvider));
    this.audioSelectorDelegateFactoryProvider = AudioSelectorDelegateFactory_Factory.create(pairingManagerProvider);
    this.bookmarkHelperProvider = DoubleCheck.provider(BookmarkHelper_Factory.create(providesUserDataStoreProvider, provideObjectMapperProvider));
    this.provideWidevineProvisionUtilProvider = DoubleCheck.provider(AppModule_ProvideWidevineProvisionUtilFactory.create(builder.appModule));
    this.inFlightPairingAvailabilityProvider = InFlightPairingAvailabilityProvider_Factory.create(serviceDiscoveryInitializerProvider, providesNetworkDaoProvider);
    this.providesPairingAvailabilityProvider = DoubleCheck.provider(AppModule_ProvidesPairingAvailabilityProviderFactory.create(builder.appModule, inFlightPairingAvailabilityProvider));
    // The media launcher factory is unscoped and needs the queue launcher, bookmark helper,
    // Widevine util and pairing availability. All of them are assigned above.
    this.mediaLauncherFactoryProvider = MediaLauncherFactory_Factory.create(pairingManagerProvider, queueLauncherProvider, providesAppConfigurationProvider, providesMediaPlayerControlListenerProvider, audioSelectorDelegateFactoryProvider, providesNetworkDaoProvider, bookmarkHelperProvider, provideWidevineProvisionUtilProvider, providesPairingAvailabilityProvider);
    this.videoPlaylistManagerProvider = DoubleCheck.provider(VideoPlaylistManager_Factory.create(providesUserDataStoreProvider, playbackManagerProvider, providesBackgroundExecutorProvider, providesMediaDaoProvider, pairingManagerProvider, providesAppConfigurationProvider, playlistItemFactoryProvider, providesForegroundExecutorProvider));
    this.targetScreenIntentInflatorProvider = DoubleCheck.provider(TargetScreenIntentInflator_Factory.create());
    this.providesWeatherImageProvider = DoubleCheck.provider(AppModule_ProvidesWeatherImageProviderFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.providesCategoryImageResProvider = DoubleCheck.provider(AppModule_ProvidesCategoryImageResProviderFactory.create(builder.appModule));
    // The favorites use cases from here to 388 are unscoped. Each injection point receives fresh
    // instances, while the scoped providers they wrap are shared.
    this.shouldFavoriteTvEpisodesProvider = ShouldFavoriteTvEpisodes_Factory.create(providesAppConfigurationProvider);
    this.isPairedProvider = IsPaired_Factory.create(pairingManagerProvider);
    // GetFavoriteItems_Factory.create() is called here and again for the delete path. These are
    // two separate unscoped factories, not one shared binding.
    this.addFavoritesRemoteProvider = AddFavoritesRemote_Factory.create(provideContextProvider, GetFavoriteItems_Factory.create(), pairingManagerProvider);
    this.addFavoritesProvider = AddFavorites_Factory.create(isPairedProvider, addFavoritesLocalProvider, addFavoritesRemoteProvider, pairingManagerProvider);
    // Builds on addFavoritesProvider and shouldFavoriteTvEpisodesProvider, so it must follow both.
    this.addFavoriteProvider = AddFavorite_Factory.create(providesMediaDaoProvider, shouldFavoriteTvEpisodesProvider, addFavoritesProvider);
    this.deleteFavoritesLocalProvider = DeleteFavoritesLocal_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider);
    this.deleteFavoritesRemoteProvider = DeleteFavoritesRemote_Factory.create(GetFavoriteItems_Factory.create(), provideContextProvider, pairingManagerProvider);
    // The delete chain follows the same order as the add chain: the local and remote delete
    // factories come first, then RemoveFavorites, then RemoveFavorite.
    this.removeFavoritesProvider = RemoveFavorites_Factory.create(isPairedProvider, deleteFavoritesLocalProvider, deleteFavoritesRemoteProvider, pairingManagerProvider);
    this.removeFavoriteProvider = RemoveFavorite_Factory.create(shouldFavoriteTvEpisodesProvider, providesMediaDaoProvider, removeFavoritesProvider);
    this.isFavoriteProvider = IsFavorite_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider, shouldFavoriteTvEpisodesProvider, providesMediaDaoProvider);
    this.mediaItemPresenter1Provider = MediaItemPresenter1_Factory.create(providesAppConfigurationProvider, providesFavoriteConfigurationProvider, playbackManagerProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, addFavoriteProvider, removeFavoriteProvider, isFavoriteProvider);
    this.provideResourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));
    // The string resolver depends on the Resources binding assigned on the line above.
    this.stringResolverProvider = DoubleCheck.provider(StringResolver_Factory.create(provideResourcesProvider));
    // This binding takes 22 providers, so it has to sit below all of them, including the favorites
    // use cases assigned just above. Because it is scoped, the LayoutInflater.Factory it yields,
    // and the dependencies it pulls in through get(), are fixed for the life of the component.
    this.provideLayoutInflatorFactoryProvider = DoubleCheck.provider(AppModule_ProvideLayoutInflatorFactoryFactory.create(builder.appModule, provideTypefaceManagerProvider, providePicassoProvider, favoritesManagerProvider, providesFavoriteConfigurationProvider, queueLauncherProvider, providesAppConfigurationProvider, mediaLauncherFactoryProvider, videoPlaylistManagerProvider, playbackManagerProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, targetScreenIntentInflatorProvider, providesWeatherImageProvider, imageHelperProvider, providesCategoryImageResProvider, providesNetworkDaoProvider, mediaItemPresenter1Provider, stringResolverProvider, addFavoriteProvider, removeFavoriteProvider, isFavoriteProvider));
    this.languageControlManagerProvider = DoubleCheck.provider(LanguageControlManager_Factory.create(provideContextProvider));
    this.provideTypefaceFamiliesProvider = DoubleCheck.provider(AppModule_ProvideTypefaceFamiliesFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider));
    this.typefaceLoaderProvider = DoubleCheck.provider(TypefaceLoader_Factory.create(provideTypefaceManagerProvider, provideTypefaceFamiliesProvider));
    this.providesScreenNameManagerProvider = DoubleCheck.provider(AppModule_ProvidesScreenNameManagerFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.providesAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsManagerFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider, providesInFlightProvider, providesScreenNameManagerProvider));
    // No line above reads this field: every module-backed factory was given builder.appModule
    // directly. The assignment can stay last without affecting the wiring.
    this.appModule = builder.appModule;
  }
}
