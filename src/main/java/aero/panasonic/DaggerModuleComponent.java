package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedModuleInflator;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairedLaunchManager;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairedPlaybackManagerV1_Factory;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.connectivity.SeatbackPairStateManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideSplashViewFactory;
import aero.panasonic.companion.domain.favorites.AddFavorite_Factory;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal_Factory;
import aero.panasonic.companion.domain.favorites.AddFavoritesRemote_Factory;
import aero.panasonic.companion.domain.favorites.AddFavorites_Factory;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesLocal_Factory;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesRemote_Factory;
import aero.panasonic.companion.domain.favorites.IsFavorite_Factory;
import aero.panasonic.companion.domain.favorites.RemoveFavorite_Factory;
import aero.panasonic.companion.domain.favorites.RemoveFavorites_Factory;
import aero.panasonic.companion.domain.favorites.ShouldFavoriteTvEpisodes_Factory;
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems_Factory;
import aero.panasonic.companion.domain.pairing.IsPaired_Factory;
import aero.panasonic.companion.model.advertising.AdvertisingLanguageProvider;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.concierge.CrewServiceProviderV1_Factory;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.favorites.FavoritesStore;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.AirlineRoutesProviderV1_Factory;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.CityNameProviderV1_Factory;
import aero.panasonic.companion.model.flight.CurrentAndFutureFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;
import aero.panasonic.companion.model.flight.CurrentOnlyFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProviderV1_Factory;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.ImageMetaProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.dao.MediaDaoImpl_Factory;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.EPGChannelProvider_Factory;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataChannelProvider_Factory;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProviderV1_Factory;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.media.parsing.MetadataProviderV1_Factory;
import aero.panasonic.companion.model.media.parsing.MetadataTypeManager;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.navigation.AppConfigMenuItemDefinitionProviderV1_Factory;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1_Factory;
import aero.panasonic.companion.model.navigation.EntryPointProvider;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.network.ServerAvailableProvider;
import aero.panasonic.companion.model.network.TailNumberNetworkDao_Factory;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.model.news.parsing.NewsProvider;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.payperview.PayPerViewProviderV1_Factory;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistItemUriStore;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.PlaylistItemFactory_Factory;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.seatback.VolumeControlHandler;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.CatalogProviderV1_Factory;
import aero.panasonic.companion.model.shopping.ShoppingBagManager;
import aero.panasonic.companion.model.shopping.ShoppingBagManagerV1_Factory;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider_Factory;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.model.weather.WeatherProvider;
import aero.panasonic.companion.userdata.PersistentEntityManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.config.SearchConfiguration;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory_Factory;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1_Factory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory_Factory;
import aero.panasonic.companion.view.formatting.TimeFormatter;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.LocalMediaPlayerController_Factory;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil;
import aero.panasonic.companion.view.player.miniplayer.RemoteMediaPlayerController_Factory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceFamily;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;
import aero.panasonic.companion.view.widget.navdrawer.PairingModuleFactory;
import aero.panasonic.companion.view.widget.navdrawer.ScrollOffset;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.AudioQueueLauncherFactory;
import aero.panasonic.seatback.MediaRemoteControlBus;
import aero.panasonic.seatback.QueueLauncher;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import io.mercury.android.typefaced.TypefaceManager;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger component behind ModuleComponent. Every dependency is held as a javax.inject Provider, or
 * as a concrete _Factory type, and consumers obtain objects by calling get() on these fields. None
 * of the fields is final or initialized where it is declared. Each one stays null until the
 * construction steps assign it, and calling get() on a field before then throws
 * NullPointerException.
 */
public final class DaggerModuleComponent implements ModuleComponent {
    /**
     * Kept as the module instance itself rather than as a provider, because getView hands it
     * straight to the splash-view factory method. It has to be assigned before getView is called.
     */
    private AppModule appModule;

    private Provider<Context> provideContextProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

    private Provider<Set<TypefaceFamily>> provideTypefaceFamiliesProvider;

    private Provider<TypefaceManager> provideTypefaceManagerProvider;

    private Provider<TypefaceLoader> typefaceLoaderProvider;

    private Provider<StringResolver> stringResolverProvider;

    private Provider<Executor> providesBackgroundExecutorProvider;

    private Provider<UiExecutor> providesForegroundExecutorProvider;

    private Provider<Scheduler> providesBackgroundSchedulerProvider;

    private Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;

    private Provider<LaunchActivityHelper> launchActivityHelperProvider;

    private AudioSelectorDelegateFactory_Factory audioSelectorDelegateFactoryProvider;

    private MediaLauncherFactory_Factory mediaLauncherFactoryProvider;

