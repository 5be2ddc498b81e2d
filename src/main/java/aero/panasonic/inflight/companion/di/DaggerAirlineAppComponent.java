/*
 * Assembles the app's object graph from one AppModule and hands its objects to Android-created
 * classes and other callers. Builder.build rejects a missing module, then the constructor runs
 * initialize and initialize2, which assign every Provider field so that each factory receives only
 * providers already set. Most providers are DoubleCheck-wrapped and reuse one instance, while the
 * private get* helpers combine provider values into fresh presenters, delegate factories and
 * favourites use cases on every call. Public getters return either kind, and inject methods fill
 * fields through static *_MembersInjector calls, base-class fields first. All of it reads
 * appModule and provider fields without checks, so none of it may run before construction
 * finishes.
 */
package aero.panasonic.inflight.companion.di;

import aero.panasonic.ModuleInitializer;
import aero.panasonic.ModuleInitializer_MembersInjector;
import aero.panasonic.ModuleLifeCycle;
import aero.panasonic.ModuleLifeCycle_MembersInjector;
import aero.panasonic.NavigationHelper;
import aero.panasonic.NavigationHelper_Factory;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedModuleInflator;
import aero.panasonic.companion.configuration.FeaturedModuleInflator_Factory;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper_Factory;
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver;
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver_Factory;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairedLaunchManager;
import aero.panasonic.companion.connectivity.PairedLaunchManager_Factory;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairedPlaybackManagerV1_Factory;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingManager_Factory;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.connectivity.PairingModeManager_Factory;
import aero.panasonic.companion.connectivity.SeatbackPairStateManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideApplicationFactory;
import aero.panasonic.companion.di.AppModule_ProvideAudioPlaylistItemStoreFactory;
import aero.panasonic.companion.di.AppModule_ProvideContextFactory;
import aero.panasonic.companion.di.AppModule_ProvideDestinationDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvideFavoritesStoreFactory;
import aero.panasonic.companion.di.AppModule_ProvideFlightTrackerDelegateFactoryFactory;
import aero.panasonic.companion.di.AppModule_ProvideHomeViewFactory;
import aero.panasonic.companion.di.AppModule_ProvideImageMetadataProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvideLayoutInflatorFactoryFactory;
import aero.panasonic.companion.di.AppModule_ProvideLoginViewFactory;
import aero.panasonic.companion.di.AppModule_ProvideMediaFactoriesFactory;
import aero.panasonic.companion.di.AppModule_ProvideMediaSubtitleFormatterFactory;
import aero.panasonic.companion.di.AppModule_ProvideMessageDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvideObjectMapperFactory;
import aero.panasonic.companion.di.AppModule_ProvideOkHttpClientFactory;
import aero.panasonic.companion.di.AppModule_ProvidePicassoFactory;
import aero.panasonic.companion.di.AppModule_ProvideResourcesFactory;
import aero.panasonic.companion.di.AppModule_ProvideSplashViewFactory;
import aero.panasonic.companion.di.AppModule_ProvideTypefaceFamiliesFactory;
import aero.panasonic.companion.di.AppModule_ProvideTypefaceManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvideWidevineProvisionUtilFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAdLanguageProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAirlineRoutesProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAnalyticsManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAndroidAudioManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAppConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesBackgroundExecutorFactory;
import aero.panasonic.companion.di.AppModule_ProvidesBackgroundSchedulerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCatalogProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCategoryImageResProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesChannelProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCityNameProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCrewServiceProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesDynamicMenuProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesExConnectProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesExtvMetadataProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFavoriteConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFavoritesDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFavoritesDatabaseFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFilterOptionsFactory;
import aero.panasonic.companion.di.AppModule_ProvidesFlightInfoProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesForegroundExecutorFactory;
import aero.panasonic.companion.di.AppModule_ProvidesHomeConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesInFlightFactory;
import aero.panasonic.companion.di.AppModule_ProvidesKidsZoneConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMainLooperHandlerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMediaDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMediaPlayerControlListenerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMediaPlayerControllerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesMetadataProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesNavDrawerModuleFactory;
import aero.panasonic.companion.di.AppModule_ProvidesNetworkDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPairStateManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPairedPlaybackManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPairingAvailabilityProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPayPerViewProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesScreenNameManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesScrollOffsetFactory;
import aero.panasonic.companion.di.AppModule_ProvidesSearchConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesSeatbackPairStateManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesShoppingBagManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesTailNumberValidatorFactory;
import aero.panasonic.companion.di.AppModule_ProvidesUserDataStoreFactory;
import aero.panasonic.companion.di.AppModule_ProvidesWeatherImageProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesWifiManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesZoneNameProviderFactory;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.AddFavorite_Factory;
import aero.panasonic.companion.domain.favorites.AddFavorites;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal_Factory;
import aero.panasonic.companion.domain.favorites.AddFavoritesRemote;
import aero.panasonic.companion.domain.favorites.AddFavoritesRemote_Factory;
import aero.panasonic.companion.domain.favorites.AddFavorites_Factory;
import aero.panasonic.companion.domain.favorites.CanFavorite;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesLocal;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesLocal_Factory;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesRemote;
import aero.panasonic.companion.domain.favorites.DeleteFavoritesRemote_Factory;
import aero.panasonic.companion.domain.favorites.GetAllFavorites;
import aero.panasonic.companion.domain.favorites.GetFavoriteItems;
import aero.panasonic.companion.domain.favorites.GetFavoriteItems_Factory;
import aero.panasonic.companion.domain.favorites.GetFavoritesForCategory;
import aero.panasonic.companion.domain.favorites.GetLocalAndRemoteFavorites;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite_Factory;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite_Factory;
import aero.panasonic.companion.domain.favorites.RemoveFavorites;
import aero.panasonic.companion.domain.favorites.RemoveFavorites_Factory;
import aero.panasonic.companion.domain.favorites.ShouldFavoriteTvEpisodes;
import aero.panasonic.companion.domain.favorites.ShouldFavoriteTvEpisodes_Factory;
import aero.panasonic.companion.domain.favorites.ShouldSyncFavorites;
import aero.panasonic.companion.domain.favorites.SyncFavorites;
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems_Factory;
import aero.panasonic.companion.domain.pairing.IsPaired;
import aero.panasonic.companion.domain.pairing.IsPaired_Factory;
import aero.panasonic.companion.model.advertising.AdvertisingLanguageProvider;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.advertising.AdvertisingManager_Factory;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.audio.AudioManager_Factory;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager_Factory;
import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.concierge.CrewServiceProviderV1_Factory;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.model.favorites.FavoritesChanges;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.favorites.FavoritesManager_Factory;
import aero.panasonic.companion.model.favorites.FavoritesStore;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.AirlineRoutesProviderV1_Factory;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.CityNameProviderV1_Factory;
import aero.panasonic.companion.model.flight.CurrentAndFutureFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.CurrentOnlyFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProviderV1_Factory;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider_Factory;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.flight.UpcomingFlightManager_Factory;
import aero.panasonic.companion.model.maps.MapsManager;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider_Factory;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.ImageHelper_Factory;
import aero.panasonic.companion.model.media.ImageMetaProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.dao.MediaDaoImpl_Factory;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterManager_Factory;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.EPGChannelProvider_Factory;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataChannelProvider_Factory;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProviderV1_Factory;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider_Factory;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper_Factory;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.media.parsing.MetadataProviderV1_Factory;
import aero.panasonic.companion.model.media.parsing.MetadataTypeManager;
import aero.panasonic.companion.model.media.parsing.MetadataTypeManager_Factory;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.navigation.AppConfigMenuItemDefinitionProviderV1_Factory;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1_Factory;
import aero.panasonic.companion.model.navigation.EntryPointProvider;
import aero.panasonic.companion.model.navigation.EntryPointProvider_Factory;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.network.ServerAvailableProvider;
import aero.panasonic.companion.model.network.ServerAvailableProvider_Factory;
import aero.panasonic.companion.model.network.TailNumberNetworkDao;
import aero.panasonic.companion.model.network.TailNumberNetworkDao_Factory;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.model.news.parsing.NewsProvider;
import aero.panasonic.companion.model.news.parsing.NewsProvider_Factory;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.payperview.PayPerViewProviderV1_Factory;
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
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager_Factory;
import aero.panasonic.companion.model.search.GetSearchMedia;
import aero.panasonic.companion.model.search.GetSearchMetadata;
import aero.panasonic.companion.model.search.GetSearchResults;
import aero.panasonic.companion.model.seatback.VolumeControlHandler;
import aero.panasonic.companion.model.seatback.VolumeControlHandler_Factory;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster_Factory;
import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.CatalogProviderV1_Factory;
import aero.panasonic.companion.model.shopping.ShoppingBagManager;
import aero.panasonic.companion.model.shopping.ShoppingBagManagerV1_Factory;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider_Factory;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ParentalControlsManager_Factory;
import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer;
import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer_Factory;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.model.system.ServicesProvider_Factory;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider_Factory;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.model.weather.WeatherProvider;
import aero.panasonic.companion.model.weather.WeatherProvider_Factory;
import aero.panasonic.companion.userdata.PersistentEntityManager;
import aero.panasonic.companion.userdata.PersistentEntityManager_Factory;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.userdata.UserInfoManager_Factory;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager_Factory;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.FeaturedActivity_MembersInjector;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.KidsZoneActivity_MembersInjector;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.LaunchActivityHelper_Factory;
import aero.panasonic.companion.view.LifeCycleHookActivity;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.LoginActivity_MembersInjector;
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.NoticeActivity_MembersInjector;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.SplashActivity_MembersInjector;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.WebActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.ClassificationActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.LanguageControlManager_Factory;
import aero.panasonic.companion.view.appinfo.LanguagePresenter;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.appinfo.myaccount.MyAccountPresenter;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.concierge.ConciergeActivity_MembersInjector;
import aero.panasonic.companion.view.concierge.ConciergePresenter;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.config.SearchConfiguration;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.destinations.AttractionsActivity;
import aero.panasonic.companion.view.destinations.AttractionsActivity_MembersInjector;
import aero.panasonic.companion.view.destinations.DestinationDetailActivity;
import aero.panasonic.companion.view.destinations.DestinationDetailActivity_MembersInjector;
import aero.panasonic.companion.view.destinations.DestinationsActivity;
import aero.panasonic.companion.view.destinations.DestinationsActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory_Factory;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter_Factory;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.MediaCategoriesDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaCategoryDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1_MembersInjector;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1_Factory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory_Factory;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentCategoriesDelegateFactory;
import aero.panasonic.companion.view.entertainment.detail.IncludedTitlesPresenter;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenterFactory;
import aero.panasonic.companion.view.entertainment.detail.MusicItemPresenter;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormPresenter;
import aero.panasonic.companion.view.entertainment.detail.TVEpisodeItemPresenter;
import aero.panasonic.companion.view.entertainment.livetv.EPGPresenter;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.livetv.LiveTVDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.AudioPlaylistDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.AudioPlaylistItemPresenter;
import aero.panasonic.companion.view.entertainment.playlist.AudioPlaylistPresenter;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.playlist.RemoveItemFromPlayer;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistItemPresenter;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistPresenter;
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity_MembersInjector;
import aero.panasonic.companion.view.favorites.v2.FavoritesListFragment;
import aero.panasonic.companion.view.favorites.v2.FavoritesListFragment_MembersInjector;
import aero.panasonic.companion.view.favorites.v2.FavoritesListPresenter;
import aero.panasonic.companion.view.favorites.v2.FavoritesPresenter;
import aero.panasonic.companion.view.flights.AddFlightActivity;
import aero.panasonic.companion.view.flights.AddFlightActivity_MembersInjector;
import aero.panasonic.companion.view.flights.AddFlightByNumberFragment;
import aero.panasonic.companion.view.flights.AddFlightPresenter;
import aero.panasonic.companion.view.formatting.TimeFormatter;
import aero.panasonic.companion.view.formatting.TimeFormatter_Factory;
import aero.panasonic.companion.view.maps.MapsActivity;
import aero.panasonic.companion.view.maps.MapsActivity_MembersInjector;
import aero.panasonic.companion.view.maps.MapsPresenter;
import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.companion.view.music.AodNotificationService_MembersInjector;
import aero.panasonic.companion.view.news.ArticleViewActivity;
import aero.panasonic.companion.view.news.ArticleViewActivity_MembersInjector;
import aero.panasonic.companion.view.news.NewsActivity;
import aero.panasonic.companion.view.news.NewsActivity_MembersInjector;
import aero.panasonic.companion.view.news.NewsPresenter;
import aero.panasonic.companion.view.pairing.PairingDialogFragment;
import aero.panasonic.companion.view.pairing.PairingDialogFragment_MembersInjector;
import aero.panasonic.companion.view.pairing.PairingHelpActivity;
import aero.panasonic.companion.view.pairing.PairingHelpActivity_MembersInjector;
import aero.panasonic.companion.view.pairing.PairingKeypadFragment;
import aero.panasonic.companion.view.pairing.PairingKeypadFragment_MembersInjector;
import aero.panasonic.companion.view.pairing.SeatSelectionFragment;
import aero.panasonic.companion.view.pairing.SeatSelectionFragment_MembersInjector;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.MediaPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory_Factory;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.miniplayer.CollapsedMiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.LocalMediaPlayerController_Factory;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil_Factory;
import aero.panasonic.companion.view.player.miniplayer.PlaybackLocationDialogFragment;
import aero.panasonic.companion.view.player.miniplayer.PlaybackLocationDialogFragment_MembersInjector;
import aero.panasonic.companion.view.player.miniplayer.RemoteMediaPlayerController_Factory;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity_MembersInjector;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity_MembersInjector;
import aero.panasonic.companion.view.search.SearchActivity;
import aero.panasonic.companion.view.search.SearchActivity_MembersInjector;
import aero.panasonic.companion.view.search.SearchItemPresenter;
import aero.panasonic.companion.view.search.SearchPresenter;
import aero.panasonic.companion.view.shopping.CatalogFeaturedItemPresenter;
import aero.panasonic.companion.view.shopping.CatalogItemPresenter;
import aero.panasonic.companion.view.shopping.ShoppingActivity;
import aero.panasonic.companion.view.shopping.ShoppingActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingBagHeaderPresenter;
import aero.panasonic.companion.view.shopping.ShoppingBagItemPresenter;
import aero.panasonic.companion.view.shopping.ShoppingBagMenuDelegateFactory;
import aero.panasonic.companion.view.shopping.ShoppingBagPresenter;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingDetailPresenter;
import aero.panasonic.companion.view.shopping.ShoppingPresenter;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.stringresolver.StringResolver_Factory;
import aero.panasonic.companion.view.typeface.TypefaceFamily;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.typeface.TypefaceLoader_Factory;
import aero.panasonic.companion.view.weather.WeatherActivity;
import aero.panasonic.companion.view.weather.WeatherActivity_MembersInjector;
import aero.panasonic.companion.view.weather.WeatherPresenter;
import aero.panasonic.companion.view.widget.TabContainer;
import aero.panasonic.companion.view.widget.TabContainer_MembersInjector;
import aero.panasonic.companion.view.widget.epg.ScrollManager;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView_MembersInjector;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator_Factory;
import aero.panasonic.companion.view.widget.navdrawer.PairingModuleFactory;
import aero.panasonic.companion.view.widget.navdrawer.PairingModuleFactory_Factory;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingPresenter;
import aero.panasonic.companion.view.widget.navdrawer.ScrollOffset;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator_Factory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.CompanionApplication_MembersInjector;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.AudioQueueLauncherFactory;
import aero.panasonic.seatback.AudioQueueLauncherFactory_Factory;
import aero.panasonic.seatback.MediaRemoteControlBus;
import aero.panasonic.seatback.MediaRemoteControlBus_Factory;
import aero.panasonic.seatback.QueueLauncher;
import aero.panasonic.seatback.QueueLauncher_Factory;
import aero.panasonic.seatback.SeatbackMessageBroadcastReceiver;
import aero.panasonic.seatback.SeatbackMessageBroadcastReceiver_SeatbackMessageBroadcastReceiverFactory_Factory;
import aero.panasonic.seatback.VideoQueueLauncher_Factory;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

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
 *
 * Object graph for the airline app. Every private getter builds a new object on each call and
 * caches nothing, so two calls never return the same presenter or use case. Objects can only be
 * shared when they come from a Provider, and whether a provider returns one instance or many
 * depends on its own binding. Every provider field and appModule must be assigned before any
 * getter runs, because the getters dereference them without a null check.
 *
 * The application's object graph. A binding wrapped in DoubleCheck.provider is created at most
 * once per component and the same instance is returned on every get(). A binding held as a bare
 * *_Factory field has no scope, so every get() on it builds a new object.
 *
 * Holds one Provider per binding. A field wrapped in DoubleCheck yields a single shared instance
 * for the life of this component. A field holding a bare *_Factory builds a new object on every
 * get().
 *
 * Implementation of AirlineAppComponent. The getters hand out objects taken from the provider
 * fields, and the inject methods fill the members of an instance the caller already owns. Every
 * call asks its provider again, so whether two calls share one object depends on the provider
 * behind the field, not on this class.
 *
 * Android creates activities itself, so this component cannot construct them; each inject method
 * takes an activity that already exists and fills its members. Every method runs the same twelve
 * calls for the three shared injectors first, then the calls for its own activity class. A
 * dependency added to a shared injector must be added to all five methods, or some activities will
 * be left without it.
 *
 * Injects dependencies into the activities of the app.
 *
 * Component for the airline app that fills the fields of its activities. Each inject method takes
 * an activity that already exists, sets its members, and returns that same object. It creates no
 * activity itself.
 *
 * Dagger component that fills the injected fields of already-created activities. Android
 * constructs activities itself, so dependencies arrive through members injection rather than
 * constructors. Every inject method follows the same order: the layout inflater factory first,
 * then LifeCycleHookActivity members, then BaseActivity members, then the activity's own members.
 * New activities should keep that order so that base-class fields are set before subclass fields.
 *
 * Injection helpers that push dependencies into activities, fragments and services.
 *
 * Fills the fields of screens, views, fragments and the application from a set of providers. Each
 * inject method writes one value per field and returns the same object it was given.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * Read only by getView, getView2 and getFeaturedView, which pass it to the module's static proxy
   * methods. It is copied from the builder as the very last step of initialize, so it stays null
   * while the initializers run; both initializers therefore read builder.appModule instead of this
   * field.
   */
  private AppModule appModule;
  
  /**
   * Its only consumer in this class is the Picasso binding, which combines it with the OkHttp
   * client. Nothing else asks for the Application object, so changing what the module returns here
   * affects image loading alone.
   */
  private Provider<Application> provideApplicationProvider;
  
  /**
   * Shared by exactly two bindings, the custom layout inflater factory and TypefaceLoader. Both
   * read it through this one DoubleCheck provider, so the typefaces registered by the loader live
   * in the same manager instance the inflater factory uses.
   */
  private Provider<TypefaceManager> provideTypefaceManagerProvider;
  
  /**
   * Built from the app configuration and context and read only by TypefaceLoader. The contents of
   * the set are decided by the module; this class never inspects or copies it.
   */
  private Provider<Set<TypefaceFamily>> provideTypefaceFamiliesProvider;

  /**
   * Assigned first in initialize because nearly every later binding that touches Android takes it
   * as an input. A create call placed above this assignment would be handed null instead of the
   * provider, since Java evaluates the field when the call is made.
   */
  private Provider<Context> provideContextProvider;
  
  /**
   * Fed only to StringResolver, so the layout inflater factory, the favourites list presenter and
   * every activity that receives a StringResolver all resolve text through one resolver built on
   * these Resources.
   */
  private Provider<Resources> provideResourcesProvider;
  
  /**
   * One client reaches two places: Picasso's construction and every NewsPresenter built by
   * getNewsPresenter. Because the provider is DoubleCheck-wrapped, image loading and news fetching
   * use the same OkHttpClient instance and therefore the same client configuration.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  
  /**
   * A single ObjectMapper is passed to the favourites use cases, bookmark helper, metadata and
   * catalog providers, playlist and playback managers, the control broadcaster and the seatback
   * receiver factory, among others. A mapper setting changed in the module therefore affects all
   * of their serialisation at once.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;
  
  /**
   * The executor that presenters, managers and delegate factories receive for off-main-thread
   * work, usually paired with the foreground UiExecutor. It is also the input of
   * providesBackgroundSchedulerProvider, so the RxJava Scheduler used by search is built from this
   * same executor instance.
   */
  private Provider<Executor> providesBackgroundExecutorProvider;
  
  /**
   * Created last in initialize2 from the background executor and consumed only by
   * getSearchPresenter; it is the only RxJava Scheduler binding in the component.
   */
  private Provider<Scheduler> providesBackgroundSchedulerProvider;
  
  /**
   * The binding receives the main-looper Handler provider, so that provider is assigned on the
   * line before it in initialize. Dozens of presenters, managers and activities take this
   * UiExecutor alongside the background executor, and all of them hold the same instance.
   */
  private Provider<UiExecutor> providesForegroundExecutorProvider;
  
  /**
   * Its only consumer is PairingModuleFactory, which in turn reaches screens through
   * NavDrawerModuleInflator and the nav drawer module binding, so WiFi access is confined to that
   * pairing path.
   */
  private Provider<WifiManager> providesWifiManagerProvider;
  
  /**
   * Wraps the bare TailNumberNetworkDao factory, which the module receives as its only dependency,
   * and caches the result. getTailNumberNetworkDao builds separate TailNumberNetworkDao objects
   * from the same three inputs outside this provider, for the announcement delegate only.
   */
  private Provider<NetworkDao> providesNetworkDaoProvider;
  
  /**
   * Bare, unscoped factory passed only to the pairing-availability binding below it.
   * getInFlightPairingAvailabilityProvider constructs the same class with new for the announcement
   * and audio playlist delegate factories and for RemoteControlActivity, so those never hold the
   * cached instance.
   */
  private InFlightPairingAvailabilityProvider_Factory inFlightPairingAvailabilityProvider;
  
  /**
   * Scoped, so MediaLauncherFactory (both paths), NavDrawerModuleInflator, ConciergeActivity and
   * the v2 favourites screen all read one shared availability object produced by the module from
   * the unscoped factory above.
   */
  private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;
  
  /**
   * Unscoped factory combining current flight info with the network DAO. It is never read
   * directly; it only exists as one of the two alternatives handed to providesFlightInfoProvider.
   */
  private CurrentOnlyFlightInfoProvider_Factory currentOnlyFlightInfoProvider;
  
  /**
   * Unscoped factory that adds the upcoming-flight provider to the current one. Like the
   * current-only variant it is only an input to providesFlightInfoProvider, where the module
   * receives both alternatives together with the app configuration.
   */
  private CurrentAndFutureFlightInfoProvider_Factory currentAndFutureFlightInfoProvider;
  
  /**
   * The module gets the app configuration plus both flight-info factories, and DoubleCheck caches
   * whatever it returns, so that choice is made once per component. KidsZone, Featured, the mini
   * player, weather, EPG, media detail, the flight tracker, the pairing module and
   * PedPairingPresenter all read this one binding.
   */
  private Provider<FlightInfoProvider> providesFlightInfoProvider;
  
  /**
   * The InFlight object is built from configuration and context and then shared. Services, current
   * flight, discovery, metadata, weather, shopping, news, advertising and analytics bindings all
   * take it, and MediaPlayer, LiveTV, MediaDetail and PaymentForm activities receive it directly.
   */
  private Provider<InFlight> providesInFlightProvider;
  
  /**
   * Unscoped factory over the media DAO, network DAO and advertising manager. Its only consumer is
   * FeaturedModuleInflator, so in initialize2 it must come after advertisingManagerProvider and
   * before the inflator.
   */
  private GetFeaturedHeaderItems_Factory getFeaturedHeaderItemsProvider;
  
  /**
   * Scoped over provideResourcesProvider, which is assigned immediately before it in initialize;
   * placing this binding above that assignment would pass null to StringResolver_Factory.create.
   */
  private Provider<StringResolver> stringResolverProvider;

  /**
   * The module receives twenty-one providers here, from typefaces and Picasso to the add, remove
   * and IsFavorite factories, and its result is the first value each activity injector writes.
   * Because it is assigned near the end of initialize, every provider in its argument list has to
   * be created above it.
   */
  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;
  
  /**
   * Shared NavigationHelper built from services, parental controls and configuration;
   * getNavigationHelper and AppInfoActivity receive the same instance.
   */
  private Provider<NavigationHelper> navigationHelperProvider;
  
  /**
   * Main-looper Handler. The foreground executor, VolumeControlHandler, every injector that runs
   * the LifeCycleHookActivity calls and MediaPlayerActivity's own handler field all receive this
   * single instance.
   */
  private Provider<Handler> providesMainLooperHandlerProvider;
  
  /**
   * Unscoped satellite-connectivity factory over context, InFlight and the foreground executor; it
   * only feeds providesExConnectProvider.
   */
  private SatelliteConnectivityProviderV1_Factory satelliteConnectivityProviderV1Provider;
  
  /**
   * The module turns the satellite factory into one cached SatelliteConnectivityProvider, read by
   * the flight tracker delegate factory, FeaturedModuleInflator and every ChromeDelegateFactory.
   */
  private Provider<SatelliteConnectivityProvider> providesExConnectProvider;
  
  /**
   * Shared inflator taking twenty-four providers. Both the home and kids-zone
   * FeaturedConfiguration bindings are built from it, so those two screens' configurations come
   * out of the same inflator object.
   */
  private Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;
  
  /**
   * Built from configuration and read only by the analytics binding, which is why it is assigned
   * directly before providesAnalyticsManagerProvider.
   */
  private Provider<ScreenNameManager> providesScreenNameManagerProvider;
  /**
   * Shared AnalyticsManager. Every BaseActivity injection, the fragments that run the BaseFragment
   * call, the application, the module initializer and lifecycle, the flight tracker and
   * ChromeDelegateFactory all reach the same instance, so events from any of them go through one
   * manager.
   */
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;
  
  /**
   * Unscoped city-name factory over context and ObjectMapper; the only thing done with it is
   * handing it to the scoped city-name binding.
   */
  private CityNameProviderV1_Factory cityNameProviderV1Provider;
  
  /**
   * Shared city-name lookup consumed by current flight info, airline routes,
   * FeaturedModuleInflator and AddFlightPresenter. It must exist before currentFlightInfoProvider
   * is created, which fixes its place in initialize.
   */
  private Provider<CityNameProvider> providesCityNameProvider;
  
  /**
   * Shared user data store. Seat class, current flight, pairing, bookmarks, playlist items, video
   * playlists, shopping bag and user info are built over this single instance, and Splash, Login
   * and AppInfo activities receive it directly.
   */
  private Provider<UserDataStore> providesUserDataStoreProvider;
  
  /**
   * Shared Picasso built from the Application and the OkHttp client. The layout inflater factory,
   * FeaturedModuleInflator, media categories delegate, AodNotificationService and getPicasso all
   * hand out this one instance.
   */
  private Provider<Picasso> providePicassoProvider;
  
  /**
   * Shared ImageHelper over configuration; MediaDaoImpl, the layout inflater factory,
   * getImageHelper and AodNotificationService receive the same object.
   */
  private Provider<ImageHelper> imageHelperProvider;
  
  /**
   * Media factory list built from context and the parsing helper. It is read only when
   * getGetSearchMedia assembles a search pipeline, so other media parsing never sees this list.
   */
  private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;
  
  /**
   * Shared MetadataProvider that the module builds from the unscoped V1 factory. MediaDaoImpl and
   * both DynamicMenuItemDefinitionProviderV1 paths read it, so menus and media use one metadata
   * source.
   */
  private Provider<MetadataProvider> providesMetadataProvider;
  
  /**
   * Shared parsing helper over the image metadata provider; MediaDaoImpl, the dynamic menu
   * providers and the media factory list all take it.
   */
  private Provider<InflightParsingHelper> inflightParsingHelperProvider;
  
  /**
   * Shared BookmarkHelper over user data and ObjectMapper. Both MediaLauncherFactory paths and
   * MediaPlayerActivity receive the same helper.
   */
  private Provider<BookmarkHelper> bookmarkHelperProvider;
  
  /**
   * Shared bus with no inputs. MediaPlayerActivity and the seatback receiver factory are its two
   * consumers, and both get this one instance.
   */
  private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;

  /**
   * Written with its full package name because the simple name AudioManager in this file already
   * means the imported aero.panasonic.companion.model.audio.AudioManager. The two are unrelated
   * types, so mixing this field up with audioManagerProvider fails to compile.
   *
   * Written fully qualified, so another type with the simple name AudioManager could be imported
   * without clashing.
   */
  private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;
  
  /**
   * Shared AudioPlaylistManager built from the playlist DAO, executors, the app's AudioManager and
   * pairing. It must be created after audioManagerProvider, which it takes, and before
   * favoritesManagerProvider, which takes it.
   */
  private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;
  
  /**
   * Shared QueueLauncher combining the foreground executor, the audio queue launcher factory, the
   * video queue launcher and the control listener, all four assigned just above it in initialize.
   */
  private Provider<QueueLauncher> queueLauncherProvider;
  
  /**
   * Shared audio queue launcher factory built from the app's AudioManager; QueueLauncher is its
   * only consumer.
   */
  private Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider;
  
  /**
   * Shared playback-state holder with no inputs. The local player controller, AudioManager, audio
   * playlist presenters, the module initializer, AodNotificationService and the application all
   * hold this same state object.
   */
  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;
  
  /**
   * Shared broadcaster over context and ObjectMapper; the seatback pair state manager,
   * PairingModuleFactory and the seatback receiver factory all use it.
   */
  private Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider;
  
  /**
   * Shared listener built by the module from configuration, context and ObjectMapper;
   * QueueLauncher, both MediaLauncherFactory paths and MediaPlayerActivity receive the same
   * instance.
   */
  private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;
  
  /**
   * Shared factory over InFlight, handed to the audio playlist and mini player delegate factories
   * and to the ParentalControls, ExpandedMiniPlayer, MediaDetail and
   * PlaybackLocationDialogFragment injectors.
   */
  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;
  
  /**
   * Shared entity manager over ObjectMapper and context. Upcoming flights and playback state are
   * both built on it, so it precedes both in initialize.
   */
  private Provider<PersistentEntityManager> persistentEntityManagerProvider;
  
  /**
   * Shared pay-per-view provider that the module makes from the V1 factory;
   * MediaDetailPresenterFactory and PaymentFormPresenter read it.
   */
  private Provider<PayPerViewProvider> providesPayPerViewProvider;
  
  /**
   * Shared parental controls state over context. Navigation, filtering, pairing, the parental
   * indicator delegate and the LifeCycleHookActivity, ParentalControls and AppInfo injectors all
   * read this one instance.
   */
  private Provider<ParentalControlsManager> parentalControlsManagerProvider;
  
  /**
   * Unscoped V1 metadata factory. It takes metadataTypeManagerProvider, so it is created right
   * after that binding, and it is only handed to the scoped metadata binding.
   */
  private MetadataProviderV1_Factory metadataProviderV1Provider;
  
  /**
   * Shared validator from configuration. Both the scoped TailNumberNetworkDao factory and
   * getTailNumberNetworkDao receive it.
   */
  private Provider<TailNumberValidator> providesTailNumberValidatorProvider;
  
  /**
   * Shared server-availability check over the service discovery initializer, feeding both
   * TailNumberNetworkDao paths.
   */
  private Provider<ServerAvailableProvider> serverAvailableProvider;
  
  /**
   * Subtitle formatter from the module with no other inputs. Media category delegate factories
   * pair it with the featured formatter, while live TV delegate factories use only this one.
   */
  private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;
  
  /**
   * Shared helper over configuration, the dynamic menu binding and the target-screen inflator;
   * SplashActivity and LoginActivity receive it.
   */
  private Provider<LaunchActivityHelper> launchActivityHelperProvider;
  
  /**
   * Unscoped factory with the same nine inputs as getMediaLauncherFactory, except that it receives
   * the audio selector as an unscoped factory. It is passed to the layout inflater factory and
   * FeaturedModuleInflator.
   */
  private MediaLauncherFactory_Factory mediaLauncherFactoryProvider;
  
  /**
   * Shared catalog provider built from the V1 factory. It must exist before
   * shoppingBagManagerV1Provider, which takes it, and ShoppingPresenter reads it directly.
   */
  private Provider<CatalogProvider> providesCatalogProvider;
  
  /**
   * Unscoped V1 pay-per-view factory over both executors and configuration; it is only handed to
   * the scoped pay-per-view binding.
   */
  private PayPerViewProviderV1_Factory payPerViewProviderV1Provider;

  /**
   * Shared language control manager over context. Every BaseActivity injection, AppInfo,
   * ArticleView and LanguageChange activities, the favourites list fragment, the three injected
   * views and getLanguageControlManager all read it.
   */
  private Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * Shared IFE connectivity helper. Its receiver input comes from
   * NetworkConnectivityReceiver_Factory, while the announcement and connectivity delegate
   * factories construct NetworkConnectivityReceiver with new, so those receivers are distinct
   * objects from the helper's.
   */
  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;
  
  /**
   * Shared favourites store over ObjectMapper, FilterManager and context; only FavoritesManager
   * consumes it.
   */
  private Provider<FavoritesStore> provideFavoritesStoreProvider;
  
  /**
   * Unscoped media DAO implementation over metadata, filtering, images, context and parsing. It is
   * only handed to the scoped MediaDao binding, which caches the module's result.
   */
  private MediaDaoImpl_Factory mediaDaoImplProvider;
  
  /**
   * Shared MediaDao. Pairing, playback, playlists, favourites, controllers and many presenters
   * take it, so it is assigned before all of them in initialize.
   */
  private Provider<MediaDao> providesMediaDaoProvider;
  
  /**
   * Shared favourites database over context, read only by providesFavoritesDaoProvider.
   */
  private Provider<FavoritesDatabase> providesFavoritesDatabaseProvider;
  
  /**
   * Shared favourites DAO. Local add and delete, IsFavorite, GetAllFavorites and
   * GetFavoritesForCategory read it whether built by factories or by the private getters, so every
   * favourites path works on one DAO.
   */
  private Provider<FavoritesDao> providesFavoritesDaoProvider;
  
  /**
   * Shared FavoritesManager taking ten providers, including the unscoped
   * addFavoritesLocalProvider, so that factory is created on the line before it in initialize.
   */
  private Provider<FavoritesManager> favoritesManagerProvider;
  
  /**
   * Kids-zone configuration built by the module from FeaturedModuleInflator and configuration;
   * KidsZoneActivity is its only consumer.
   */
  private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;

  /**
   * Same type as providesKidsZoneConfigurationProvider above; the name alone keeps the home
   * configuration apart from the kids zone one.
   *
   * This and the kids-zone field share the type FeaturedConfiguration<Integer>, so only the field
   * name tells them apart. Swapping them would still compile but would configure the wrong screen.
   */
  private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;
  
  /**
   * Shared message DAO over context, injected only into ConciergeActivity.
   */
  private Provider<MessageDao> provideMessageDaoProvider;
  
  /**
   * Shared destination DAO over context, injected only into DestinationsActivity.
   */
  private Provider<DestinationDao> provideDestinationDaoProvider;
  
  /**
   * Unscoped IsFavorite factory. The layout inflater factory, FeaturedModuleInflator and the
   * MediaItemPresenter1 factory receive it, while the private getters construct IsFavorite
   * directly with new.
   */
  private IsFavorite_Factory isFavoriteProvider;
  
  /**
   * Unscoped local-add factory, used both by FavoritesManager and by the AddFavorites factory.
   * Each get() on an unscoped Dagger factory builds a new AddFavoritesLocal.
   */
  private AddFavoritesLocal_Factory addFavoritesLocalProvider;
  
  /**
   * Unscoped remote-add factory. Its GetFavoriteItems input is a fresh GetFavoriteItems_Factory
   * created inline, not one held in a field.
   */
  private AddFavoritesRemote_Factory addFavoritesRemoteProvider;
  
  /**
   * Unscoped AddFavorites factory combining IsPaired, the local and remote add factories and
   * pairing; only addFavoriteProvider takes it.
   */
  private AddFavorites_Factory addFavoritesProvider;

  /**
   * Unscoped AddFavorite factory at the top of the add chain. FeaturedModuleInflator, the layout
   * inflater factory and the MediaItemPresenter1 factory receive it.
   */
  private AddFavorite_Factory addFavoriteProvider;
  
  /**
   * Unscoped local-delete factory over the favourites DAO and ObjectMapper, one half of the remove
   * chain.
   */
  private DeleteFavoritesLocal_Factory deleteFavoritesLocalProvider;
  
  /**
   * Unscoped remote-delete factory; like the remote-add one, it gets its own inline
   * GetFavoriteItems_Factory.
   */
  private DeleteFavoritesRemote_Factory deleteFavoritesRemoteProvider;
  
  /**
   * Unscoped RemoveFavorites factory mirroring AddFavorites: IsPaired, local and remote delete,
   * and pairing.
   */
  private RemoveFavorites_Factory removeFavoritesProvider;
  
  /**
   * Unscoped RemoveFavorite factory at the top of the remove chain, received by the same three
   * consumers as addFavoriteProvider.
   */
  private RemoveFavorite_Factory removeFavoriteProvider;
  
  /**
   * Shared search configuration from app configuration, read only by getGetSearchResults.
   */
  private Provider<SearchConfiguration> providesSearchConfigurationProvider;
  
  /**
   * Shared FilterManager over filter options and parental controls; MediaDaoImpl, the favourites
   * store, GetSearchMedia and ParentalControlsActivity use this one instance.
   */
  private Provider<FilterManager> filterManagerProvider;
  
  /**
   * Unscoped factory passed only to MediaLauncherFactory_Factory; every other
   * AudioSelectorDelegateFactory comes from getAudioSelectorDelegateFactory with new.
   */
  private AudioSelectorDelegateFactory_Factory audioSelectorDelegateFactoryProvider;

  /**
   * Shared app configuration built from the module alone. It is assigned second in initialize
   * because almost every later binding takes it.
   */
  private Provider<AppConfiguration> providesAppConfigurationProvider;
  
  /**
   * Unscoped menu definition factory over configuration; one of the two alternatives handed to
   * providesDynamicMenuProvider.
   */
  private AppConfigMenuItemDefinitionProviderV1_Factory appConfigMenuItemDefinitionProviderV1Provider;
  
  /**
   * Unscoped airline routes factory over context, InFlight, city names and both executors; only
   * the scoped routes binding takes it.
   */
  private AirlineRoutesProviderV1_Factory airlineRoutesProviderV1Provider;

  /**
   * Unscoped dynamic menu factory that goes only into providesDynamicMenuProvider. Activities
   * instead receive instances built by getDynamicMenuItemDefinitionProviderV1.
   */
  private DynamicMenuItemDefinitionProviderV1_Factory dynamicMenuItemDefinitionProviderV1Provider;
  
  /**
   * Unscoped live-TV metadata factory over context and InFlight; only the scoped extv binding
   * takes it.
   */
  private ExtvMetadataProviderV1_Factory extvMetadataProviderV1Provider;
  
  /**
   * Shared live-TV metadata. Paired playback, the remote controller, the channel factory and the
   * collapsed, expanded and live TV paths read it, so it is created before those factories.
   */
  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;
  
  /**
   * Unscoped channel factory over live-TV metadata; one of the two alternatives handed to
   * providesChannelProvider.
   */
  private ExtvMetadataChannelProvider_Factory extvMetadataChannelProvider;
  
  /**
   * Unscoped MediaItemPresenter1 factory over eight providers, handed only to the layout inflater
   * factory; getMediaItemPresenter1 builds the same class for the favourites list fragment.
   */
  private MediaItemPresenter1_Factory mediaItemPresenter1Provider;
  
  /**
   * Shared metadata type manager needing network DAO, upcoming flights and default flight
   * parameters, so all three are assigned above it.
   */
  private Provider<MetadataTypeManager> metadataTypeManagerProvider;
  
  /**
   * Shared entry point provider with no inputs, read only by ChromeDelegateFactory.
   */
  private Provider<EntryPointProvider> entryPointProvider;
  
  /**
   * Shared menu provider the module picks from the dynamic and app-config V1 factories plus
   * configuration; LaunchActivityHelper and ChromeDelegateFactory read it.
   */
  private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;

  /**
   * Shared flight tracker delegate factory over seven providers; ChromeDelegateFactory and both
   * media player activities receive it.
   */
  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;
  
  /**
   * Shared default flight parameters over seat class and ObjectMapper; the metadata type manager
   * and GetSearchMetadata read it.
   */
  private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;
  
  /**
   * Shared manager with no inputs; PairingManager is its only consumer.
   */
  private Provider<PairedLaunchManager> pairedLaunchManagerProvider;
  
  /**
   * Unscoped paired playback factory. It needs pairing and live-TV metadata, so it follows both in
   * initialize.
   */
  private PairedPlaybackManagerV1_Factory pairedPlaybackManagerV1Provider;
  
  /**
   * Shared paired playback manager; the remote controller and the audio and video playlist
   * presenters read it.
   */
  private Provider<PairedPlaybackManager> providesPairedPlaybackManagerProvider;
  
  /**
   * Shared category image resources from the module alone, read only by the layout inflater
   * factory.
   */
  private Provider<CategoryImageResProvider> providesCategoryImageResProvider;
  
  /**
   * Shared inflator combining user info, scroll offset, pairing availability and the pairing
   * module factory; only the nav drawer module binding uses it.
   */
  private Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider;
  
  /**
   * Shared airline routes, read only by AddFlightPresenter.
   */
  private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;
  
  /**
   * Shared PairingManager built from twelve providers, so it sits after media DAO, playback, seat
   * class, parental controls and network DAO in initialize. Every holder in the app gets this same
   * instance.
   */
  private Provider<PairingManager> pairingManagerProvider;
  
  /**
   * Shared seat class manager over user data and configuration; metadata, flight params, pairing,
   * search metadata, the module initializer, SplashActivity and the application read it.
   */
  private Provider<SeatClassManager> seatClassManagerProvider;
  
  /**
   * Unscoped shopping bag factory over user data, the catalog and the background executor; only
   * the scoped bag binding takes it.
   */
  private ShoppingBagManagerV1_Factory shoppingBagManagerV1Provider;
  
  /**
   * Shared shopping bag manager. Every shopping presenter and the bag menu delegate factory are
   * built around this one instance, so all shopping screens hold the same manager.
   */
  private Provider<ShoppingBagManager> providesShoppingBagManagerProvider;
  
  /**
   * Unscoped crew service factory over pairing and ObjectMapper; only the scoped crew service
   * binding takes it.
   */
  private CrewServiceProviderV1_Factory crewServiceProviderV1Provider;
  
  /**
   * Shared crew service, read only by ConciergePresenter.
   */
  private Provider<CrewServiceProvider> providesCrewServiceProvider;
  
  /**
   * Unscoped IsPaired factory used by the AddFavorites and RemoveFavorites factories; the getters
   * build IsPaired with new.
   */
  private IsPaired_Factory isPairedProvider;
  
  /**
   * Shared pair state manager the module picks from configuration, pairing and the seatback pair
   * state manager; only PairingModuleFactory reads it.
   */
  private Provider<PairStateManager> providesPairStateManagerProvider;
  
  /**
   * Shared nav drawer module built by the module from the inflator and configuration; only
   * ChromeDelegateFactory reads it.
   */
  private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;
  
  /**
   * Shared image metadata provider over configuration, read only by InflightParsingHelper.
   */
  private Provider<ImageMetaProvider> provideImageMetadataProvider;
  
  /**
   * The app's own AudioManager from the model.audio package. Playlists, the audio queue launcher
   * factory, media detail, music items, RemoveItemFromPlayer, ParentalControlsActivity and the
   * seatback receiver factory share it.
   */
  private Provider<AudioManager> audioManagerProvider;
  
  /**
   * Unscoped catalog factory over context, InFlight, ObjectMapper and both executors; only the
   * scoped catalog binding takes it.
   */
  private CatalogProviderV1_Factory catalogProviderV1Provider;
  
  /**
   * Shared program guide over context and InFlight, feeding the EPG channel factory and
   * EPGPresenter.
   */
  private Provider<ProgramGuideProvider> programGuideProvider;
  
  /**
   * Unscoped EPG channel factory; one of the two alternatives handed to providesChannelProvider.
   */
  private EPGChannelProvider_Factory ePGChannelProvider;
  
  /**
   * Shared live TV channel provider the module picks from the EPG and metadata channel factories
   * plus configuration; only LiveTVMediaPlayerActivity receives it.
   */
  private Provider<LiveTVChannelProvider> providesChannelProvider;
  
  /**
   * Shared news provider over context and InFlight, read only by NewsPresenter.
   */
  private Provider<NewsProvider> newsProvider;
  
  /**
   * Shared services provider over context, InFlight and both executors; NavigationHelper,
   * ChromeDelegateFactory and MediaPlayerActivity read it.
   */
  private Provider<ServicesProvider> servicesProvider;
  
  /**
   * Unscoped playlist item factory shared as input by AudioPlaylistDao and VideoPlaylistManager;
   * each receives whatever its own get() builds.
   */
  private PlaylistItemFactory_Factory playlistItemFactoryProvider;
  
  /**
   * Shared playlist item URI store over user data, read only by AudioPlaylistDao.
   */
  private Provider<AudioPlaylistItemUriStore> provideAudioPlaylistItemStoreProvider;
  
  /**
   * Shared Widevine utility from the module alone. Both launcher paths, the module initializer,
   * SplashActivity and every BaseActivity injection receive it.
   */
  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  /**
   * Shared audio playlist DAO; AudioPlaylistManager and ParentalControlsActivity read it.
   */
  private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;
  
  /**
   * Shared PlaybackManager over ObjectMapper, media DAO and the entity manager. It must exist
   * before PairingManager, which takes it.
   */
  private Provider<PlaybackManager> playbackManagerProvider;
  
  /**
   * Shared controller. The module receives configuration plus the local and remote controller
   * factories, and its result is cached, so one controller serves the app.
   */
  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;
  
  /**
   * Unscoped local controller factory, only an input to providesMediaPlayerControllerProvider.
   */
  private LocalMediaPlayerController_Factory localMediaPlayerControllerProvider;
  
  /**
   * Unscoped remote controller factory needing pairing, paired playback and the IFE connectivity
   * helper, so it is created after all three.
   */
  private RemoteMediaPlayerController_Factory remoteMediaPlayerControllerProvider;
  
  /**
   * Shared mini player state utility with no inputs, read only by ExpandedMiniPlayerPresenter.
   */
  private Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;
  
  /**
   * Unscoped factory used by the add, remove and IsFavorite factories; getShouldFavoriteTvEpisodes
   * builds the same class with new.
   */
  private ShouldFavoriteTvEpisodes_Factory shouldFavoriteTvEpisodesProvider;
  
  /**
   * Shared featured subtitle formatter over context, configuration and filter options, read only
   * by MediaCategoryDelegateFactory.
   */
  private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;
  
  /**
   * Shared seatback pair state manager built by the module over the control broadcaster and user
   * info; the pair state binding and the seatback receiver factory read it.
   */
  private Provider<SeatbackPairStateManager> providesSeatbackPairStateManagerProvider;
  
  /**
   * Shared advertising manager over context, InFlight and ad language; featured header items,
   * FeaturedModuleInflator, ChromeDelegateFactory and the mini player and media categories
   * delegates read it.
   */
  private Provider<AdvertisingManager> advertisingManagerProvider;
  
  /**
   * Shared current flight info over context, InFlight, city names and user data; both
   * TailNumberNetworkDao paths, both flight info factories and the IFE helper read it.
   */
  private Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;
  
  /**
   * Shared pairing mode manager from configuration, injected only into SeatbackPairActivity.
   */
  private Provider<PairingModeManager> pairingModeManagerProvider;
  
  /**
   * Shared pairing module factory over seven providers, consumed only by NavDrawerModuleInflator.
   */
  private Provider<PairingModuleFactory> pairingModuleFactoryProvider;
  
  /**
   * Shared ad language provider from configuration, read only by AdvertisingManager.
   */
  private Provider<AdvertisingLanguageProvider> providesAdLanguageProvider;
  
  /**
   * Shared favourites configuration from app configuration; CanFavorite and every favourites-aware
   * presenter, delegate factory and inflator read this one object.
   */
  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;
  
  /**
   * Shared filter options list from configuration; FilterManager, the featured subtitle formatter,
   * video playlist items, search items and the ParentalControls and MediaDetail activities read
   * it.
   */
  private Provider<List<FilterOption>> providesFilterOptionsProvider;
  
  /**
   * Shared scroll offset from the module alone, read only by NavDrawerModuleInflator.
   */
  private Provider<ScrollOffset> providesScrollOffsetProvider;
  
  /**
   * Shared weather image provider; the layout inflater factory, FeaturedModuleInflator,
   * WeatherPresenter and WeatherActivity read it.
   */
  private Provider<WeatherImageProvider> providesWeatherImageProvider;
  
  /**
   * Shared zone name provider; FeaturedModuleInflator and the zoneNameProvider fields of many
   * activities read it.
   */
  private Provider<ZoneNameProvider> providesZoneNameProvider;
  
  /**
   * Shared service discovery initializer over context and InFlight; server availability and every
   * InFlightPairingAvailabilityProvider, factory-built or new, depend on it.
   */
  private Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;

    /**
     * Shared target screen inflator with no inputs; the layout inflater factory,
     * LaunchActivityHelper, ChromeDelegateFactory and the entertainment categories delegate read
     * it.
     */
    private Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

    /**
     * Shared VideoPlaylistManager over eight providers; the layout inflater, expanded mini player,
     * video playlist, media detail and episode presenters and MediaPlayerActivity share it.
     */
    private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

    /**
     * Shared upcoming flight manager over the entity manager; metadata types, upcoming flight
     * info, AddFlightPresenter, GetSearchMetadata and MediaActivity read it.
     */
    private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

    /**
     * Shared weather cities over context, InFlight, both executors and ObjectMapper;
     * FeaturedModuleInflator and WeatherPresenter read it.
     */
    private Provider<WeatherCitiesProvider> weatherCitiesProvider;

    /**
     * Shared weather provider over context and InFlight, read by FeaturedModuleInflator and
     * WeatherPresenter.
     */
    private Provider<WeatherProvider> weatherProvider;

  /**
   * Shared typeface loader from the typeface manager and families; the module initializer,
   * SplashActivity and every LifeCycleHookActivity injection receive it.
   */
  private Provider<TypefaceLoader> typefaceLoaderProvider;
  /**
   * Shared user info manager over user data; seatback pair state, the nav drawer inflator,
   * MyAccountPresenter, AppInfoActivity, EditMyAccountFragment and the seatback receiver factory
   * read it.
   */
  private Provider<UserInfoManager> userInfoManagerProvider;
  /**
   * Shared volume handler over the Android AudioManager, context and main-looper Handler; the
   * local controller and MediaPlayerActivity read it.
   */
  private Provider<VolumeControlHandler> volumeControlHandlerProvider;

  /**
   * Shared upcoming flight info over the upcoming flight manager; the current-and-future flight
   * factory, MediaActivity and the v2 favourites screen read it.
   */
  private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

  /**
   * Shared time formatter over context, read by the flight tracker delegate factory and
   * FeaturedModuleInflator.
   */
  private Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Holds the scoped video queue launcher built from context; it is only passed to
   * QueueLauncher_Factory.create and get() is never called on it in this class.
   */
  private Provider videoQueueLauncherProvider;

  /**
   * Unscoped factory over current flight info, server availability and the validator; it is only
   * handed to the scoped NetworkDao binding.
   */
  private TailNumberNetworkDao_Factory tailNumberNetworkDaoProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already rejected a missing
   * module. Nothing else runs here, and no getter or inject method can be reached until both
   * initializers return.
   */
  private DaggerAirlineAppComponent(Builder builder) {
    initialize(builder);
    // Runs second because the dynamic menu, flight tracker, advertising, nav drawer, shopping and
    // featured bindings it creates take configuration, InFlight, executors, pairing and other
    // providers that initialize assigns.
    initialize2(builder);
  }

  /**
   * Each call returns a new, empty Builder; appModule must be set on it before build, or build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Splash view the module picks from configuration. No DoubleCheck sits in front of this call, so
   * the module's proxy runs on every invocation, and it reads the appModule field that initialize
   * sets last.
   */
  private SplashActivity.View getView() {
    return AppModule_ProvideSplashViewFactory.proxyProvideSplashView(appModule, providesAppConfigurationProvider.get());
  }

  /**
   * Builds four new objects per call: the factory, a TailNumberNetworkDao, a
   * NetworkConnectivityReceiver and an InFlightPairingAvailabilityProvider, none of them the
   * cached instance of a scoped binding. Its other inputs are shared provider values, so two
   * screens' announcement delegates differ only in those four objects.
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
   * Seven new objects per call: the factory, an AudioPlaylistPresenter with its item presenter, a
   * MediaLauncherFactory with its audio selector, a RemoveItemFromPlayer and an
   * InFlightPairingAvailabilityProvider. The playlist manager, AudioManager and media player
   * provider factory are shared, so every copy works on the same playlist state.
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

  /**
   * Five shared inputs and no nested construction; getAudioPlaylistPresenter is its only caller.
   */
  private AudioPlaylistItemPresenter getAudioPlaylistItemPresenter() {
    return new AudioPlaylistItemPresenter(
        audioPlaybackStateManagerProvider.get(),
        pairingManagerProvider.get(),
        providesAppConfigurationProvider.get(),
        providesPairedPlaybackManagerProvider.get(),
        audioPlaylistManagerProvider.get());
  }

  /**
   * Two new objects per call, this presenter and its item presenter. Both read the same shared
   * playlist manager, playback state manager, pairing manager and paired playback manager, so they
   * observe one playlist state.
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

  /**
   * Built with new on every call around the shared PairingManager. MediaLauncherFactory,
   * MiniPlayerDelegateFactory, ExpandedMiniPlayerActivity and MediaPlayerActivity each receive
   * their own selector.
   */
  private AudioSelectorDelegateFactory getAudioSelectorDelegateFactory() {
    return new AudioSelectorDelegateFactory(pairingManagerProvider.get());
  }

  /**
   * Twenty-three new objects per call: the factory plus the twenty-two-object tree from
   * getMiniPlayerDelegateFactory; its other eleven inputs are shared provider values. Most screen
   * injectors call this once, so each screen owns a separate chrome chain.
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

  /**
   * One new object over the shared favourites configuration; getExpandedMiniPlayerPresenter and
   * getMediaDetailPresenterFactory are its callers.
   */
  private CanFavorite getCanFavorite() {
    return new CanFavorite(providesFavoriteConfigurationProvider.get());
  }

  /**
   * Two new objects per call, the factory and a NetworkConnectivityReceiver; configuration,
   * pairing and the network DAO are shared.
   */
  private ConnectivityDelegateFactory getConnectivityDelegateFactory() {
    return new ConnectivityDelegateFactory(
        providesAppConfigurationProvider.get(),
        pairingManagerProvider.get(),
        providesNetworkDaoProvider.get(),
        new NetworkConnectivityReceiver());
  }

  /**
   * New local-delete use case over the shared favourites DAO and ObjectMapper; only
   * getRemoveFavorites calls it.
   */
  private DeleteFavoritesLocal getDeleteFavoritesLocal() {
    return new DeleteFavoritesLocal(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * New remote-delete use case with its own GetFavoriteItems. Its argument order is
   * GetFavoriteItems, context, pairing, whereas getAddFavoritesRemote passes context first, so the
   * two calls are not interchangeable when edited.
   */
  private DeleteFavoritesRemote getDeleteFavoritesRemote() {
    return new DeleteFavoritesRemote(new GetFavoriteItems(), provideContextProvider.get(), pairingManagerProvider.get());
  }

  /**
   * A new menu definition provider on every call. Every BaseActivity injection goes through here,
   * so each activity owns its own instance, separate from whatever the dynamic menu binding
   * caches.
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
   * Eighteen new objects per call: the presenter, IsFavorite (2), AddFavorite (7), RemoveFavorite
   * (7) and CanFavorite (1). The other ten inputs are shared, including the controller and both
   * playlist managers.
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

  /**
   * New on every call over the shared discovery initializer and network DAO; the announcement and
   * audio playlist delegate factories and RemoteControlActivity are its callers.
   */
  private InFlightPairingAvailabilityProvider getInFlightPairingAvailabilityProvider() {
    return new InFlightPairingAvailabilityProvider(serviceDiscoveryInitializerProvider.get(), providesNetworkDaoProvider.get());
  }

  /**
   * Two new objects per call, IsFavorite and its ShouldFavoriteTvEpisodes, reading the same
   * favourites DAO as the add and remove chains.
   */
  private IsFavorite getIsFavorite() {
    return new IsFavorite(
        providesFavoritesDaoProvider.get(),
        provideObjectMapperProvider.get(),
        getShouldFavoriteTvEpisodes(),
        providesMediaDaoProvider.get());
  }

  /**
   * New IsPaired over the shared PairingManager; each add, remove or favourites presenter chain
   * builds its own.
   */
  private IsPaired getIsPaired() {
    return new IsPaired(pairingManagerProvider.get());
  }

  /**
   * Login view the module picks from configuration on each call, like getView; it also relies on
   * appModule having been assigned.
   */
  private LoginActivity.View getView2() {
    return AppModule_ProvideLoginViewFactory.proxyProvideLoginView(appModule, providesAppConfigurationProvider.get());
  }

  /**
   * Two new objects per call, the launcher factory and its AudioSelectorDelegateFactory; the other
   * eight inputs are shared. Its argument list matches mediaLauncherFactoryProvider's, so
   * launchers from either path share the same queue launcher, listener, bookmark helper and
   * pairing objects.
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
   * Twenty-two new objects per call: the factory, the twenty-object MiniPlayerPresenter tree and
   * an AudioSelectorDelegateFactory.
   */
  private MiniPlayerDelegateFactory getMiniPlayerDelegateFactory() {
    return new MiniPlayerDelegateFactory(
        getMiniPlayerPresenter(),
        getAudioSelectorDelegateFactory(),
        mediaPlayerProviderFactoryProvider.get(),
        advertisingManagerProvider.get(),
        providesNetworkDaoProvider.get());
  }

  /**
   * Twenty new objects: the presenter, a CollapsedMiniPlayerPresenter and the eighteen-object
   * expanded tree. The collapsed and expanded halves share the controller, pairing manager, media
   * DAO, executors and live-TV metadata through their providers.
   */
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

  /**
   * New presenter over the shared user info manager, injected only into AppInfoActivity.
   */
  private MyAccountPresenter getMyAccountPresenter() {
    return new MyAccountPresenter(userInfoManagerProvider.get());
  }

  /**
   * New per call over configuration; most activity injectors ask for one, so no two screens share
   * a toolbar delegate factory.
   */
  private NavToolbarDelegateFactory getNavToolbarDelegateFactory() {
    return new NavToolbarDelegateFactory(providesAppConfigurationProvider.get());
  }

  /**
   * New per call over parental controls and configuration, for the Favorites, AppInfo, Playlist,
   * Maps, KidsZone, Featured, Media, Entertainment and v2 favourites screens.
   */
  private ParentalIndicatorDelegateFactory getParentalIndicatorDelegateFactory() {
    return new ParentalIndicatorDelegateFactory(parentalControlsManagerProvider.get(), providesAppConfigurationProvider.get());
  }

  /**
   * Seven new objects per call: RemoveFavorite, a ShouldFavoriteTvEpisodes and the five-object
   * RemoveFavorites tree from getRemoveFavorites.
   */
  private RemoveFavorite getRemoveFavorite() {
    return new RemoveFavorite(getShouldFavoriteTvEpisodes(), providesMediaDaoProvider.get(), getRemoveFavorites());
  }

  /**
   * Five new objects: RemoveFavorites, IsPaired, the local and remote delete use cases and the
   * remote one's GetFavoriteItems. PairingManager is passed both directly and inside IsPaired, and
   * both are the same shared instance.
   */
  private RemoveFavorites getRemoveFavorites() {
    return new RemoveFavorites(getIsPaired(), getDeleteFavoritesLocal(), getDeleteFavoritesRemote(), pairingManagerProvider.get());
  }

  /**
   * New per call over the shared app AudioManager; the audio playlist delegate factory and
   * MusicItemPresenter call it.
   */
  private RemoveItemFromPlayer getRemoveItemFromPlayer() {
    return new RemoveItemFromPlayer(audioManagerProvider.get());
  }

  /**
   * New per call over configuration; each favourites getter that needs one builds its own.
   */
  private ShouldFavoriteTvEpisodes getShouldFavoriteTvEpisodes() {
    return new ShouldFavoriteTvEpisodes(providesAppConfigurationProvider.get());
  }

  /**
   * A separate TailNumberNetworkDao built with new, called only by getAnnouncementDelegateFactory.
   * Its three inputs are the same shared objects given to the unscoped factory behind
   * providesNetworkDaoProvider.
   */
  private TailNumberNetworkDao getTailNumberNetworkDao() {
    return new TailNumberNetworkDao(currentFlightInfoProvider.get(), serverAvailableProvider.get(), providesTailNumberValidatorProvider.get());
  }

  /**
   * New per call; getVideoPlaylistPresenter is its only caller.
   */
  private VideoPlaylistItemPresenter getVideoPlaylistItemPresenter() {
    return new VideoPlaylistItemPresenter(
        providesPairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get(),
        providesFilterOptionsProvider.get(),
        providesAppConfigurationProvider.get());
  }

  /**
   * Two new objects per call, the presenter and its item presenter, sharing the video playlist
   * manager, paired playback manager and pairing.
   */
  private VideoPlaylistPresenter getVideoPlaylistPresenter() {
    return new VideoPlaylistPresenter(
        videoPlaylistManagerProvider.get(),
        getVideoPlaylistItemPresenter(),
        providesPairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get());
  }

  /**
   * Seven new objects: AddFavorite, a ShouldFavoriteTvEpisodes and the five-object AddFavorites
   * tree. The media DAO comes first here, while getRemoveFavorite passes ShouldFavoriteTvEpisodes
   * first, matching the two constructors.
   */
  private AddFavorite getAddFavorite() {
    return new AddFavorite(
        providesMediaDaoProvider.get(),
        getShouldFavoriteTvEpisodes(),
        getAddFavorites());
  }

  /**
   * Five new objects: AddFavorites, IsPaired, the local and remote add use cases and the remote
   * one's GetFavoriteItems.
   */
  private AddFavorites getAddFavorites() {
    return new AddFavorites(
        getIsPaired(),
        getAddFavoritesLocal(),
        getAddFavoritesRemote(),
        pairingManagerProvider.get());
  }

  /**
   * New local-add use case over the favourites DAO and ObjectMapper; getAddFavorites and
   * getSyncFavorites each build their own.
   */
  private AddFavoritesLocal getAddFavoritesLocal() {
    return new AddFavoritesLocal(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * New remote-add use case with its own GetFavoriteItems; context comes first here, unlike
   * getDeleteFavoritesRemote.
   */
  private AddFavoritesRemote getAddFavoritesRemote() {
    return new AddFavoritesRemote(provideContextProvider.get(), new GetFavoriteItems(), pairingManagerProvider.get());
  }

    /**
     * Five new objects: the factory, a two-object VideoPlaylistPresenter and a two-object
     * MediaLauncherFactory, around the shared video playlist manager.
     */
    private VideoPlaylistDelegateFactory getVideoPlaylistDelegateFactory() {
        return new VideoPlaylistDelegateFactory(getVideoPlaylistPresenter(), videoPlaylistManagerProvider.get(), getMediaLauncherFactory());
    }

    /**
     * New per call over the favourites DAO and ObjectMapper; FavoritesChanges,
     * GetLocalAndRemoteFavorites and FavoritesPresenter each build their own.
     */
    private GetAllFavorites getGetAllFavorites() {
        return new GetAllFavorites(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
    }

    /**
     * Two new objects, this and a GetAllFavorites; ShouldSyncFavorites and SyncFavorites each
     * build a separate copy.
     */
    private GetLocalAndRemoteFavorites getGetLocalAndRemoteFavorites() {
        return new GetLocalAndRemoteFavorites(providesMediaDaoProvider.get(), pairingManagerProvider.get(), provideContextProvider.get(), getGetAllFavorites());
    }

    /**
     * Three new objects per call; injected only into SeatbackPairActivity alongside the sync use
     * case.
     */
    private ShouldSyncFavorites getShouldSyncFavorites() {
        return new ShouldSyncFavorites(getGetLocalAndRemoteFavorites());
    }

    /**
     * Six new objects: SyncFavorites, AddFavoritesLocal, AddFavoritesRemote with its
     * GetFavoriteItems, and GetLocalAndRemoteFavorites with its GetAllFavorites.
     */
    private SyncFavorites getSyncFavorites() {
        return new SyncFavorites(getAddFavoritesLocal(), getAddFavoritesRemote(), getGetLocalAndRemoteFavorites(), pairingManagerProvider.get());
    }

    /**
     * New MapsManager over context and InFlight per call; getMapsPresenter is its only caller.
     */
    private MapsManager getMapsManager() {
        return new MapsManager(provideContextProvider.get(), providesInFlightProvider.get());
    }

    /**
     * Two new objects, the presenter and its MapsManager; MapsActivity is the only consumer.
     */
    private MapsPresenter getMapsPresenter() {
        return new MapsPresenter(getMapsManager());
    }

    /**
     * New presenter over six shared providers; WeatherActivity is its only consumer.
     */
    private WeatherPresenter getWeatherPresenter() {
        return new WeatherPresenter(weatherProvider.get(), weatherCitiesProvider.get(), providesUserDataStoreProvider.get(), providesFlightInfoProvider.get(), providesAppConfigurationProvider.get(), providesWeatherImageProvider.get());
    }

    /**
     * New per call over the shared routes, upcoming flight manager and city names, for
     * AddFlightActivity.
     */
    private AddFlightPresenter getAddFlightPresenter() {
        return new AddFlightPresenter(providesAirlineRoutesProvider.get(), upcomingFlightManagerProvider.get(), providesCityNameProvider.get());
    }

    /**
     * New per call over the shared crew service, for ConciergeActivity.
     */
    private ConciergePresenter getConciergePresenter() {
        return new ConciergePresenter(providesCrewServiceProvider.get());
    }

    /**
     * New per call around the shared ShoppingBagManager, for ShoppingActivity and
     * ShoppingDetailActivity.
     */
    private ShoppingBagMenuDelegateFactory getShoppingBagMenuDelegateFactory() {
        return new ShoppingBagMenuDelegateFactory(providesShoppingBagManagerProvider.get());
    }

    /**
     * New per call over the shared catalog and bag manager, for ShoppingActivity.
     */
    private ShoppingPresenter getShoppingPresenter() {
        return new ShoppingPresenter(providesCatalogProvider.get(), providesShoppingBagManagerProvider.get());
    }

    /**
     * New per call; the list and featured item presenters are separate objects around the same bag
     * manager.
     */
    private CatalogItemPresenter getCatalogItemPresenter() {
        return new CatalogItemPresenter(providesShoppingBagManagerProvider.get());
    }

    private CatalogFeaturedItemPresenter getCatalogFeaturedItemPresenter() {
        return new CatalogFeaturedItemPresenter(providesShoppingBagManagerProvider.get());
    }

    /**
     * New per call around the shared bag manager, for ShoppingDetailActivity.
     */
    private ShoppingDetailPresenter getShoppingDetailPresenter() {
        return new ShoppingDetailPresenter(providesShoppingBagManagerProvider.get());
    }

    /**
     * New per call over the shared program guide and flight info, for EpgActivity.
     */
    private EPGPresenter getEPGPresenter() {
        return new EPGPresenter(programGuideProvider.get(), providesFlightInfoProvider.get());
    }

    /**
     * Home view the module picks from configuration on each call; like getView and getView2 it
     * needs appModule assigned.
     */
    private FeaturedActivity.FeaturedView getFeaturedView() {
        return AppModule_ProvideHomeViewFactory.proxyProvideHomeView(appModule, providesAppConfigurationProvider.get());
    }

    /**
     * The three shopping bag presenters are built with new per call, all around the same shared
     * ShoppingBagManager, so they work on one bag.
     */
    private ShoppingBagPresenter getShoppingBagPresenter() {
        return new ShoppingBagPresenter(providesShoppingBagManagerProvider.get());
    }

    private ShoppingBagItemPresenter getShoppingBagItemPresenter() {
        return new ShoppingBagItemPresenter(providesShoppingBagManagerProvider.get());
    }

    private ShoppingBagHeaderPresenter getShoppingBagHeaderPresenter() {
        return new ShoppingBagHeaderPresenter(providesShoppingBagManagerProvider.get());
    }

    /**
     * Nineteen new objects per call: the factory, a MediaLauncherFactory (2), AddFavorite (7),
     * RemoveFavorite (7) and IsFavorite (2); eight inputs are shared. Foreground precedes
     * background here, the reverse of getMediaCategoriesDelegateFactory.
     */
    private MediaCategoryDelegateFactory getMediaCategoryDelegateFactory() {
        return new MediaCategoryDelegateFactory(providesMediaDaoProvider.get(), provideMediaSubtitleFormatterProvider.get(), featuredMediaSubtitleFormatterProvider.get(), providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(), providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(), getMediaLauncherFactory(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
    }

    /**
     * One new object over seven shared providers; this constructor takes the background executor
     * before the foreground one.
     */
    private MediaCategoriesDelegateFactory getMediaCategoriesDelegateFactory() {
        return new MediaCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(), providePicassoProvider.get(), providesAppConfigurationProvider.get(), advertisingManagerProvider.get(), providesNetworkDaoProvider.get());
    }

    /**
     * Nineteen new objects per call, the same tree as getMediaCategoryDelegateFactory, but it
     * reads live-TV metadata instead of the media DAO and only the default subtitle formatter.
     */
    private LiveTVDelegateFactory getLiveTVDelegateFactory() {
        return new LiveTVDelegateFactory(providesExtvMetadataProvider.get(), providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(), provideMediaSubtitleFormatterProvider.get(), providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(), getMediaLauncherFactory(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
    }

    /**
     * New presenter over the shared news provider, OkHttp client and both executors, for
     * NewsActivity.
     */
    private NewsPresenter getNewsPresenter() {
        return new NewsPresenter(newsProvider.get(), provideOkHttpClientProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
    }

    /**
     * New per call over five shared providers, for EntertainmentActivity.
     */
    private EntertainmentCategoriesDelegateFactory getEntertainmentCategoriesDelegateFactory() {
        return new EntertainmentCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(), providesAppConfigurationProvider.get(), targetScreenIntentInflatorProvider.get());
    }

    /**
     * Eighteen new objects: the factory, IsFavorite (2), CanFavorite (1), AddFavorite (7) and
     * RemoveFavorite (7); its other fourteen inputs are shared provider values.
     */
    private MediaDetailPresenterFactory getMediaDetailPresenterFactory() {
        return new MediaDetailPresenterFactory(providesMediaDaoProvider.get(), providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(), pairingManagerProvider.get(), audioManagerProvider.get(), playbackManagerProvider.get(), audioPlaylistManagerProvider.get(), videoPlaylistManagerProvider.get(), providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(), providesPayPerViewProvider.get(), providesFlightInfoProvider.get(), providesNetworkDaoProvider.get(), getIsFavorite(), getCanFavorite(), getAddFavorite(), getRemoveFavorite(), providesMediaPlayerControllerProvider.get());
    }

    /**
     * Two new objects, the presenter and a RemoveItemFromPlayer, both around the shared app
     * AudioManager.
     */
    private MusicItemPresenter getMusicItemPresenter() {
        return new MusicItemPresenter(audioPlaylistManagerProvider.get(), providesAppConfigurationProvider.get(), pairingManagerProvider.get(), audioManagerProvider.get(), getRemoveItemFromPlayer());
    }

    /**
     * Seventeen new objects: the presenter, IsFavorite (2), AddFavorite (7) and RemoveFavorite
     * (7).
     */
    private TVEpisodeItemPresenter getTVEpisodeItemPresenter() {
        return new TVEpisodeItemPresenter(providesAppConfigurationProvider.get(), videoPlaylistManagerProvider.get(), pairingManagerProvider.get(), playbackManagerProvider.get(), getIsFavorite(), getAddFavorite(), getRemoveFavorite());
    }

    /**
     * New per call over the media DAO and both executors, for MediaDetailActivity.
     */
    private IncludedTitlesPresenter getIncludedTitlesPresenter() {
        return new IncludedTitlesPresenter(providesMediaDaoProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
    }

    /**
     * New per call over seven shared providers; the first stage of the search pipeline built by
     * getGetSearchMedia.
     */
    private GetSearchMetadata getGetSearchMetadata() {
        return new GetSearchMetadata(seatClassManagerProvider.get(), provideContextProvider.get(), providesInFlightProvider.get(), providesNetworkDaoProvider.get(), upcomingFlightManagerProvider.get(), providesAppConfigurationProvider.get(), defaultFlightParamProvider.get());
    }

    /**
     * Two new objects, this and a GetSearchMetadata, combined with the shared filter manager,
     * media factory list and ObjectMapper.
     */
    private GetSearchMedia getGetSearchMedia() {
        return new GetSearchMedia(getGetSearchMetadata(), filterManagerProvider.get(), provideMediaFactoriesProvider.get(), provideObjectMapperProvider.get());
    }

    /**
     * Two new objects: FavoritesChanges and its own GetAllFavorites.
     */
    private FavoritesChanges getFavoritesChanges() {
        return new FavoritesChanges(getGetAllFavorites());
    }

    /**
     * Seven new objects: GetSearchResults, GetSearchMedia (2), IsFavorite (2) and FavoritesChanges
     * (2), plus the shared search configuration.
     */
    private GetSearchResults getGetSearchResults() {
        return new GetSearchResults(getGetSearchMedia(), getIsFavorite(), getFavoritesChanges(), providesSearchConfigurationProvider.get());
    }

    /**
     * Twenty-two new objects per call: the presenter, the seven-object results pipeline,
     * AddFavorite (7) and RemoveFavorite (7), plus the Scheduler built from the background
     * executor.
     */
    private SearchPresenter getSearchPresenter() {
        return new SearchPresenter(getGetSearchResults(), providesBackgroundSchedulerProvider.get(), getAddFavorite(), getRemoveFavorite());
    }

    /**
     * New per call over favourites configuration, app configuration and filter options.
     */
    private SearchItemPresenter getSearchItemPresenter() {
        return new SearchItemPresenter(providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(), providesFilterOptionsProvider.get());
    }

    /**
     * New per call over the shared pay-per-view provider and configuration, for
     * PaymentFormActivity.
     */
    private PaymentFormPresenter getPaymentFormPresenter() {
        return new PaymentFormPresenter(providesPayPerViewProvider.get(), providesAppConfigurationProvider.get());
    }

    /**
     * Nine new objects: the presenter, the six-object SyncFavorites tree, an IsPaired and a
     * GetAllFavorites.
     */
    private FavoritesPresenter getFavoritesPresenter() {
        return new FavoritesPresenter(providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(), getSyncFavorites(), getIsPaired(), getGetAllFavorites());
    }

    /**
     * New per call over the favourites DAO, media DAO and ObjectMapper.
     */
    private GetFavoritesForCategory getGetFavoritesForCategory() {
        return new GetFavoritesForCategory(providesFavoritesDaoProvider.get(), providesMediaDaoProvider.get(), provideObjectMapperProvider.get());
    }

    /**
     * Two new objects, this presenter and GetFavoritesForCategory, plus the shared StringResolver;
     * FavoritesListFragment is its consumer.
     */
    private FavoritesListPresenter getFavoritesListPresenter() {
        return new FavoritesListPresenter(getGetFavoritesForCategory(), stringResolverProvider.get());
    }

    /**
     * Seventeen new objects: the presenter, AddFavorite (7), RemoveFavorite (7) and IsFavorite
     * (2). Its argument order matches the unscoped mediaItemPresenter1Provider factory, so both
     * paths wire the presenter the same way.
     */
    private MediaItemPresenter1 getMediaItemPresenter1() {
        return new MediaItemPresenter1(providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
    }

  // Wires every provider of the component in dependency order.
  private void initialize(final Builder builder) {
    // Context and configuration come first because nearly every later factory takes them. Each
    // create call reads provider fields as they are at that moment, so a field used as an argument
    // must already hold its wrapper.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.providesAppConfigurationProvider = DoubleCheck.provider(AppModule_ProvidesAppConfigurationFactory.create(builder.appModule));
    // InFlight needs configuration and context, both assigned on the two lines above.
    this.providesInFlightProvider = DoubleCheck.provider(AppModule_ProvidesInFlightFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider));
    this.providesBackgroundExecutorProvider = DoubleCheck.provider(AppModule_ProvidesBackgroundExecutorFactory.create(builder.appModule));
    this.providesMainLooperHandlerProvider = DoubleCheck.provider(AppModule_ProvidesMainLooperHandlerFactory.create(builder.appModule));
    // Needs the main-looper Handler provider from the previous line.
    this.providesForegroundExecutorProvider = DoubleCheck.provider(AppModule_ProvidesForegroundExecutorFactory.create(builder.appModule, providesMainLooperHandlerProvider));
    // ServicesProvider is the first binding to combine InFlight with both executors;
    // NavigationHelper, two lines further down, takes it.
    this.servicesProvider = DoubleCheck.provider(ServicesProvider_Factory.create(provideContextProvider, providesInFlightProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider));
    this.parentalControlsManagerProvider = DoubleCheck.provider(ParentalControlsManager_Factory.create(provideContextProvider));
    this.navigationHelperProvider = DoubleCheck.provider(NavigationHelper_Factory.create(servicesProvider, parentalControlsManagerProvider, providesAppConfigurationProvider));
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, provideContextProvider));
    // Picasso takes the Application and OkHttp providers from the two lines above.
    this.providePicassoProvider = DoubleCheck.provider(AppModule_ProvidePicassoFactory.create(builder.appModule, provideApplicationProvider, provideOkHttpClientProvider));
    this.imageHelperProvider = DoubleCheck.provider(ImageHelper_Factory.create(providesAppConfigurationProvider));
    this.providesUserDataStoreProvider = DoubleCheck.provider(AppModule_ProvidesUserDataStoreFactory.create(builder.appModule, provideContextProvider));
    this.provideObjectMapperProvider = DoubleCheck.provider(AppModule_ProvideObjectMapperFactory.create(builder.appModule));
    this.seatClassManagerProvider = DoubleCheck.provider(SeatClassManager_Factory.create(providesUserDataStoreProvider, providesAppConfigurationProvider));
    // Left unwrapped; the scoped city-name binding on the next line caches whatever the module
    // returns from it.
    this.cityNameProviderV1Provider = CityNameProviderV1_Factory.create(provideContextProvider, provideObjectMapperProvider);
    this.providesCityNameProvider = DoubleCheck.provider(AppModule_ProvidesCityNameProviderFactory.create(builder.appModule, cityNameProviderV1Provider));
    // Current flight info needs the city name binding, so both city lines precede it.
    this.currentFlightInfoProvider = DoubleCheck.provider(CurrentFlightInfoProvider_Factory.create(provideContextProvider, providesInFlightProvider, providesCityNameProvider, providesUserDataStoreProvider));
    this.serviceDiscoveryInitializerProvider = DoubleCheck.provider(ServiceDiscoveryInitializer_Factory.create(provideContextProvider, providesInFlightProvider));
    // Server availability depends on the discovery initializer assigned on the line above.
    this.serverAvailableProvider = DoubleCheck.provider(ServerAvailableProvider_Factory.create(serviceDiscoveryInitializerProvider));
    this.providesTailNumberValidatorProvider = DoubleCheck.provider(AppModule_ProvidesTailNumberValidatorFactory.create(builder.appModule, providesAppConfigurationProvider));
    // Built before the NetworkDao binding on the next line. Swapping the two would pass null into
    // AppModule_ProvidesNetworkDaoFactory.create, because the argument is read when create is
    // called.
    this.tailNumberNetworkDaoProvider = TailNumberNetworkDao_Factory.create(currentFlightInfoProvider, serverAvailableProvider, providesTailNumberValidatorProvider);
    this.providesNetworkDaoProvider = DoubleCheck.provider(AppModule_ProvidesNetworkDaoFactory.create(builder.appModule, tailNumberNetworkDaoProvider));
    this.persistentEntityManagerProvider = DoubleCheck.provider(PersistentEntityManager_Factory.create(provideObjectMapperProvider, provideContextProvider));
    // Upcoming flights are stored through the entity manager from the line above.
    this.upcomingFlightManagerProvider = DoubleCheck.provider(UpcomingFlightManager_Factory.create(persistentEntityManagerProvider));
    this.defaultFlightParamProvider = DoubleCheck.provider(DefaultFlightParamProvider_Factory.create(seatClassManagerProvider, provideObjectMapperProvider));
    // Six inputs, all assigned above; the V1 metadata factory on the next line in turn needs this
    // manager.
    this.metadataTypeManagerProvider = DoubleCheck.provider(MetadataTypeManager_Factory.create(provideContextProvider, providesNetworkDaoProvider, providesInFlightProvider, upcomingFlightManagerProvider, defaultFlightParamProvider, providesAppConfigurationProvider));
    this.metadataProviderV1Provider = MetadataProviderV1_Factory.create(provideObjectMapperProvider, seatClassManagerProvider, metadataTypeManagerProvider, providesAppConfigurationProvider);
    this.providesMetadataProvider = DoubleCheck.provider(AppModule_ProvidesMetadataProviderFactory.create(builder.appModule, metadataProviderV1Provider));
    this.providesFilterOptionsProvider = DoubleCheck.provider(AppModule_ProvidesFilterOptionsFactory.create(builder.appModule, providesAppConfigurationProvider));
    // Needs filter options from the line above and parental controls assigned earlier.
    this.filterManagerProvider = DoubleCheck.provider(FilterManager_Factory.create(providesFilterOptionsProvider, parentalControlsManagerProvider));
    this.provideImageMetadataProvider = DoubleCheck.provider(AppModule_ProvideImageMetadataProviderFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.inflightParsingHelperProvider = DoubleCheck.provider(InflightParsingHelper_Factory.create(provideImageMetadataProvider));
    // Bare factory with five inputs; its only use is the scoped media DAO binding on the next
    // line.
    this.mediaDaoImplProvider = MediaDaoImpl_Factory.create(providesMetadataProvider, filterManagerProvider, imageHelperProvider, provideContextProvider, inflightParsingHelperProvider);
    this.providesMediaDaoProvider = DoubleCheck.provider(AppModule_ProvidesMediaDaoFactory.create(builder.appModule, mediaDaoImplProvider));
    this.pairedLaunchManagerProvider = DoubleCheck.provider(PairedLaunchManager_Factory.create());
    this.playbackManagerProvider = DoubleCheck.provider(PlaybackManager_Factory.create(provideObjectMapperProvider, providesMediaDaoProvider, persistentEntityManagerProvider));
    // Twelve providers go in; media DAO, playback, paired launch, seat class, parental controls
    // and network DAO are all assigned above it, which places pairing after the media DAO block.
    this.pairingManagerProvider = DoubleCheck.provider(PairingManager_Factory.create(provideContextProvider, providesUserDataStoreProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesAppConfigurationProvider, providesMediaDaoProvider, providesInFlightProvider, seatClassManagerProvider, pairedLaunchManagerProvider, playbackManagerProvider, parentalControlsManagerProvider, providesNetworkDaoProvider));
    this.upcomingFlightInfoProvider = DoubleCheck.provider(UpcomingFlightInfoProvider_Factory.create(upcomingFlightManagerProvider));
    // Both flight-info variants are created here; the scoped binding two lines down receives them
    // both and the module decides what it returns.
    this.currentAndFutureFlightInfoProvider = CurrentAndFutureFlightInfoProvider_Factory.create(upcomingFlightInfoProvider, currentFlightInfoProvider, providesNetworkDaoProvider);
    this.currentOnlyFlightInfoProvider = CurrentOnlyFlightInfoProvider_Factory.create(currentFlightInfoProvider, providesNetworkDaoProvider);
    this.providesFlightInfoProvider = DoubleCheck.provider(AppModule_ProvidesFlightInfoProviderFactory.create(builder.appModule, providesAppConfigurationProvider, currentAndFutureFlightInfoProvider, currentOnlyFlightInfoProvider));
    this.audioPlaybackStateManagerProvider = DoubleCheck.provider(AudioPlaybackStateManager_Factory.create());
    this.providesAndroidAudioManagerProvider = DoubleCheck.provider(AppModule_ProvidesAndroidAudioManagerFactory.create(builder.appModule, provideContextProvider));
    this.volumeControlHandlerProvider = DoubleCheck.provider(VolumeControlHandler_Factory.create(providesAndroidAudioManagerProvider, provideContextProvider, providesMainLooperHandlerProvider));
    // The local controller factory needs the playback state manager and the volume handler from
    // the three lines above.
    this.localMediaPlayerControllerProvider = LocalMediaPlayerController_Factory.create(provideContextProvider, audioPlaybackStateManagerProvider, volumeControlHandlerProvider, providesNetworkDaoProvider);
    this.extvMetadataProviderV1Provider = ExtvMetadataProviderV1_Factory.create(provideContextProvider, providesInFlightProvider);
    this.providesExtvMetadataProvider = DoubleCheck.provider(AppModule_ProvidesExtvMetadataProviderFactory.create(builder.appModule, extvMetadataProviderV1Provider));
    // Paired playback needs live-TV metadata, so the two extv lines come directly before it.
    this.pairedPlaybackManagerV1Provider = PairedPlaybackManagerV1_Factory.create(pairingManagerProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesMediaDaoProvider, providesExtvMetadataProvider);
    this.providesPairedPlaybackManagerProvider = DoubleCheck.provider(AppModule_ProvidesPairedPlaybackManagerFactory.create(builder.appModule, pairedPlaybackManagerV1Provider));
    // The receiver input is a NetworkConnectivityReceiver_Factory created inline, not a field.
    this.iFEConnectivityHelperProvider = DoubleCheck.provider(IFEConnectivityHelper_Factory.create(provideContextProvider, providesNetworkDaoProvider, NetworkConnectivityReceiver_Factory.create(), providesAppConfigurationProvider, currentFlightInfoProvider));
    this.remoteMediaPlayerControllerProvider = RemoteMediaPlayerController_Factory.create(pairingManagerProvider, providesPairedPlaybackManagerProvider, providesMediaDaoProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesExtvMetadataProvider, providesNetworkDaoProvider, iFEConnectivityHelperProvider);
    // Both controller factories are created above this line; the module receives them with
    // configuration, and its result is cached.
    this.providesMediaPlayerControllerProvider = DoubleCheck.provider(AppModule_ProvidesMediaPlayerControllerFactory.create(builder.appModule, providesAppConfigurationProvider, localMediaPlayerControllerProvider, remoteMediaPlayerControllerProvider));
    this.provideTypefaceManagerProvider = DoubleCheck.provider(AppModule_ProvideTypefaceManagerFactory.create(builder.appModule));
    this.providesFavoriteConfigurationProvider = DoubleCheck.provider(AppModule_ProvidesFavoriteConfigurationFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.provideAudioPlaylistItemStoreProvider = DoubleCheck.provider(AppModule_ProvideAudioPlaylistItemStoreFactory.create(builder.appModule, providesUserDataStoreProvider));
    this.playlistItemFactoryProvider = PlaylistItemFactory_Factory.create(providesMediaDaoProvider, providesAppConfigurationProvider, provideContextProvider);
    this.audioPlaylistDaoProvider = DoubleCheck.provider(AudioPlaylistDao_Factory.create(providesMediaDaoProvider, provideAudioPlaylistItemStoreProvider, playlistItemFactoryProvider));
    this.audioManagerProvider = DoubleCheck.provider(AudioManager_Factory.create(providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesMediaDaoProvider, audioPlaybackStateManagerProvider));
    this.audioPlaylistManagerProvider = DoubleCheck.provider(AudioPlaylistManager_Factory.create(audioPlaylistDaoProvider, providesBackgroundExecutorProvider, audioManagerProvider, pairingManagerProvider, providesForegroundExecutorProvider));
    // The store, database and DAO follow; among them only the DAO depends on another, the database
    // assigned on the next line.
    this.provideFavoritesStoreProvider = DoubleCheck.provider(AppModule_ProvideFavoritesStoreFactory.create(builder.appModule, provideObjectMapperProvider, filterManagerProvider, provideContextProvider));
    this.providesFavoritesDatabaseProvider = DoubleCheck.provider(AppModule_ProvidesFavoritesDatabaseFactory.create(builder.appModule, provideContextProvider));
    this.providesFavoritesDaoProvider = DoubleCheck.provider(AppModule_ProvidesFavoritesDaoFactory.create(builder.appModule, providesFavoritesDatabaseProvider));
    this.addFavoritesLocalProvider = AddFavoritesLocal_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider);
    // Takes the audio playlist manager, so playlist wiring must be complete above; the local-add
    // factory it receives is reused later by the AddFavorites factory.
    this.favoritesManagerProvider = DoubleCheck.provider(FavoritesManager_Factory.create(provideContextProvider, pairingManagerProvider, providesFavoriteConfigurationProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesMediaDaoProvider, audioPlaylistManagerProvider, provideFavoritesStoreProvider, providesAppConfigurationProvider, addFavoritesLocalProvider));
    this.audioQueueLauncherFactoryProvider = DoubleCheck.provider(AudioQueueLauncherFactory_Factory.create(audioManagerProvider));
    // The video queue launcher, audio queue launcher factory and control listener are all assigned
    // before QueueLauncher reads them two lines below.
    this.videoQueueLauncherProvider = DoubleCheck.provider(VideoQueueLauncher_Factory.create(provideContextProvider));
    this.providesMediaPlayerControlListenerProvider = DoubleCheck.provider(AppModule_ProvidesMediaPlayerControlListenerFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider, provideObjectMapperProvider));
    this.queueLauncherProvider = DoubleCheck.provider(QueueLauncher_Factory.create(providesForegroundExecutorProvider, audioQueueLauncherFactoryProvider, videoQueueLauncherProvider, providesMediaPlayerControlListenerProvider));
    this.audioSelectorDelegateFactoryProvider = AudioSelectorDelegateFactory_Factory.create(pairingManagerProvider);
    this.bookmarkHelperProvider = DoubleCheck.provider(BookmarkHelper_Factory.create(providesUserDataStoreProvider, provideObjectMapperProvider));
    this.provideWidevineProvisionUtilProvider = DoubleCheck.provider(AppModule_ProvideWidevineProvisionUtilFactory.create(builder.appModule));
    this.inFlightPairingAvailabilityProvider = InFlightPairingAvailabilityProvider_Factory.create(serviceDiscoveryInitializerProvider, providesNetworkDaoProvider);
    this.providesPairingAvailabilityProvider = DoubleCheck.provider(AppModule_ProvidesPairingAvailabilityProviderFactory.create(builder.appModule, inFlightPairingAvailabilityProvider));
    // Its nine inputs include the audio selector, bookmark, Widevine and pairing availability
    // providers assigned on the five lines above.
    this.mediaLauncherFactoryProvider = MediaLauncherFactory_Factory.create(pairingManagerProvider, queueLauncherProvider, providesAppConfigurationProvider, providesMediaPlayerControlListenerProvider, audioSelectorDelegateFactoryProvider, providesNetworkDaoProvider, bookmarkHelperProvider, provideWidevineProvisionUtilProvider, providesPairingAvailabilityProvider);
    this.videoPlaylistManagerProvider = DoubleCheck.provider(VideoPlaylistManager_Factory.create(providesUserDataStoreProvider, playbackManagerProvider, providesBackgroundExecutorProvider, providesMediaDaoProvider, pairingManagerProvider, providesAppConfigurationProvider, playlistItemFactoryProvider, providesForegroundExecutorProvider));
    this.targetScreenIntentInflatorProvider = DoubleCheck.provider(TargetScreenIntentInflator_Factory.create());
    this.providesWeatherImageProvider = DoubleCheck.provider(AppModule_ProvidesWeatherImageProviderFactory.create(builder.appModule, providesAppConfigurationProvider));
    this.providesCategoryImageResProvider = DoubleCheck.provider(AppModule_ProvidesCategoryImageResProviderFactory.create(builder.appModule));
    // Start of the favourites use-case factories: ShouldFavoriteTvEpisodes and IsPaired first,
    // then the add chain, the delete and remove chain, and IsFavorite, each built only from
    // factories above it.
    this.shouldFavoriteTvEpisodesProvider = ShouldFavoriteTvEpisodes_Factory.create(providesAppConfigurationProvider);
    this.isPairedProvider = IsPaired_Factory.create(pairingManagerProvider);
    // GetFavoriteItems_Factory.create() is called inline here and again for the delete path, so
    // the two remote factories each hold their own GetFavoriteItems factory.
    this.addFavoritesRemoteProvider = AddFavoritesRemote_Factory.create(provideContextProvider, GetFavoriteItems_Factory.create(), pairingManagerProvider);
    this.addFavoritesProvider = AddFavorites_Factory.create(isPairedProvider, addFavoritesLocalProvider, addFavoritesRemoteProvider, pairingManagerProvider);
    this.addFavoriteProvider = AddFavorite_Factory.create(providesMediaDaoProvider, shouldFavoriteTvEpisodesProvider, addFavoritesProvider);
    this.deleteFavoritesLocalProvider = DeleteFavoritesLocal_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider);
    this.deleteFavoritesRemoteProvider = DeleteFavoritesRemote_Factory.create(GetFavoriteItems_Factory.create(), provideContextProvider, pairingManagerProvider);
    this.removeFavoritesProvider = RemoveFavorites_Factory.create(isPairedProvider, deleteFavoritesLocalProvider, deleteFavoritesRemoteProvider, pairingManagerProvider);
    this.removeFavoriteProvider = RemoveFavorite_Factory.create(shouldFavoriteTvEpisodesProvider, providesMediaDaoProvider, removeFavoritesProvider);
    this.isFavoriteProvider = IsFavorite_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider, shouldFavoriteTvEpisodesProvider, providesMediaDaoProvider);
    // Can only be built once the add, remove and IsFavorite factories on the lines above exist.
    this.mediaItemPresenter1Provider = MediaItemPresenter1_Factory.create(providesAppConfigurationProvider, providesFavoriteConfigurationProvider, playbackManagerProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, addFavoriteProvider, removeFavoriteProvider, isFavoriteProvider);
    this.provideResourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));
    // Needs Resources from the line above.
    this.stringResolverProvider = DoubleCheck.provider(StringResolver_Factory.create(provideResourcesProvider));
    // Assigned after every provider in its list; it is the last binding with a long argument list
    // in initialize.
    this.provideLayoutInflatorFactoryProvider = DoubleCheck.provider(AppModule_ProvideLayoutInflatorFactoryFactory.create(builder.appModule, provideTypefaceManagerProvider, providePicassoProvider, favoritesManagerProvider, providesFavoriteConfigurationProvider, queueLauncherProvider, providesAppConfigurationProvider, mediaLauncherFactoryProvider, videoPlaylistManagerProvider, playbackManagerProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, targetScreenIntentInflatorProvider, providesWeatherImageProvider, imageHelperProvider, providesCategoryImageResProvider, providesNetworkDaoProvider, mediaItemPresenter1Provider, stringResolverProvider, addFavoriteProvider, removeFavoriteProvider, isFavoriteProvider));
    this.languageControlManagerProvider = DoubleCheck.provider(LanguageControlManager_Factory.create(provideContextProvider));
    this.provideTypefaceFamiliesProvider = DoubleCheck.provider(AppModule_ProvideTypefaceFamiliesFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider));
    // Needs the typeface families from the line above and the manager assigned earlier.
    this.typefaceLoaderProvider = DoubleCheck.provider(TypefaceLoader_Factory.create(provideTypefaceManagerProvider, provideTypefaceFamiliesProvider));
    this.providesScreenNameManagerProvider = DoubleCheck.provider(AppModule_ProvidesScreenNameManagerFactory.create(builder.appModule, providesAppConfigurationProvider));
    // Needs the screen name manager from the line above plus configuration, context and InFlight.
    this.providesAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsManagerFactory.create(builder.appModule, providesAppConfigurationProvider, provideContextProvider, providesInFlightProvider, providesScreenNameManagerProvider));
    // Copied last; until here the field is null, and nothing inside initialize reads it.
    this.appModule = builder.appModule;
  }

  /**
   * Everything this method reads from initialize is already assigned, since the constructor calls
   * the two in sequence.
   */
  private void initialize2(final Builder builder) {
      // Same seven inputs as getDynamicMenuItemDefinitionProviderV1; this unscoped copy serves
      // only the menu binding below.
      this.dynamicMenuItemDefinitionProviderV1Provider =
        DynamicMenuItemDefinitionProviderV1_Factory.create(
            provideContextProvider,
            providesMetadataProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesAppConfigurationProvider,
            inflightParsingHelperProvider,
            provideObjectMapperProvider);

    this.appConfigMenuItemDefinitionProviderV1Provider =
        AppConfigMenuItemDefinitionProviderV1_Factory.create(providesAppConfigurationProvider);

    // The module receives configuration and both menu factories, and the cached result feeds
    // LaunchActivityHelper and ChromeDelegateFactory.
    this.providesDynamicMenuProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDynamicMenuProviderFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                dynamicMenuItemDefinitionProviderV1Provider,
                appConfigMenuItemDefinitionProviderV1Provider));

    // Needs the menu binding just above and the target-screen inflator from initialize.
    this.launchActivityHelperProvider =
        DoubleCheck.provider(
            LaunchActivityHelper_Factory.create(
                providesAppConfigurationProvider,
                providesDynamicMenuProvider,
                targetScreenIntentInflatorProvider));

    // Assigned before the flight tracker and FeaturedModuleInflator bindings that take it.
    this.timeFormatterProvider =
        DoubleCheck.provider(TimeFormatter_Factory.create(provideContextProvider));

    // Satellite connectivity needs the foreground executor in addition to context and InFlight.
    this.satelliteConnectivityProviderV1Provider =
        SatelliteConnectivityProviderV1_Factory.create(
            provideContextProvider, providesInFlightProvider, providesForegroundExecutorProvider);

    this.providesExConnectProvider =
        DoubleCheck.provider(
            AppModule_ProvidesExConnectProviderFactory.create(
                builder.appModule, satelliteConnectivityProviderV1Provider));

    // Seven providers: time formatter and satellite connectivity were just assigned, the rest come
    // from initialize.
    this.provideFlightTrackerDelegateFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFlightTrackerDelegateFactoryFactory.create(
                builder.appModule,
                timeFormatterProvider,
                providesExConnectProvider,
                providesAppConfigurationProvider,
                providesAnalyticsManagerProvider,
                providesFlightInfoProvider,
                providesNetworkDaoProvider,
                iFEConnectivityHelperProvider));

    // Ad language comes first because AdvertisingManager on the next assignment takes it.
    this.providesAdLanguageProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAdLanguageProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));

    this.advertisingManagerProvider =
        DoubleCheck.provider(
            AdvertisingManager_Factory.create(
                provideContextProvider, providesInFlightProvider, providesAdLanguageProvider));

    // Precedes the seatback pair state manager and the nav drawer inflator, both of which take it.
    this.userInfoManagerProvider =
        DoubleCheck.provider(UserInfoManager_Factory.create(providesUserDataStoreProvider));

    this.providesScrollOffsetProvider =
        DoubleCheck.provider(AppModule_ProvidesScrollOffsetFactory.create(builder.appModule));

    // Precedes both the seatback pair state manager and PairingModuleFactory, which take it.
    this.mediaPlayerControlIntentBroadcasterProvider =
        DoubleCheck.provider(
            MediaPlayerControlIntentBroadcaster_Factory.create(
                provideContextProvider, provideObjectMapperProvider));

    this.providesSeatbackPairStateManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSeatbackPairStateManagerFactory.create(
                builder.appModule,
                mediaPlayerControlIntentBroadcasterProvider,
                userInfoManagerProvider));

    // The module receives configuration, pairing and the seatback state manager just assigned.
    this.providesPairStateManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPairStateManagerFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                pairingManagerProvider,
                providesSeatbackPairStateManagerProvider));

    this.providesWifiManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesWifiManagerFactory.create(builder.appModule, provideContextProvider));

    // Needs the pair state manager and the WiFi manager assigned on the lines above.
    this.pairingModuleFactoryProvider =
        DoubleCheck.provider(
            PairingModuleFactory_Factory.create(
                providesAppConfigurationProvider,
                pairingManagerProvider,
                providesPairStateManagerProvider,
                providesWifiManagerProvider,
                mediaPlayerControlIntentBroadcasterProvider,
                providesFlightInfoProvider,
                providesNetworkDaoProvider));

    // User info, scroll offset, pairing availability and the pairing module factory are all
    // assigned by this point.
    this.navDrawerModuleInflatorProvider =
        DoubleCheck.provider(
            NavDrawerModuleInflator_Factory.create(
                userInfoManagerProvider,
                providesScrollOffsetProvider,
                providesPairingAvailabilityProvider,
                pairingModuleFactoryProvider));

    this.providesNavDrawerModuleProvider =
        DoubleCheck.provider(
            AppModule_ProvidesNavDrawerModuleFactory.create(
                builder.appModule,
                navDrawerModuleInflatorProvider,
                providesAppConfigurationProvider));

    this.miniPlayerStateUtilProvider =
        DoubleCheck.provider(MiniPlayerStateUtil_Factory.create());

    // Needs only InFlight.
    this.mediaPlayerProviderFactoryProvider =
        DoubleCheck.provider(MediaPlayerProviderFactory_Factory.create(providesInFlightProvider));

    this.entryPointProvider = DoubleCheck.provider(EntryPointProvider_Factory.create());

    this.providesZoneNameProvider =
        DoubleCheck.provider(
            AppModule_ProvidesZoneNameProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));

    this.pairingModeManagerProvider =
        DoubleCheck.provider(PairingModeManager_Factory.create(providesAppConfigurationProvider));

    // Weather and weather cities are set up here because FeaturedModuleInflator below takes both.
    this.weatherProvider =
        DoubleCheck.provider(WeatherProvider_Factory.create(provideContextProvider, providesInFlightProvider));

    this.weatherCitiesProvider =
        DoubleCheck.provider(
            WeatherCitiesProvider_Factory.create(
                provideContextProvider,
                providesInFlightProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                provideObjectMapperProvider));

    // Needs the city name binding from initialize.
    this.airlineRoutesProviderV1Provider =
        AirlineRoutesProviderV1_Factory.create(
            provideContextProvider,
            providesInFlightProvider,
            providesCityNameProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider);

    this.providesAirlineRoutesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAirlineRoutesProviderFactory.create(
                builder.appModule, airlineRoutesProviderV1Provider));

    this.provideDestinationDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideDestinationDaoFactory.create(builder.appModule, provideContextProvider));

    this.provideMessageDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessageDaoFactory.create(builder.appModule, provideContextProvider));

    // Needs pairing from initialize.
    this.crewServiceProviderV1Provider =
        CrewServiceProviderV1_Factory.create(pairingManagerProvider, provideObjectMapperProvider);

    this.providesCrewServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCrewServiceProviderFactory.create(
                builder.appModule, crewServiceProviderV1Provider));

    this.catalogProviderV1Provider =
        CatalogProviderV1_Factory.create(
            provideContextProvider,
            providesInFlightProvider,
            provideObjectMapperProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider);

    this.providesCatalogProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCatalogProviderFactory.create(
                builder.appModule, catalogProviderV1Provider));

    // Needs the catalog binding just above.
    this.shoppingBagManagerV1Provider =
        ShoppingBagManagerV1_Factory.create(
            providesUserDataStoreProvider, providesCatalogProvider, providesBackgroundExecutorProvider);

    this.providesShoppingBagManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesShoppingBagManagerFactory.create(
                builder.appModule, shoppingBagManagerV1Provider));

    // Needs advertising, assigned earlier in this method, and must precede FeaturedModuleInflator.
    this.getFeaturedHeaderItemsProvider =
        GetFeaturedHeaderItems_Factory.create(
            providesMediaDaoProvider, providesNetworkDaoProvider, advertisingManagerProvider);

    // All twenty-four inputs are assigned by this point; the kids-zone and home configurations
    // below both need it.
    this.featuredModuleInflatorProvider =
        DoubleCheck.provider(
            FeaturedModuleInflator_Factory.create(
                timeFormatterProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                providesExConnectProvider,
                providesMediaDaoProvider,
                providesAppConfigurationProvider,
                providesFavoriteConfigurationProvider,
                playbackManagerProvider,
                advertisingManagerProvider,
                weatherProvider,
                providesZoneNameProvider,
                providesCityNameProvider,
                providePicassoProvider,
                provideContextProvider,
                mediaLauncherFactoryProvider,
                providesFlightInfoProvider,
                providesNetworkDaoProvider,
                getFeaturedHeaderItemsProvider,
                isFavoriteProvider,
                addFavoriteProvider,
                removeFavoriteProvider,
                providesUserDataStoreProvider,
                weatherCitiesProvider,
                providesWeatherImageProvider));

    // Kids-zone and home configurations come from two module methods fed the same inflator and
    // configuration.
    this.providesKidsZoneConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesKidsZoneConfigurationFactory.create(
                builder.appModule, featuredModuleInflatorProvider, providesAppConfigurationProvider));

    this.programGuideProvider =
        DoubleCheck.provider(ProgramGuideProvider_Factory.create(provideContextProvider, providesInFlightProvider));

    this.providesHomeConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesHomeConfigurationFactory.create(
                builder.appModule, featuredModuleInflatorProvider, providesAppConfigurationProvider));

    this.mediaRemoteControlBusProvider =
        DoubleCheck.provider(MediaRemoteControlBus_Factory.create());

    // Both channel factories must exist before the channel binding that receives them.
    this.ePGChannelProvider = EPGChannelProvider_Factory.create(programGuideProvider);

    this.extvMetadataChannelProvider =
        ExtvMetadataChannelProvider_Factory.create(providesExtvMetadataProvider);

    this.providesChannelProvider =
        DoubleCheck.provider(
            AppModule_ProvidesChannelProviderFactory.create(
                builder.appModule,
                ePGChannelProvider,
                extvMetadataChannelProvider,
                providesAppConfigurationProvider));

    this.provideMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaSubtitleFormatterFactory.create(builder.appModule));

    // Needs filter options from initialize.
    this.featuredMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            FeaturedMediaSubtitleFormatter_Factory.create(
                provideContextProvider, providesAppConfigurationProvider, providesFilterOptionsProvider));

    this.newsProvider =
        DoubleCheck.provider(NewsProvider_Factory.create(provideContextProvider, providesInFlightProvider));

    this.payPerViewProviderV1Provider =
        PayPerViewProviderV1_Factory.create(
            providesBackgroundExecutorProvider, providesForegroundExecutorProvider, providesAppConfigurationProvider);

    this.providesPayPerViewProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPayPerViewProviderFactory.create(
                builder.appModule, payPerViewProviderV1Provider));

    // Needs the parsing helper from initialize; search media is its only consumer.
    this.provideMediaFactoriesProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaFactoriesFactory.create(
                builder.appModule, provideContextProvider, inflightParsingHelperProvider));

    this.providesSearchConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSearchConfigurationFactory.create(
                builder.appModule, providesAppConfigurationProvider));

    // Built from the background executor, which initialize assigns in its first few lines.
    this.providesBackgroundSchedulerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBackgroundSchedulerFactory.create(
                builder.appModule, providesBackgroundExecutorProvider));
  }

  @Override
  public NavigationHelper getNavigationHelper() {
    // The same shared instance that AppInfoActivity receives.
    return navigationHelperProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    // Returns the shared Picasso also used by AodNotificationService and the image-loading
    // bindings.
    return providePicassoProvider.get();
  }

  @Override
  public ImageHelper getImageHelper() {
    return imageHelperProvider.get();
  }

  @Override
  public PedPairingPresenter getPedPairingPresenter() {
    // New presenter each call over three shared providers, so each caller owns a separate
    // presenter.
    return new PedPairingPresenter(pairingManagerProvider.get(), providesFlightInfoProvider.get(), providesNetworkDaoProvider.get());
  }

  @Override
  public CollapsedMiniPlayerPresenter getCollapsedMiniPlayerPresenter() {
    // New each call; getMiniPlayerPresenter builds its own, so the one returned here is never the
    // one inside a mini player chain.
    return new CollapsedMiniPlayerPresenter(providesMediaPlayerControllerProvider.get(), providesMediaDaoProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), providesExtvMetadataProvider.get(), pairingManagerProvider.get(), providesNetworkDaoProvider.get());
  }

  @Override
  public MediaPlayerController getMediaPlayerController() {
    // Returns the shared controller the module picked; the mini player presenters and several
    // activities hold this same object.
    return providesMediaPlayerControllerProvider.get();
  }

  @Override
  public IFEConnectivityHelper getConnectivityHelper() {
    // The shared connectivity helper, the same one KidsZone and Featured activities receive.
    return iFEConnectivityHelperProvider.get();
  }

  @Override
  public LanguagePresenter getLanguagePresenter() {
    // New and dependency-free; LanguageChangeActivity builds its own separately, so this result is
    // never the presenter that activity holds.
    return new LanguagePresenter();
  }

  @Override
  public void inject(CustomLayoutInflatorActivity customLayoutInflatorActivity) {
    // Fills only the layout inflater factory field.
    injectCustomLayoutInflatorActivity(customLayoutInflatorActivity);
  }

  @Override
  public AppConfiguration getAppConfiguration() {
    // The shared configuration handed to almost every binding.
    return providesAppConfigurationProvider.get();
  }

  @Override
  public SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory getSeatbackMessageBroadcastReceiverFactory() {
    // Passes the twelve provider objects themselves, not their values, to the generated factory's
    // provideInstance. Whatever it returns is not cached here, so each call goes back to that
    // method.
    return SeatbackMessageBroadcastReceiver_SeatbackMessageBroadcastReceiverFactory_Factory.provideInstance(providesSeatbackPairStateManagerProvider, mediaRemoteControlBusProvider, provideObjectMapperProvider, providesMediaDaoProvider, providesBackgroundExecutorProvider, providesForegroundExecutorProvider, favoritesManagerProvider, userInfoManagerProvider, audioPlaylistManagerProvider, mediaPlayerControlIntentBroadcasterProvider, audioManagerProvider, queueLauncherProvider);
  }

  @Override
  public LanguageControlManager getLanguageControlManager() {
    // The shared language manager also set on activities, views and the favourites list fragment.
    return languageControlManagerProvider.get();
  }

  @Override
  public void inject(ModuleInitializer moduleInitializer) {
    // Fills eight fields, all from shared providers.
    injectModuleInitializer(moduleInitializer);
  }

  @Override
  public void inject(ModuleLifeCycle moduleLifeCycle) {
    // Fills configuration, analytics and context.
    injectModuleLifeCycle(moduleLifeCycle);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Unlike the other screen injectors, the Splash injector skips the LifeCycleHookActivity and
    // BaseActivity calls.
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ParentalControlsActivity parentalControlsActivity) {
    injectParentalControlsActivity(parentalControlsActivity);
  }

  @Override
  public void inject(FavoritesActivity favoritesActivity) {
    injectFavoritesActivity(favoritesActivity);
  }

  @Override
  public void inject(ExpandedMiniPlayerActivity expandedMiniPlayerActivity) {
    injectExpandedMiniPlayerActivity(expandedMiniPlayerActivity);
  }

  @Override
  public void inject(AppInfoActivity appInfoActivity) {
    injectAppInfoActivity(appInfoActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(PlaylistActivity playlistActivity) {
    injectPlaylistActivity(playlistActivity);
  }

  @Override
  public void inject(SeatbackPairActivity seatbackPairActivity) {
    injectSeatbackPairActivity(seatbackPairActivity);
  }

  @Override
  public void inject(ArticleViewActivity articleViewActivity) {
    injectArticleViewActivity(articleViewActivity);
  }

  @Override
  public void inject(MapsActivity mapsActivity) {
    injectMapsActivity(mapsActivity);
  }

  @Override
  public void inject(WeatherActivity weatherActivity) {
    injectWeatherActivity(weatherActivity);
  }

  @Override
  public void inject(WebActivity webActivity) {
    injectWebActivity(webActivity);
  }

  @Override
  public void inject(AddFlightActivity addFlightActivity) {
    injectAddFlightActivity(addFlightActivity);
  }

  @Override
  public void inject(DestinationsActivity destinationsActivity) {
    injectDestinationsActivity(destinationsActivity);
  }

  @Override
  public void inject(ClassificationActivity classificationActivity) {
    injectClassificationActivity(classificationActivity);
  }

  @Override
  public void inject(ConciergeActivity conciergeActivity) {
    injectConciergeActivity(conciergeActivity);
  }

  @Override
  public void inject(ShoppingActivity shoppingActivity) {
    injectShoppingActivity(shoppingActivity);
  }

  @Override
  public void inject(ShoppingDetailActivity shoppingDetailActivity) {
    injectShoppingDetailActivity(shoppingDetailActivity);
  }

  @Override
  public void inject(KidsZoneActivity kidsZoneActivity) {
    injectKidsZoneActivity(kidsZoneActivity);
  }

  @Override
  public void inject(AttractionsActivity attractionsActivity) {
    injectAttractionsActivity(attractionsActivity);
  }

  @Override
  public void inject(EpgActivity epgActivity) {
    injectEpgActivity(epgActivity);
  }

  @Override
  public void inject(FeaturedActivity featuredActivity) {
    injectFeaturedActivity(featuredActivity);
  }

  @Override
  public void inject(MediaPlayerActivity mediaPlayerActivity) {
    injectMediaPlayerActivity(mediaPlayerActivity);
  }

  @Override
  public void inject(LiveTVMediaPlayerActivity liveTVMediaPlayerActivity) {
    injectLiveTVMediaPlayerActivity(liveTVMediaPlayerActivity);
  }

  @Override
  public void inject(NoticeActivity noticeActivity) {
    injectNoticeActivity(noticeActivity);
  }

  @Override
  public void inject(ShoppingBagActivity shoppingBagActivity) {
    injectShoppingBagActivity(shoppingBagActivity);
  }

  @Override
  public void inject(MediaActivity mediaActivity) {
    injectMediaActivity(mediaActivity);
  }

  @Override
  public void inject(NewsActivity newsActivity) {
    injectNewsActivity(newsActivity);
  }

  @Override
  public void inject(EntertainmentActivity entertainmentActivity) {
    injectEntertainmentActivity(entertainmentActivity);
  }

  @Override
  public void inject(MediaDetailActivity mediaDetailActivity) {
    injectMediaDetailActivity(mediaDetailActivity);
  }

  @Override
  public void inject(DestinationDetailActivity destinationDetailActivity) {
    injectDestinationDetailActivity(destinationDetailActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  /**
   * Overloads are chosen by compile-time type, so an activity passed through a BaseActivity
   * reference lands here and receives only the layout factory, LifeCycleHookActivity and
   * BaseActivity fields.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(LifeCycleHookActivity lifeCycleHookActivity) {
    // Fills only the layout factory and the five LifeCycleHookActivity fields.
    injectLifeCycleHookActivity(lifeCycleHookActivity);
  }

  @Override
  public void inject(EditMyAccountFragment editMyAccountFragment) {
    injectEditMyAccountFragment(editMyAccountFragment);
  }

  @Override
  public void inject(PlaybackLocationDialogFragment playbackLocationDialogFragment) {
    injectPlaybackLocationDialogFragment(playbackLocationDialogFragment);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    // Fills only the analytics field.
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(AodNotificationService aodNotificationService) {
    injectAodNotificationService(aodNotificationService);
  }

  @Override
  public void inject(PairingDialogFragment pairingDialogFragment) {
    injectPairingDialogFragment(pairingDialogFragment);
  }

  @Override
  public void inject(PairingKeypadFragment pairingKeypadFragment) {
    injectPairingKeypadFragment(pairingKeypadFragment);
  }

  @Override
  public void inject(AddFlightByNumberFragment addFlightByNumberFragment) {
    injectAddFlightByNumberFragment(addFlightByNumberFragment);
  }

  @Override
  public void inject(SeatSelectionFragment seatSelectionFragment) {
    injectSeatSelectionFragment(seatSelectionFragment);
  }

  @Override
  public void inject(PaymentFormActivity paymentFormActivity) {
    injectPaymentFormActivity(paymentFormActivity);
  }

  /**
   * Written fully qualified because the simple name FavoritesActivity already refers to the
   * imported older screen; the two overloads route to different injector methods.
   */
  @Override
  public void inject(aero.panasonic.companion.view.favorites.v2.FavoritesActivity favoritesActivity) {
    injectFavoritesActivity2(favoritesActivity);
  }

  @Override
  public void inject(FavoritesListFragment favoritesListFragment) {
    injectFavoritesListFragment(favoritesListFragment);
  }

  @Override
  public void inject(PairingHelpActivity pairingHelpActivity) {
    injectPairingHelpActivity(pairingHelpActivity);
  }

  @Override
  public void inject(RemoteControlActivity remoteControlActivity) {
    injectRemoteControlActivity(remoteControlActivity);
  }

  @Override
  public void inject(RemoteControlSettingsActivity remoteControlSettingsActivity) {
    injectRemoteControlSettingsActivity(remoteControlSettingsActivity);
  }

  @Override
  public void inject(LanguageChangeActivity languageChangeActivity) {
    injectLanguageChangeActivity(languageChangeActivity);
  }

  @Override
  public void inject(FlightTrackerView flightTrackerView) {
    injectFlightTrackerView(flightTrackerView);
  }

  @Override
  public void inject(MediaItemFeaturedView1 mediaItemFeaturedView1) {
    injectMediaItemFeaturedView1(mediaItemFeaturedView1);
  }

  @Override
  public void inject(TabContainer tabContainer) {
    injectTabContainer(tabContainer);
  }

  @Override
  public void inject(CompanionApplication companionApplication) {
    // Fills three fields of the application object from shared providers.
    injectCompanionApplication(companionApplication);
  }

  /**
   * The minimal injector: only the inflater factory, the same first call every activity injector
   * starts with.
   */
  private CustomLayoutInflatorActivity injectCustomLayoutInflatorActivity(
      CustomLayoutInflatorActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    return instance;
  }

  /**
   * Each call writes one field through a static method; all eight values come from DoubleCheck
   * providers, so the initializer holds the same objects the activities receive.
   */
  private ModuleInitializer injectModuleInitializer(ModuleInitializer instance) {
    ModuleInitializer_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    ModuleInitializer_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    ModuleInitializer_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    ModuleInitializer_MembersInjector.injectAudioPlaybackStateManager(instance, audioPlaybackStateManagerProvider.get());
    ModuleInitializer_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    ModuleInitializer_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleInitializer_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleInitializer_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  private ModuleLifeCycle injectModuleLifeCycle(ModuleLifeCycle instance) {
    ModuleLifeCycle_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleLifeCycle_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleLifeCycle_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * Its SplashActivity.View comes from getView, so the module picks it again for each splash
   * instance injected.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    SplashActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectConfiguration(instance, providesAppConfigurationProvider.get());
    SplashActivity_MembersInjector.injectView(instance, getView());
    SplashActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    SplashActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    SplashActivity_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    SplashActivity_MembersInjector.injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    SplashActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    SplashActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    return instance;
  }
  /**
   * Configuration is written to the base classes and again to the subclass; every copy comes from
   * the same DoubleCheck provider, so all of them hold one object.
   */
  private ParentalControlsActivity injectParentalControlsActivity(
      ParentalControlsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ParentalControlsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectFilterManager(instance, filterManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    // This mini player delegate tree is separate from the one inside the ChromeDelegateFactory set
    // above; the two share only provider-backed objects.
    ParentalControlsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    // The options field receives the same shared filter options list FilterManager was built from.
    ParentalControlsActivity_MembersInjector.injectOptions(instance, providesFilterOptionsProvider.get());
    ParentalControlsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerController(instance, providesMediaPlayerControllerProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    ParentalControlsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    // The only screen injector that writes the audio playlist DAO.
    ParentalControlsActivity_MembersInjector.injectAudioPlaylistDao(instance, audioPlaylistDaoProvider.get());
    return instance;
  }

  /**
   * The older favourites screen takes FavoritesManager, pairing and both executors directly, while
   * the v2 screen gets a FavoritesPresenter instead.
   */
  private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    FavoritesActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    FavoritesActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    FavoritesActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    FavoritesActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
    FavoritesActivity_MembersInjector.injectFavoritesConfiguration(instance, providesFavoriteConfigurationProvider.get());
    FavoritesActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    FavoritesActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    FavoritesActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    FavoritesActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    FavoritesActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    FavoritesActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    FavoritesActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    FavoritesActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    FavoritesActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    FavoritesActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    FavoritesActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    FavoritesActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Skips the chrome, announcement and connectivity delegates most screens receive; its presenter
   * is the eighteen-object tree from getExpandedMiniPlayerPresenter.
   */
  private ExpandedMiniPlayerActivity injectExpandedMiniPlayerActivity(
      ExpandedMiniPlayerActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    ExpandedMiniPlayerActivity_MembersInjector.injectAudioSelectorDelegateFactory(instance, getAudioSelectorDelegateFactory());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    ExpandedMiniPlayerActivity_MembersInjector.injectPresenter(instance, getExpandedMiniPlayerPresenter());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerController(instance, providesMediaPlayerControllerProvider.get());
    return instance;
  }

  /**
   * The only activity that receives NavigationHelper and MyAccountPresenter; its own
   * StringResolver and LanguageControlManager fields get the instances the BaseActivity calls
   * already set.
   */
  private AppInfoActivity injectAppInfoActivity(AppInfoActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    AppInfoActivity_MembersInjector.injectNavHelper(instance, navigationHelperProvider.get());
    AppInfoActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    AppInfoActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    AppInfoActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    AppInfoActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    AppInfoActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    AppInfoActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    AppInfoActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    AppInfoActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    AppInfoActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    AppInfoActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    AppInfoActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    AppInfoActivity_MembersInjector.injectMyAccountPresenter(instance, getMyAccountPresenter());
    AppInfoActivity_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    AppInfoActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  /**
   * LoginActivity.View comes from getView2, so the module picks it per injection.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    LoginActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    LoginActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    LoginActivity_MembersInjector.injectView(instance, getView2());
    LoginActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LoginActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    LoginActivity_MembersInjector.injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    LoginActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Receives both playlist delegate factories, each with its own MediaLauncherFactory, so this
   * screen holds two launcher factories separate from any other screen's.
   */
  private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    PlaylistActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    PlaylistActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    PlaylistActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    PlaylistActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    PlaylistActivity_MembersInjector.injectAudioPlaylistDelegateFactory(
        instance, getAudioPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectVideoPlaylistDelegateFactory(
        instance, getVideoPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    PlaylistActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    PlaylistActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Besides the common delegates, this screen takes FavoritesManager, both executors,
   * PairingModeManager and the favourites sync pair.
   */
  private SeatbackPairActivity injectSeatbackPairActivity(SeatbackPairActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectPairingManager(
        instance, pairingManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    SeatbackPairActivity_MembersInjector.injectFavoritesManager(
        instance, favoritesManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectBackgroundExecutor(
        instance, providesBackgroundExecutorProvider.get());
    SeatbackPairActivity_MembersInjector.injectUiExecutor(
        instance, providesForegroundExecutorProvider.get());
    SeatbackPairActivity_MembersInjector.injectPairingModeManager(
        instance, pairingModeManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // ShouldSyncFavorites and SyncFavorites each build their own GetLocalAndRemoteFavorites, so
    // the check and the sync use different objects over the same DAO and pairing.
    SeatbackPairActivity_MembersInjector.injectShouldSyncFavorites(instance, getShouldSyncFavorites());
    SeatbackPairActivity_MembersInjector.injectSyncFavorites(instance, getSyncFavorites());
    return instance;
  }

  /**
   * Its own LanguageControlManager and configuration fields get the same shared instances the base
   * calls wrote.
   */
  private ArticleViewActivity injectArticleViewActivity(ArticleViewActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ArticleViewActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ArticleViewActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ArticleViewActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ArticleViewActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ArticleViewActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    ArticleViewActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    ArticleViewActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ArticleViewActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    return instance;
  }

  private MapsActivity injectMapsActivity(MapsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    MapsActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    MapsActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    MapsActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    MapsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    MapsActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    MapsActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    MapsActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // The presenter from getMapsPresenter brings its own MapsManager.
    MapsActivity_MembersInjector.injectPresenter(instance, getMapsPresenter());
    return instance;
  }

  private WeatherActivity injectWeatherActivity(WeatherActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // This screen takes no mini player delegate, unlike most chrome screens.
    WeatherActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    WeatherActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    WeatherActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    WeatherActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    WeatherActivity_MembersInjector.injectPresenter(instance, getWeatherPresenter());
    WeatherActivity_MembersInjector.injectWeatherImageProvider(
        instance, providesWeatherImageProvider.get());
    return instance;
  }

  private WebActivity injectWebActivity(WebActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    WebActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    WebActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    WebActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    WebActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    WebActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    WebActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    WebActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    return instance;
  }

  private ShoppingActivity injectShoppingActivity(ShoppingActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ShoppingActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ShoppingActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ShoppingActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ShoppingActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ShoppingActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(
        instance, getShoppingBagMenuDelegateFactory());
    // Presenter, item presenter, featured presenter and bag menu delegate are four new objects,
    // all around the one shared ShoppingBagManager.
    ShoppingActivity_MembersInjector.injectPresenter(instance, getShoppingPresenter());
    ShoppingActivity_MembersInjector.injectItemPresenter(instance, getCatalogItemPresenter());
    ShoppingActivity_MembersInjector.injectFeaturedItemPresenter(
        instance, getCatalogFeaturedItemPresenter());
    ShoppingActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    ShoppingActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    return instance;
  }

  private ClassificationActivity injectClassificationActivity(ClassificationActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ClassificationActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ClassificationActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ClassificationActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ClassificationActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ClassificationActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  private ShoppingDetailActivity injectShoppingDetailActivity(ShoppingDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ShoppingDetailActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(
        instance, getShoppingBagMenuDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectPresenter(
        instance, getShoppingDetailPresenter());
    ShoppingDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    return instance;
  }

  private ConciergeActivity injectConciergeActivity(ConciergeActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // The message DAO is injected only here.
    ConciergeActivity_MembersInjector.injectMessageDao(instance, provideMessageDaoProvider.get());
    ConciergeActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ConciergeActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ConciergeActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ConciergeActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ConciergeActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    ConciergeActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    ConciergeActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    // Gets the shared pairing availability binding, whereas RemoteControlActivity receives a fresh
    // InFlightPairingAvailabilityProvider from the getter.
    ConciergeActivity_MembersInjector.injectPairingAvailabilityProvider(
        instance, providesPairingAvailabilityProvider.get());
    ConciergeActivity_MembersInjector.injectPresenter(instance, getConciergePresenter());
    return instance;
  }

  private AddFlightActivity injectAddFlightActivity(AddFlightActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    AddFlightActivity_MembersInjector.injectAnnounementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    AddFlightActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    AddFlightActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    AddFlightActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    AddFlightActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    // AddFlightPresenter reads the shared routes, upcoming flight manager and city names.
    AddFlightActivity_MembersInjector.injectPresenter(instance, getAddFlightPresenter());
    return instance;
  }

  private DestinationsActivity injectDestinationsActivity(DestinationsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // The destination DAO is injected only here.
    DestinationsActivity_MembersInjector.injectDestinationDao(
        instance, provideDestinationDaoProvider.get());
    DestinationsActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    DestinationsActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    DestinationsActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    DestinationsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    DestinationsActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }
  private KidsZoneActivity injectKidsZoneActivity(KidsZoneActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    KidsZoneActivity_MembersInjector.injectKidsZoneConfiguration(instance, providesKidsZoneConfigurationProvider.get());
    KidsZoneActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    KidsZoneActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    KidsZoneActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    KidsZoneActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    KidsZoneActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    KidsZoneActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    KidsZoneActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    // KidsZone and Featured are the two injectors that write both flight info and the IFE helper
    // directly.
    KidsZoneActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    KidsZoneActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }

  private AttractionsActivity injectAttractionsActivity(AttractionsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    AttractionsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    AttractionsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    AttractionsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    AttractionsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    AttractionsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  private EpgActivity injectEpgActivity(EpgActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    EpgActivity_MembersInjector.injectPresenter(instance, getEPGPresenter());
    EpgActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    EpgActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    // ScrollManager is built with new here and nowhere else; with no provider behind it, each EPG
    // screen gets its own.
    EpgActivity_MembersInjector.injectScrollManager(instance, new ScrollManager());
    EpgActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    EpgActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    EpgActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  private FeaturedActivity injectFeaturedActivity(FeaturedActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    FeaturedActivity_MembersInjector.injectFeaturedConfiguration(instance, providesHomeConfigurationProvider.get());
    FeaturedActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    FeaturedActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    FeaturedActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    FeaturedActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    FeaturedActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    FeaturedActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The featured view is picked by the module per injection through getFeaturedView.
    FeaturedActivity_MembersInjector.injectView(instance, getFeaturedView());
    FeaturedActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    FeaturedActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }

  private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The player screen has no chrome delegate; it takes the flight tracker factory directly and
    // its own Handler field gets the same main-looper Handler the base calls set.
    MediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(instance, provideFlightTrackerDelegateFactoryProvider.get());
    MediaPlayerActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    MediaPlayerActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    MediaPlayerActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    MediaPlayerActivity_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectServicesProvider(instance, servicesProvider.get());
    MediaPlayerActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    MediaPlayerActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    MediaPlayerActivity_MembersInjector.injectAudioSelectorDelegateFactory(instance, getAudioSelectorDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectVideoPlaylistManager(instance, videoPlaylistManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaRemoteControlBus(instance, mediaRemoteControlBusProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaPlayerControlListener(instance, providesMediaPlayerControlListenerProvider.get());
    MediaPlayerActivity_MembersInjector.injectVolumeControlHandler(instance, volumeControlHandlerProvider.get());
    // The Android system AudioManager, not the app's own AudioManager type.
    MediaPlayerActivity_MembersInjector.injectAndroidAudioManager(instance, providesAndroidAudioManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectBookmarkHelper(instance, bookmarkHelperProvider.get());
    return instance;
  }

  private LiveTVMediaPlayerActivity injectLiveTVMediaPlayerActivity(
      LiveTVMediaPlayerActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectInFlight(
        instance, providesInFlightProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(
        instance, provideFlightTrackerDelegateFactoryProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectBackgroundExecutor(
        instance, providesBackgroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectUiExecutor(
        instance, providesForegroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    // The channel provider the module picked from the EPG and metadata sources.
    LiveTVMediaPlayerActivity_MembersInjector.injectLiveTVChannelProvider(
        instance, providesChannelProvider.get());
    return instance;
  }

  private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    NoticeActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    NoticeActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    NoticeActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    NoticeActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    NoticeActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    NoticeActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    NoticeActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    return instance;
  }

  private ShoppingBagActivity injectShoppingBagActivity(ShoppingBagActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ShoppingBagActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    // Three presenters, all new, all around the shared bag manager.
    ShoppingBagActivity_MembersInjector.injectPresenter(
        instance, getShoppingBagPresenter());
    ShoppingBagActivity_MembersInjector.injectItemPresenter(
        instance, getShoppingBagItemPresenter());
    ShoppingBagActivity_MembersInjector.injectHeaderPresenter(
        instance, getShoppingBagHeaderPresenter());
    ShoppingBagActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  private MediaActivity injectMediaActivity(MediaActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    MediaActivity_MembersInjector.injectExecutor(
        instance, providesBackgroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectUiExecutor(
        instance, providesForegroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectMediaDao(
        instance, providesMediaDaoProvider.get());
    MediaActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    MediaActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    MediaActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    // With the live TV, chrome and mini player trees this injection builds 93 new objects:
    // category 19, categories 1, live TV 19, chrome 23, mini player 22, announcement 4,
    // connectivity 2, parental, toolbar and menu 1 each.
    MediaActivity_MembersInjector.injectMediaCategoryDelegateFactory(
        instance, getMediaCategoryDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoriesDelegateFactory(
        instance, getMediaCategoriesDelegateFactory());
    MediaActivity_MembersInjector.injectLiveTVDelegateFactory(
        instance, getLiveTVDelegateFactory());
    MediaActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    MediaActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    MediaActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    MediaActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    MediaActivity_MembersInjector.injectUpcomingFlightManager(
        instance, upcomingFlightManagerProvider.get());
    // The flight info field gets the upcoming-flight binding, not the module-selected
    // providesFlightInfoProvider that KidsZone and Featured receive.
    MediaActivity_MembersInjector.injectFlightInfoProvider(
        instance, upcomingFlightInfoProvider.get());
    return instance;
  }

  private NewsActivity injectNewsActivity(NewsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    NewsActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    NewsActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    // The news presenter is a single new object over shared providers.
    NewsActivity_MembersInjector.injectPresenter(
        instance, getNewsPresenter());
    NewsActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    NewsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    NewsActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    NewsActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    NewsActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  private EntertainmentActivity injectEntertainmentActivity(
      EntertainmentActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    EntertainmentActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    EntertainmentActivity_MembersInjector.injectCategoriesDelegateFactory(
        instance, getEntertainmentCategoriesDelegateFactory());
    EntertainmentActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    EntertainmentActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    EntertainmentActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    EntertainmentActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    EntertainmentActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    MediaDetailActivity_MembersInjector.injectConfiguration(instance, providesAppConfigurationProvider.get());
    MediaDetailActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    MediaDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaLauncherFactory(instance, getMediaLauncherFactory());
    MediaDetailActivity_MembersInjector.injectFilterOptions(instance, providesFilterOptionsProvider.get());
    MediaDetailActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    // The presenter factory, music item and episode presenters each build their own favourites
    // chains, so none share IsFavorite or AddFavorite objects.
    MediaDetailActivity_MembersInjector.injectMediaDetailPresenterFactory(instance, getMediaDetailPresenterFactory());
    MediaDetailActivity_MembersInjector.injectMusicItemPresenter(instance, getMusicItemPresenter());
    MediaDetailActivity_MembersInjector.injectTvEpisodeItemPresenter(instance, getTVEpisodeItemPresenter());
    MediaDetailActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    MediaDetailActivity_MembersInjector.injectIncludedTitlesPresenter(instance, getIncludedTitlesPresenter());
    return instance;
  }

  private DestinationDetailActivity injectDestinationDetailActivity(DestinationDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    DestinationDetailActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The twenty-two-object search presenter; the item presenter on the next call is one new
    // object.
    SearchActivity_MembersInjector.injectPresenter(instance, getSearchPresenter());
    SearchActivity_MembersInjector.injectItemPresenter(instance, getSearchItemPresenter());
    SearchActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    SearchActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    SearchActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    SearchActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  private LifeCycleHookActivity injectLifeCycleHookActivity(LifeCycleHookActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    return instance;
  }

  /**
   * No BaseFragment_MembersInjector call here, unlike the keypad, flight-number, seat selection
   * and favourites list fragments.
   */
  private EditMyAccountFragment injectEditMyAccountFragment(EditMyAccountFragment instance) {
    EditMyAccountFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    EditMyAccountFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    EditMyAccountFragment_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    return instance;
  }

  private PlaybackLocationDialogFragment injectPlaybackLocationDialogFragment(PlaybackLocationDialogFragment instance) {
    PlaybackLocationDialogFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    PlaybackLocationDialogFragment_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Six shared values; the only injector that writes both Picasso and ImageHelper.
   */
  private AodNotificationService injectAodNotificationService(AodNotificationService instance) {
    AodNotificationService_MembersInjector.injectAudioStatePlaybackManager(instance, audioPlaybackStateManagerProvider.get());
    AodNotificationService_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    AodNotificationService_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    AodNotificationService_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
    return instance;
  }

  /**
   * Only the shared PairingManager is written.
   */
  private PairingDialogFragment injectPairingDialogFragment(PairingDialogFragment instance) {
    PairingDialogFragment_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    return instance;
  }

  /**
   * Analytics is written twice, first through BaseFragment's injector and then the keypad's own;
   * both calls return the same DoubleCheck instance.
   */
  private PairingKeypadFragment injectPairingKeypadFragment(PairingKeypadFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    PairingKeypadFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    PairingKeypadFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Only the BaseFragment analytics field is written.
   */
  private AddFlightByNumberFragment injectAddFlightByNumberFragment(AddFlightByNumberFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    return instance;
  }

  private SeatSelectionFragment injectSeatSelectionFragment(SeatSelectionFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    SeatSelectionFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  private PaymentFormActivity injectPaymentFormActivity(PaymentFormActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    PaymentFormActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PaymentFormActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    PaymentFormActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PaymentFormActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // Receives InFlight directly together with a new PaymentFormPresenter over the shared
    // pay-per-view provider.
    PaymentFormActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    PaymentFormActivity_MembersInjector.injectPresenter(instance, getPaymentFormPresenter());
    return instance;
  }

    @Override
    public void inject(FavoriteSyncDialogFragment fragment) {

    }

    private aero.panasonic.companion.view.favorites.v2.FavoritesActivity injectFavoritesActivity2(
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectZoneNameProvider(instance, providesZoneNameProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectStringResolver(instance, stringResolverProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectUpcomingFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectPairingAvailabilityProvider(instance, providesPairingAvailabilityProvider.get());
        // FavoritesPresenter is the nine-object tree including SyncFavorites; the screen also gets
        // shared pairing availability and upcoming flight info.
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectPresenter(instance, getFavoritesPresenter());
        return instance;
    }

    private FavoritesListFragment injectFavoritesListFragment(
        FavoritesListFragment favoritesListFragment) {
        // The BaseFragment analytics field is written before the fragment's own fields.
        BaseFragment_MembersInjector
            .injectAnalyticsManager(favoritesListFragment, providesAnalyticsManagerProvider.get());
        FavoritesListFragment_MembersInjector
            .injectPresenter(favoritesListFragment, getFavoritesListPresenter());
        // The item presenter is seventeen new objects and the launcher factory on the next call
        // two more.
        FavoritesListFragment_MembersInjector
            .injectItemPresenter(favoritesListFragment, getMediaItemPresenter1());
        FavoritesListFragment_MembersInjector.injectMediaLauncherFactory(favoritesListFragment,
                                                                         getMediaLauncherFactory());
        FavoritesListFragment_MembersInjector.injectStringResolver(favoritesListFragment,
                                                                   stringResolverProvider.get());
        FavoritesListFragment_MembersInjector.injectAppConfiguration(favoritesListFragment,
                                                                     providesAppConfigurationProvider
                                                                         .get());
        FavoritesListFragment_MembersInjector.injectLanguageControlManager(favoritesListFragment,
                                                                           languageControlManagerProvider
                                                                               .get());
        return favoritesListFragment;
    }

    private PairingHelpActivity injectPairingHelpActivity(PairingHelpActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        PairingHelpActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        PairingHelpActivity_MembersInjector
            .injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        return instance;
    }

    private RemoteControlActivity injectRemoteControlActivity(RemoteControlActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        RemoteControlActivity_MembersInjector
            .injectStringResolver(instance, stringResolverProvider.get());
        RemoteControlActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        RemoteControlActivity_MembersInjector
            .injectPairingManager(instance, pairingManagerProvider.get());
        RemoteControlActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        // Receives a new InFlightPairingAvailabilityProvider from the getter rather than the
        // shared binding ConciergeActivity gets.
        RemoteControlActivity_MembersInjector
            .injectPairingAvailabilityProvider(instance, getInFlightPairingAvailabilityProvider());
        return instance;
    }

    private RemoteControlSettingsActivity injectRemoteControlSettingsActivity(
        RemoteControlSettingsActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        RemoteControlSettingsActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectPairingManager(instance, pairingManagerProvider.get());
        return instance;
    }

    private LanguageChangeActivity injectLanguageChangeActivity(LanguageChangeActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        LanguageChangeActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        LanguageChangeActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        LanguageChangeActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        // Creates its presenter with new directly, so it is separate from any returned by
        // getLanguagePresenter.
        LanguageChangeActivity_MembersInjector
            .injectPresenter(instance, new LanguagePresenter());
        LanguageChangeActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LanguageChangeActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        LanguageChangeActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        return instance;
    }

    private FlightTrackerView injectFlightTrackerView(FlightTrackerView instance) {
        // Views receive no layout factory; this one gets only language and configuration.
        FlightTrackerView_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        FlightTrackerView_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        return instance;
    }

    private MediaItemFeaturedView1 injectMediaItemFeaturedView1(MediaItemFeaturedView1 instance) {
        // Only the language manager is written.
        MediaItemFeaturedView1_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        return instance;
    }

    private TabContainer injectTabContainer(TabContainer instance) {
        // Configuration and the language manager are the only fields written.
        TabContainer_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        TabContainer_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        return instance;
    }

    private CompanionApplication injectCompanionApplication(CompanionApplication instance) {
        CompanionApplication_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        CompanionApplication_MembersInjector
            .injectSeatClassManager(instance, seatClassManagerProvider.get());
        CompanionApplication_MembersInjector
            .injectAudioPlaybackStateManager(instance, audioPlaybackStateManagerProvider.get());
        return instance;
    }

    /**
     * Holds the one module the component needs. build can be called more than once, each time
     * producing a new component with its own DoubleCheck caches around the same AppModule
     * instance.
     */
    public static final class Builder {
        /**
         * Null until appModule(...) is called; build checks it.
         */
        private AppModule appModule;

        /**
         * Private, so instances come only from DaggerAirlineAppComponent.builder().
         */
        private Builder() {
        }

        public AirlineAppComponent build() {
            // A builder whose module was never set fails here with IllegalStateException, whose
            // message is AppModule's canonical class name followed by must be set.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() +
                                                    " must " +
                                                    "be set");
            }
            // Hands itself to the private constructor, which reads builder.appModule throughout
            // initialize and initialize2.
            return new DaggerAirlineAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException for a null argument, so a
            // null module fails here rather than at build; a second call replaces the first
            // module.
            this.appModule = Preconditions
                .checkNotNull(appModule);
            // Returns the same builder so calls can be chained into build.
            return this;
        }
    }
}
