/*
 * Fills the dependencies of an already constructed ConciergeActivityV1 for Dagger. The
 * constructor, or create, stores nineteen providers without calling any of them. injectMembers
 * then asks each provider for a value and writes it into the activity. It first hands values to
 * the CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity injectors, then sets
 * the activity's own fields through the static inject methods below. The injector keeps no state
 * besides the providers, so one instance can fill any number of activities, each with whatever the
 * providers return at that moment.
 */
package aero.panasonic.companion.view.concierge;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * As a Dagger MembersInjector it only sets fields on an activity that something else has already
 * created; it never constructs the activity.
 */
public final class ConciergeActivityV1_MembersInjector
    implements MembersInjector<ConciergeActivityV1> {
  /**
   * Only passed on to CustomLayoutInflatorActivity_MembersInjector.injectFactory, with one get()
   * per injection.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice per injectMembers call, once for the LifeCycleHookActivity injector and once for
   * the BaseActivity injector. The two receive one shared object only if the provider itself
   * returns a shared instance.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Also read twice per injection: once for LifeCycleHookActivity_MembersInjector.injectNetworkDao
   * and once for this class's own injectNetworkDao.
   */
  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * Provider fields from here on map one to one onto a single inject call each, except
   * networkDaoProvider above.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Despite its name this is a Provider of PairingAvailabilityProvider; get() must be called to
   * obtain the object that is written into the activity.
   */
  private final Provider<PairingAvailabilityProvider> pairingAvailabilityProvider;

  /**
   * Only stores references, so no dependency is built until injectMembers runs. Every parameter
   * has a distinct Provider type, so passing two of them in the wrong order fails to compile
   * rather than wiring the wrong object.
   */
  public ConciergeActivityV1_MembersInjector(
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
      Provider<MessageDao> messageDaoProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider) {
    this.factoryProvider = factoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.handlerProvider = handlerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
    this.dynamicMenuItemDefinitionProviderV1Provider =
        dynamicMenuItemDefinitionProviderV1Provider;
    this.stringResolverProvider = stringResolverProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  /**
   * Returns the same object the constructor would, typed as the MembersInjector interface so
   * callers see nothing but injectMembers.
   */
  public static MembersInjector<ConciergeActivityV1> create(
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
      Provider<MessageDao> messageDaoProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider) {
    return new ConciergeActivityV1_MembersInjector(
        factoryProvider,
        appConfigurationProvider,
        typefaceLoaderProvider,
        handlerProvider,
        networkDaoProvider,
        parentalControlsManagerProvider,
        analyticsManagerProvider,
        widevineProvisionUtilProvider,
        dynamicMenuItemDefinitionProviderV1Provider,
        stringResolverProvider,
        languageControlManagerProvider,
        messageDaoProvider,
        chromeDelegateFactoryProvider,
        announcementDelegateFactoryProvider,
        connectivityDelegateFactoryProvider,
        miniPlayerDelegateFactoryProvider,
        navToolbarDelegateFactoryProvider,
        pairingManagerProvider,
        pairingAvailabilityProvider);
  }

  /**
   * Makes twenty-one get() calls across nineteen providers, all of them fresh on every injection,
   * so unscoped providers give each activity new objects. No step checks for null or catches
   * exceptions: a null from a provider is stored as is, and a provider that throws leaves the
   * activity partly filled, with every earlier field already set.
   */
  @Override
  public void injectMembers(ConciergeActivityV1 instance) {
    // The other activity injectors run first, in the order CustomLayoutInflatorActivity,
    // LifeCycleHookActivity, BaseActivity, before any field this class sets itself.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    // Second get() on appConfigurationProvider; its result is independent of the one handed to the
    // LifeCycleHookActivity injector above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // From here on the fields are written through this class's own static methods, in field
    // declaration order except networkDao, which comes late.
    injectMessageDao(instance, messageDaoProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectPairingManager(instance, pairingManagerProvider.get());
    // Second networkDaoProvider.get(). It runs after the LifeCycleHookActivity injection, so if
    // both calls reach the same field, this value is the one that stays.
    injectNetworkDao(instance, networkDaoProvider.get());
    injectPairingAvailabilityProvider(instance, pairingAvailabilityProvider.get());
  }

  /**
   * Static, so a component can set this one field without building a whole injector. Like every
   * inject method here, it writes the argument straight into the activity with no check, and it
   * compiles only because the activity's field is visible within this package.
   */
  public static void injectMessageDao(ConciergeActivityV1 instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectChromeDelegateFactory(
      ConciergeActivityV1 instance, ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(
      ConciergeActivityV1 instance, AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(
      ConciergeActivityV1 instance, ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(
      ConciergeActivityV1 instance, MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(
      ConciergeActivityV1 instance, NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  public static void injectPairingManager(
      ConciergeActivityV1 instance, PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }

  /**
   * Shares its name with the LifeCycleHookActivity injector's method but writes
   * instance.networkDao as seen through ConciergeActivityV1.
   */
  public static void injectNetworkDao(ConciergeActivityV1 instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  /**
   * Called last by injectMembers, so the activity is fully filled only once this assignment has
   * run.
   */
  public static void injectPairingAvailabilityProvider(
      ConciergeActivityV1 instance, PairingAvailabilityProvider pairingAvailabilityProvider) {
    instance.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }
}
