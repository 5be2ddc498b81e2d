/*
 * Fills the injectable fields of a LiveTVMediaPlayerActivity from eighteen Provider objects held
 * in one MembersInjector. The constructor, or the static create factory, stores the providers.
 * injectMembers later calls get on each provider and hands the result to a static setter. Fields
 * of the activity's ancestor layers are set first, through those layers' own injector helpers, and
 * the activity's own fields are set last through the static inject methods here, which can also be
 * called on their own to set a single field.
 */
package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.inflight.services.InFlight;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency and fetches nothing until injectMembers runs, so every
 * injection asks its providers again.
 */
public final class LiveTVMediaPlayerActivity_MembersInjector implements
    MembersInjector<LiveTVMediaPlayerActivity> {
  /**
   * Every provider field is final and set once in the constructor. The injector keeps no other
   * state, so one instance can inject any number of activities.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times per injection, once each for the lifecycle-hook layer, the base-activity
   * layer and the activity's own appConfiguration field.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider;

  /**
   * Typed as a plain Executor; which executor it yields is decided by whoever builds the provider,
   * not here.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<LiveTVChannelProvider> liveTVChannelProvider;

  /**
   * Stores the providers in the order given, with no null checks. A null provider only fails
   * later, when injectMembers calls get on it.
   */
  public LiveTVMediaPlayerActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<InFlight> inFlightProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<LiveTVChannelProvider> liveTVChannelProvider) {
    this.factoryProvider = factoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.handlerProvider = handlerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
    this.dynamicMenuItemDefinitionProviderV1Provider = dynamicMenuItemDefinitionProviderV1Provider;
    this.stringResolverProvider = stringResolverProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
    this.inFlightProvider = inFlightProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.flightTrackerDelegateFactoryProvider = flightTrackerDelegateFactoryProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.liveTVChannelProvider = liveTVChannelProvider;
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor and returns the result
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<LiveTVMediaPlayerActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<InFlight> inFlightProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<LiveTVChannelProvider> liveTVChannelProvider) {
    return new LiveTVMediaPlayerActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, inFlightProvider, announcementDelegateFactoryProvider, flightTrackerDelegateFactoryProvider, backgroundExecutorProvider, uiExecutorProvider, connectivityDelegateFactoryProvider, liveTVChannelProvider);
  }

  /**
   * Sets fields from the most general layer down: the layout-inflater factory first, then the
   * lifecycle-hook fields, then the base-activity fields, then the activity's own. Each provider's
   * get is called at this point, so a provider that throws surfaces here, part way through, with
   * the earlier fields already assigned.
   */
  @Override
  public void injectMembers(LiveTVMediaPlayerActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // appConfiguration is fetched in three separate get calls, here, in the base-activity block
    // and near the end. Whether the three fields hold one object depends on how that provider is
    // scoped, since each get may return a new instance.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on the values go to fields reached directly on LiveTVMediaPlayerActivity, through
    // the static setters below.
    injectInFlight(instance, inFlightProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectFlightTrackerDelegateFactory(instance, flightTrackerDelegateFactoryProvider.get());
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
    injectUiExecutor(instance, uiExecutorProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectLiveTVChannelProvider(instance, liveTVChannelProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package. A null value is stored as
   * given.
   */
  public static void injectInFlight(LiveTVMediaPlayerActivity instance, InFlight inFlight) {
    instance.inFlight = inFlight;
  }

  public static void injectAnnouncementDelegateFactory(LiveTVMediaPlayerActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectFlightTrackerDelegateFactory(LiveTVMediaPlayerActivity instance,
      FlightTrackerDelegateFactory flightTrackerDelegateFactory) {
    instance.flightTrackerDelegateFactory = flightTrackerDelegateFactory;
  }

  public static void injectBackgroundExecutor(LiveTVMediaPlayerActivity instance,
      Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectUiExecutor(LiveTVMediaPlayerActivity instance, UiExecutor uiExecutor) {
    instance.uiExecutor = uiExecutor;
  }

  public static void injectConnectivityDelegateFactory(LiveTVMediaPlayerActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  /**
   * Sets the appConfiguration field reached on the activity from this package. The ancestor
   * layers' appConfiguration fields are set through their own injectors in injectMembers.
   */
  public static void injectAppConfiguration(LiveTVMediaPlayerActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectLiveTVChannelProvider(LiveTVMediaPlayerActivity instance,
      LiveTVChannelProvider liveTVChannelProvider) {
    instance.liveTVChannelProvider = liveTVChannelProvider;
  }
}
