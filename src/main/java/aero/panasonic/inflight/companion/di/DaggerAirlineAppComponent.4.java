package aero.panasonic.inflight.companion.di;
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
 * Holds one Provider per binding. A field wrapped in DoubleCheck yields a single shared instance
 * for the life of this component. A field holding a bare *_Factory builds a new object on every
 * get().
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  private Provider<EntryPointProvider> entryPointProvider;

  private AppModule appModule;

  private Provider<Context> provideContextProvider;

  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

  private Provider<AdvertisingLanguageProvider> providesAdLanguageProvider;

  private Provider<MetadataProvider> providesMetadataProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<InflightParsingHelper> inflightParsingHelperProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  /**
   * Left unscoped on purpose. Its only consumer in this method is the DoubleCheck-wrapped menu
   * binding, so in practice one instance is built through that wrapper.
   */
  private DynamicMenuItemDefinitionProviderV1_Factory dynamicMenuItemDefinitionProviderV1Provider;

  private AppConfigMenuItemDefinitionProviderV1_Factory appConfigMenuItemDefinitionProviderV1Provider;

  private Provider<MenuItemDefinitionProvider> providesDynamicMenuProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;

  private Provider<CityNameProvider> providesCityNameProvider;

  private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<NavDrawerDelegate.NavigationDrawerModule<?>> providesNavDrawerModuleProvider;

  private Provider<DestinationDao> provideDestinationDaoProvider;

  private Provider<MessageDao> provideMessageDaoProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  private Provider<CrewServiceProvider> providesCrewServiceProvider;

  private Provider<CatalogProvider> providesCatalogProvider;

  private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;

  private Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;

  private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;

  private Provider<Scheduler> providesBackgroundSchedulerProvider;

  /**
   * Unscoped factory. Each consumer that calls get() on it receives a fresh AddFavorite.
   */
  private AddFavorite_Factory addFavoriteProvider;

  private Provider<AdvertisingManager> advertisingManagerProvider;

  private AirlineRoutesProviderV1_Factory airlineRoutesProviderV1Provider;

  private CatalogProviderV1_Factory catalogProviderV1Provider;

  private CrewServiceProviderV1_Factory crewServiceProviderV1Provider;

  private EPGChannelProvider_Factory ePGChannelProvider;

  private ExtvMetadataChannelProvider_Factory extvMetadataChannelProvider;

  private GetFeaturedHeaderItems_Factory getFeaturedHeaderItemsProvider;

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

  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

  private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;

  private Provider<LiveTVChannelProvider> providesChannelProvider;

  private Provider<SatelliteConnectivityProvider> providesExConnectProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<PairStateManager> providesPairStateManagerProvider;

  /**
   * Order in this method is a rule, not style. Each create() call stores the Provider references
   * it is handed at that moment. A field read here before it is assigned is captured as null and
   * only fails later, at the first get(). Fields this method reads but never assigns must already
   * be set when it runs. Examples are providesAppConfigurationProvider, provideContextProvider,
   * providesInFlightProvider and the executor providers. Moving a line means re-checking that
   * every field it reads is assigned above it.
   */
  private void initialize2(final Builder builder) {
      // Must be assigned before providesDynamicMenuProvider below, which takes it as an argument.
      this.dynamicMenuItemDefinitionProviderV1Provider =
        DynamicMenuItemDefinitionProviderV1_Factory.create(
            provideContextProvider,
            providesMetadataProvider,
            providesBackgroundExecutorProvider,
            providesForegroundExecutorProvider,
            providesAppConfigurationProvider,
            inflightParsingHelperProvider,
            provideObjectMapperProvider);

    // Takes only the app configuration, so it can sit anywhere after that field is set. It must
    // still come before providesDynamicMenuProvider.
    this.appConfigMenuItemDefinitionProviderV1Provider =
        AppConfigMenuItemDefinitionProviderV1_Factory.create(providesAppConfigurationProvider);

    // AppModule receives both menu-definition sources and the configuration. The shown code does
    // not show which source it returns. Whatever it returns is cached by DoubleCheck, so every
    // consumer shares that one MenuItemDefinitionProvider.
    this.providesDynamicMenuProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDynamicMenuProviderFactory.create(
                builder.appModule,
                providesAppConfigurationProvider,
                dynamicMenuItemDefinitionProviderV1Provider,
                appConfigMenuItemDefinitionProviderV1Provider));

    // Depends on providesDynamicMenuProvider, so it has to follow it.
    this.launchActivityHelperProvider =
        DoubleCheck.provider(
            LaunchActivityHelper_Factory.create(
                providesAppConfigurationProvider,
                providesDynamicMenuProvider,
                targetScreenIntentInflatorProvider));

    // Built before both provideFlightTrackerDelegateFactoryProvider and
    // featuredModuleInflatorProvider, which capture it. Both share one cached TimeFormatter.
    this.timeFormatterProvider =
        DoubleCheck.provider(TimeFormatter_Factory.create(provideContextProvider));

    // Unscoped. It is only reached through providesExConnectProvider, whose DoubleCheck keeps it
    // to a single instance.
    this.satelliteConnectivityProviderV1Provider =
        SatelliteConnectivityProviderV1_Factory.create(
            provideContextProvider, providesInFlightProvider, providesForegroundExecutorProvider);

    // Must precede the flight tracker and featured module bindings, which both capture it.
    this.providesExConnectProvider =
        DoubleCheck.provider(
            AppModule_ProvidesExConnectProviderFactory.create(
                builder.appModule, satelliteConnectivityProviderV1Provider));

    // Captures eight providers. timeFormatterProvider and providesExConnectProvider are assigned
    // in this method, so this line has to stay below them. The rest must be set before this method
    // runs.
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

    // The advertising manager below depends on this binding, so this order is required.
    this.providesAdLanguageProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAdLanguageProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));

    // Shared by getFeaturedHeaderItemsProvider and featuredModuleInflatorProvider, so both see the
    // same AdvertisingManager instance.
    this.advertisingManagerProvider =
        DoubleCheck.provider(
            AdvertisingManager_Factory.create(
                provideContextProvider, providesInFlightProvider, providesAdLanguageProvider));

    this.userInfoManagerProvider =
        DoubleCheck.provider(UserInfoManager_Factory.create(providesUserDataStoreProvider));

    // Takes no dependency besides the module. Its only ordering rule is that it must come before
    // navDrawerModuleInflatorProvider.
    this.providesScrollOffsetProvider =
        DoubleCheck.provider(AppModule_ProvidesScrollOffsetFactory.create(builder.appModule));

    // Assigned before both the seatback pair-state binding and pairingModuleFactoryProvider, since
    // each captures it.
    this.mediaPlayerControlIntentBroadcasterProvider =
        DoubleCheck.provider(
            MediaPlayerControlIntentBroadcaster_Factory.create(
                provideContextProvider, provideObjectMapperProvider));

    // Must follow userInfoManagerProvider and mediaPlayerControlIntentBroadcasterProvider.
    this.providesSeatbackPairStateManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSeatbackPairStateManagerFactory.create(
                builder.appModule,
                mediaPlayerControlIntentBroadcasterProvider,
                userInfoManagerProvider));

    // Layered on providesSeatbackPairStateManagerProvider, so that line has to come first.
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

    // Captures providesPairStateManagerProvider and providesWifiManagerProvider from just above.
    // It must stay after both.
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

    // Must follow pairingModuleFactoryProvider and providesScrollOffsetProvider.
    this.navDrawerModuleInflatorProvider =
        DoubleCheck.provider(
            NavDrawerModuleInflator_Factory.create(
                userInfoManagerProvider,
                providesScrollOffsetProvider,
                providesPairingAvailabilityProvider,
                pairingModuleFactoryProvider));

    // Built after navDrawerModuleInflatorProvider, which it receives.
    this.providesNavDrawerModuleProvider =
        DoubleCheck.provider(
            AppModule_ProvidesNavDrawerModuleFactory.create(
                builder.appModule,
                navDrawerModuleInflatorProvider,
                providesAppConfigurationProvider));

    this.miniPlayerStateUtilProvider =
        DoubleCheck.provider(MiniPlayerStateUtil_Factory.create());

    this.mediaPlayerProviderFactoryProvider =
        DoubleCheck.provider(MediaPlayerProviderFactory_Factory.create(providesInFlightProvider));

    // No dependencies, but still wrapped so every injection site shares one EntryPointProvider.
    this.entryPointProvider = DoubleCheck.provider(EntryPointProvider_Factory.create());

    this.providesZoneNameProvider =
        DoubleCheck.provider(
            AppModule_ProvidesZoneNameProviderFactory.create(
                builder.appModule, providesAppConfigurationProvider));

    this.pairingModeManagerProvider =
        DoubleCheck.provider(PairingModeManager_Factory.create(providesAppConfigurationProvider));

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

    // Unscoped implementation. providesAirlineRoutesProvider below wraps it, so callers of that
    // binding share one instance.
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

    // Captures pairingManagerProvider. This method reads that field without assigning it, so it
    // must hold its provider before this method runs.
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

    // Must come after providesCatalogProvider, so the bag manager sees the same cached catalog as
    // other consumers.
    this.shoppingBagManagerV1Provider =
        ShoppingBagManagerV1_Factory.create(
            providesUserDataStoreProvider, providesCatalogProvider, providesBackgroundExecutorProvider);

    this.providesShoppingBagManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesShoppingBagManagerFactory.create(
                builder.appModule, shoppingBagManagerV1Provider));

    // Left unscoped. Each get() creates a new GetFeaturedHeaderItems over the shared media DAO,
    // network DAO and advertising manager.
    this.getFeaturedHeaderItemsProvider =
        GetFeaturedHeaderItems_Factory.create(
            providesMediaDaoProvider, providesNetworkDaoProvider, advertisingManagerProvider);

    // Has the most dependencies in this method. Every argument assigned in this method must be set
    // above this line: timeFormatterProvider, providesExConnectProvider,
    // advertisingManagerProvider, weatherProvider, providesZoneNameProvider, weatherCitiesProvider
    // and getFeaturedHeaderItemsProvider. Adding a dependency means placing its assignment above
    // here.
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

    // Kids zone and home configuration share the one cached FeaturedModuleInflator. Each is still
    // its own cached FeaturedConfiguration instance.
    this.providesKidsZoneConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesKidsZoneConfigurationFactory.create(
                builder.appModule, featuredModuleInflatorProvider, providesAppConfigurationProvider));

    this.programGuideProvider =
        DoubleCheck.provider(ProgramGuideProvider_Factory.create(provideContextProvider, providesInFlightProvider));

    // Must follow featuredModuleInflatorProvider, like the kids zone binding above.
    this.providesHomeConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesHomeConfigurationFactory.create(
                builder.appModule, featuredModuleInflatorProvider, providesAppConfigurationProvider));

    this.mediaRemoteControlBusProvider =
        DoubleCheck.provider(MediaRemoteControlBus_Factory.create());

    // Captures programGuideProvider, so the EPG source reads the shared ProgramGuideProvider.
    this.ePGChannelProvider = EPGChannelProvider_Factory.create(programGuideProvider);

    this.extvMetadataChannelProvider =
        ExtvMetadataChannelProvider_Factory.create(providesExtvMetadataProvider);

    // Both channel sources must be built first. The module chooses between them using the app
    // configuration.
    this.providesChannelProvider =
        DoubleCheck.provider(
            AppModule_ProvidesChannelProviderFactory.create(
                builder.appModule,
                ePGChannelProvider,
                extvMetadataChannelProvider,
                providesAppConfigurationProvider));

    // Distinct from featuredMediaSubtitleFormatterProvider below. The two bindings have different
    // types and separate cached instances.
    this.provideMediaSubtitleFormatterProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaSubtitleFormatterFactory.create(builder.appModule));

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

    // The resulting list is cached, so every consumer sees the same list instance.
    this.provideMediaFactoriesProvider =
        DoubleCheck.provider(
            AppModule_ProvideMediaFactoriesFactory.create(
                builder.appModule, provideContextProvider, inflightParsingHelperProvider));

    this.providesSearchConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSearchConfigurationFactory.create(
                builder.appModule, providesAppConfigurationProvider));

    // Builds the background Scheduler from the same background executor the other bindings use. Rx
    // work on it and executor-based work share one executor.
    this.providesBackgroundSchedulerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBackgroundSchedulerFactory.create(
                builder.appModule, providesBackgroundExecutorProvider));
  }
}
