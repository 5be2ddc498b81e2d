/*
 * Builds one object graph from a single AppModule and hands its parts to activities, fragments,
 * views and one service. The Builder checks the module, and the constructor runs initialize and
 * then initialize2 to store a Provider or bare factory for every binding. The public getters and
 * inject overloads later pull values from those fields. Providers wrapped in DoubleCheck keep one
 * instance per component, while bare _Factory fields and the private get helpers build a new
 * object on every call. Each inject overload forwards to a private method that writes the target's
 * members in place, supertype members first, and returns the target.
 */
package aero.panasonic;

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
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.AudioQueueLauncherFactory;
import aero.panasonic.seatback.AudioQueueLauncherFactory_Factory;
import aero.panasonic.seatback.MediaRemoteControlBus;
import aero.panasonic.seatback.MediaRemoteControlBus_Factory;
import aero.panasonic.seatback.QueueLauncher;
import aero.panasonic.seatback.QueueLauncher_Factory;
import aero.panasonic.seatback.VideoQueueLauncher_Factory;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
 * Dagger component behind ModuleComponent. Every dependency is held as a javax.inject Provider, or
 * as a concrete _Factory type, and consumers obtain objects by calling get() on these fields. None
 * of the fields is final or initialized where it is declared. Each one stays null until the
 * construction steps assign it, and calling get() on a field before then throws
 * NullPointerException.
 *
 * Dagger component that wires the module's dependencies together; the private factory
 * methods build the presenters, delegates and favorites helpers from the provider fields.
 *
 * Factory methods that build presenters, delegates and related objects from the injected providers.
 *
 * Wires every AppModule binding and constructor-injected class into one graph. Fields holding
 * DoubleCheck wrappers yield one cached instance per component. Fields typed as a bare *_Factory
 * build a new instance on every get(). Objects cached by one component's scoped providers are not
 * reused by another component.
 *
 * Dependency container implementing ModuleComponent. A Provider field assigned from
 * DoubleCheck.provider(...) returns one cached instance for the life of this component.
 * DoubleCheck locks on the first get(), so concurrent first calls still build only one instance. A
 * field declared as a concrete _Factory type is unscoped and builds a new object on every get().
 * Wiring creates no objects; each object is built on its first get(), pulling its dependencies at
 * that moment.
 *
 * Implements ModuleComponent by handing out values from the Provider fields below and by filling
 * the injectable fields of the activities, fragments, views and services listed in its inject
 * overloads. Each Provider is asked for its value at the moment a getter or inject method runs,
 * not when this component is built.
 *
 * Wires dependencies into several activities by injecting their fields from
 * the providers held here.
 *
 * Component that fills the injectable fields of each activity type listed below. Every inject
 * method has the same shape. It first runs an identical block for CustomLayoutInflatorActivity,
 * LifeCycleHookActivity and BaseActivity, then sets the fields of the concrete activity. A new
 * activity built on BaseActivity must repeat that shared block too, or its inherited fields stay
 * null.
 *
 * Field injection for the activities this component builds. Each inject method fills one existing
 * activity in place, supertype members first and the activity's own members last.
 *
 * Fills the fields of six activity types from a shared set of providers. Each inject method writes
 * into the instance it is given and returns that same instance, so a caller may ignore the result.
 *
 * Implements ModuleComponent by filling the injectable members of activities, fragments and one
 * service through their *_MembersInjector helpers. Every provider field must be assigned before
 * any inject method runs; an unset one throws NullPointerException at its get() call.
 *
 * Wires shared dependencies into activities, one fragment and several views. Each inject method
 * fills fields on the object it is given through the matching *_MembersInjector helpers and
 * returns that same object.
 */
public final class DaggerModuleComponent implements ModuleComponent {
    /**
     * Kept as the module instance itself rather than as a provider, because getView hands it
     * straight to the splash-view factory method. It has to be assigned before getView is called.
     *
     * Only getView2 reads this plain module instance, passing it to the
     * AppModule_ProvideLoginViewFactory proxy. It has to be assigned before any login view is
     * requested.
     *
     * Used only by getFeaturedView, which calls the module's own provider method on this instance
     * instead of going through a Provider.
     */
    private AppModule appModule;

    /**
     * Assigned first in initialize because many later factories take a Context. Each create call
     * receives this field's current value, so a binding wired before it would receive null.
     * Wrapped in DoubleCheck, so every get() within one component returns the same Context.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Cached, and read only by the Picasso binding, which pairs it with the cached OkHttpClient.
     */
    private Provider<Application> provideApplicationProvider;

    /**
     * Read only by StringResolver_Factory, so the shared StringResolver and this Resources come
     * from the same cached module call.
     */
    private Provider<Resources> provideResourcesProvider;

    /**
     * The first member set by every activity inject method. It is cached, so all activities
     * injected by one component share one LayoutInflater.Factory. Its binding takes twenty-one
     * providers plus the module, so it can only be wired near the end of initialize, after the
     * last of those inputs exists.
     */
    private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

    /**
     * Read only by TypefaceLoader_Factory. Its module method receives the configuration and
     * Context providers, which initialize assigns earlier.
     */
    private Provider<Set<TypefaceFamily>> provideTypefaceFamiliesProvider;

    /**
     * One cached TypefaceManager, passed to both typefaceLoaderProvider and the layout-inflater
     * factory, so both receive the same instance.
     */
    private Provider<TypefaceManager> provideTypefaceManagerProvider;

    /**
     * Injected into ModuleInitializer, SplashActivity and the LifeCycleHookActivity block of every
     * activity inject method. It is cached, so each of them receives the same TypefaceLoader.
     */
    private Provider<TypefaceLoader> typefaceLoaderProvider;

    /**
     * Cached resolver passed to the BaseActivity block, to several activities' own setters, to
     * FavoritesListPresenter and to the layout-inflater factory. All of them receive one instance
     * per component.
     */
    private Provider<StringResolver> stringResolverProvider;

    /**
     * Every provider field must be set before any getter below runs, because the getters call get()
     * on them with no null checks.
     *
     * Every provider field must be assigned before any inject method runs. A null provider throws a
     * NullPointerException at its first get() call, and the activity is left with only the members
     * set by the lines before it. Each get() is a separate request, and whether two calls return one
     * shared object depends on how the provider is bound. Activities should therefore not assume
     * they share an instance.
     */
    private Provider<Executor> providesBackgroundExecutorProvider;

    /**
     * UiExecutor built from providesMainLooperHandlerProvider, so initialize assigns the handler
     * provider just before this one. It is the value passed wherever a constructor or setter asks
     * for a foreground or UI executor.
     */
    private Provider<UiExecutor> providesForegroundExecutorProvider;

    /**
     * Rx Scheduler derived from the background executor. It is the final assignment in
     * initialize2, and its only reader is getSearchPresenter.
     */
    private Provider<Scheduler> providesBackgroundSchedulerProvider;

    /**
     * Cached inflator that both providesHomeConfigurationProvider and
     * providesKidsZoneConfigurationProvider take as input, so the home and kids-zone
     * configurations draw on one instance. Its binding takes twenty-four providers.
     */
    private Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;

    /**
     * Cached helper given to SplashActivity and LoginActivity. It depends on
     * providesDynamicMenuProvider, so it can only be wired in initialize2 after that binding.
     */
    private Provider<LaunchActivityHelper> launchActivityHelperProvider;

    /**
     * Unscoped factory whose only reader is mediaLauncherFactoryProvider. The private
     * getAudioSelectorDelegateFactory constructs its instances directly and never reads this
     * field.
     */
    private AudioSelectorDelegateFactory_Factory audioSelectorDelegateFactoryProvider;

    /**
     * Unscoped, so each get() makes a new MediaLauncherFactory. It is read by the layout-inflater
     * factory and the featured-module inflator. Activities injected here receive separate
     * instances from getMediaLauncherFactory instead.
     */
    private MediaLauncherFactory_Factory mediaLauncherFactoryProvider;

    /**
     * Unscoped presenter factory read only by the layout-inflater factory. FavoritesListFragment
     * receives a separately built presenter from getMediaItemPresenter1.
     */
    private MediaItemPresenter1_Factory mediaItemPresenter1Provider;

    /**
     * Cached client shared by the Picasso binding and every NewsPresenter, so both use one
     * OkHttpClient instance.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Written with its full package name because the simple name AudioManager already refers to
     * the model class imported above. It feeds VolumeControlHandler and MediaPlayerActivity.
     */
    private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;

    /**
     * Cached InFlight handle built from the configuration and Context providers. It is read by
     * many data providers, the analytics binding and several media and payment activities.
     */
    private Provider<InFlight> providesInFlightProvider;

    /**
     * Cached. It is read by TailNumberNetworkDao, both flight-info wrappers, IFEConnectivityHelper
     * and getAnnouncementDelegateFactory. It needs the city-name binding, so it is wired after
     * providesCityNameProvider.
     */
    private Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;

    /**
     * Cached helper returned by getNavigationHelper and injected into AppInfoActivity. It depends
     * on servicesProvider and parentalControlsManagerProvider, both assigned just before it.
     */
    private Provider<NavigationHelper> navigationHelperProvider;

    /**
     * Read throughout this class, by bindings, private helpers and inject methods. DoubleCheck
     * makes each of its get() calls within one component return the same AppConfiguration, so
     * repeated setters in one inject method all receive one object.
     */
    private Provider<AppConfiguration> providesAppConfigurationProvider;

    /**
     * Cached formatter shared by the flight-tracker delegate factory and the featured-module
     * inflator.
     */
    private Provider<TimeFormatter> timeFormatterProvider;

    /**
     * Cached, built from the seat-class and ObjectMapper providers, and read by
     * MetadataTypeManager and GetSearchMetadata.
     */
    private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

    /**
     * Cached binding that receives extvMetadataProviderV1Provider. It is read by paired playback,
     * both mini-player presenters, the remote controller, LiveTVDelegateFactory and the Extv
     * channel source.
     */
    private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

    /**
     * Cached MediaDao. The module binding receives mediaDaoImplProvider, and because the binding
     * is wrapped in DoubleCheck it is asked for a value at most once per component.
     */
    private Provider<MediaDao> providesMediaDaoProvider;

    /**
     * Passed only to AppModule_ProvidesFlightInfoProviderFactory, together with
     * currentAndFutureFlightInfoProvider and the configuration provider.
     */
    private CurrentOnlyFlightInfoProvider_Factory currentOnlyFlightInfoProvider;

    /**
     * Unscoped and, like currentOnlyFlightInfoProvider, read only by the flight-info binding. It
     * is built from the upcoming, current and network bindings.
     */
    private CurrentAndFutureFlightInfoProvider_Factory currentAndFutureFlightInfoProvider;

    /**
     * Cached list derived from the configuration. It is read by FilterManager, the featured
     * subtitle formatter, ParentalControlsActivity, MediaDetailActivity and two presenters.
     */
    private Provider<List<FilterOption>> providesFilterOptionsProvider;

    /**
     * Cached FlightInfoProvider given to KidsZoneActivity, FeaturedActivity, the weather, EPG,
     * mini-player and pairing presenters. MediaActivity instead receives
     * upcomingFlightInfoProvider through its injectFlightInfoProvider setter.
     */
    private Provider<FlightInfoProvider> providesFlightInfoProvider;

    /**
     * Cached. It combines the filter options with parental controls and is read by the MediaDao
     * impl, the favorites store, GetSearchMedia and ParentalControlsActivity.
     */
    private Provider<FilterManager> filterManagerProvider;

    /**
     * Unscoped V1 factory read only by the Extv metadata binding.
     */
    private ExtvMetadataProviderV1_Factory extvMetadataProviderV1Provider;

    /**
     * Unscoped. It is one of the two channel sources handed to providesChannelProvider, along with
     * ePGChannelProvider.
     */
    private ExtvMetadataChannelProvider_Factory extvMetadataChannelProvider;

    /**
     * Unscoped and built on programGuideProvider, which initialize2 therefore assigns before it.
     */
    private EPGChannelProvider_Factory ePGChannelProvider;

    /**
     * Cached. The binding receives both channel factories and the configuration, and its only
     * reader is LiveTVMediaPlayerActivity.
     */
    private Provider<LiveTVChannelProvider> providesChannelProvider;

    /**
     * Cached. Its factory takes audioPlaylistDaoProvider, audioManagerProvider and
     * pairingManagerProvider, so it is wired after all three. It is shared by playlist, detail,
     * mini-player and favorites code.
     */
    private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

    /**
     * Cached. Its factory takes playbackManagerProvider and playlistItemFactoryProvider, both
     * assigned earlier in initialize.
     */
    private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

    /**
     * Cached and built only from the InFlight provider. It is shared by the mini-player delegate
     * factory, several activities and PlaybackLocationDialogFragment.
     */
    private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

    /**
     * Cached pairing manager built from twelve providers and read by many presenters, helpers and
     * activities. Its factory takes playbackManagerProvider and providesNetworkDaoProvider, so
     * both are assigned before it.
     */
    private Provider<PairingManager> pairingManagerProvider;

    /**
     * Cached, and read only by SeatbackPairActivity.
     */
    private Provider<PairingModeManager> pairingModeManagerProvider;

    /**
     * Cached launcher that combines the audio and video queue launchers with the control listener.
     * It is wired after all three.
     */
    private Provider<QueueLauncher> queueLauncherProvider;

    /**
     * Declared with a raw Provider type. Its only reader is QueueLauncher_Factory.create.
     */
    private Provider videoQueueLauncherProvider;

    /**
     * Cached, built from audioManagerProvider, and read only by QueueLauncher_Factory.
     */
    private Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider;

    /**
     * Cached store read by pairing, seat class, flight info, shopping, bookmarks and several
     * activities, all of which share one UserDataStore.
     */
    private Provider<UserDataStore> providesUserDataStoreProvider;

    /**
     * Cached and injected through every LifeCycleHookActivity block. ParentalControlsActivity and
     * AppInfoActivity receive it a second time through their own setters, and both setters get the
     * same instance.
     */
    private Provider<ParentalControlsManager> parentalControlsManagerProvider;

    /**
     * Cached, and read only by navDrawerModuleInflatorProvider.
     */
    private Provider<PairingModuleFactory> pairingModuleFactoryProvider;

    /**
     * Cached and shared by ChromeDelegateFactory and both media player activities. Its binding
     * captures providesAnalyticsManagerProvider, which only initialize assigns, so it must be
     * wired in initialize2.
     */
    private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

    /**
     * Cached. It is read by WeatherPresenter, WeatherActivity, the layout-inflater factory and the
     * featured-module inflator.
     */
    private Provider<WeatherImageProvider> providesWeatherImageProvider;

    /**
     * Cached list built from Context and the parsing helper. Its only reader is getGetSearchMedia.
     */
    private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;

    /**
     * Cached and built from the image-metadata binding assigned just before it. It is read by the
     * MediaDao impl, the dynamic-menu definitions and the media-factories list.
     */
    private Provider<InflightParsingHelper> inflightParsingHelperProvider;

    /**
     * Cached. Its factory takes providesNetworkDaoProvider and upcomingFlightManagerProvider, so
     * it follows both in initialize.
     */
    private Provider<MetadataTypeManager> metadataTypeManagerProvider;

    /**
     * Cached Picasso built from Application and OkHttpClient. It is shared by the layout-inflater
     * factory, media categories, the featured inflator and AodNotificationService, and it is
     * returned by getPicasso.
     */
    private Provider<Picasso> providePicassoProvider;

    /**
     * Cached. It is returned by getImageHelper and injected into AodNotificationService, the
     * MediaDao impl and the layout-inflater factory.
     */
    private Provider<ImageHelper> imageHelperProvider;

    /**
     * Cached message DAO, read only by ConciergeActivity.
     */
    private Provider<MessageDao> provideMessageDaoProvider;

    /**
     * Cached, and read only by getNewsPresenter.
     */
    private Provider<NewsProvider> newsProvider;

    /**
     * Cached. It is wired with NetworkConnectivityReceiver_Factory.create(), so its receiver comes
     * from that factory and not from the new NetworkConnectivityReceiver built in the connectivity
     * and announcement delegate factories.
     */
    private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

    /**
     * Cached ObjectMapper shared by the parsing, persistence, bookmark and favorites helpers, so
     * all of them use one mapper instance.
     */
    private Provider<ObjectMapper> provideObjectMapperProvider;

    /**
     * Cached crew-service binding, read only by getConciergePresenter.
     */
    private Provider<CrewServiceProvider> providesCrewServiceProvider;