    private MediaItemPresenter1_Factory mediaItemPresenter1Provider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Fully qualified because the imported simple name AudioManager already refers to the app's
     * own model class, held in audioManagerProvider. This field supplies the Android platform
     * audio service type instead.
     */
    private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;

    private Provider<InFlight> providesInFlightProvider;

    private Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;

    /**
     * NavigationHelper has no import, so it resolves from this class's own package.
     */
    private Provider<NavigationHelper> navigationHelperProvider;

    private Provider<AppConfiguration> providesAppConfigurationProvider;

    private Provider<TimeFormatter> timeFormatterProvider;

    private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

    private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

    private Provider<MediaDao> providesMediaDaoProvider;

    private CurrentOnlyFlightInfoProvider_Factory currentOnlyFlightInfoProvider;

    private CurrentAndFutureFlightInfoProvider_Factory currentAndFutureFlightInfoProvider;

    private Provider<List<FilterOption>> providesFilterOptionsProvider;

    private Provider<FlightInfoProvider> providesFlightInfoProvider;

    private Provider<FilterManager> filterManagerProvider;

    private ExtvMetadataProviderV1_Factory extvMetadataProviderV1Provider;

    private ExtvMetadataChannelProvider_Factory extvMetadataChannelProvider;

    private EPGChannelProvider_Factory ePGChannelProvider;

    private Provider<LiveTVChannelProvider> providesChannelProvider;

    private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

    private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

    private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

    private Provider<PairingManager> pairingManagerProvider;

    private Provider<PairingModeManager> pairingModeManagerProvider;

    private Provider<QueueLauncher> queueLauncherProvider;

    private Provider videoQueueLauncherProvider;

    private Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider;

    private Provider<UserDataStore> providesUserDataStoreProvider;

    private Provider<ParentalControlsManager> parentalControlsManagerProvider;

    private Provider<PairingModuleFactory> pairingModuleFactoryProvider;

    private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

    private Provider<WeatherImageProvider> providesWeatherImageProvider;

    private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;

    private Provider<InflightParsingHelper> inflightParsingHelperProvider;

    private Provider<MetadataTypeManager> metadataTypeManagerProvider;

    private Provider<Picasso> providePicassoProvider;

    private Provider<ImageHelper> imageHelperProvider;

    private Provider<MessageDao> provideMessageDaoProvider;

    private Provider<NewsProvider> newsProvider;

    private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

    private Provider<ObjectMapper> provideObjectMapperProvider;

    private Provider<CrewServiceProvider> providesCrewServiceProvider;

    private TailNumberNetworkDao_Factory tailNumberNetworkDaoProvider;

    private Provider<NetworkDao> providesNetworkDaoProvider;

    private Provider<TailNumberValidator> providesTailNumberValidatorProvider;

    private CrewServiceProviderV1_Factory crewServiceProviderV1Provider;

    private Provider<ProgramGuideProvider> programGuideProvider;

    private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;

    private AirlineRoutesProviderV1_Factory airlineRoutesProviderV1Provider;

    private CityNameProviderV1_Factory cityNameProviderV1Provider;

    private Provider<CityNameProvider> providesCityNameProvider;

    private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

    private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

    private SatelliteConnectivityProviderV1_Factory satelliteConnectivityProviderV1Provider;

    private Provider<SatelliteConnectivityProvider> providesExConnectProvider;

    private InFlightPairingAvailabilityProvider_Factory inFlightPairingAvailabilityProvider;

    private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

    private Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;

    private MetadataProviderV1_Factory metadataProviderV1Provider;

    private Provider<MetadataProvider> providesMetadataProvider;

    private Provider<WeatherProvider> weatherProvider;

    /**
     * This is the app's model AudioManager, not the android.media.AudioManager held in
     * providesAndroidAudioManagerProvider. The two share a simple name, so check the package when
     * wiring either one.
     */
    private Provider<AudioManager> audioManagerProvider;

    private Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

    private DynamicMenuItemDefinitionProviderV1_Factory dynamicMenuItemDefinitionProviderV1Provider;

    private AppConfigMenuItemDefinitionProviderV1_Factory appConfigMenuItemDefinitionProviderV1Provider;

    private Provider<ScrollOffset> providesScrollOffsetProvider;

    private Provider<WeatherCitiesProvider> weatherCitiesProvider;

    private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

    /**
     * The home and kids-zone configurations share the type FeaturedConfiguration<Integer>. The
     * compiler therefore cannot catch one being assigned or read in place of the other, and only
     * the field name tells them apart.
     */
    private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;

    private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;

    private Provider<FavoritesDatabase> providesFavoritesDatabaseProvider;

    private Provider<FavoritesDao> providesFavoritesDaoProvider;

