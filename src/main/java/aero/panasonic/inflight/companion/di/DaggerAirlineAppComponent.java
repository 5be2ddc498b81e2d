package aero.panasonic.inflight.companion.di;
import aero.panasonic.NavigationHelper;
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
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.userdata.PersistentEntityManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.config.SearchConfiguration;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory_Factory;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1_Factory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory_Factory;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.LocalMediaPlayerController_Factory;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil;
import aero.panasonic.companion.view.player.miniplayer.RemoteMediaPlayerController_Factory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceFamily;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;
import aero.panasonic.companion.view.widget.navdrawer.PairingModuleFactory;
import aero.panasonic.companion.view.widget.navdrawer.ScrollOffset;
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
 * Dagger component that wires the airline app's dependencies through the
 * provider and factory fields below.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * The module object itself is kept, not a Provider, so any binding that needs a module method
   * can call it directly on this one instance.
   */
  private AppModule appModule;
  
  /**
   * Application is a subtype of Context, so this and provideContextProvider can hand out related
   * objects through two separate bindings. A consumer that asks for Context does not go through
   * this field.
   */
  private Provider<Application> provideApplicationProvider;
  
  private Provider<TypefaceManager> provideTypefaceManagerProvider;
  
  /**
   * Declared as a Set, so the type itself promises no order among the typeface families and holds
   * no two elements that are equal.
   */
  private Provider<Set<TypefaceFamily>> provideTypefaceFamiliesProvider;
  
  private Provider<Context> provideContextProvider;
  
  private Provider<Resources> provideResourcesProvider;
  
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  
  private Provider<ObjectMapper> provideObjectMapperProvider;
  
  private Provider<Executor> providesBackgroundExecutorProvider;
  
  private Provider<Scheduler> providesBackgroundSchedulerProvider;
  
  private Provider<UiExecutor> providesForegroundExecutorProvider;
  
  private Provider<WifiManager> providesWifiManagerProvider;
  
  private Provider<NetworkDao> providesNetworkDaoProvider;
  
  /**
   * This field is typed to the concrete factory class rather than Provider, so it is tied to that
   * exact class. Renaming or replacing the factory means changing this declaration too, unlike the
   * interface-typed providesPairingAvailabilityProvider below.
   */
  private InFlightPairingAvailabilityProvider_Factory inFlightPairingAvailabilityProvider;
  
  private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;
  
  /**
   * This and currentAndFutureFlightInfoProvider are kept as distinct concrete factories next to
   * the single interface-typed providesFlightInfoProvider. Which one backs the interface is
   * decided where the fields are assigned, not by the types here.
   */
  private CurrentOnlyFlightInfoProvider_Factory currentOnlyFlightInfoProvider;
  
  private CurrentAndFutureFlightInfoProvider_Factory currentAndFutureFlightInfoProvider;
  
  private Provider<FlightInfoProvider> providesFlightInfoProvider;
  
  private Provider<InFlight> providesInFlightProvider;
  
  private GetFeaturedHeaderItems_Factory getFeaturedHeaderItemsProvider;
  
  private Provider<StringResolver> stringResolverProvider;
  
  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;
  
  private Provider<NavigationHelper> navigationHelperProvider;
  
  private Provider<Handler> providesMainLooperHandlerProvider;
  
  private SatelliteConnectivityProviderV1_Factory satelliteConnectivityProviderV1Provider;
  
  private Provider<SatelliteConnectivityProvider> providesExConnectProvider;
  
  private Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;
  
  private Provider<ScreenNameManager> providesScreenNameManagerProvider;
  
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;
  
  private CityNameProviderV1_Factory cityNameProviderV1Provider;
  
  private Provider<CityNameProvider> providesCityNameProvider;
  
  private Provider<UserDataStore> providesUserDataStoreProvider;
  
  private Provider<Picasso> providePicassoProvider;
  
  private Provider<ImageHelper> imageHelperProvider;
  
  /**
   * The wildcard makes the list read-only as far as the type goes. Elements can be read as
   * AbstractMediaFactory, but nothing except null can be added through this reference.
   */
  private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;
  
  private Provider<MetadataProvider> providesMetadataProvider;
  
  private Provider<InflightParsingHelper> inflightParsingHelperProvider;
  
  private Provider<BookmarkHelper> bookmarkHelperProvider;
  
  private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;
  
  /**
   * Written with its full package name because the simple name AudioManager in this file already
   * means the imported aero.panasonic.companion.model.audio.AudioManager. The two are unrelated
   * types, so mixing this field up with audioManagerProvider fails to compile.
   */
  private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;
  
  private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;
  
  private Provider<QueueLauncher> queueLauncherProvider;
  
  private Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider;
  
  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;
  
  private Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider;
  
  private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;
  
  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;
  
  private Provider<PersistentEntityManager> persistentEntityManagerProvider;
  
  private Provider<PayPerViewProvider> providesPayPerViewProvider;
  
  private Provider<ParentalControlsManager> parentalControlsManagerProvider;
  
  private MetadataProviderV1_Factory metadataProviderV1Provider;
  
  private Provider<TailNumberValidator> providesTailNumberValidatorProvider;
  
  private Provider<ServerAvailableProvider> serverAvailableProvider;
  
  private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;
  
  private Provider<LaunchActivityHelper> launchActivityHelperProvider;
  
  private MediaLauncherFactory_Factory mediaLauncherFactoryProvider;
  
  private Provider<CatalogProvider> providesCatalogProvider;
  
  private PayPerViewProviderV1_Factory payPerViewProviderV1Provider;
  
  private Provider<LanguageControlManager> languageControlManagerProvider;
  
  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;
  
  private Provider<FavoritesStore> provideFavoritesStoreProvider;
  
  private MediaDaoImpl_Factory mediaDaoImplProvider;
  
  private Provider<MediaDao> providesMediaDaoProvider;
  
  private Provider<FavoritesDatabase> providesFavoritesDatabaseProvider;
  
  private Provider<FavoritesDao> providesFavoritesDaoProvider;
  
  private Provider<FavoritesManager> favoritesManagerProvider;
  
  /**
   * This and providesHomeConfigurationProvider have exactly the same type,
   * Provider<FeaturedConfiguration<Integer>>. Swapping them in an assignment or a call compiles
   * without error, so the field names are the only guard.
   */
  private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;
  
  /**
   * Same type as providesKidsZoneConfigurationProvider above; the name alone keeps the home
   * configuration apart from the kids zone one.
   */
  private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;
  
  private Provider<MessageDao> provideMessageDaoProvider;
  
  private Provider<DestinationDao> provideDestinationDaoProvider;
  
  /**
   * The favorites use cases from here through removeFavoriteProvider are held as concrete factory
   * classes. Each such field changes along with its class, not through an interface.
   */
  private IsFavorite_Factory isFavoriteProvider;
  
  private AddFavoritesLocal_Factory addFavoritesLocalProvider;
  
  private AddFavoritesRemote_Factory addFavoritesRemoteProvider;
  
  private AddFavorites_Factory addFavoritesProvider;
  
  private AddFavorite_Factory addFavoriteProvider;
  
  private DeleteFavoritesLocal_Factory deleteFavoritesLocalProvider;
  
  private DeleteFavoritesRemote_Factory deleteFavoritesRemoteProvider;
  
  private RemoveFavorites_Factory removeFavoritesProvider;
  
  private RemoveFavorite_Factory removeFavoriteProvider;
  
  private Provider<SearchConfiguration> providesSearchConfigurationProvider;
  
  private Provider<FilterManager> filterManagerProvider;
  
  private AudioSelectorDelegateFactory_Factory audioSelectorDelegateFactoryProvider;
  
  private Provider<AppConfiguration> providesAppConfigurationProvider;
  
  private AppConfigMenuItemDefinitionProviderV1_Factory appConfigMenuItemDefinitionProviderV1Provider;
  
  private AirlineRoutesProviderV1_Factory airlineRoutesProviderV1Provider;
  
  private DynamicMenuItemDefinitionProviderV1_Factory dynamicMenuItemDefinitionProviderV1Provider;
  
  /**
   * The concrete ExtvMetadataProviderV1 factory sits beside the interface-typed
   * providesExtvMetadataProvider. Code that needs the interface should use the Provider field, so
   * that it is not tied to the V1 class.
   */
  private ExtvMetadataProviderV1_Factory extvMetadataProviderV1Provider;
  
  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;
  
  private ExtvMetadataChannelProvider_Factory extvMetadataChannelProvider;
  
  private MediaItemPresenter1_Factory mediaItemPresenter1Provider;
  
  private Provider<MetadataTypeManager> metadataTypeManagerProvider;
  
  private Provider<EntryPointProvider> entryPointProvider;
  
  private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;
  
  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;
  
  private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;
  
  private Provider<PairedLaunchManager> pairedLaunchManagerProvider;
  
  private PairedPlaybackManagerV1_Factory pairedPlaybackManagerV1Provider;
  
  private Provider<PairedPlaybackManager> providesPairedPlaybackManagerProvider;
  
  private Provider<CategoryImageResProvider> providesCategoryImageResProvider;
  
  private Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider;
  
  private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;
  
  private Provider<PairingManager> pairingManagerProvider;
  
  private Provider<SeatClassManager> seatClassManagerProvider;
  
  private ShoppingBagManagerV1_Factory shoppingBagManagerV1Provider;
  
  private Provider<ShoppingBagManager> providesShoppingBagManagerProvider;
  
  private CrewServiceProviderV1_Factory crewServiceProviderV1Provider;
  
  private Provider<CrewServiceProvider> providesCrewServiceProvider;
  
  private IsPaired_Factory isPairedProvider;
  
  private Provider<PairStateManager> providesPairStateManagerProvider;
  
  /**
   * The unknown type argument means callers get the module without knowing its element type. They
   * cannot pass typed values into it without a cast.
   */
  private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;
  
  private Provider<ImageMetaProvider> provideImageMetadataProvider;
  
  /**
   * This is the app's own audio model type, not android.media.AudioManager; see
   * providesAndroidAudioManagerProvider for the platform service.
   */
  private Provider<AudioManager> audioManagerProvider;
  
  private CatalogProviderV1_Factory catalogProviderV1Provider;
  
  private Provider<ProgramGuideProvider> programGuideProvider;
  
  private EPGChannelProvider_Factory ePGChannelProvider;
  
  private Provider<LiveTVChannelProvider> providesChannelProvider;
  
  private Provider<NewsProvider> newsProvider;
  
  private Provider<ServicesProvider> servicesProvider;
  
  private PlaylistItemFactory_Factory playlistItemFactoryProvider;
  
  private Provider<AudioPlaylistItemUriStore> provideAudioPlaylistItemStoreProvider;
  
  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;
  
  private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;
  
  private Provider<PlaybackManager> playbackManagerProvider;
  
  /**
   * The interface-typed controller provider is declared apart from the local and remote controller
   * factories below. The concrete classes can be reached only through those two factory fields.
   */
  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;
  
  private LocalMediaPlayerController_Factory localMediaPlayerControllerProvider;
  
  private RemoteMediaPlayerController_Factory remoteMediaPlayerControllerProvider;
  
  private Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;
  
  private ShouldFavoriteTvEpisodes_Factory shouldFavoriteTvEpisodesProvider;
  
  private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;
  
  private Provider<SeatbackPairStateManager> providesSeatbackPairStateManagerProvider;
  
  private Provider<AdvertisingManager> advertisingManagerProvider;
  
  private Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;
  
  private Provider<PairingModeManager> pairingModeManagerProvider;
  
  private Provider<PairingModuleFactory> pairingModuleFactoryProvider;
  
  private Provider<AdvertisingLanguageProvider> providesAdLanguageProvider;
  
  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;
  
  /**
   * A List keeps the filter options in order and allows the same option more than once, so
   * consumers that show them should not assume the entries are unique.
   */
  private Provider<List<FilterOption>> providesFilterOptionsProvider;
  
  private Provider<ScrollOffset> providesScrollOffsetProvider;
  
  private Provider<WeatherImageProvider> providesWeatherImageProvider;
  
  private Provider<ZoneNameProvider> providesZoneNameProvider;
  
  private Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;
}