    /**
     * Unscoped, and read only by the NetworkDao binding. getTailNumberNetworkDao constructs a
     * different TailNumberNetworkDao from the same three inputs for the announcement delegate
     * factory.
     */
    private TailNumberNetworkDao_Factory tailNumberNetworkDaoProvider;

    /**
     * Cached NetworkDao read by presenters, controllers, delegate factories and every
     * LifeCycleHookActivity block.
     */
    private Provider<NetworkDao> providesNetworkDaoProvider;

    /**
     * Cached. It is read by tailNumberNetworkDaoProvider and by getTailNumberNetworkDao.
     */
    private Provider<TailNumberValidator> providesTailNumberValidatorProvider;

    /**
     * Unscoped V1 factory, read only by providesCrewServiceProvider.
     */
    private CrewServiceProviderV1_Factory crewServiceProviderV1Provider;

    /**
     * Cached and shared by EPGPresenter and the EPG channel source, so both receive one program
     * guide instance.
     */
    private Provider<ProgramGuideProvider> programGuideProvider;

    /**
     * Cached, and read only by getAddFlightPresenter.
     */
    private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;

    /**
     * Unscoped V1 factory, read only by providesAirlineRoutesProvider. It captures
     * providesCityNameProvider, which initialize assigns.
     */
    private AirlineRoutesProviderV1_Factory airlineRoutesProviderV1Provider;

    /**
     * Unscoped factory, read only by providesCityNameProvider.
     */
    private CityNameProviderV1_Factory cityNameProviderV1Provider;

    /**
     * Cached. It is read by current flight info, airline routes, the featured inflator and
     * AddFlightPresenter.
     */
    private Provider<CityNameProvider> providesCityNameProvider;

    /**
     * Cached. It feeds currentAndFutureFlightInfoProvider and is also injected directly into
     * MediaActivity and the v2 FavoritesActivity.
     */
    private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

    /**
     * Cached and built on persistentEntityManagerProvider. It is read by metadata typing, search
     * metadata, AddFlightPresenter and MediaActivity.
     */
    private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

    /**
     * Unscoped V1 factory, read only by providesExConnectProvider.
     */
    private SatelliteConnectivityProviderV1_Factory satelliteConnectivityProviderV1Provider;

    /**
     * Cached satellite-connectivity binding shared by the flight-tracker delegate factory,
     * ChromeDelegateFactory and the featured inflator.
     */
    private Provider<SatelliteConnectivityProvider> providesExConnectProvider;

    /**
     * Unscoped, and read only by providesPairingAvailabilityProvider.
     * getInFlightPairingAvailabilityProvider constructs its own instances without this field.
     */
    private InFlightPairingAvailabilityProvider_Factory inFlightPairingAvailabilityProvider;

    /**
     * Cached binding given to each MediaLauncherFactory, the nav-drawer inflator,
     * ConciergeActivity and the v2 FavoritesActivity.
     */
    private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

    /**
     * Cached. Its readers are serverAvailableProvider, inFlightPairingAvailabilityProvider and
     * getInFlightPairingAvailabilityProvider.
     */
    private Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;

    /**
     * Unscoped V1 factory, read only by providesMetadataProvider.
     */
    private MetadataProviderV1_Factory metadataProviderV1Provider;

    /**
     * Cached. It is read by the MediaDao impl and by both paths that build
     * DynamicMenuItemDefinitionProviderV1.
     */
    private Provider<MetadataProvider> providesMetadataProvider;

    /**
     * Cached and shared by WeatherPresenter and the featured inflator.
     */
    private Provider<WeatherProvider> weatherProvider;

    /**
     * The app's own AudioManager type, cached. The audio playlist manager takes it, so it is
     * assigned before audioPlaylistManagerProvider.
     */
    private Provider<AudioManager> audioManagerProvider;

    /**
     * Cached inflator with no inputs. It is shared by chrome, the launch helper, the layout
     * inflater and the entertainment categories delegate factory.
     */
    private Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

    /**
     * Unscoped, and read only by the dynamic-menu binding. The BaseActivity block calls
     * getDynamicMenuItemDefinitionProviderV1 instead, which builds a separate instance per
     * activity.
     */
    private DynamicMenuItemDefinitionProviderV1_Factory dynamicMenuItemDefinitionProviderV1Provider;

    /**
     * Unscoped. It is the second menu source handed to providesDynamicMenuProvider.
     */
    private AppConfigMenuItemDefinitionProviderV1_Factory appConfigMenuItemDefinitionProviderV1Provider;

    /**
     * Cached, and read only by navDrawerModuleInflatorProvider.
     */
    private Provider<ScrollOffset> providesScrollOffsetProvider;

    /**
     * Cached and shared by WeatherPresenter and the featured inflator.
     */
    private Provider<WeatherCitiesProvider> weatherCitiesProvider;

    /**
     * Cached. It is read by CanFavorite, FavoritesManager, several presenters and delegate
     * factories, and the layout-inflater factory.
     */
    private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

    /**
     * The home and kids-zone configurations share the type FeaturedConfiguration<Integer>. The
     * compiler therefore cannot catch one being assigned or read in place of the other, and only
     * the field name tells them apart.
     *
     * This field and the next have the same type, FeaturedConfiguration<Integer>, so only the field
     * name tells them apart. The home one goes to FeaturedActivity and the kids-zone one goes to
     * KidsZoneActivity. Swapping them still compiles and would quietly give each screen the other's
     * configuration.
     */
    private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;

    /**
     * Assigned in initialize2 right after featuredModuleInflatorProvider, which its factory takes.
     * Moving it above that assignment would pass a null field to the factory.
     */
    private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;

    /**
     * Cached, and read only by the favorites DAO binding.
     */
    private Provider<FavoritesDatabase> providesFavoritesDatabaseProvider;

    /**
     * Cached DAO read by the local favorites helpers: add, delete, get all, is-favorite and
     * per-category queries.
     */
    private Provider<FavoritesDao> providesFavoritesDaoProvider;

    /**
     * Unscoped, and read only by the MediaDao binding.
     */
    private MediaDaoImpl_Factory mediaDaoImplProvider;

    /**
     * Cached. Its factory takes addFavoritesLocalProvider, so that factory is assigned just before
     * it.
     */
    private Provider<FavoritesManager> favoritesManagerProvider;

    /**
     * Cached store, read only by FavoritesManager.
     */
    private Provider<FavoritesStore> provideFavoritesStoreProvider;

    /**
     * Cached, and read only by the audio playlist DAO.
     */
    private Provider<AudioPlaylistItemUriStore> provideAudioPlaylistItemStoreProvider;

    /**
     * Cached. It is read by QueueLauncher, each MediaLauncherFactory and MediaPlayerActivity.
     */
    private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;

    /**
     * Cached broadcaster read by the seatback pair-state binding and the pairing module factory.
     */
    private Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider;

    /**
     * Cached. It is read by pairing, playlists, presenters and MediaPlayerActivity. Its factory
     * takes providesMediaDaoProvider and persistentEntityManagerProvider, both assigned earlier.
     */
    private Provider<PlaybackManager> playbackManagerProvider;

    /**
     * Unscoped, so each get() builds a new IsFavorite. It is read by the layout-inflater factory,
     * the featured inflator and mediaItemPresenter1Provider.
     */
    private IsFavorite_Factory isFavoriteProvider;

    /**
     * Unscoped. It is read by FavoritesManager and addFavoritesProvider.
     */
    private AddFavoritesLocal_Factory addFavoritesLocalProvider;

    /**
     * Unscoped, and read only by addFavoritesProvider.
     */
    private AddFavoritesRemote_Factory addFavoritesRemoteProvider;

    /**
     * Unscoped, and read only by addFavoriteProvider.
     */
    private AddFavorites_Factory addFavoritesProvider;

    /**
     * Unscoped top of the add-favorite chain. It has the same three readers as isFavoriteProvider.
     */
    private AddFavorite_Factory addFavoriteProvider;

    /**
     * Unscoped, and read only by removeFavoritesProvider.
     */
    private DeleteFavoritesRemote_Factory deleteFavoritesRemoteProvider;

    /**
     * Unscoped, and read only by removeFavoritesProvider.
     */
    private DeleteFavoritesLocal_Factory deleteFavoritesLocalProvider;

    /**
     * Unscoped, and read only by removeFavoriteProvider.
     */
    private RemoveFavorites_Factory removeFavoritesProvider;

    /**
     * Unscoped top of the remove-favorite chain. It has the same three readers as
     * addFavoriteProvider.
     */
    private RemoveFavorite_Factory removeFavoriteProvider;

    /**
     * Cached. It is read by each MediaLauncherFactory and by MediaPlayerActivity.
     */
    private Provider<BookmarkHelper> bookmarkHelperProvider;

    /**
     * Cached state manager with no inputs. It is shared by the local controller, the model
     * AudioManager, ModuleInitializer, AodNotificationService and the audio playlist presenters.
     */
    private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

    /**
     * Unscoped V1 factory, read only by providesShoppingBagManagerProvider. It captures
     * providesCatalogProvider, so it follows that binding.
     */
    private ShoppingBagManagerV1_Factory shoppingBagManagerV1Provider;

    /**
     * Unscoped V1 factory, read only by providesCatalogProvider.
     */
    private CatalogProviderV1_Factory catalogProviderV1Provider;

    /**
     * Cached. It is read by the shopping bag V1 factory and by ShoppingPresenter.
     */
    private Provider<CatalogProvider> providesCatalogProvider;

    /**
     * Unscoped V1 factory, read only by providesPayPerViewProvider.
     */
    private PayPerViewProviderV1_Factory payPerViewProviderV1Provider;

    /**
     * Unscoped. The same factory reference goes to AudioPlaylistDao_Factory and to
     * VideoPlaylistManager_Factory, and each get() on it builds a new PlaylistItemFactory.
     */
    private PlaylistItemFactory_Factory playlistItemFactoryProvider;

    /**
     * Cached bus with no inputs, read only by MediaPlayerActivity.
     */
    private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;

    /**
     * Cached. It is read by the audio playlist manager and ParentalControlsActivity.
     */
    private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;

    /**
     * Unscoped, and read by the add, remove and is-favorite factory chains. The private helpers
     * construct ShouldFavoriteTvEpisodes directly instead.
     */
    private ShouldFavoriteTvEpisodes_Factory shouldFavoriteTvEpisodesProvider;

    /**
     * Cached and shared by UpcomingFlightManager and PlaybackManager.
     */
    private Provider<PersistentEntityManager> persistentEntityManagerProvider;

    /**
     * Cached. It is read by the chrome, mini-player and media categories delegate factories, the
     * featured header items and the featured inflator.
     */
    private Provider<AdvertisingManager> advertisingManagerProvider;

    /**
     * Unscoped. It is read by addFavoritesProvider and removeFavoritesProvider.
     */
    private IsPaired_Factory isPairedProvider;

    /**
     * Unscoped, and read only by the featured-module inflator.
     */
    private GetFeaturedHeaderItems_Factory getFeaturedHeaderItemsProvider;

    /**
     * Cached default subtitle formatter, shared by the media category and live-TV delegate
     * factories.
     */
    private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;

    /**
     * Cached, and read only by getMediaCategoryDelegateFactory.
     */
    private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;

    /**
     * Unscoped V1 factory, read only by providesPairedPlaybackManagerProvider.
     */
    private PairedPlaybackManagerV1_Factory pairedPlaybackManagerV1Provider;

    /**
     * Cached, and read only by DestinationsActivity.
     */
    private Provider<DestinationDao> provideDestinationDaoProvider;

    /**
     * Injected into every activity as the LifeCycleHookActivity handler.
     *
     * Every provider field must be assigned before any inject method runs. Otherwise the first get()
     * on an unassigned field throws NullPointerException partway through, leaving the activity with
     * only some fields set.
     */
    private Provider<Handler> providesMainLooperHandlerProvider;

    /**
     * Cached. It is read by the media detail presenter factory and the payment form presenter.
     */
    private Provider<PayPerViewProvider> providesPayPerViewProvider;

    /**
     * Cached, so the shopping menu delegate factory and all seven shopping presenters built here
     * receive one ShoppingBagManager within a component.
     */
    private Provider<ShoppingBagManager> providesShoppingBagManagerProvider;

    /**
     * Cached, and read only by ExpandedMiniPlayerPresenter.
     */
    private Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;

    /**
     * Cached, and read only by pairingManagerProvider.
     */
    private Provider<PairedLaunchManager> pairedLaunchManagerProvider;

    /**
     * Unscoped. It is one of the two controller factories handed to
     * providesMediaPlayerControllerProvider.
     */
    private LocalMediaPlayerController_Factory localMediaPlayerControllerProvider;

    /**
     * Unscoped remote counterpart of the local controller factory. It captures
     * iFEConnectivityHelperProvider and the paired playback binding, so it is wired after both.
     */
    private RemoteMediaPlayerController_Factory remoteMediaPlayerControllerProvider;

    /**
     * Cached controller binding that receives the configuration and both controller factories.
     * Presenters, activities and getMediaPlayerController all receive this one instance.
     */
    private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

    /**
     * Cached, and read only by AdvertisingManager.
     */
    private Provider<AdvertisingLanguageProvider> providesAdLanguageProvider;

    /**
     * Cached. It is read by the featured inflator and by several activities' own setters.
     */
    private Provider<ZoneNameProvider> providesZoneNameProvider;

    /**
     * Cached. It is the last binding initialize wires before storing appModule. It is read by the
     * flight-tracker binding in initialize2, ChromeDelegateFactory, and every BaseActivity and
     * BaseFragment block.
     */
    private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

    /**
     * Cached, and read only by the analytics binding, so it is assigned just before it.
     */
    private Provider<ScreenNameManager> providesScreenNameManagerProvider;

    /**
     * Cached. It is read by the local controller and MediaPlayerActivity.
     */
    private Provider<VolumeControlHandler> volumeControlHandlerProvider;

    /**
     * Cached, and read only by inflightParsingHelperProvider.
     */
    private Provider<ImageMetaProvider> provideImageMetadataProvider;

    /**
     * Cached, and read only by the layout-inflater factory.
     */
    private Provider<CategoryImageResProvider> providesCategoryImageResProvider;

    /**
     * Cached. It is read by ModuleInitializer, SplashActivity, pairing, metadata and search.
     */
    private Provider<SeatClassManager> seatClassManagerProvider;

    /**
     * Cached, and read only by the pairing module factory.
     */
    private Provider<WifiManager> providesWifiManagerProvider;

    /**
     * Cached, and read only by providesPairStateManagerProvider.
     */
    private Provider<SeatbackPairStateManager> providesSeatbackPairStateManagerProvider;

    /**
     * Cached, and read only by the pairing module factory.
     */
    private Provider<PairStateManager> providesPairStateManagerProvider;

    /**
     * Cached. It is read by the remote controller and the playlist presenters.
     */
    private Provider<PairedPlaybackManager> providesPairedPlaybackManagerProvider;

    /**
     * Cached, and read only by providesNavDrawerModuleProvider.
     */
    private Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider;

    /**
     * Cached menu binding that receives both menu V1 factories. It is read by
     * ChromeDelegateFactory and the launch helper.
     */
    private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;

    /**
     * Cached, and read only by ChromeDelegateFactory.
     */
    private Provider<EntryPointProvider> entryPointProvider;

    /**
     * Cached, and read only by GetSearchResults.
     */
    private Provider<SearchConfiguration> providesSearchConfigurationProvider;

    /**
     * Cached. It is returned by getLanguageControlManager and injected into the BaseActivity
     * block, a few activities' own setters, FavoritesListFragment and three views.
     */
    private Provider<LanguageControlManager> languageControlManagerProvider;

    /**
     * Cached, and read only by ChromeDelegateFactory.
     */
    private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;

    /**
     * Cached. It is read by both TailNumberNetworkDao paths.
     */
    private Provider<ServerAvailableProvider> serverAvailableProvider;

    /**
     * Cached. It is read by the seatback pair-state binding, the nav-drawer inflator,
     * MyAccountPresenter, AppInfoActivity and EditMyAccountFragment.
     */
    private Provider<UserInfoManager> userInfoManagerProvider;

    /**
     * Cached. It is read by the navigation helper, ChromeDelegateFactory and MediaPlayerActivity.
     */
    private Provider<ServicesProvider> servicesProvider;

    /**
     * Cached provision utility injected into ModuleInitializer, SplashActivity and every
     * BaseActivity block, and passed to each MediaLauncherFactory.
     */
    private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

