/*
 * Fills the dependency fields of a MediaActivity by implementing Dagger's MembersInjector with
 * twenty-five javax.inject Providers. create and the constructor only store the providers, and
 * injectMembers is the one place that calls get() on them. injectMembers first writes the
 * inherited fields through the static helpers of the CustomLayoutInflatorActivity,
 * LifeCycleHookActivity and BaseActivity injectors, then writes MediaActivity's own fields through
 * the public static setters at the end of this class. Each setter assigns a field directly, so
 * those fields must stay visible from this package and must be filled before the activity reads
 * them.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.livetv.LiveTVDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * The class keeps Provider objects rather than values so that every injectMembers call asks each
 * provider again. Whether repeated calls return the same object depends on how that type is bound,
 * not on this class.
 */
public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  /**
   * Supplies the LayoutInflater.Factory that is handed to CustomLayoutInflatorActivity's injector,
   * which makes it the first field written on each activity.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice per injection, once for LifeCycleHookActivity's setter and once for BaseActivity's.
   * The two get() calls return one shared object only if the binding is scoped.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * Read twice per injection as well, once for BaseActivity's setter and once for this class's
   * injectAnalyticsManager.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<MediaCategoryDelegateFactory> mediaCategoryDelegateFactoryProvider;

  private final Provider<MediaCategoriesDelegateFactory> mediaCategoriesDelegateFactoryProvider;

  private final Provider<LiveTVDelegateFactory> liveTVDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  /**
   * The field that injectFlightInfoProvider writes on MediaActivity has this same name. That field
   * receives the provided UpcomingFlightInfoProvider, not this Provider wrapper.
   */
  private final Provider<UpcomingFlightInfoProvider> flightInfoProvider;

  /**
   * Only stores references and calls no get(), so building the injector creates no dependency.
   * Nothing here checks for null, so a null provider shows up later as a NullPointerException when
   * injectMembers calls get() on it.
   */
  public MediaActivity_MembersInjector(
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
      Provider<Executor> executorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<MediaCategoryDelegateFactory> mediaCategoryDelegateFactoryProvider,
      Provider<MediaCategoriesDelegateFactory> mediaCategoriesDelegateFactoryProvider,
      Provider<LiveTVDelegateFactory> liveTVDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<UpcomingFlightInfoProvider> flightInfoProvider) {
    // These assignments are independent of one another, so their order has no effect. Every final
    // field must still be assigned exactly once or the class does not compile.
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
    this.executorProvider = executorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.parentalIndicatorDelegateFactoryProvider = parentalIndicatorDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.mediaCategoryDelegateFactoryProvider = mediaCategoryDelegateFactoryProvider;
    this.mediaCategoriesDelegateFactoryProvider = mediaCategoriesDelegateFactoryProvider;
    this.liveTVDelegateFactoryProvider = liveTVDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.upcomingFlightManagerProvider = upcomingFlightManagerProvider;
    this.flightInfoProvider = flightInfoProvider;
  }

  /**
   * Static factory that returns the injector through the MembersInjector interface. No two
   * parameters share a Provider type, so passing them to the constructor in the wrong order would
   * fail to compile rather than silently swap dependencies.
   */
  public static MembersInjector<MediaActivity> create(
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
      Provider<Executor> executorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<MediaCategoryDelegateFactory> mediaCategoryDelegateFactoryProvider,
      Provider<MediaCategoriesDelegateFactory> mediaCategoriesDelegateFactoryProvider,
      Provider<LiveTVDelegateFactory> liveTVDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider,
      Provider<UpcomingFlightInfoProvider> flightInfoProvider) {
    // Forwards every parameter unchanged and in declaration order, so create and the constructor
    // act the same way.
    return new MediaActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, executorProvider, uiExecutorProvider, mediaDaoProvider, chromeDelegateFactoryProvider, parentalIndicatorDelegateFactoryProvider, announcementDelegateFactoryProvider, mediaCategoryDelegateFactoryProvider, mediaCategoriesDelegateFactoryProvider, liveTVDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, navToolbarDelegateFactoryProvider, upcomingFlightManagerProvider, flightInfoProvider);
  }

  /**
   * Makes 27 get() calls across the 25 providers, because the appConfiguration and
   * analyticsManager providers are each read twice. The writes happen one at a time in order, so
   * if a provider throws, the fields above it stay set and the fields below it are left untouched.
   */
  @Override
  public void injectMembers(MediaActivity instance) {
    // The inherited fields are written from the top of the hierarchy helpers first: the inflater
    // factory, then the LifeCycleHookActivity fields, then the BaseActivity fields.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // This is a second get() on appConfigurationProvider, separate from the one on the
    // LifeCycleHookActivity line above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From this line on, each value goes into a field declared on MediaActivity itself, written by
    // the static setters defined below.
    injectExecutor(instance, executorProvider.get());
    injectUiExecutor(instance, uiExecutorProvider.get());
    injectMediaDao(instance, mediaDaoProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectMediaCategoryDelegateFactory(instance, mediaCategoryDelegateFactoryProvider.get());
    injectMediaCategoriesDelegateFactory(instance, mediaCategoriesDelegateFactoryProvider.get());
    injectLiveTVDelegateFactory(instance, liveTVDelegateFactoryProvider.get());
    // This is the second get() on analyticsManagerProvider. It runs after BaseActivity's injector
    // has already received a value from the same provider.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectUpcomingFlightManager(instance, upcomingFlightManagerProvider.get());
    // This is the last write, so flightInfoProvider is set only once every earlier provider has
    // returned without throwing.
    injectFlightInfoProvider(instance, flightInfoProvider.get());
  }

  /**
   * Each setter is public and static, so a caller can set one field without running the whole
   * injectMembers sequence. The setter does no null check, so a null argument is stored as is.
   */
  public static void injectExecutor(MediaActivity instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * UiExecutor has its own provider and field, separate from the plain java.util.concurrent
   * Executor set by injectExecutor.
   */
  public static void injectUiExecutor(MediaActivity instance, UiExecutor uiExecutor) {
    instance.uiExecutor = uiExecutor;
  }

  /**
   * Stores whatever MediaDao the caller passes and keeps no reference to it in this class.
   */
  public static void injectMediaDao(MediaActivity instance, MediaDao mediaDao) {
    instance.mediaDao = mediaDao;
  }

  /**
   * Sets the field read by MediaActivity for the chrome delegate. Like every setter here, it
   * overwrites any value already present.
   */
  public static void injectChromeDelegateFactory(MediaActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectParentalIndicatorDelegateFactory(MediaActivity instance,
      ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory) {
    instance.parentalIndicatorDelegateFactory = parentalIndicatorDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(MediaActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  /**
   * MediaCategoryDelegateFactory and MediaCategoriesDelegateFactory are separate types with
   * separate providers. Each of the two setters writes only its own field.
   */
  public static void injectMediaCategoryDelegateFactory(MediaActivity instance,
      MediaCategoryDelegateFactory mediaCategoryDelegateFactory) {
    instance.mediaCategoryDelegateFactory = mediaCategoryDelegateFactory;
  }

  public static void injectMediaCategoriesDelegateFactory(MediaActivity instance,
      MediaCategoriesDelegateFactory mediaCategoriesDelegateFactory) {
    instance.mediaCategoriesDelegateFactory = mediaCategoriesDelegateFactory;
  }

  /**
   * LiveTVDelegateFactory comes from the livetv subpackage but is written like every other field
   * here, by a direct assignment.
   */
  public static void injectLiveTVDelegateFactory(MediaActivity instance,
      LiveTVDelegateFactory liveTVDelegateFactory) {
    instance.liveTVDelegateFactory = liveTVDelegateFactory;
  }

  /**
   * Writes MediaActivity's analyticsManager field with the value from the second
   * analyticsManagerProvider.get() call in injectMembers.
   */
  public static void injectAnalyticsManager(MediaActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectConnectivityDelegateFactory(MediaActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(MediaActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(MediaActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * UpcomingFlightManager and UpcomingFlightInfoProvider have separate providers and separate
   * setters. Supplying one does not set the other.
   */
  public static void injectUpcomingFlightManager(MediaActivity instance,
      UpcomingFlightManager upcomingFlightManager) {
    instance.upcomingFlightManager = upcomingFlightManager;
  }

  /**
   * Copies the provided UpcomingFlightInfoProvider into the activity's field of the same name.
   */
  public static void injectFlightInfoProvider(MediaActivity instance,
      UpcomingFlightInfoProvider flightInfoProvider) {
    instance.flightInfoProvider = flightInfoProvider;
  }
}
