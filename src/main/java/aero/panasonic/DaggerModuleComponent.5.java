package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedModuleInflator;
import aero.panasonic.companion.configuration.FeaturedModuleInflator_Factory;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.connectivity.PairingModeManager_Factory;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideDestinationDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvideFlightTrackerDelegateFactoryFactory;
import aero.panasonic.companion.di.AppModule_ProvideMediaFactoriesFactory;
import aero.panasonic.companion.di.AppModule_ProvideMediaSubtitleFormatterFactory;
import aero.panasonic.companion.di.AppModule_ProvideMessageDaoFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAdLanguageProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesAirlineRoutesProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesBackgroundSchedulerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCatalogProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesChannelProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesCrewServiceProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesDynamicMenuProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesExConnectProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesHomeConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesKidsZoneConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesNavDrawerModuleFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPairStateManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesPayPerViewProviderFactory;
import aero.panasonic.companion.di.AppModule_ProvidesScrollOffsetFactory;
import aero.panasonic.companion.di.AppModule_ProvidesSearchConfigurationFactory;
import aero.panasonic.companion.di.AppModule_ProvidesSeatbackPairStateManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesShoppingBagManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesWifiManagerFactory;
import aero.panasonic.companion.di.AppModule_ProvidesZoneNameProviderFactory;
import aero.panasonic.companion.domain.favorites.AddFavorite_Factory;
import aero.panasonic.companion.domain.favorites.IsFavorite_Factory;
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems_Factory;
import aero.panasonic.companion.model.advertising.AdvertisingLanguageProvider;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.advertising.AdvertisingManager_Factory;
import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.concierge.CrewServiceProviderV1_Factory;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.AirlineRoutesProviderV1_Factory;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProviderV1_Factory;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.EPGChannelProvider_Factory;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataChannelProvider_Factory;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider_Factory;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.navigation.AppConfigMenuItemDefinitionProviderV1_Factory;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1_Factory;
import aero.panasonic.companion.model.navigation.EntryPointProvider;
import aero.panasonic.companion.model.navigation.EntryPointProvider_Factory;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.news.parsing.NewsProvider;
import aero.panasonic.companion.model.news.parsing.NewsProvider_Factory;
import aero.panasonic.companion.model.payperview.PayPerViewProviderV1_Factory;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster_Factory;
import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.CatalogProviderV1_Factory;
import aero.panasonic.companion.model.shopping.ShoppingBagManagerV1_Factory;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider_Factory;
import aero.panasonic.companion.model.weather.WeatherProvider_Factory;
import aero.panasonic.companion.userdata.UserInfoManager_Factory;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.LaunchActivityHelper_Factory;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter_Factory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory_Factory;
import aero.panasonic.companion.view.formatting.TimeFormatter_Factory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory_Factory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerStateUtil_Factory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator_Factory;
import aero.panasonic.companion.view.widget.navdrawer.PairingModuleFactory;
import aero.panasonic.companion.view.widget.navdrawer.PairingModuleFactory_Factory;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.MediaRemoteControlBus;
import aero.panasonic.seatback.MediaRemoteControlBus_Factory;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Dependency container implementing ModuleComponent. A Provider field assigned from
 * DoubleCheck.provider(...) returns one cached instance for the life of this component.
 * DoubleCheck locks on the first get(), so concurrent first calls still build only one instance. A
 * field declared as a concrete _Factory type is unscoped and builds a new object on every get().
 * Wiring creates no objects; each object is built on its first get(), pulling its dependencies at
 * that moment.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  private AddFavorite_Factory addFavoriteProvider;

  private Provider<AdvertisingManager> advertisingManagerProvider;

  private AirlineRoutesProviderV1_Factory airlineRoutesProviderV1Provider;

  private AppConfigMenuItemDefinitionProviderV1_Factory appConfigMenuItemDefinitionProviderV1Provider;

  private AppModule appModule;

  private CatalogProviderV1_Factory catalogProviderV1Provider;

  private CrewServiceProviderV1_Factory crewServiceProviderV1Provider;

  private DynamicMenuItemDefinitionProviderV1_Factory dynamicMenuItemDefinitionProviderV1Provider;

  private EPGChannelProvider_Factory ePGChannelProvider;

  private Provider<EntryPointProvider> entryPointProvider;

  private ExtvMetadataChannelProvider_Factory extvMetadataChannelProvider;

  private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;

  private Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;

  private GetFeaturedHeaderItems_Factory getFeaturedHeaderItemsProvider;

  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

  private Provider<InflightParsingHelper> inflightParsingHelperProvider;

  private IsFavorite_Factory isFavoriteProvider;

  private Provider<LaunchActivityHelper> launchActivityHelperProvider;

  private MediaLauncherFactory_Factory mediaLauncherFactoryProvider;

  private Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider;

  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;

  private Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;

  private Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider;

  private Provider<NewsProvider> newsProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<PairingModeManager> pairingModeManagerProvider;

  private Provider<PairingModuleFactory> pairingModuleFactoryProvider;

  private PayPerViewProviderV1_Factory payPerViewProviderV1Provider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<ProgramGuideProvider> programGuideProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DestinationDao> provideDestinationDaoProvider;

  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

  private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;

  private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;

  private Provider<MessageDao> provideMessageDaoProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<AdvertisingLanguageProvider> providesAdLanguageProvider;

  private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<Scheduler> providesBackgroundSchedulerProvider;

  private Provider<CatalogProvider> providesCatalogProvider;

  private Provider<LiveTVChannelProvider> providesChannelProvider;

  private Provider<CityNameProvider> providesCityNameProvider;

  private Provider<CrewServiceProvider> providesCrewServiceProvider;

  private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;

  private Provider<SatelliteConnectivityProvider> providesExConnectProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<MetadataProvider> providesMetadataProvider;

  private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<PairStateManager> providesPairStateManagerProvider;

  /**
   * Wires up menus, launch helpers, flight tracking, advertising, pairing, the navigation drawer,
   * live TV, news, pay-per-view, media factories and the background scheduler.
   */
  private void initialize2(Builder builder) {
    // The statements in this method are ordered so every field is assigned before a later create()
    // reads it. create() keeps the Provider reference it is handed. A field that is still null
    // when passed is captured as null, and the failure only surfaces on the first get(). Any
    // provider used here but not assigned in this method must already be set when initialize2
    // runs.
    this.dynamicMenuItemDefinitionProviderV1Provider =
        DynamicMenuItemDefinitionProviderV1_Factory.create(
            provideContextProvider,
            providesMetadataProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesAppConfigurationProvider,
            inflightParsingHelperProvider,
            provideObjectMapperProvider);
    // Unscoped, like the dynamic source above. Only the cached dynamic menu provider calls it
    // here, so at most one instance comes from this path.
    this.appConfigMenuItemDefinitionProviderV1Provider =
        AppConfigMenuItemDefinitionProviderV1_Factory.create(providesAppConfigurationProvider);
    // Reads both menu definition sources assigned just above. Moving this before them would hand
    // null to create(). The cached result is the same MenuItemDefinitionProvider that
    // launchActivityHelperProvider receives.
    this.providesDynamicMenuProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDynamicMenuProviderFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                dynamicMenuItemDefinitionProviderV1Provider,
                appConfigMenuItemDefinitionProviderV1Provider));
    this.launchActivityHelperProvider =
        DoubleCheck.provider(
            LaunchActivityHelper_Factory.create(
                providesAppConfigurationProvider,
                providesDynamicMenuProvider,
                targetScreenIntentInflatorProvider));
    // Cached, so the flight tracker factory and the featured inflator share one TimeFormatter.
    this.timeFormatterProvider = DoubleCheck.provider(TimeFormatter_Factory.create(provideContextProvider));
    this.satelliteConnectivityProviderV1Provider =
        SatelliteConnectivityProviderV1_Factory.create(
            provideContextProvider,
            providesInFlightProvider,
            providesForegroundExecutorProvider);
    // Wraps the unscoped V1 factory, so only one SatelliteConnectivityProviderV1 is built through
    // this path for the component.
    this.providesExConnectProvider =
        DoubleCheck.provider(
            AppModule_ProvidesExConnectProviderFactory.create(
                builder.appModule, satelliteConnectivityProviderV1Provider));
    // Shares the cached TimeFormatter and SatelliteConnectivityProvider with
    // featuredModuleInflatorProvider, so both see the same connectivity state object.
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
    this.providesAdLanguageProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAdLanguageProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Depends on providesAdLanguageProvider, assigned just above. The cached manager is also
    // passed into the featured header items and the inflator.
    this.advertisingManagerProvider =
        DoubleCheck.provider(
            AdvertisingManager_Factory.create(
                provideContextProvider, providesInFlightProvider, providesAdLanguageProvider));
    // userInfoManagerProvider is shared by the seatback pair state manager and the nav drawer
    // inflator, which both come later.
    this.userInfoManagerProvider =
        DoubleCheck.provider(UserInfoManager_Factory.create(providesUserDataStoreProvider));
    this.providesScrollOffsetProvider =
        DoubleCheck.provider(AppModule_ProvidesScrollOffsetFactory.create(builder.appModule));
    // The broadcaster is cached. The seatback pair state manager and pairingModuleFactoryProvider
    // therefore send through the same instance.
    this.mediaPlayerControlIntentBroadcasterProvider =
        DoubleCheck.provider(
            MediaPlayerControlIntentBroadcaster_Factory.create(
                provideContextProvider, provideObjectMapperProvider));
    // Must come before providesPairStateManagerProvider, which takes this provider as an input. It
    // shares the cached broadcaster and user info manager wired above.
    this.providesSeatbackPairStateManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSeatbackPairStateManagerFactory.create(
                builder.appModule,
                mediaPlayerControlIntentBroadcasterProvider,
                userInfoManagerProvider));
    // Needs providesSeatbackPairStateManagerProvider, assigned just above, together with
    // pairingManagerProvider. Because both are cached, pairingModuleFactoryProvider and every
    // other caller share one PairStateManager.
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
    // Uses the cached pair state manager, the wifi manager and the broadcaster, so all three must
    // be wired before this.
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
    // pairingModuleFactoryProvider, userInfoManagerProvider and providesScrollOffsetProvider must
    // all be assigned first. providesPairingAvailabilityProvider must already be set when this
    // method runs.
    this.navDrawerModuleInflatorProvider =
        DoubleCheck.provider(
            NavDrawerModuleInflator_Factory.create(
                userInfoManagerProvider,
                providesScrollOffsetProvider,
                providesPairingAvailabilityProvider,
                pairingModuleFactoryProvider));
    // Depends on the inflator just above. The returned drawer module is cached, so one instance
    // serves every caller.
    this.providesNavDrawerModuleProvider =
        DoubleCheck.provider(
            AppModule_ProvidesNavDrawerModuleFactory.create(
                builder.appModule,
                navDrawerModuleInflatorProvider,
                providesAppConfigurationProvider));
    this.miniPlayerStateUtilProvider =
        DoubleCheck.provider(MiniPlayerStateUtil_Factory.create());
    this.mediaPlayerProviderFactoryProvider =
        DoubleCheck.provider(
            MediaPlayerProviderFactory_Factory.create(providesInFlightProvider));
    // No dependencies. Its position in this method does not matter, but the instance is still
    // shared.
    this.entryPointProvider = DoubleCheck.provider(EntryPointProvider_Factory.create());
    this.providesZoneNameProvider =
        DoubleCheck.provider(
            AppModule_ProvidesZoneNameProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    this.pairingModeManagerProvider =
        DoubleCheck.provider(
            PairingModeManager_Factory.create(providesAppConfigurationProvider));
    // Cached. featuredModuleInflatorProvider receives the same weather provider and weather cities
    // provider as any other holder.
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
    // Unscoped factory. providesCityNameProvider and both executors must already be assigned when
    // this method runs.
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
            AppModule_ProvideDestinationDaoFactory.create(
                builder.appModule, provideContextProvider));
    this.provideMessageDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessageDaoFactory.create(builder.appModule, provideContextProvider));
    // Reuses pairingManagerProvider. Only the cached module provider below calls this factory.
    this.crewServiceProviderV1Provider =
        CrewServiceProviderV1_Factory.create(pairingManagerProvider, provideObjectMapperProvider);
    this.providesCrewServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCrewServiceProviderFactory.create(
                builder.appModule, crewServiceProviderV1Provider));
    // Unscoped. Only the cached providesCatalogProvider calls it, which makes the catalog a single
    // instance per component.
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
    // Needs providesCatalogProvider to be wired first, so it follows the catalog lines. It reuses
    // the cached catalog rather than the unscoped V1 factory.
    this.shoppingBagManagerV1Provider =
        ShoppingBagManagerV1_Factory.create(
            providesUserDataStoreProvider,
            providesCatalogProvider,
            providesBackgroundExecutorProvider);
    this.providesShoppingBagManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesShoppingBagManagerFactory.create(
                builder.appModule, shoppingBagManagerV1Provider));
    // Unscoped, so each get() builds a new GetFeaturedHeaderItems. It reuses the cached
    // advertisingManagerProvider, which must be assigned before this line.
    this.getFeaturedHeaderItemsProvider =
        GetFeaturedHeaderItems_Factory.create(providesMediaDaoProvider,
            providesNetworkDaoProvider, advertisingManagerProvider);
    // Every provider in this list must be assigned before this point, including
    // timeFormatterProvider, the weather providers, advertisingManagerProvider and
    // getFeaturedHeaderItemsProvider. The cached inflator is the single instance that both the
    // kids-zone and home configurations below receive.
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
    // Shares featuredModuleInflatorProvider with the home configuration, so kids-zone and home use
    // one inflator.
    this.providesKidsZoneConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesKidsZoneConfigurationFactory.create(
                builder.appModule,
                featuredModuleInflatorProvider,
                providesAppConfigurationProvider));
    this.programGuideProvider =
        DoubleCheck.provider(
            ProgramGuideProvider_Factory.create(
                provideContextProvider, providesInFlightProvider));
    // Same inflator as the kids-zone configuration above. Only the module method decides what
    // differs between the two.
    this.providesHomeConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesHomeConfigurationFactory.create(
                builder.appModule,
                featuredModuleInflatorProvider,
                providesAppConfigurationProvider));
    // Has no dependencies, yet DoubleCheck still makes it one bus per component, so all holders of
    // this provider reach the same instance.
    this.mediaRemoteControlBusProvider = DoubleCheck.provider(MediaRemoteControlBus_Factory.create());
    // Unscoped, and consumed only by providesChannelProvider. programGuideProvider must be
    // assigned before this line.
    this.ePGChannelProvider = EPGChannelProvider_Factory.create(programGuideProvider);
    this.extvMetadataChannelProvider =
        ExtvMetadataChannelProvider_Factory.create(providesExtvMetadataProvider);
    // The module receives both channel sources plus the app configuration. The
    // LiveTVChannelProvider returned on the first get() is cached, so every later caller gets that
    // same object.
    this.providesChannelProvider =
        DoubleCheck.provider(
            AppModule_ProvidesChannelProviderFactory.create(
                builder.appModule,
                ePGChannelProvider,
                extvMetadataChannelProvider,
                providesAppConfigurationProvider));
    // Needs only the module, so its position in this method is free.
    this.provideMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaSubtitleFormatterFactory.create(builder.appModule));
    // Unlike the default formatter below, this one depends on the filter options, which must
    // already be assigned when this method runs.
    this.featuredMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            FeaturedMediaSubtitleFormatter_Factory.create(
                provideContextProvider,
                providesAppConfigurationProvider,
                providesFilterOptionsProvider));
    this.newsProvider =
        DoubleCheck.provider(
            NewsProvider_Factory.create(provideContextProvider, providesInFlightProvider));
    // Unscoped V1 factory. The module provider that follows caches the single PayPerView provider
    // handed to callers.
    this.payPerViewProviderV1Provider =
        PayPerViewProviderV1_Factory.create(
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesAppConfigurationProvider);
    this.providesPayPerViewProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPayPerViewProviderFactory.create(
                builder.appModule, payPerViewProviderV1Provider));
    // The media factory list is built once on its first get(). Later callers receive the same List
    // object.
    this.provideMediaFactoriesProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaFactoriesFactory.create(
                builder.appModule, provideContextProvider, inflightParsingHelperProvider));
    this.providesSearchConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSearchConfigurationFactory.create(
                builder.appModule, providesAppConfigurationProvider));
    // Takes the same background Executor provider that the other providers here receive. The
    // Scheduler is cached, so all callers share one.
    this.providesBackgroundSchedulerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBackgroundSchedulerFactory.create(
                builder.appModule, providesBackgroundExecutorProvider));
  }
}