    /**
     * Reachable only through Builder.build, which has already rejected a missing AppModule, so
     * builder.appModule is non-null in both passes.
     */
    private DaggerModuleComponent(Builder builder) {
        initialize(builder);
        // Must follow initialize. initialize2 captures providers such as analytics, InFlight,
        // IFEConnectivityHelper and the flight-info binding that only the first pass assigns, so
        // swapping the calls would hand null fields to those factories.
        initialize2(builder);
    }

    /**
     * Each call returns a new Builder. Components built from different builders or build calls
     * share no cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Calls the module's splash-view method directly with the current configuration, with no
     * Provider in between, so nothing here caches the result and each injectSplashActivity call
     * asks the module again. It reads appModule, which initialize stores only as its last step.
     */
    private SplashActivity.View getView() {
        return AppModule_ProvideSplashViewFactory.proxyProvideSplashView(appModule, providesAppConfigurationProvider.get());
    }

  /**
   * Builds a new AnnouncementDelegateFactory on every call, plus three more new objects: a
   * TailNumberNetworkDao, a NetworkConnectivityReceiver and an
   * InFlightPairingAvailabilityProvider. None of these three is the cached NetworkDao or
   * pairing-availability binding. The other five arguments are cached instances.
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
   * Each call builds seven new objects: this factory, an AudioPlaylistPresenter with its own item
   * presenter, a MediaLauncherFactory with its own AudioSelectorDelegateFactory, a
   * RemoveItemFromPlayer and an InFlightPairingAvailabilityProvider. The playlist manager,
   * configuration, model AudioManager and NetworkDao arguments are cached.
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
   * Every argument is a cached instance, so this item presenter shares its playlist manager and
   * playback-state manager with the AudioPlaylistPresenter that wraps it.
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
   * Builds its item presenter through getAudioPlaylistItemPresenter, so each call yields a new
   * pair of presenters. The other seven arguments are cached, including the queue launcher and
   * favorites manager.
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
   * New factory on each call around the cached pairing manager. It does not read
   * audioSelectorDelegateFactoryProvider.
   */
  private AudioSelectorDelegateFactory getAudioSelectorDelegateFactory() {
    return new AudioSelectorDelegateFactory(pairingManagerProvider.get());
  }

  /**
   * Each call builds a fresh mini-player tree through getMiniPlayerDelegateFactory. That tree has
   * 22 new objects: the delegate factory, its MiniPlayerPresenter, a collapsed presenter, an
   * AudioSelectorDelegateFactory and an expanded presenter with its 17 favorites helpers. Adding
   * this ChromeDelegateFactory gives 23 new objects per call. The other eleven arguments are
   * cached.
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
   * New wrapper on each call around the cached favorites configuration.
   */
  private CanFavorite getCanFavorite() {
    return new CanFavorite(providesFavoriteConfigurationProvider.get());
  }

  /**
   * New presenter on each call around the cached crew-service binding.
   */
  private ConciergePresenter getConciergePresenter() {
    return new ConciergePresenter(providesCrewServiceProvider.get());
  }

  /**
   * Creates its NetworkConnectivityReceiver with new, so each ConnectivityDelegateFactory holds a
   * receiver of its own. Two new objects per call.
   */
  private ConnectivityDelegateFactory getConnectivityDelegateFactory() {
    return new ConnectivityDelegateFactory(
        providesAppConfigurationProvider.get(),
        pairingManagerProvider.get(),
        providesNetworkDaoProvider.get(),
        new NetworkConnectivityReceiver());
  }