    private MediaDaoImpl_Factory mediaDaoImplProvider;

    private Provider<FavoritesManager> favoritesManagerProvider;

    private Provider<FavoritesStore> provideFavoritesStoreProvider;

    private Provider<AudioPlaylistItemUriStore> provideAudioPlaylistItemStoreProvider;

    private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;

    private Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider;

    private Provider<PlaybackManager> playbackManagerProvider;

    private IsFavorite_Factory isFavoriteProvider;

    private AddFavoritesLocal_Factory addFavoritesLocalProvider;

    private AddFavoritesRemote_Factory addFavoritesRemoteProvider;

    private AddFavorites_Factory addFavoritesProvider;

    private AddFavorite_Factory addFavoriteProvider;

    private DeleteFavoritesRemote_Factory deleteFavoritesRemoteProvider;

    private DeleteFavoritesLocal_Factory deleteFavoritesLocalProvider;

    private RemoveFavorites_Factory removeFavoritesProvider;

    private RemoveFavorite_Factory removeFavoriteProvider;

    private Provider<BookmarkHelper> bookmarkHelperProvider;

    private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

    private ShoppingBagManagerV1_Factory shoppingBagManagerV1Provider;

    private CatalogProviderV1_Factory catalogProviderV1Provider;

    private Provider<CatalogProvider> providesCatalogProvider;

    private PayPerViewProviderV1_Factory payPerViewProviderV1Provider;

    private PlaylistItemFactory_Factory playlistItemFactoryProvider;

    private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;

    private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;

    private ShouldFavoriteTvEpisodes_Factory shouldFavoriteTvEpisodesProvider;

    private Provider<PersistentEntityManager> persistentEntityManagerProvider;

    private Provider<AdvertisingManager> advertisingManagerProvider;

    private IsPaired_Factory isPairedProvider;

    private GetFeaturedHeaderItems_Factory getFeaturedHeaderItemsProvider;

    private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;

    private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;

    private PairedPlaybackManagerV1_Factory pairedPlaybackManagerV1Provider;

    private Provider<DestinationDao> provideDestinationDaoProvider;

    private Provider<Handler> providesMainLooperHandlerProvider;

    private Provider<PayPerViewProvider> providesPayPerViewProvider;

    private Provider<ShoppingBagManager> providesShoppingBagManagerProvider;

    private Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;

    private Provider<PairedLaunchManager> pairedLaunchManagerProvider;

    private LocalMediaPlayerController_Factory localMediaPlayerControllerProvider;

    private RemoteMediaPlayerController_Factory remoteMediaPlayerControllerProvider;

    private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

    private Provider<AdvertisingLanguageProvider> providesAdLanguageProvider;

    private Provider<ZoneNameProvider> providesZoneNameProvider;

    private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

    private Provider<ScreenNameManager> providesScreenNameManagerProvider;

    private Provider<VolumeControlHandler> volumeControlHandlerProvider;

    private Provider<ImageMetaProvider> provideImageMetadataProvider;

    private Provider<CategoryImageResProvider> providesCategoryImageResProvider;

    private Provider<SeatClassManager> seatClassManagerProvider;

    private Provider<WifiManager> providesWifiManagerProvider;

    private Provider<SeatbackPairStateManager> providesSeatbackPairStateManagerProvider;

    private Provider<PairStateManager> providesPairStateManagerProvider;

    private Provider<PairedPlaybackManager> providesPairedPlaybackManagerProvider;

    private Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider;

    private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;

    private Provider<EntryPointProvider> entryPointProvider;

    private Provider<SearchConfiguration> providesSearchConfigurationProvider;

    private Provider<LanguageControlManager> languageControlManagerProvider;

    private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;

    private Provider<ServerAvailableProvider> serverAvailableProvider;

    private Provider<UserInfoManager> userInfoManagerProvider;

    private Provider<ServicesProvider> servicesProvider;

    private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

    /**
     * Private, so instances come only from inside this class, through builder(). The assignments
     * are split across two steps that run in a fixed order on the same builder. Anything
     * initialize2 assigns is still null for the whole of initialize, so the call order has to stay
     * as it is.
     */
    private DaggerModuleComponent(Builder builder) {
        initialize(builder);
        initialize2(builder);
    }

    /**
     * Public entry point for creating the component. Each call returns a new Builder, so no two
     * callers share builder state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new splash view on every call, since nothing here caches the result. The app
     * configuration is read from its provider at call time, so the view gets whatever that
     * provider yields at that moment. If appModule is null, it is passed to the factory method
     * unchanged.
     */
    private SplashActivity.View getView() {
        return AppModule_ProvideSplashViewFactory.proxyProvideSplashView(appModule, providesAppConfigurationProvider.get());
    }
}