  /**
   * New local-delete helper over the cached favorites DAO and mapper.
   */
  private DeleteFavoritesLocal getDeleteFavoritesLocal() {
    return new DeleteFavoritesLocal(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * Takes a new GetFavoriteItems first, then Context and the pairing manager, while
   * getAddFavoritesRemote passes Context first. Each order matches its own _Factory.create call in
   * initialize, so a constructor change must be made in both places.
   */
  private DeleteFavoritesRemote getDeleteFavoritesRemote() {
    return new DeleteFavoritesRemote(new GetFavoriteItems(), provideContextProvider.get(), pairingManagerProvider.get());
  }

  /**
   * Builds a new definition provider on every call, and the BaseActivity block calls this once per
   * injected activity. These instances are separate from whatever providesDynamicMenuProvider
   * obtains through dynamicMenuItemDefinitionProviderV1Provider.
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
   * Each call builds 18 new objects: this presenter, IsFavorite with its ShouldFavoriteTvEpisodes
   * (2), the AddFavorite chain (7), the RemoveFavorite chain (7) and a CanFavorite (1). The
   * controller, playlist managers, DAOs, executors and state util are the cached instances.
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
   * New query over the cached favorites DAO and mapper. getFavoritesPresenter, getFavoritesChanges
   * and getGetLocalAndRemoteFavorites each call this separately.
   */
  private GetAllFavorites getGetAllFavorites() {
    return new GetAllFavorites(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * New combiner that builds its own GetAllFavorites. getShouldSyncFavorites and getSyncFavorites
   * each call it, so SeatbackPairActivity ends up holding two separate combiners.
   */
  private GetLocalAndRemoteFavorites getGetLocalAndRemoteFavorites() {
    return new GetLocalAndRemoteFavorites(
        providesMediaDaoProvider.get(),
        pairingManagerProvider.get(),
        provideContextProvider.get(),
        getGetAllFavorites());
  }

  /**
   * New instance on each call from two cached inputs. It is used by the announcement and
   * audio-playlist delegate factories and by RemoteControlActivity, none of which receives the
   * cached providesPairingAvailabilityProvider value.
   */
  private InFlightPairingAvailabilityProvider getInFlightPairingAvailabilityProvider() {
    return new InFlightPairingAvailabilityProvider(serviceDiscoveryInitializerProvider.get(), providesNetworkDaoProvider.get());
  }

  /**
   * New IsFavorite on each call, with a new ShouldFavoriteTvEpisodes inside, making two objects.
   */
  private IsFavorite getIsFavorite() {
    return new IsFavorite(
        providesFavoritesDaoProvider.get(),
        provideObjectMapperProvider.get(),
        getShouldFavoriteTvEpisodes(),
        providesMediaDaoProvider.get());
  }

  /**
   * New wrapper around the cached pairing manager. AddFavorites, RemoveFavorites and
   * FavoritesPresenter each receive their own.
   */
  private IsPaired getIsPaired() {
    return new IsPaired(pairingManagerProvider.get());
  }

  /**
   * Calls the module's login-view method directly with the current configuration on each
   * injectLoginActivity call, in the same way getView does. It reads appModule.
   */
  private LoginActivity.View getView2() {
    return AppModule_ProvideLoginViewFactory.proxyProvideLoginView(appModule, providesAppConfigurationProvider.get());
  }

  /**
   * New MapsManager from the cached Context and InFlight.
   */
  private MapsManager getMapsManager() {
    return new MapsManager(provideContextProvider.get(), providesInFlightProvider.get());
  }

  /**
   * New presenter wrapping a new MapsManager. Its only caller is injectMapsActivity.
   */
  private MapsPresenter getMapsPresenter() {
    return new MapsPresenter(getMapsManager());
  }

  /**
   * Mirrors the mediaLauncherFactoryProvider arguments in the same order, except that the
   * audio-selector factory is built by getAudioSelectorDelegateFactory. A change to this
   * constructor must be applied to both. Two new objects per call.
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
   * Each call builds 22 new objects: this factory, its MiniPlayerPresenter subtree (20) and an
   * AudioSelectorDelegateFactory. The media player provider factory, advertising manager and
   * NetworkDao are cached.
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
   * Builds its own collapsed presenter (1) and expanded presenter (18), making 20 objects
   * including this one. The controller it shares with both is the cached
   * providesMediaPlayerControllerProvider value.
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
   * New presenter around the cached user info manager.
   */
  private MyAccountPresenter getMyAccountPresenter() {
    return new MyAccountPresenter(userInfoManagerProvider.get());
  }

  /**
   * New factory around the cached configuration. Each activity inject method that sets a nav
   * toolbar calls this once.
   */
  private NavToolbarDelegateFactory getNavToolbarDelegateFactory() {
    return new NavToolbarDelegateFactory(providesAppConfigurationProvider.get());
  }

  /**
   * New factory from the cached parental controls manager and configuration.
   */
  private ParentalIndicatorDelegateFactory getParentalIndicatorDelegateFactory() {
    return new ParentalIndicatorDelegateFactory(parentalControlsManagerProvider.get(), providesAppConfigurationProvider.get());
  }

  /**
   * Builds seven new objects: this helper, a ShouldFavoriteTvEpisodes and the five-object
   * RemoveFavorites chain.
   */
  private RemoveFavorite getRemoveFavorite() {
    return new RemoveFavorite(getShouldFavoriteTvEpisodes(), providesMediaDaoProvider.get(), getRemoveFavorites());
  }

  /**
   * Five new objects: this helper, IsPaired, DeleteFavoritesLocal, DeleteFavoritesRemote and the
   * GetFavoriteItems inside DeleteFavoritesRemote.
   */
  private RemoveFavorites getRemoveFavorites() {
    return new RemoveFavorites(getIsPaired(), getDeleteFavoritesLocal(), getDeleteFavoritesRemote(), pairingManagerProvider.get());
  }

  /**
   * New wrapper around the cached model AudioManager.
   */
  private RemoveItemFromPlayer getRemoveItemFromPlayer() {
    return new RemoveItemFromPlayer(audioManagerProvider.get());
  }

  /**
   * New on each call. The add, remove and is-favorite helpers each request their own, so one
   * getExpandedMiniPlayerPresenter call makes three of these.
   */
  private ShouldFavoriteTvEpisodes getShouldFavoriteTvEpisodes() {
    return new ShouldFavoriteTvEpisodes(providesAppConfigurationProvider.get());
  }

  /**
   * Wraps a new GetLocalAndRemoteFavorites, which in turn builds a new GetAllFavorites, so three
   * new objects per call.
   */
  private ShouldSyncFavorites getShouldSyncFavorites() {
    return new ShouldSyncFavorites(getGetLocalAndRemoteFavorites());
  }

  /**
   * Builds its own local and remote add helpers and its own GetLocalAndRemoteFavorites,
   * independent of the ones inside ShouldSyncFavorites or AddFavorites. Six new objects per call,
   * counting the GetFavoriteItems and GetAllFavorites inside.
   */
  private SyncFavorites getSyncFavorites() {
    return new SyncFavorites(
        getAddFavoritesLocal(),
        getAddFavoritesRemote(),
        getGetLocalAndRemoteFavorites(),
        pairingManagerProvider.get());
  }

  /**
   * Uses the same three cached inputs as tailNumberNetworkDaoProvider but constructs the DAO with
   * new, so each call returns a new object distinct from the one behind
   * providesNetworkDaoProvider.
   */
  private TailNumberNetworkDao getTailNumberNetworkDao() {
    return new TailNumberNetworkDao(currentFlightInfoProvider.get(), serverAvailableProvider.get(), providesTailNumberValidatorProvider.get());
  }

  /**
   * Each call builds five new objects: this factory, a presenter with its item presenter, and a
   * MediaLauncherFactory with its AudioSelectorDelegateFactory.
   */
  private VideoPlaylistDelegateFactory getVideoPlaylistDelegateFactory() {
    return new VideoPlaylistDelegateFactory(
        getVideoPlaylistPresenter(),
        videoPlaylistManagerProvider.get(),
        getMediaLauncherFactory());
  }

  /**
   * New item presenter from four cached inputs.
   */
  private VideoPlaylistItemPresenter getVideoPlaylistItemPresenter() {
    return new VideoPlaylistItemPresenter(
        providesPairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get(),
        providesFilterOptionsProvider.get(),
        providesAppConfigurationProvider.get());
  }

  /**
   * New presenter with its own new item presenter. The playlist manager, paired playback and
   * pairing manager are cached.
   */
  private VideoPlaylistPresenter getVideoPlaylistPresenter() {
    return new VideoPlaylistPresenter(
        videoPlaylistManagerProvider.get(),
        getVideoPlaylistItemPresenter(),
        providesPairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get());
  }

  /**
   * New presenter on each call. All six arguments are cached instances.
   */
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
   * Builds seven new objects: this helper, a ShouldFavoriteTvEpisodes, AddFavorites, IsPaired,
   * AddFavoritesLocal, AddFavoritesRemote and a GetFavoriteItems.
   */
  private AddFavorite getAddFavorite() {
    return new AddFavorite(
        providesMediaDaoProvider.get(),
        getShouldFavoriteTvEpisodes(),
        getAddFavorites());
  }

  /**
   * Argument order follows AddFavorites_Factory.create in initialize: IsPaired, local helper,
   * remote helper, pairing manager.
   */
  private AddFavorites getAddFavorites() {
    return new AddFavorites(
        getIsPaired(),
        getAddFavoritesLocal(),
        getAddFavoritesRemote(),
        pairingManagerProvider.get());
  }

  /**
   * New local-add helper. FavoritesManager receives addFavoritesLocalProvider instead of calling
   * this.
   */
  private AddFavoritesLocal getAddFavoritesLocal() {
    return new AddFavoritesLocal(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * Context first, then a new GetFavoriteItems, then the pairing manager, matching
   * AddFavoritesRemote_Factory.create.
   */
  private AddFavoritesRemote getAddFavoritesRemote() {
    return new AddFavoritesRemote(provideContextProvider.get(), new GetFavoriteItems(), pairingManagerProvider.get());
  }

  /**
   * New presenter over three cached flight bindings.
   */
  private AddFlightPresenter getAddFlightPresenter() {
    return new AddFlightPresenter(
        providesAirlineRoutesProvider.get(),
        upcomingFlightManagerProvider.get(),
        providesCityNameProvider.get());
  }

  /**
   * New factory around the cached shopping bag manager.
   */
  private ShoppingBagMenuDelegateFactory getShoppingBagMenuDelegateFactory() {
    return new ShoppingBagMenuDelegateFactory(providesShoppingBagManagerProvider.get());
  }

  /**
   * New presenter. The catalog and bag manager are cached, so it receives the same bag manager as
   * the other shopping presenters.
   */
  private ShoppingPresenter getShoppingPresenter() {
    return new ShoppingPresenter(providesCatalogProvider.get(), providesShoppingBagManagerProvider
        .get());
  }

  /**
   * New item presenter around the cached bag manager.
   */
  private CatalogItemPresenter getCatalogItemPresenter() {
    return new CatalogItemPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * New featured-item presenter around the same cached bag manager.
   */
  private CatalogFeaturedItemPresenter getCatalogFeaturedItemPresenter() {
    return new CatalogFeaturedItemPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * New detail presenter around the cached bag manager.
   */
  private ShoppingDetailPresenter getShoppingDetailPresenter() {
    return new ShoppingDetailPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * New presenter. Its program guide is the cached instance that the EPG channel source also
   * holds.
   */
  private EPGPresenter getEPGPresenter() {
    return new EPGPresenter(programGuideProvider.get(), providesFlightInfoProvider.get());
  }

  /**
   * Calls the module's home-view method directly with the current configuration each time
   * injectFeaturedActivity runs. appModule must already be stored.
   */
  private FeaturedActivity.FeaturedView getFeaturedView() {
    return AppModule_ProvideHomeViewFactory.proxyProvideHomeView(appModule,
        providesAppConfigurationProvider.get());
  }

  /**
   * New bag presenter around the cached bag manager.
   */
  private ShoppingBagPresenter getShoppingBagPresenter() {
    return new ShoppingBagPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * New bag item presenter around the cached bag manager.
   */
  private ShoppingBagItemPresenter getShoppingBagItemPresenter() {
    return new ShoppingBagItemPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * New bag header presenter around the cached bag manager.
   */
  private ShoppingBagHeaderPresenter getShoppingBagHeaderPresenter() {
    return new ShoppingBagHeaderPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * Builds 19 new objects: this factory, a MediaLauncherFactory with its selector (2), AddFavorite
   * (7), RemoveFavorite (7) and IsFavorite (2). It receives both the default and the featured
   * subtitle formatters, each cached.
   */
  private MediaCategoryDelegateFactory getMediaCategoryDelegateFactory() {
    return new MediaCategoryDelegateFactory(providesMediaDaoProvider.get(),
        provideMediaSubtitleFormatterProvider.get(), featuredMediaSubtitleFormatterProvider.get(),
        providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(),
        providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(),
        playbackManagerProvider.get(), getMediaLauncherFactory(), getAddFavorite(),
        getRemoveFavorite(), getIsFavorite());
  }

  /**
   * New factory. All seven arguments are cached instances.
   */
  private MediaCategoriesDelegateFactory getMediaCategoriesDelegateFactory() {
    return new MediaCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(),
        providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(),
        providePicassoProvider.get(), providesAppConfigurationProvider.get(),
        advertisingManagerProvider.get(), providesNetworkDaoProvider.get());
  }

  /**
   * Takes Extv metadata in place of the MediaDao and uses only the default subtitle formatter. It
   * builds the same 19 new objects as getMediaCategoryDelegateFactory.
   */
  private LiveTVDelegateFactory getLiveTVDelegateFactory() {
    return new LiveTVDelegateFactory(providesExtvMetadataProvider.get(),
        providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(),
        provideMediaSubtitleFormatterProvider.get(), providesAppConfigurationProvider.get(),
        providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(),
        getMediaLauncherFactory(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
  }

  /**
   * New presenter. Its OkHttpClient is the cached one that Picasso also receives.
   */
  private NewsPresenter getNewsPresenter() {
    return new NewsPresenter(newsProvider.get(), provideOkHttpClientProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
  }

  /**
   * New factory with five cached arguments.
   */
  private EntertainmentCategoriesDelegateFactory getEntertainmentCategoriesDelegateFactory() {
    return new EntertainmentCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(),
        providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(),
        providesAppConfigurationProvider.get(),targetScreenIntentInflatorProvider.get());
  }

  /**
   * Eighteen arguments, fourteen of them cached. The new ones are IsFavorite (2), CanFavorite (1),
   * AddFavorite (7) and RemoveFavorite (7), so each call builds 18 objects including this factory.
   */
  private MediaDetailPresenterFactory getMediaDetailPresenterFactory() {
    return new MediaDetailPresenterFactory(providesMediaDaoProvider.get(),
        providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(),
        pairingManagerProvider.get(), audioManagerProvider.get(), playbackManagerProvider.get(),
        audioPlaylistManagerProvider.get(), videoPlaylistManagerProvider.get(),
        providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(),
        providesPayPerViewProvider.get(), providesFlightInfoProvider.get(),
        providesNetworkDaoProvider.get(), getIsFavorite(), getCanFavorite(), getAddFavorite(),
        getRemoveFavorite(), providesMediaPlayerControllerProvider.get());
  }

  /**
   * New presenter with its own RemoveItemFromPlayer.
   */
  private MusicItemPresenter getMusicItemPresenter() {
    return new MusicItemPresenter(audioPlaylistManagerProvider.get(),
        providesAppConfigurationProvider.get(), pairingManagerProvider.get(),
        audioManagerProvider.get(), getRemoveItemFromPlayer());
  }

  /**
   * Each call builds 17 new objects: this presenter, IsFavorite (2), AddFavorite (7) and
   * RemoveFavorite (7).
   */
  private TVEpisodeItemPresenter getTVEpisodeItemPresenter() {
    return new TVEpisodeItemPresenter(providesAppConfigurationProvider.get(),
        videoPlaylistManagerProvider.get(), pairingManagerProvider.get(),
        playbackManagerProvider.get(), getIsFavorite(), getAddFavorite(), getRemoveFavorite());
  }

  /**
   * New presenter over the cached DAO and executors.
   */
  private IncludedTitlesPresenter getIncludedTitlesPresenter() {
    return new IncludedTitlesPresenter(providesMediaDaoProvider.get(),
        providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
  }

  /**
   * New on each call from seven cached inputs.
   */
  private GetSearchMetadata getGetSearchMetadata() {
    return new GetSearchMetadata(seatClassManagerProvider.get(), provideContextProvider.get(),
        providesInFlightProvider.get(), providesNetworkDaoProvider.get(),
        upcomingFlightManagerProvider.get(), providesAppConfigurationProvider.get(),
        defaultFlightParamProvider.get());
  }

  /**
   * New GetSearchMedia with its own GetSearchMetadata. The filter manager, media factories and
   * mapper are cached.
   */
  private GetSearchMedia getGetSearchMedia() {
    return new GetSearchMedia(getGetSearchMetadata(), filterManagerProvider.get(),
        provideMediaFactoriesProvider.get(), provideObjectMapperProvider.get());
  }

  /**
   * New on each call, with its own GetAllFavorites.
   */
  private FavoritesChanges getFavoritesChanges() {
    return new FavoritesChanges(getGetAllFavorites());
  }

  /**
   * Builds seven new objects: this, GetSearchMedia (2), IsFavorite (2) and FavoritesChanges (2).
   * The search configuration is cached.
   */
  private GetSearchResults getGetSearchResults() {
    return new GetSearchResults(getGetSearchMedia(), getIsFavorite(), getFavoritesChanges(),
        providesSearchConfigurationProvider.get());
  }

  /**
   * Worked count: GetSearchResults (7), AddFavorite (7), RemoveFavorite (7) and this presenter
   * make 22 new objects per call. The Scheduler is cached.
   */
  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(getGetSearchResults(), providesBackgroundSchedulerProvider.get(),
        getAddFavorite(), getRemoveFavorite());
  }

  /**
   * New item presenter from three cached inputs.
   */
  private SearchItemPresenter getSearchItemPresenter() {
    return new SearchItemPresenter(providesFavoriteConfigurationProvider.get(),
        providesAppConfigurationProvider.get(), providesFilterOptionsProvider.get());
  }

  /**
   * New presenter from the cached pay-per-view binding and configuration.
   */
  private PaymentFormPresenter getPaymentFormPresenter() {
    return new PaymentFormPresenter(providesPayPerViewProvider.get(),
        providesAppConfigurationProvider.get());
  }

  /**
   * New presenter holding two separate GetAllFavorites: one reached through SyncFavorites'
   * combiner and one passed directly.
   */
  private FavoritesPresenter getFavoritesPresenter() {
    return new FavoritesPresenter(providesFavoriteConfigurationProvider.get(),
        providesAppConfigurationProvider.get(), getSyncFavorites(), getIsPaired(), getGetAllFavorites());
  }

  /**
   * New per-category query over the cached favorites DAO, MediaDao and mapper.
   */
  private GetFavoritesForCategory getGetFavoritesForCategory() {
    return new GetFavoritesForCategory(providesFavoritesDaoProvider.get(), providesMediaDaoProvider.get(),
        provideObjectMapperProvider.get());
  }

  /**
   * New presenter with its own GetFavoritesForCategory.
   */
  private FavoritesListPresenter getFavoritesListPresenter() {
    return new FavoritesListPresenter(getGetFavoritesForCategory(), stringResolverProvider.get());
  }

  /**
   * Same argument order as mediaItemPresenter1Provider in initialize, but the favorites helpers
   * are built here. Each call makes 17 new objects including this presenter.
   */
  private MediaItemPresenter1 getMediaItemPresenter1() {
    return new MediaItemPresenter1(providesAppConfigurationProvider.get(),
        providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(),
        providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(),
        getAddFavorite(), getRemoveFavorite(), getIsFavorite()
    );
  }

  /**
   * First wiring pass. Each create call receives the current value of the fields it names, so
   * every field must be assigned before any binding that takes it. Moving an assignment below one
   * of its readers would hand that reader null.
   */
  private void initialize(final Builder builder) {
    // Assigned first because many bindings below take a Context.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Assigned second. From here on, each binding that reads the configuration captures this
    // cached provider.
    this.providesAppConfigurationProvider =
        DoubleCheck.provider(AppModule_ProvidesAppConfigurationFactory.create(builder.appModule));
    // Takes the configuration and Context providers from the two assignments above.
    this.providesInFlightProvider =
        DoubleCheck.provider(
            AppModule_ProvidesInFlightFactory.create(
                builder.appModule, providesAppConfigurationProvider, provideContextProvider));
    // No provider inputs, only the module.
    this.providesBackgroundExecutorProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBackgroundExecutorFactory.create(builder.appModule));
    // Assigned before providesForegroundExecutorProvider, which is built from it.
    this.providesMainLooperHandlerProvider =
        DoubleCheck.provider(AppModule_ProvidesMainLooperHandlerFactory.create(builder.appModule));
    // Takes the main-looper handler provider from the previous assignment.
    this.providesForegroundExecutorProvider =
        DoubleCheck.provider(
            AppModule_ProvidesForegroundExecutorFactory.create(
                builder.appModule, providesMainLooperHandlerProvider));
    // Takes InFlight and both executors, all assigned above.
    this.servicesProvider =
        DoubleCheck.provider(
            ServicesProvider_Factory.create(
                provideContextProvider,
                providesInFlightProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider));
    // Takes only the Context provider.
    this.parentalControlsManagerProvider =
        DoubleCheck.provider(ParentalControlsManager_Factory.create(provideContextProvider));
    // Wired after servicesProvider and parentalControlsManagerProvider, its two inputs besides the
    // configuration.
    this.navigationHelperProvider =
        DoubleCheck.provider(
            NavigationHelper_Factory.create(
                servicesProvider, parentalControlsManagerProvider, providesAppConfigurationProvider));
    // Read only by the Picasso binding further down.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // Takes Context. The cached client is later shared by Picasso and NewsPresenter.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(builder.appModule, provideContextProvider));
    // Takes Application and OkHttpClient from the two assignments above.
    this.providePicassoProvider =
        DoubleCheck.provider(
            AppModule_ProvidePicassoFactory.create(
                builder.appModule, provideApplicationProvider, provideOkHttpClientProvider));
    // Takes only the configuration provider.
    this.imageHelperProvider =
        DoubleCheck.provider(ImageHelper_Factory.create(providesAppConfigurationProvider));
    // Assigned before seatClassManagerProvider, currentFlightInfoProvider and pairing, which
    // capture it.
    this.providesUserDataStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvidesUserDataStoreFactory.create(builder.appModule, provideContextProvider));
    // No provider inputs, but it must precede the parsing and persistence bindings below that
    // capture it.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(AppModule_ProvideObjectMapperFactory.create(builder.appModule));
    // Takes the user data store and configuration.
    this.seatClassManagerProvider =
        DoubleCheck.provider(
            SeatClassManager_Factory.create(
                providesUserDataStoreProvider, providesAppConfigurationProvider));
    // Unscoped, stored here so the city-name binding on the next assignment can wrap it.
    this.cityNameProviderV1Provider =
        CityNameProviderV1_Factory.create(provideContextProvider, provideObjectMapperProvider);
    // DoubleCheck around the module binding means the V1 factory behind it is asked at most once
    // through this path.
    this.providesCityNameProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCityNameProviderFactory.create(
                builder.appModule, cityNameProviderV1Provider));
    // Takes the city-name binding, so it must come after providesCityNameProvider.
    this.currentFlightInfoProvider =
        DoubleCheck.provider(
            CurrentFlightInfoProvider_Factory.create(
                provideContextProvider,
                providesInFlightProvider,
                providesCityNameProvider,
                providesUserDataStoreProvider));
    // Takes Context and InFlight.
    this.serviceDiscoveryInitializerProvider =
        DoubleCheck.provider(
            ServiceDiscoveryInitializer_Factory.create(
                provideContextProvider, providesInFlightProvider));
    // Built on the service discovery initializer assigned just above.
    this.serverAvailableProvider =
        DoubleCheck.provider(
            ServerAvailableProvider_Factory.create(serviceDiscoveryInitializerProvider));
    // Takes the configuration provider.
    this.providesTailNumberValidatorProvider =
        DoubleCheck.provider(
            AppModule_ProvidesTailNumberValidatorFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Unscoped. Its three cached inputs are all assigned above.
    this.tailNumberNetworkDaoProvider =
        TailNumberNetworkDao_Factory.create(
            currentFlightInfoProvider, serverAvailableProvider, providesTailNumberValidatorProvider);
    // Wraps tailNumberNetworkDaoProvider. It must precede MetadataTypeManager, pairing and the
    // controllers, which capture it.
    this.providesNetworkDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvidesNetworkDaoFactory.create(
                builder.appModule, tailNumberNetworkDaoProvider));
    // Takes ObjectMapper and Context.
    this.persistentEntityManagerProvider =
        DoubleCheck.provider(
            PersistentEntityManager_Factory.create(
                provideObjectMapperProvider, provideContextProvider));
    // Built on persistentEntityManagerProvider, assigned just above.
    this.upcomingFlightManagerProvider =
        DoubleCheck.provider(UpcomingFlightManager_Factory.create(persistentEntityManagerProvider));
    // Takes the seat-class and mapper providers.
    this.defaultFlightParamProvider =
        DoubleCheck.provider(
            DefaultFlightParamProvider_Factory.create(
                seatClassManagerProvider, provideObjectMapperProvider));
    // Six inputs. The last one assigned is defaultFlightParamProvider, just above.
    this.metadataTypeManagerProvider =
        DoubleCheck.provider(
            MetadataTypeManager_Factory.create(
                provideContextProvider,
                providesNetworkDaoProvider,
                providesInFlightProvider,
                upcomingFlightManagerProvider,
                defaultFlightParamProvider,
                providesAppConfigurationProvider));
    // Unscoped V1 factory whose four inputs are all assigned above.
    this.metadataProviderV1Provider =
        MetadataProviderV1_Factory.create(
            provideObjectMapperProvider,
            seatClassManagerProvider,
            metadataTypeManagerProvider,
            providesAppConfigurationProvider);
    // The cached metadata binding that wraps the V1 factory.
    this.providesMetadataProvider =
        DoubleCheck.provider(
            AppModule_ProvidesMetadataProviderFactory.create(
                builder.appModule, metadataProviderV1Provider));
    // Derived from the configuration.
    this.providesFilterOptionsProvider =
        DoubleCheck.provider(
            AppModule_ProvidesFilterOptionsFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Takes filter options and parental controls, both assigned above.
    this.filterManagerProvider =
        DoubleCheck.provider(
            FilterManager_Factory.create(
                providesFilterOptionsProvider,
                parentalControlsManagerProvider));
    // Takes the configuration provider.
    this.provideImageMetadataProvider =
        DoubleCheck.provider(
            AppModule_ProvideImageMetadataProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Built on the image-metadata binding just above.
    this.inflightParsingHelperProvider =
        DoubleCheck.provider(InflightParsingHelper_Factory.create(provideImageMetadataProvider));
    // Unscoped. Its five inputs are all assigned above.
    this.mediaDaoImplProvider =
        MediaDaoImpl_Factory.create(
            providesMetadataProvider,
            filterManagerProvider,
            imageHelperProvider,
            provideContextProvider,
            inflightParsingHelperProvider);
    // The cached MediaDao binding. Many later bindings capture it.
    this.providesMediaDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvidesMediaDaoFactory.create(builder.appModule, mediaDaoImplProvider));
    // No inputs.
    this.pairedLaunchManagerProvider =
        DoubleCheck.provider(PairedLaunchManager_Factory.create());
    // Takes the MediaDao binding and the persistent-entity manager.
    this.playbackManagerProvider =
        DoubleCheck.provider(
            PlaybackManager_Factory.create(
                provideObjectMapperProvider,
                providesMediaDaoProvider,
                persistentEntityManagerProvider));
    // The twelve-input pairing manager. It follows playbackManagerProvider and
    // pairedLaunchManagerProvider, the last of its inputs to be assigned.
    this.pairingManagerProvider =
        DoubleCheck.provider(
            PairingManager_Factory.create(
                provideContextProvider,
                providesUserDataStoreProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                providesAppConfigurationProvider,
                providesMediaDaoProvider,
                providesInFlightProvider,
                seatClassManagerProvider,
                pairedLaunchManagerProvider,
                playbackManagerProvider,
                parentalControlsManagerProvider,
                providesNetworkDaoProvider));
    // Built on upcomingFlightManagerProvider.
    this.upcomingFlightInfoProvider =
        DoubleCheck.provider(
            UpcomingFlightInfoProvider_Factory.create(upcomingFlightManagerProvider));
    // Unscoped. It takes the upcoming flight info from the previous assignment plus current flight
    // info and NetworkDao.
    this.currentAndFutureFlightInfoProvider =
        CurrentAndFutureFlightInfoProvider_Factory.create(
            upcomingFlightInfoProvider, currentFlightInfoProvider, providesNetworkDaoProvider);
    // Unscoped. It takes current flight info and NetworkDao.
    this.currentOnlyFlightInfoProvider =
        CurrentOnlyFlightInfoProvider_Factory.create(
            currentFlightInfoProvider, providesNetworkDaoProvider);
    // Receives both flight-info wrappers and the configuration. Its cached result is the
    // FlightInfoProvider most presenters here read.
    this.providesFlightInfoProvider =
        DoubleCheck.provider(
            AppModule_ProvidesFlightInfoProviderFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                currentAndFutureFlightInfoProvider,
                currentOnlyFlightInfoProvider));
    // No inputs.
    this.audioPlaybackStateManagerProvider =
        DoubleCheck.provider(AudioPlaybackStateManager_Factory.create());
    // Takes Context, and is used by the volume handler and MediaPlayerActivity.
    this.providesAndroidAudioManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAndroidAudioManagerFactory.create(
                builder.appModule, provideContextProvider));
    // Takes the Android audio manager and the main-looper handler, both assigned above.
    this.volumeControlHandlerProvider =
        DoubleCheck.provider(
            VolumeControlHandler_Factory.create(
                providesAndroidAudioManagerProvider,
                provideContextProvider,
                providesMainLooperHandlerProvider));
    // Unscoped local controller. Its volume handler and playback-state manager are assigned above.
    this.localMediaPlayerControllerProvider =
        LocalMediaPlayerController_Factory.create(
            provideContextProvider,
            audioPlaybackStateManagerProvider,
            volumeControlHandlerProvider,
            providesNetworkDaoProvider);
    // Unscoped V1 factory taking Context and InFlight.
    this.extvMetadataProviderV1Provider =
        ExtvMetadataProviderV1_Factory.create(provideContextProvider, providesInFlightProvider);
    // The cached Extv metadata binding that wraps the V1 factory.
    this.providesExtvMetadataProvider =
        DoubleCheck.provider(
            AppModule_ProvidesExtvMetadataProviderFactory.create(
                builder.appModule, extvMetadataProviderV1Provider));
    // Unscoped. It takes the pairing and Extv metadata bindings assigned above.
    this.pairedPlaybackManagerV1Provider =
        PairedPlaybackManagerV1_Factory.create(
            pairingManagerProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesMediaDaoProvider,
            providesExtvMetadataProvider);
    // The cached paired-playback binding that wraps the V1 factory.
    this.providesPairedPlaybackManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPairedPlaybackManagerFactory.create(
                builder.appModule, pairedPlaybackManagerV1Provider));
    // Gets its receiver from NetworkConnectivityReceiver_Factory.create() passed inline, not from
    // a field.
    this.iFEConnectivityHelperProvider =
        DoubleCheck.provider(
            IFEConnectivityHelper_Factory.create(
                provideContextProvider,
                providesNetworkDaoProvider,
                NetworkConnectivityReceiver_Factory.create(),
                providesAppConfigurationProvider,
                currentFlightInfoProvider));
    // Takes iFEConnectivityHelperProvider and the paired-playback binding from the assignments
    // above.
    this.remoteMediaPlayerControllerProvider =
        RemoteMediaPlayerController_Factory.create(
            pairingManagerProvider,
            providesPairedPlaybackManagerProvider,
            providesMediaDaoProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesExtvMetadataProvider,
            providesNetworkDaoProvider,
            iFEConnectivityHelperProvider);
    // The controller binding receives the local and remote factories together with the
    // configuration.
    this.providesMediaPlayerControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesMediaPlayerControllerFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                localMediaPlayerControllerProvider,
                remoteMediaPlayerControllerProvider));
    // No provider inputs.
    this.provideTypefaceManagerProvider =
        DoubleCheck.provider(AppModule_ProvideTypefaceManagerFactory.create(builder.appModule));
    // Derived from the configuration.
    this.providesFavoriteConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesFavoriteConfigurationFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Built on the user data store.
    this.provideAudioPlaylistItemStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideAudioPlaylistItemStoreFactory.create(
                builder.appModule, providesUserDataStoreProvider));
    // Unscoped item factory, assigned before both the audio playlist DAO and the video playlist
    // manager, which capture it.
    this.playlistItemFactoryProvider =
        PlaylistItemFactory_Factory.create(
            providesMediaDaoProvider, providesAppConfigurationProvider, provideContextProvider);
    // Takes MediaDao, the item store and the item factory, all assigned above.
    this.audioPlaylistDaoProvider =
        DoubleCheck.provider(
            AudioPlaylistDao_Factory.create(
                providesMediaDaoProvider,
                provideAudioPlaylistItemStoreProvider,
                playlistItemFactoryProvider));
    // Takes the executors, MediaDao and the playback-state manager.
    this.audioManagerProvider =
        DoubleCheck.provider(
            AudioManager_Factory.create(
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                providesMediaDaoProvider,
                audioPlaybackStateManagerProvider));
    // Takes the DAO and the model AudioManager from the two assignments above, plus pairing from
    // earlier.
    this.audioPlaylistManagerProvider =
        DoubleCheck.provider(
            AudioPlaylistManager_Factory.create(
                audioPlaylistDaoProvider,
                providesBackgroundExecutorProvider,
                audioManagerProvider,
                pairingManagerProvider,
                providesForegroundExecutorProvider));
    // Takes the mapper, the filter manager and Context.
    this.provideFavoritesStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideFavoritesStoreFactory.create(
                builder.appModule,
                provideObjectMapperProvider,
                filterManagerProvider,
                provideContextProvider));
    // Built on Context.
    this.providesFavoritesDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvidesFavoritesDatabaseFactory.create(
                builder.appModule, provideContextProvider));
    // Built on the favorites database just above.
    this.providesFavoritesDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvidesFavoritesDaoFactory.create(
                builder.appModule, providesFavoritesDatabaseProvider));
    // Assigned before favoritesManagerProvider, which captures it. addFavoritesProvider further
    // down reuses the same factory reference.
    this.addFavoritesLocalProvider =
        AddFavoritesLocal_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider);
    // Ten inputs. The last one assigned is addFavoritesLocalProvider, just above.
    this.favoritesManagerProvider =
        DoubleCheck.provider(
            FavoritesManager_Factory.create(
                provideContextProvider,
                pairingManagerProvider,
                providesFavoriteConfigurationProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                providesMediaDaoProvider,
                audioPlaylistManagerProvider,
                provideFavoritesStoreProvider,
                providesAppConfigurationProvider,
                addFavoritesLocalProvider));
    // Built on the model AudioManager.
    this.audioQueueLauncherFactoryProvider =
        DoubleCheck.provider(AudioQueueLauncherFactory_Factory.create(audioManagerProvider));
    // Takes Context.
    this.videoQueueLauncherProvider =
        DoubleCheck.provider(VideoQueueLauncher_Factory.create(provideContextProvider));
    // Takes the configuration, Context and mapper.
    this.providesMediaPlayerControlListenerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesMediaPlayerControlListenerFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                provideContextProvider,
                provideObjectMapperProvider));
    // Takes both queue-launcher bindings and the control listener assigned just above.
    this.queueLauncherProvider =
        DoubleCheck.provider(
            QueueLauncher_Factory.create(
                providesForegroundExecutorProvider,
                audioQueueLauncherFactoryProvider,
                videoQueueLauncherProvider,
                providesMediaPlayerControlListenerProvider));
    // Assigned here because mediaLauncherFactoryProvider further down captures it.
    this.audioSelectorDelegateFactoryProvider =
        AudioSelectorDelegateFactory_Factory.create(pairingManagerProvider);
    // Takes the user data store and mapper.
    this.bookmarkHelperProvider =
        DoubleCheck.provider(
            BookmarkHelper_Factory.create(
                providesUserDataStoreProvider, provideObjectMapperProvider));
    // No provider inputs.
    this.provideWidevineProvisionUtilProvider =
        DoubleCheck.provider(
            AppModule_ProvideWidevineProvisionUtilFactory.create(builder.appModule));
    // Unscoped. It takes the service discovery initializer and NetworkDao.
    this.inFlightPairingAvailabilityProvider =
        InFlightPairingAvailabilityProvider_Factory.create(
            serviceDiscoveryInitializerProvider, providesNetworkDaoProvider);
    // The cached pairing-availability binding that wraps the unscoped factory above.
    this.providesPairingAvailabilityProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPairingAvailabilityProviderFactory.create(
                builder.appModule, inFlightPairingAvailabilityProvider));
    // Nine inputs, in the same order getMediaLauncherFactory uses.
    this.mediaLauncherFactoryProvider =
        MediaLauncherFactory_Factory.create(
            pairingManagerProvider,
            queueLauncherProvider,
            providesAppConfigurationProvider,
            providesMediaPlayerControlListenerProvider,
            audioSelectorDelegateFactoryProvider,
            providesNetworkDaoProvider,
            bookmarkHelperProvider,
            provideWidevineProvisionUtilProvider,
            providesPairingAvailabilityProvider);
    // Takes the playlist item factory and playback manager from earlier.
    this.videoPlaylistManagerProvider =
        DoubleCheck.provider(
            VideoPlaylistManager_Factory.create(
                providesUserDataStoreProvider,
                playbackManagerProvider,
                providesBackgroundExecutorProvider,
                providesMediaDaoProvider,
                pairingManagerProvider,
                providesAppConfigurationProvider,
                playlistItemFactoryProvider,
                providesForegroundExecutorProvider));
    // No inputs.
    this.targetScreenIntentInflatorProvider =
        DoubleCheck.provider(TargetScreenIntentInflator_Factory.create());
    // Derived from the configuration.
    this.providesWeatherImageProvider =
        DoubleCheck.provider(
            AppModule_ProvidesWeatherImageProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // No provider inputs.
    this.providesCategoryImageResProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCategoryImageResProviderFactory.create(builder.appModule));
    // The favorites chain that follows is built bottom up: ShouldFavoriteTvEpisodes and IsPaired
    // first, then the remote add helper, AddFavorites and AddFavorite, then the delete helpers,
    // RemoveFavorites and RemoveFavorite. Each step needs the ones before it.
    this.shouldFavoriteTvEpisodesProvider =
        ShouldFavoriteTvEpisodes_Factory.create(providesAppConfigurationProvider);
    // Built on the pairing manager. Both the add and remove composites capture it.
    this.isPairedProvider = IsPaired_Factory.create(pairingManagerProvider);
    // GetFavoriteItems_Factory.create() is passed inline rather than through a field.
    this.addFavoritesRemoteProvider =
        AddFavoritesRemote_Factory.create(
            provideContextProvider, GetFavoriteItems_Factory.create(), pairingManagerProvider);
    // Reuses addFavoritesLocalProvider, the same factory reference FavoritesManager received.
    this.addFavoritesProvider =
        AddFavorites_Factory.create(
            isPairedProvider,
            addFavoritesLocalProvider,
            addFavoritesRemoteProvider,
            pairingManagerProvider);
    // Takes MediaDao, ShouldFavoriteTvEpisodes and AddFavorites.
    this.addFavoriteProvider =
        AddFavorite_Factory.create(
            providesMediaDaoProvider, shouldFavoriteTvEpisodesProvider, addFavoritesProvider);
    // Takes the favorites DAO and the mapper.
    this.deleteFavoritesLocalProvider =
        DeleteFavoritesLocal_Factory.create(providesFavoritesDaoProvider, provideObjectMapperProvider);
    // Argument order is items, Context, pairing, unlike the remote add factory above.
    this.deleteFavoritesRemoteProvider =
        DeleteFavoritesRemote_Factory.create(
            GetFavoriteItems_Factory.create(), provideContextProvider, pairingManagerProvider);
    // Takes IsPaired, both delete helpers and the pairing manager.
    this.removeFavoritesProvider =
        RemoveFavorites_Factory.create(
            isPairedProvider,
            deleteFavoritesLocalProvider,
            deleteFavoritesRemoteProvider,
            pairingManagerProvider);
    // Takes ShouldFavoriteTvEpisodes, MediaDao and RemoveFavorites.
    this.removeFavoriteProvider =
        RemoveFavorite_Factory.create(
            shouldFavoriteTvEpisodesProvider, providesMediaDaoProvider, removeFavoritesProvider);
    // Takes the favorites DAO, mapper, ShouldFavoriteTvEpisodes and MediaDao.
    this.isFavoriteProvider =
        IsFavorite_Factory.create(
            providesFavoritesDaoProvider,
            provideObjectMapperProvider,
            shouldFavoriteTvEpisodesProvider,
            providesMediaDaoProvider);
    // Takes the add, remove and is-favorite factories from the assignments above.
    this.mediaItemPresenter1Provider =
        MediaItemPresenter1_Factory.create(
            providesAppConfigurationProvider,
            providesFavoriteConfigurationProvider,
            playbackManagerProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            addFavoriteProvider,
            removeFavoriteProvider,
            isFavoriteProvider);
    // No provider inputs.
    this.provideResourcesProvider =
        DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));
    // Built on the Resources provider just above.
    this.stringResolverProvider =
        DoubleCheck.provider(StringResolver_Factory.create(provideResourcesProvider));
    // Twenty-one provider inputs plus the module. Its last inputs to be assigned are
    // mediaItemPresenter1Provider and stringResolverProvider, which is why it comes after them.
    this.provideLayoutInflatorFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideLayoutInflatorFactoryFactory.create(
                builder.appModule,
                provideTypefaceManagerProvider,
                providePicassoProvider,
                favoritesManagerProvider,
                providesFavoriteConfigurationProvider,
                queueLauncherProvider,
                providesAppConfigurationProvider,
                mediaLauncherFactoryProvider,
                videoPlaylistManagerProvider,
                playbackManagerProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                targetScreenIntentInflatorProvider,
                providesWeatherImageProvider,
                imageHelperProvider,
                providesCategoryImageResProvider,
                providesNetworkDaoProvider,
                mediaItemPresenter1Provider,
                stringResolverProvider,
                addFavoriteProvider,
                removeFavoriteProvider,
                isFavoriteProvider));
    // Built on Context.
    this.languageControlManagerProvider =
        DoubleCheck.provider(LanguageControlManager_Factory.create(provideContextProvider));
    // Takes the configuration and Context.
    this.provideTypefaceFamiliesProvider =
        DoubleCheck.provider(
            AppModule_ProvideTypefaceFamiliesFactory.create(
                builder.appModule, providesAppConfigurationProvider, provideContextProvider));
    // Takes the typeface manager and typeface families.
    this.typefaceLoaderProvider =
        DoubleCheck.provider(
            TypefaceLoader_Factory.create(
                provideTypefaceManagerProvider,
                provideTypefaceFamiliesProvider));
    // Assigned before the analytics binding, which captures it.
    this.providesScreenNameManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesScreenNameManagerFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Takes InFlight and the screen-name manager. initialize2's flight-tracker binding captures
    // this field, so initialize must run first.
    this.providesAnalyticsManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAnalyticsManagerFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                provideContextProvider,
                providesInFlightProvider,
                providesScreenNameManagerProvider));
    // Stored after every binding. getView, getView2 and getFeaturedView read this field, so a call
    // to any of them before this assignment would pass null to the module's view method.
    this.appModule = builder.appModule;
  }

  /**
   * Wires up menus, launch helpers, flight tracking, advertising, pairing, the navigation drawer,
   * live TV, news, pay-per-view, media factories and the background scheduler.
   */
  private void initialize2(Builder builder) {
    // Unscoped, and read only by the dynamic-menu binding below.
    this.dynamicMenuItemDefinitionProviderV1Provider =
        DynamicMenuItemDefinitionProviderV1_Factory.create(
            provideContextProvider,
            providesMetadataProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesAppConfigurationProvider,
            inflightParsingHelperProvider,
            provideObjectMapperProvider);
    // Unscoped. It takes only the configuration.
    this.appConfigMenuItemDefinitionProviderV1Provider =
        AppConfigMenuItemDefinitionProviderV1_Factory.create(providesAppConfigurationProvider);
    // Receives both menu factories and the configuration, both assigned just above.
    this.providesDynamicMenuProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDynamicMenuProviderFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                dynamicMenuItemDefinitionProviderV1Provider,
                appConfigMenuItemDefinitionProviderV1Provider));
    // Takes the dynamic-menu binding and the target-screen inflator from initialize.
    this.launchActivityHelperProvider =
        DoubleCheck.provider(
            LaunchActivityHelper_Factory.create(
                providesAppConfigurationProvider,
                providesDynamicMenuProvider,
                targetScreenIntentInflatorProvider));
    // Built on Context. It is shared by the flight-tracker binding and the featured inflator.
    this.timeFormatterProvider = DoubleCheck.provider(TimeFormatter_Factory.create(provideContextProvider));
    // Unscoped V1 factory taking Context, InFlight and the foreground executor.
    this.satelliteConnectivityProviderV1Provider =
        SatelliteConnectivityProviderV1_Factory.create(
            provideContextProvider,
            providesInFlightProvider,
            providesForegroundExecutorProvider);
    // The cached satellite-connectivity binding that wraps the V1 factory.
    this.providesExConnectProvider =
        DoubleCheck.provider(
            AppModule_ProvidesExConnectProviderFactory.create(
                builder.appModule, satelliteConnectivityProviderV1Provider));
    // Captures analytics and IFEConnectivityHelper from initialize, together with the time
    // formatter and satellite binding assigned just above.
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
    // Derived from the configuration.
    this.providesAdLanguageProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAdLanguageProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Takes the ad-language binding just above, plus Context and InFlight.
    this.advertisingManagerProvider =
        DoubleCheck.provider(
            AdvertisingManager_Factory.create(
                provideContextProvider, providesInFlightProvider, providesAdLanguageProvider));
    // Built on the user data store.
    this.userInfoManagerProvider =
        DoubleCheck.provider(UserInfoManager_Factory.create(providesUserDataStoreProvider));
    // No provider inputs.
    this.providesScrollOffsetProvider =
        DoubleCheck.provider(AppModule_ProvidesScrollOffsetFactory.create(builder.appModule));
    // Takes Context and the mapper.
    this.mediaPlayerControlIntentBroadcasterProvider =
        DoubleCheck.provider(
            MediaPlayerControlIntentBroadcaster_Factory.create(
                provideContextProvider, provideObjectMapperProvider));
    // Takes the broadcaster and user info manager from the two assignments above.
    this.providesSeatbackPairStateManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSeatbackPairStateManagerFactory.create(
                builder.appModule,
                mediaPlayerControlIntentBroadcasterProvider,
                userInfoManagerProvider));
    // Takes the configuration, pairing and the seatback pair-state binding.
    this.providesPairStateManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPairStateManagerFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                pairingManagerProvider,
                providesSeatbackPairStateManagerProvider));
    // Built on Context.
    this.providesWifiManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesWifiManagerFactory.create(builder.appModule, provideContextProvider));
    // Seven inputs. The pair-state, Wi-Fi and broadcaster bindings must already be assigned.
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
    // Takes user info, scroll offset, pairing availability and the pairing module factory.
    this.navDrawerModuleInflatorProvider =
        DoubleCheck.provider(
            NavDrawerModuleInflator_Factory.create(
                userInfoManagerProvider,
                providesScrollOffsetProvider,
                providesPairingAvailabilityProvider,
                pairingModuleFactoryProvider));
    // Takes the nav-drawer inflator and the configuration.
    this.providesNavDrawerModuleProvider =
        DoubleCheck.provider(
            AppModule_ProvidesNavDrawerModuleFactory.create(
                builder.appModule,
                navDrawerModuleInflatorProvider,
                providesAppConfigurationProvider));
    // No inputs.
    this.miniPlayerStateUtilProvider =
        DoubleCheck.provider(MiniPlayerStateUtil_Factory.create());
    // Built on InFlight.
    this.mediaPlayerProviderFactoryProvider =
        DoubleCheck.provider(
            MediaPlayerProviderFactory_Factory.create(providesInFlightProvider));
    // No inputs.
    this.entryPointProvider = DoubleCheck.provider(EntryPointProvider_Factory.create());
    // Derived from the configuration.
    this.providesZoneNameProvider =
        DoubleCheck.provider(
            AppModule_ProvidesZoneNameProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Derived from the configuration.
    this.pairingModeManagerProvider =
        DoubleCheck.provider(
            PairingModeManager_Factory.create(providesAppConfigurationProvider));
    // Takes Context and InFlight.
    this.weatherProvider =
        DoubleCheck.provider(WeatherProvider_Factory.create(provideContextProvider, providesInFlightProvider));
    // Takes Context, InFlight, both executors and the mapper.
    this.weatherCitiesProvider =
        DoubleCheck.provider(
            WeatherCitiesProvider_Factory.create(
                provideContextProvider,
                providesInFlightProvider,
                providesBackgroundExecutorProvider,
                providesForegroundExecutorProvider,
                provideObjectMapperProvider));
    // Unscoped V1 factory. It needs providesCityNameProvider from initialize.
    this.airlineRoutesProviderV1Provider =
        AirlineRoutesProviderV1_Factory.create(
            provideContextProvider,
            providesInFlightProvider,
            providesCityNameProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider);
    // The cached airline-routes binding that wraps the V1 factory.
    this.providesAirlineRoutesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAirlineRoutesProviderFactory.create(
                builder.appModule, airlineRoutesProviderV1Provider));
    // Built on Context.
    this.provideDestinationDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideDestinationDaoFactory.create(
                builder.appModule, provideContextProvider));
    // Built on Context.
    this.provideMessageDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessageDaoFactory.create(builder.appModule, provideContextProvider));
    // Unscoped V1 factory taking pairing and the mapper.
    this.crewServiceProviderV1Provider =
        CrewServiceProviderV1_Factory.create(pairingManagerProvider, provideObjectMapperProvider);
    // The cached crew-service binding that wraps the V1 factory.
    this.providesCrewServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCrewServiceProviderFactory.create(
                builder.appModule, crewServiceProviderV1Provider));
    // Unscoped V1 factory with five inputs from initialize.
    this.catalogProviderV1Provider =
        CatalogProviderV1_Factory.create(
            provideContextProvider,
            providesInFlightProvider,
            provideObjectMapperProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider);
    // The cached catalog binding that wraps the V1 factory.
    this.providesCatalogProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCatalogProviderFactory.create(
                builder.appModule, catalogProviderV1Provider));
    // Takes the catalog binding assigned just above.
    this.shoppingBagManagerV1Provider =
        ShoppingBagManagerV1_Factory.create(
            providesUserDataStoreProvider,
            providesCatalogProvider,
            providesBackgroundExecutorProvider);
    // The cached bag-manager binding that wraps the V1 factory.
    this.providesShoppingBagManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesShoppingBagManagerFactory.create(
                builder.appModule, shoppingBagManagerV1Provider));
    // Unscoped. It takes MediaDao, NetworkDao and the advertising manager.
    this.getFeaturedHeaderItemsProvider =
        GetFeaturedHeaderItems_Factory.create(providesMediaDaoProvider,
            providesNetworkDaoProvider, advertisingManagerProvider);
    // Twenty-four inputs. It needs the zone-name, weather, weather-cities and featured-header
    // bindings assigned earlier in this pass.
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
    // Takes the featured inflator and the configuration.
    this.providesKidsZoneConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesKidsZoneConfigurationFactory.create(
                builder.appModule,
                featuredModuleInflatorProvider,
                providesAppConfigurationProvider));
    // Assigned after the kids-zone configuration and before ePGChannelProvider, the only binding
    // in this pass that captures it.
    this.programGuideProvider =
        DoubleCheck.provider(
            ProgramGuideProvider_Factory.create(
                provideContextProvider, providesInFlightProvider));
    // Takes the featured inflator and the configuration, the same inputs as the kids-zone binding.
    this.providesHomeConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesHomeConfigurationFactory.create(
                builder.appModule,
                featuredModuleInflatorProvider,
                providesAppConfigurationProvider));
    // No inputs.
    this.mediaRemoteControlBusProvider = DoubleCheck.provider(MediaRemoteControlBus_Factory.create());
    // Built on programGuideProvider, assigned a few statements above.
    this.ePGChannelProvider = EPGChannelProvider_Factory.create(programGuideProvider);
    // Built on the Extv metadata binding from initialize.
    this.extvMetadataChannelProvider =
        ExtvMetadataChannelProvider_Factory.create(providesExtvMetadataProvider);
    // Receives both channel factories and the configuration.
    this.providesChannelProvider =
        DoubleCheck.provider(
            AppModule_ProvidesChannelProviderFactory.create(
                builder.appModule,
                ePGChannelProvider,
                extvMetadataChannelProvider,
                providesAppConfigurationProvider));
    // No provider inputs.
    this.provideMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaSubtitleFormatterFactory.create(builder.appModule));
    // Takes Context, the configuration and filter options.
    this.featuredMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            FeaturedMediaSubtitleFormatter_Factory.create(
                provideContextProvider,
                providesAppConfigurationProvider,
                providesFilterOptionsProvider));
    // Takes Context and InFlight.
    this.newsProvider =
        DoubleCheck.provider(
            NewsProvider_Factory.create(provideContextProvider, providesInFlightProvider));
    // Unscoped V1 factory taking both executors and the configuration.
    this.payPerViewProviderV1Provider =
        PayPerViewProviderV1_Factory.create(
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesAppConfigurationProvider);
    // The cached pay-per-view binding that wraps the V1 factory.
    this.providesPayPerViewProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPayPerViewProviderFactory.create(
                builder.appModule, payPerViewProviderV1Provider));
    // Takes Context and the parsing helper.
    this.provideMediaFactoriesProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaFactoriesFactory.create(
                builder.appModule, provideContextProvider, inflightParsingHelperProvider));
    // Derived from the configuration.
    this.providesSearchConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSearchConfigurationFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Built on the background executor.
    this.providesBackgroundSchedulerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBackgroundSchedulerFactory.create(
                builder.appModule, providesBackgroundExecutorProvider));
  }
  
  /**
   * Returns the cached helper. The first call builds it along with services and parental controls
   * if they do not exist yet.
   */
  @Override
  public NavigationHelper getNavigationHelper() {
    return navigationHelperProvider.get();
  }
  
  /**
   * Returns the cached Picasso instance that AodNotificationService and the layout inflater also
   * receive.
   */
  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }
  
  /**
   * Returns the cached ImageHelper.
   */
  @Override
  public ImageHelper getImageHelper() {
    return imageHelperProvider.get();
  }
  
  /**
   * New presenter on each call from three cached inputs. A caller that needs one shared presenter
   * must keep the returned instance.
   */
  @Override
  public PedPairingPresenter getPedPairingPresenter() {
    return new PedPairingPresenter(
				        pairingManagerProvider.get(),
				        providesFlightInfoProvider.get(),
				        providesNetworkDaoProvider.get());
  }
  
  /**
   * New presenter on each call. getMiniPlayerPresenter also builds through this method, so each
   * mini-player tree holds its own collapsed presenter.
   */
  @Override
  public CollapsedMiniPlayerPresenter getCollapsedMiniPlayerPresenter() {
    return new CollapsedMiniPlayerPresenter(
				        providesMediaPlayerControllerProvider.get(),
				        providesMediaDaoProvider.get(),
				        providesBackgroundExecutorProvider.get(),
				        providesForegroundExecutorProvider.get(),
				        providesExtvMetadataProvider.get(),
				        pairingManagerProvider.get(),
				        providesNetworkDaoProvider.get());
  }
  
  /**
   * Returns the cached controller, the same one every presenter here receives.
   */
  @Override
  public MediaPlayerController getMediaPlayerController() {
    return providesMediaPlayerControllerProvider.get();
  }
  
  /**
   * Returns the cached helper that KidsZoneActivity and FeaturedActivity also receive.
   */
  @Override
  public IFEConnectivityHelper getConnectivityHelper() {
    return iFEConnectivityHelperProvider.get();
  }
  
  /**
   * New LanguagePresenter on each call. injectLanguageChangeActivity constructs its own instead of
   * calling this.
   */
  @Override
  public LanguagePresenter getLanguagePresenter() {
    return new LanguagePresenter();
  }
  
  /**
   * Sets only the layout-inflater factory member.
   */
  @Override
  public void inject(CustomLayoutInflatorActivity activity) {
    injectCustomLayoutInflatorActivity(activity);
  }
  
  /**
   * Returns the cached configuration.
   */
  @Override
  public AppConfiguration getAppConfiguration() {
    return providesAppConfigurationProvider.get();
  }
  
  /**
   * Returns the cached language control manager.
   */
  @Override
  public LanguageControlManager getLanguageControlManager() {
    return languageControlManagerProvider.get();
  }
  
  /**
   * Sets eight members on the initializer and none of the activity blocks.
   */
  @Override
  public void inject(ModuleInitializer initializer) {
    injectModuleInitializer(initializer);
  }
  
  /**
   * Sets three members: configuration, analytics and Context.
   */
  @Override
  public void inject(ModuleLifeCycle lifeCycle) {
    injectModuleLifeCycle(lifeCycle);
  }
  
  /**
   * Sets the layout-inflater member and then SplashActivity's own members, without the
   * LifeCycleHookActivity or BaseActivity setters.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }
  
  @Override
  public void inject(ParentalControlsActivity activity) {
    injectParentalControlsActivity(activity);
  }
  
  @Override
  public void inject(FavoritesActivity activity) {
    injectFavoritesActivity(activity);
  }
  
  @Override
  public void inject(ExpandedMiniPlayerActivity activity) {
    injectExpandedMiniPlayerActivity(activity);
  }
  
  @Override
  public void inject(AppInfoActivity activity) {
    injectAppInfoActivity(activity);
  }
  
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }
  
  @Override
  public void inject(PlaylistActivity activity) {
    injectPlaylistActivity(activity);
  }
  
  @Override
  public void inject(SeatbackPairActivity activity) {
    injectSeatbackPairActivity(activity);
  }
  
  @Override
  public void inject(ArticleViewActivity activity) {
    injectArticleViewActivity(activity);
  }
  
  @Override
  public void inject(MapsActivity activity) {
    injectMapsActivity(activity);
  }
  
  @Override
  public void inject(WeatherActivity activity) {
    injectWeatherActivity(activity);
  }
  
  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }
  
  @Override
  public void inject(AddFlightActivity activity) {
    injectAddFlightActivity(activity);
  }
  
  @Override
  public void inject(DestinationsActivity activity) {
    injectDestinationsActivity(activity);
  }
  
  @Override
  public void inject(ClassificationActivity activity) {
    injectClassificationActivity(activity);
  }
  
  @Override
  public void inject(ConciergeActivity activity) {
    injectConciergeActivity(activity);
  }
  
  @Override
  public void inject(ShoppingActivity activity) {
    injectShoppingActivity(activity);
  }
  
  @Override
  public void inject(ShoppingDetailActivity activity) {
    injectShoppingDetailActivity(activity);
  }
  
  @Override
  public void inject(KidsZoneActivity activity) {
    injectKidsZoneActivity(activity);
  }
  
  @Override
  public void inject(AttractionsActivity activity) {
    injectAttractionsActivity(activity);
  }
  
  @Override
  public void inject(EpgActivity activity) {
    injectEpgActivity(activity);
  }
  
  @Override
  public void inject(FeaturedActivity activity) {
    injectFeaturedActivity(activity);
  }
  
  @Override
  public void inject(MediaPlayerActivity activity) {
    injectMediaPlayerActivity(activity);
  }
  
  @Override
  public void inject(LiveTVMediaPlayerActivity activity) {
    injectLiveTVMediaPlayerActivity(activity);
  }
  
  @Override
  public void inject(NoticeActivity activity) {
    injectNoticeActivity(activity);
  }
  
  @Override
  public void inject(ShoppingBagActivity activity) {
    injectShoppingBagActivity(activity);
  }
  
  @Override
  public void inject(MediaActivity activity) {
    injectMediaActivity(activity);
  }
  
  @Override
  public void inject(NewsActivity activity) {
    injectNewsActivity(activity);
  }
  
  @Override
  public void inject(EntertainmentActivity activity) {
    injectEntertainmentActivity(activity);
  }
  
  @Override
  public void inject(MediaDetailActivity activity) {
    injectMediaDetailActivity(activity);
  }
  
  @Override
  public void inject(DestinationDetailActivity activity) {
    injectDestinationDetailActivity(activity);
  }
  
  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }
  
  /**
   * Sets the three shared levels with no subclass members.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }
  
  /**
   * Sets only the CustomLayoutInflatorActivity and LifeCycleHookActivity members.
   */
  @Override
  public void inject(LifeCycleHookActivity activity) {
    injectLifeCycleHookActivity(activity);
  }

  /**
   * Sets three members and no BaseFragment member.
   */
  @Override
  public void inject(EditMyAccountFragment fragment) {
    injectEditMyAccountFragment(fragment);
  }
  
  @Override
  public void inject(PlaybackLocationDialogFragment fragment) {
    injectPlaybackLocationDialogFragment(fragment);
  }
  
  /**
   * Sets only the analytics member.
   */
  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }
  
  /**
   * Fills the notification service's six members.
   */
  @Override
  public void inject(AodNotificationService service) {
    injectAodNotificationService(service);
  }
  
  @Override
  public void inject(PairingDialogFragment fragment) {
    injectPairingDialogFragment(fragment);
  }
  
  @Override
  public void inject(PairingKeypadFragment fragment) {
    injectPairingKeypadFragment(fragment);
  }
  
  @Override
  public void inject(AddFlightByNumberFragment fragment) {
    injectAddFlightByNumberFragment(fragment);
  }
  
  @Override
  public void inject(SeatSelectionFragment fragment) {
    injectSeatSelectionFragment(fragment);
  }
  
  @Override
  public void inject(PaymentFormActivity activity) {
    injectPaymentFormActivity(activity);
  }
  
  /**
   * Written with the full package name because the simple name FavoritesActivity already refers to
   * the other favorites activity imported above.
   */
  @Override
  public void inject(aero.panasonic.companion.view.favorites.v2.FavoritesActivity activity) {
    injectFavoritesActivity2(activity);
  }
  
  @Override
  public void inject(FavoritesListFragment fragment) {
    injectFavoritesListFragment(fragment);
  }
  
  @Override
  public void inject(PairingHelpActivity activity) {
    injectPairingHelpActivity(activity);
  }
  
  @Override
  public void inject(RemoteControlActivity activity) {
    injectRemoteControlActivity(activity);
  }
  
  @Override
  public void inject(RemoteControlSettingsActivity activity) {
    injectRemoteControlSettingsActivity(activity);
  }
  
  @Override
  public void inject(LanguageChangeActivity activity) {
    injectLanguageChangeActivity(activity);
  }
  
  /**
   * Sets the language control manager and configuration on the view.
   */
  @Override
  public void inject(FlightTrackerView view) {
    injectFlightTrackerView(view);
  }
  
  @Override
  public void inject(MediaItemFeaturedView1 view) {
    injectMediaItemFeaturedView1(view);
  }
  
  @Override
  public void inject(TabContainer view) {
    injectTabContainer(view);
  }
  
  @CanIgnoreReturnValue
  private CustomLayoutInflatorActivity injectCustomLayoutInflatorActivity(
      CustomLayoutInflatorActivity instance) {
    // The only member set for a plain CustomLayoutInflatorActivity.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
				        instance, provideLayoutInflatorFactoryProvider.get());
    return instance;
  }
  
  /**
   * Sets eight members. Every value is a cached instance, so the initializer receives the same
   * objects activities later receive.
   */
  @CanIgnoreReturnValue
  private ModuleInitializer injectModuleInitializer(ModuleInitializer instance) {
    // The typeface loader here is the same cached one SplashActivity and the LifeCycleHookActivity
    // block receive.
    ModuleInitializer_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    ModuleInitializer_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    ModuleInitializer_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    ModuleInitializer_MembersInjector.injectAudioPlaybackStateManager(
				        instance, audioPlaybackStateManagerProvider.get());
    ModuleInitializer_MembersInjector.injectWidevineProvisionUtil(
				        instance, provideWidevineProvisionUtilProvider.get());
    ModuleInitializer_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleInitializer_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    // Context is the cached module value that many bindings also captured.
    ModuleInitializer_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }
  
  /**
   * Sets the three members shared with the initializer, using the same cached instances.
   */
  @CanIgnoreReturnValue
  private ModuleLifeCycle injectModuleLifeCycle(ModuleLifeCycle instance) {
    ModuleLifeCycle_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleLifeCycle_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleLifeCycle_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }
  
  /**
   * Sets one supertype member and then ten SplashActivity members. No LifeCycleHookActivity or
   * BaseActivity setter runs for this activity.
   */
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
				        instance, provideLayoutInflatorFactoryProvider.get());
    SplashActivity_MembersInjector.injectBackgroundExecutor(
				        instance, providesBackgroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectForegroundExecutor(
				        instance, providesForegroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectConfiguration(instance, providesAppConfigurationProvider.get());
    // getView reads appModule and asks the module for the splash view each time.
    SplashActivity_MembersInjector.injectView(instance, getView());
    SplashActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    SplashActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    SplashActivity_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    SplashActivity_MembersInjector.injectLaunchActivityHelper(
				        instance, launchActivityHelperProvider.get());
    // The NetworkDao is the cached one shared with other activities.
    SplashActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    SplashActivity_MembersInjector.injectWidevineProvisionUtil(
				        instance, provideWidevineProvisionUtilProvider.get());
    return instance;
  }
  
  /**
   * Shared three-level block first, then nineteen ParentalControlsActivity members. Worked count
   * of new objects per call: chrome (23), announcement (4), mini-player (22), connectivity (2),
   * nav toolbar (1) and dynamic menu (1) make 53.
   */
  @CanIgnoreReturnValue
  private ParentalControlsActivity injectParentalControlsActivity(
      ParentalControlsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
				        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
				        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    // The parental controls manager is set here and again through ParentalControlsActivity's own
    // setter, and both receive the same cached instance.
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
				        instance, parentalControlsManagerProvider.get());
    // The configuration is also set by the LifeCycleHookActivity and ParentalControlsActivity
    // setters, each time the same cached object.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
				        instance, provideWidevineProvisionUtilProvider.get());
    // Builds a new DynamicMenuItemDefinitionProviderV1 for this activity alone.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
				        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
				        instance, languageControlManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectParentalControlsManager(
				        instance, parentalControlsManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAppConfiguration(
				        instance, providesAppConfigurationProvider.get());
    // Builds 23 new objects, including a mini-player tree separate from the one injected two
    // setters later.
    ParentalControlsActivity_MembersInjector.injectChromeDelegateFactory(
				        instance, getChromeDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectFilterManager(instance, filterManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAnnouncementDelegateFactory(
				        instance, getAnnouncementDelegateFactory());
    // A second, independent mini-player tree of 22 objects. Its presenters do not share state
    // objects with the ones inside the chrome factory, apart from the cached bindings both hold.
    ParentalControlsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
				        instance, getMiniPlayerDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectOptions(instance, providesFilterOptionsProvider.get());
    ParentalControlsActivity_MembersInjector.injectConnectivityDelegateFactory(
				        instance, getConnectivityDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerController(
				        instance, providesMediaPlayerControllerProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerProviderFactory(
				        instance, mediaPlayerProviderFactoryProvider.get());
    ParentalControlsActivity_MembersInjector.injectNavToolbarDelegateFactory(
				        instance, getNavToolbarDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioPlaylistDao(
				        instance, audioPlaylistDaoProvider.get());
    return instance;
  }

  /**
   * Shared block, then twenty FavoritesActivity members. New objects per call: chrome (23),
   * parental indicator (1), announcement (4), connectivity (2), mini-player (22), nav toolbar (1)
   * and dynamic menu (1) make 54.
   */
  @CanIgnoreReturnValue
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
    // The cached favorites manager, the same one SeatbackPairActivity receives.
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
   * Shared block, then four members. It builds 20 new objects: an AudioSelectorDelegateFactory, an
   * 18-object expanded presenter and the dynamic-menu provider.
   */
  @CanIgnoreReturnValue
  private ExpandedMiniPlayerActivity injectExpandedMiniPlayerActivity(ExpandedMiniPlayerActivity instance) {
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
    // This presenter is separate from the expanded presenter inside any MiniPlayerDelegateFactory.
    // The controller they hold is the same cached one.
    ExpandedMiniPlayerActivity_MembersInjector.injectPresenter(instance, getExpandedMiniPlayerPresenter());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerController(instance, providesMediaPlayerControllerProvider.get());
    return instance;
  }

  /**
   * Shared block, then fifteen AppInfoActivity members.
   */
  @CanIgnoreReturnValue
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
    // The cached navigation helper that getNavigationHelper also returns.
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
    // New presenter wrapping the cached user info manager that the next setter also receives.
    AppInfoActivity_MembersInjector.injectMyAccountPresenter(instance, getMyAccountPresenter());
    AppInfoActivity_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    AppInfoActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  /**
   * Shared block, then seven LoginActivity members. No chrome or mini-player factory is built
   * here.
   */
  @CanIgnoreReturnValue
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
    // getView2 asks the module for a login view on each injection, reading appModule.
    LoginActivity_MembersInjector.injectView(instance, getView2());
    LoginActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LoginActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // The same cached launch helper SplashActivity receives.
    LoginActivity_MembersInjector.injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    LoginActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Shared block, then nine PlaylistActivity members.
   */
  @CanIgnoreReturnValue
  private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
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
    PlaylistActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PlaylistActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    PlaylistActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PlaylistActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // Seven new objects from getAudioPlaylistDelegateFactory.
    PlaylistActivity_MembersInjector.injectAudioPlaylistDelegateFactory(instance, getAudioPlaylistDelegateFactory());
    // Five new objects from getVideoPlaylistDelegateFactory, including a MediaLauncherFactory
    // distinct from the one in the audio delegate factory.
    PlaylistActivity_MembersInjector.injectVideoPlaylistDelegateFactory(instance, getVideoPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    PlaylistActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    PlaylistActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Shared block, then fourteen SeatbackPairActivity members.
   */
  @CanIgnoreReturnValue
  private SeatbackPairActivity injectSeatbackPairActivity(SeatbackPairActivity instance) {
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
    SeatbackPairActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    SeatbackPairActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    SeatbackPairActivity_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    // Cached, and read only here.
    SeatbackPairActivity_MembersInjector.injectPairingModeManager(instance, pairingModeManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // Brings in a GetLocalAndRemoteFavorites that is separate from the one inside the next
    // setter's SyncFavorites.
    SeatbackPairActivity_MembersInjector.injectShouldSyncFavorites(instance, getShouldSyncFavorites());
    // Six new objects, independent of the favorites helpers elsewhere in this activity.
    SeatbackPairActivity_MembersInjector.injectSyncFavorites(instance, getSyncFavorites());
    return instance;
  }

  /**
   * Shared block, then eight ArticleViewActivity members.
   */
  @CanIgnoreReturnValue
  private ArticleViewActivity injectArticleViewActivity(ArticleViewActivity instance) {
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
    ArticleViewActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ArticleViewActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ArticleViewActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ArticleViewActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ArticleViewActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    ArticleViewActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The language control manager is also set by the BaseActivity block, with the same cached
    // instance.
    ArticleViewActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    ArticleViewActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Shared block, then eight MapsActivity members.
   */
  @CanIgnoreReturnValue
  private MapsActivity injectMapsActivity(MapsActivity instance) {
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
    MapsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    MapsActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    MapsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MapsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    MapsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MapsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    MapsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // New MapsPresenter with its own MapsManager.
    MapsActivity_MembersInjector.injectPresenter(instance, getMapsPresenter());
    return instance;
  }

  /**
   * Shared block, then six WeatherActivity members. No mini-player factory is set for this
   * activity.
   */
  @CanIgnoreReturnValue
  private WeatherActivity injectWeatherActivity(WeatherActivity instance) {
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
    WeatherActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    WeatherActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    WeatherActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    WeatherActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // New presenter whose weather image binding is the same cached one the next setter receives.
    WeatherActivity_MembersInjector.injectPresenter(instance, getWeatherPresenter());
    WeatherActivity_MembersInjector.injectWeatherImageProvider(instance, providesWeatherImageProvider.get());
    return instance;
  }

  /**
   * Shared block, then seven WebActivity members.
   */
  @CanIgnoreReturnValue
  private WebActivity injectWebActivity(WebActivity instance) {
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
    WebActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    WebActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    WebActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    WebActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    WebActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    WebActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    WebActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    return instance;
  }

  /**
   * Shared block, then six AddFlightActivity members.
   */
  @CanIgnoreReturnValue
  private AddFlightActivity injectAddFlightActivity(AddFlightActivity instance) {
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
    // The setter name is spelled as it stands on AddFlightActivity_MembersInjector.
    AddFlightActivity_MembersInjector.injectAnnounementDelegateFactory(instance, getAnnouncementDelegateFactory());
    AddFlightActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    AddFlightActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    AddFlightActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    AddFlightActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // New AddFlightPresenter over three cached flight bindings.
    AddFlightActivity_MembersInjector.injectPresenter(instance, getAddFlightPresenter());
    return instance;
  }

  /**
   * Shared block, then six DestinationsActivity members.
   */
  @CanIgnoreReturnValue
  private DestinationsActivity injectDestinationsActivity(DestinationsActivity instance) {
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
    // The cached destination DAO, read only here.
    DestinationsActivity_MembersInjector.injectDestinationDao(instance, provideDestinationDaoProvider.get());
    DestinationsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    DestinationsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    DestinationsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    DestinationsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    DestinationsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Shared block, then five ClassificationActivity members.
   */
  @CanIgnoreReturnValue
  private ClassificationActivity injectClassificationActivity(ClassificationActivity instance) {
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
    ClassificationActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ClassificationActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ClassificationActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ClassificationActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ClassificationActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Shared block, then ten ConciergeActivity members.
   */
  @CanIgnoreReturnValue
  private ConciergeActivity injectConciergeActivity(ConciergeActivity instance) {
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
    ConciergeActivity_MembersInjector.injectMessageDao(instance, provideMessageDaoProvider.get());
    ConciergeActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ConciergeActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ConciergeActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ConciergeActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ConciergeActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ConciergeActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    ConciergeActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    // Receives the cached pairing-availability binding, while RemoteControlActivity receives a
    // fresh instance from getInFlightPairingAvailabilityProvider.
    ConciergeActivity_MembersInjector.injectPairingAvailabilityProvider(instance, providesPairingAvailabilityProvider.get());
    ConciergeActivity_MembersInjector.injectPresenter(instance, getConciergePresenter());
    return instance;
  }

  /**
   * Shared block, then ten ShoppingActivity members.
   */
  @CanIgnoreReturnValue
  private ShoppingActivity injectShoppingActivity(ShoppingActivity instance) {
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
    ShoppingActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ShoppingActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ShoppingActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ShoppingActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    // New menu factory, one of four helpers here that hold the same cached bag manager.
    ShoppingActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(instance, getShoppingBagMenuDelegateFactory());
    ShoppingActivity_MembersInjector.injectPresenter(instance, getShoppingPresenter());
    ShoppingActivity_MembersInjector.injectItemPresenter(instance, getCatalogItemPresenter());
    ShoppingActivity_MembersInjector.injectFeaturedItemPresenter(instance, getCatalogFeaturedItemPresenter());
    ShoppingActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ShoppingActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Shared block, then eight ShoppingDetailActivity members.
   */
  @CanIgnoreReturnValue
  private ShoppingDetailActivity injectShoppingDetailActivity(ShoppingDetailActivity instance) {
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
    ShoppingDetailActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(instance, getShoppingBagMenuDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectPresenter(instance, getShoppingDetailPresenter());
    ShoppingDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Shared block, then ten KidsZoneActivity members.
   */
  @CanIgnoreReturnValue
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
    // Reads the kids-zone configuration, which has the same type as the home configuration used by
    // FeaturedActivity.
    KidsZoneActivity_MembersInjector.injectKidsZoneConfiguration(instance, providesKidsZoneConfigurationProvider.get());
    KidsZoneActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    KidsZoneActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    KidsZoneActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    KidsZoneActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    KidsZoneActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    KidsZoneActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    KidsZoneActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    KidsZoneActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    KidsZoneActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }

  /**
   * Shared block, then five AttractionsActivity members.
   */
  @CanIgnoreReturnValue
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

  /**
   * Shared block, then seven EpgActivity members. No mini-player factory is set for this activity.
   */
  @CanIgnoreReturnValue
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
    // Constructs a new ScrollManager for each injected activity. No provider backs it.
    EpgActivity_MembersInjector.injectScrollManager(instance, new ScrollManager());
    EpgActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    EpgActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    EpgActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Shared block, then ten FeaturedActivity members.
   */
  @CanIgnoreReturnValue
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
    // Reads the home configuration. Using the kids-zone provider here would still compile.
    FeaturedActivity_MembersInjector.injectFeaturedConfiguration(instance, providesHomeConfigurationProvider.get());
    FeaturedActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    FeaturedActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    FeaturedActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    FeaturedActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    FeaturedActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    FeaturedActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // getFeaturedView asks the module for a new view on each injection.
    FeaturedActivity_MembersInjector.injectView(instance, getFeaturedView());
    FeaturedActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    FeaturedActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }

  /**
   * Shared block, then eighteen MediaPlayerActivity members. No chrome or mini-player factory is
   * built, so the new objects per call are the announcement (4), audio selector (1), connectivity
   * (2) and dynamic menu (1).
   */
  @CanIgnoreReturnValue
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
    MediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(instance, provideFlightTrackerDelegateFactoryProvider.get());
    // The same cached handler the LifeCycleHookActivity block set a few statements earlier.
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
    // The cached remote-control bus, read only here.
    MediaPlayerActivity_MembersInjector.injectMediaRemoteControlBus(instance, mediaRemoteControlBusProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaPlayerControlListener(instance, providesMediaPlayerControlListenerProvider.get());
    MediaPlayerActivity_MembersInjector.injectVolumeControlHandler(instance, volumeControlHandlerProvider.get());
    MediaPlayerActivity_MembersInjector.injectAndroidAudioManager(instance, providesAndroidAudioManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectBookmarkHelper(instance, bookmarkHelperProvider.get());
    return instance;
  }

  /**
   * Shared block, then eight LiveTVMediaPlayerActivity members.
   */
  @CanIgnoreReturnValue
  private LiveTVMediaPlayerActivity injectLiveTVMediaPlayerActivity(
      LiveTVMediaPlayerActivity instance) {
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
    LiveTVMediaPlayerActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(instance, provideFlightTrackerDelegateFactoryProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // The only reader of the cached channel binding.
    LiveTVMediaPlayerActivity_MembersInjector.injectLiveTVChannelProvider(instance, providesChannelProvider.get());
    return instance;
  }

  /**
   * Shared block, then seven NoticeActivity members.
   */
  @CanIgnoreReturnValue
  private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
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
    NoticeActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    NoticeActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    NoticeActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    NoticeActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    NoticeActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    NoticeActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    NoticeActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Shared block, then eight ShoppingBagActivity members.
   */
  @CanIgnoreReturnValue
  private ShoppingBagActivity injectShoppingBagActivity(ShoppingBagActivity instance) {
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
    ShoppingBagActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    // The bag presenter, item presenter and header presenter are each new, and all three hold the
    // same cached bag manager.
    ShoppingBagActivity_MembersInjector.injectPresenter(instance, getShoppingBagPresenter());
    ShoppingBagActivity_MembersInjector.injectItemPresenter(instance, getShoppingBagItemPresenter());
    ShoppingBagActivity_MembersInjector.injectHeaderPresenter(instance, getShoppingBagHeaderPresenter());
    ShoppingBagActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Shared block, then sixteen MediaActivity members. The category (19), categories (1) and
   * live-TV (19) delegate factories add 39 new objects on top of the usual chrome and mini-player
   * trees.
   */
  @CanIgnoreReturnValue
  private MediaActivity injectMediaActivity(MediaActivity instance) {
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
    MediaActivity_MembersInjector.injectExecutor(instance, providesBackgroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    MediaActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    MediaActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    MediaActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoryDelegateFactory(instance, getMediaCategoryDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoriesDelegateFactory(instance, getMediaCategoriesDelegateFactory());
    MediaActivity_MembersInjector.injectLiveTVDelegateFactory(instance, getLiveTVDelegateFactory());
    MediaActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    MediaActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    MediaActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The cached upcoming flight manager.
    MediaActivity_MembersInjector.injectUpcomingFlightManager(instance, upcomingFlightManagerProvider.get());
    // Passes upcomingFlightInfoProvider, not providesFlightInfoProvider, into the setter named
    // injectFlightInfoProvider.
    MediaActivity_MembersInjector.injectFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
    return instance;
  }

  /**
   * Shared block, then eight NewsActivity members.
   */
  @CanIgnoreReturnValue
  private NewsActivity injectNewsActivity(NewsActivity instance) {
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
    NewsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    NewsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    // New NewsPresenter built with the cached OkHttpClient.
    NewsActivity_MembersInjector.injectPresenter(instance, getNewsPresenter());
    NewsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    NewsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    NewsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    NewsActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    NewsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Shared block, then seven EntertainmentActivity members.
   */
  @CanIgnoreReturnValue
  private EntertainmentActivity injectEntertainmentActivity(EntertainmentActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    EntertainmentActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    // New factory from five cached inputs.
    EntertainmentActivity_MembersInjector.injectCategoriesDelegateFactory(activity,
        getEntertainmentCategoriesDelegateFactory());
    EntertainmentActivity_MembersInjector.injectParentalIndicatorDelegateFactory(activity,
        getParentalIndicatorDelegateFactory());
    EntertainmentActivity_MembersInjector.injectAnnouncementDelegateFactory(activity,
        getAnnouncementDelegateFactory());
    EntertainmentActivity_MembersInjector.injectConnectivityDelegateFactory(activity,
        getConnectivityDelegateFactory());
    EntertainmentActivity_MembersInjector.injectMiniPlayerDelegateFactory(activity, getMiniPlayerDelegateFactory());
    EntertainmentActivity_MembersInjector.injectNavToolbarDelegateFactory(activity, getNavToolbarDelegateFactory());
    return activity;
  }

  /**
   * Shared block, then sixteen MediaDetailActivity members.
   */
  @CanIgnoreReturnValue
  private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    MediaDetailActivity_MembersInjector.injectConfiguration(activity, providesAppConfigurationProvider.get());
    MediaDetailActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    MediaDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(activity,
        getAnnouncementDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(activity, getMiniPlayerDelegateFactory());
    // A MediaLauncherFactory separate from those inside the chrome and mini-player factories set
    // around it.
    MediaDetailActivity_MembersInjector.injectMediaLauncherFactory(activity, getMediaLauncherFactory());
    MediaDetailActivity_MembersInjector.injectFilterOptions(activity, providesFilterOptionsProvider.get());
    MediaDetailActivity_MembersInjector.injectConnectivityDelegateFactory(activity,
        getConnectivityDelegateFactory());
    MediaDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(activity, getNavToolbarDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaPlayerProviderFactory(activity,
        mediaPlayerProviderFactoryProvider.get());
    // Builds 18 new objects through getMediaDetailPresenterFactory.
    MediaDetailActivity_MembersInjector.injectMediaDetailPresenterFactory(activity,
        getMediaDetailPresenterFactory());
    MediaDetailActivity_MembersInjector.injectMusicItemPresenter(activity, getMusicItemPresenter());
    // Seventeen new objects, including favorites helpers separate from the detail presenter
    // factory's.
    MediaDetailActivity_MembersInjector.injectTvEpisodeItemPresenter(activity, getTVEpisodeItemPresenter());
    MediaDetailActivity_MembersInjector.injectInFlight(activity, providesInFlightProvider.get());
    MediaDetailActivity_MembersInjector.injectIncludedTitlesPresenter(activity, getIncludedTitlesPresenter());
    return activity;
  }

  /**
   * Shared block, then five DestinationDetailActivity members.
   */
  @CanIgnoreReturnValue
  private DestinationDetailActivity injectDestinationDetailActivity(DestinationDetailActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    DestinationDetailActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(activity,
        getAnnouncementDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectConnectivityDelegateFactory(activity,
        getConnectivityDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(activity,
        getMiniPlayerDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(activity,
        getNavToolbarDelegateFactory());
    return activity;
  }

  /**
   * Shared block, then six SearchActivity members. No mini-player or nav-toolbar factory is set
   * for this activity.
   */
  @CanIgnoreReturnValue
  private SearchActivity injectSearchActivity(SearchActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    // Builds 22 new objects through getSearchPresenter.
    SearchActivity_MembersInjector.injectPresenter(activity, getSearchPresenter());
    SearchActivity_MembersInjector.injectItemPresenter(activity, getSearchItemPresenter());
    SearchActivity_MembersInjector.injectBackgroundExecutor(activity, providesBackgroundExecutorProvider.get());
    SearchActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    SearchActivity_MembersInjector.injectAnnouncementDelegateFactory(activity, getAnnouncementDelegateFactory());
    SearchActivity_MembersInjector.injectConnectivityDelegateFactory(activity, getConnectivityDelegateFactory());
    return activity;
  }

  /**
   * The three shared levels only. Every concrete activity method above repeats these same twelve
   * setters before its own.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    return activity;
  }

  /**
   * The first two levels only: the inflater factory and five LifeCycleHookActivity members.
   */
  @CanIgnoreReturnValue
  private LifeCycleHookActivity injectLifeCycleHookActivity(LifeCycleHookActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    return activity;
  }

  /**
   * Sets three EditMyAccountFragment members and no BaseFragment member.
   */
  @CanIgnoreReturnValue
  private EditMyAccountFragment injectEditMyAccountFragment(EditMyAccountFragment fragment) {
    EditMyAccountFragment_MembersInjector.injectAppConfiguration(fragment, providesAppConfigurationProvider.get());
    EditMyAccountFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    EditMyAccountFragment_MembersInjector.injectUserInfoManager(fragment, userInfoManagerProvider.get());
    return fragment;
  }

  /**
   * Sets two members, both cached.
   */
  @CanIgnoreReturnValue
  private PlaybackLocationDialogFragment injectPlaybackLocationDialogFragment(PlaybackLocationDialogFragment fragment) {
    PlaybackLocationDialogFragment_MembersInjector.injectAppConfiguration(fragment,
        providesAppConfigurationProvider.get());
    PlaybackLocationDialogFragment_MembersInjector.injectMediaPlayerProviderFactory(fragment,
        mediaPlayerProviderFactoryProvider.get());
    return fragment;
  }

  /**
   * Sets the one BaseFragment member.
   */
  @CanIgnoreReturnValue
  private BaseFragment injectBaseFragment(BaseFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    return fragment;
  }

  /**
   * Sets six members on the service, all cached instances shared with activities.
   */
  @CanIgnoreReturnValue
  private AodNotificationService injectAodNotificationService(AodNotificationService service) {
    AodNotificationService_MembersInjector.injectAudioStatePlaybackManager(service,
        audioPlaybackStateManagerProvider.get());
    AodNotificationService_MembersInjector.injectPicasso(service, providePicassoProvider.get());
    AodNotificationService_MembersInjector.injectBackgroundExecutor(service,
        providesBackgroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectUiExecutor(service, providesForegroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectMediaDao(service, providesMediaDaoProvider.get());
    AodNotificationService_MembersInjector.injectImageHelper(service, imageHelperProvider.get());
    return service;
  }

  /**
   * Sets only the pairing manager, with no BaseFragment setter.
   */
  @CanIgnoreReturnValue
  private PairingDialogFragment injectPairingDialogFragment(PairingDialogFragment fragment) {
    PairingDialogFragment_MembersInjector.injectPairingManager(fragment, pairingManagerProvider.get());
    return fragment;
  }

  /**
   * The analytics manager is set twice, through BaseFragment and through PairingKeypadFragment's
   * own setter, each time the same cached instance.
   */
  @CanIgnoreReturnValue
  private PairingKeypadFragment injectPairingKeypadFragment(PairingKeypadFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    PairingKeypadFragment_MembersInjector.injectAppConfiguration(fragment, providesAppConfigurationProvider.get());
    PairingKeypadFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    return fragment;
  }

  /**
   * Sets only the BaseFragment member.
   */
  @CanIgnoreReturnValue
  private AddFlightByNumberFragment injectAddFlightByNumberFragment(AddFlightByNumberFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    return fragment;
  }

  /**
   * The BaseFragment member, then the configuration.
   */
  @CanIgnoreReturnValue
  private SeatSelectionFragment injectSeatSelectionFragment(SeatSelectionFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    SeatSelectionFragment_MembersInjector.injectAppConfiguration(fragment, providesAppConfigurationProvider.get());
    return fragment;
  }

  /**
   * Shared block, then six PaymentFormActivity members. No mini-player factory is set for this
   * activity.
   */
  @CanIgnoreReturnValue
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
    PaymentFormActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    // New presenter from the cached pay-per-view binding and configuration.
    PaymentFormActivity_MembersInjector.injectPresenter(instance, getPaymentFormPresenter());
    return instance;
  }

  /**
   * Shared block, then fourteen members on the v2 favorites activity.
   */
  @CanIgnoreReturnValue
  private aero.panasonic.companion.view.favorites.v2.FavoritesActivity injectFavoritesActivity2(aero.panasonic.companion.view.favorites.v2.FavoritesActivity instance) {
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
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    // The cached upcoming flight info, the same instance MediaActivity receives.
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectUpcomingFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
    // The cached pairing-availability binding, as ConciergeActivity receives.
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectPairingAvailabilityProvider(instance, providesPairingAvailabilityProvider.get());
    // New presenter holding its own SyncFavorites, IsPaired and GetAllFavorites.
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectPresenter(instance, getFavoritesPresenter());
    return instance;
  }

  /**
   * The BaseFragment member, then six FavoritesListFragment members.
   */
  @CanIgnoreReturnValue
  private FavoritesListFragment injectFavoritesListFragment(FavoritesListFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    FavoritesListFragment_MembersInjector.injectPresenter(instance, getFavoritesListPresenter());
    // Seventeen new objects from getMediaItemPresenter1, separate from any presenter made through
    // mediaItemPresenter1Provider.
    FavoritesListFragment_MembersInjector.injectItemPresenter(instance, getMediaItemPresenter1());
    // A MediaLauncherFactory of its own, two new objects.
    FavoritesListFragment_MembersInjector.injectMediaLauncherFactory(instance, getMediaLauncherFactory());
    FavoritesListFragment_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    FavoritesListFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    FavoritesListFragment_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  /**
   * Shared block, then six PairingHelpActivity members.
   */
  @CanIgnoreReturnValue
  private PairingHelpActivity injectPairingHelpActivity(PairingHelpActivity instance) {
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
    PairingHelpActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PairingHelpActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PairingHelpActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    PairingHelpActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    PairingHelpActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    PairingHelpActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Shared block, then nine RemoteControlActivity members.
   */
  @CanIgnoreReturnValue
  private RemoteControlActivity injectRemoteControlActivity(RemoteControlActivity instance) {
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
    RemoteControlActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    RemoteControlActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    RemoteControlActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    RemoteControlActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    RemoteControlActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    RemoteControlActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    RemoteControlActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    RemoteControlActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // A new pairing-availability object from getInFlightPairingAvailabilityProvider, not the
    // cached binding.
    RemoteControlActivity_MembersInjector.injectPairingAvailabilityProvider(instance, getInFlightPairingAvailabilityProvider());
    return instance;
  }

  /**
   * Shared block, then five RemoteControlSettingsActivity members. No mini-player factory is set
   * for this activity.
   */
  @CanIgnoreReturnValue
  private RemoteControlSettingsActivity injectRemoteControlSettingsActivity(
      RemoteControlSettingsActivity instance) {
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
    RemoteControlSettingsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    return instance;
  }

  /**
   * Shared block, then seven LanguageChangeActivity members.
   */
  @CanIgnoreReturnValue
  private LanguageChangeActivity injectLanguageChangeActivity(LanguageChangeActivity instance) {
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
    LanguageChangeActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    LanguageChangeActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    LanguageChangeActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // Constructs the presenter directly rather than through getLanguagePresenter. The result is
    // the same kind of new, argument-free instance.
    LanguageChangeActivity_MembersInjector.injectPresenter(instance, new LanguagePresenter());
    LanguageChangeActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LanguageChangeActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    LanguageChangeActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Sets two members on the view: the language control manager and the configuration.
   */
  @CanIgnoreReturnValue
  private FlightTrackerView injectFlightTrackerView(FlightTrackerView instance) {
    FlightTrackerView_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    FlightTrackerView_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Sets one member: the language control manager.
   */
  @CanIgnoreReturnValue
  private MediaItemFeaturedView1 injectMediaItemFeaturedView1(MediaItemFeaturedView1 instance) {
    MediaItemFeaturedView1_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  /**
   * Sets the configuration and language control manager on the view.
   */
  @CanIgnoreReturnValue
  private TabContainer injectTabContainer(TabContainer instance) {
    TabContainer_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    TabContainer_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  // Nothing to inject into this fragment.
  @Override
  public void inject(FavoriteSyncDialogFragment favoriteSyncDialogFragment) {
  }

  /**
   * Collects the single required AppModule and creates the component from it.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build checks it before the component reads it.
     */
    private AppModule appModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * May be called more than once. Each call creates an independent component with its own cached
     * instances, all built from the same AppModule.
     */
    public ModuleComponent build() {
      // A Builder whose appModule(...) was never called fails here instead of deep inside
      // initialize.
      if (appModule == null) {
        // The message names the AppModule class through its canonical name.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder. Both initialize passes read builder.appModule directly.
      return new DaggerModuleComponent(this);
    }

    /**
     * Calling this again replaces the module held for later build calls.
     */
    public Builder appModule(AppModule appModule) {
      // Rejects null at once through Preconditions.checkNotNull, so the null check in build only
      // catches a module that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      // Returns this Builder so calls can be chained.
      return this;
    }
  }
}
