/*
 * Fills the dependencies of an already constructed ConciergeActivity for Dagger, using twenty
 * providers stored by the constructor or create. injectMembers first passes values to the
 * CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity injectors. It then sets the
 * activity's own fields through the static methods below and ends with the ConciergePresenter.
 * Apart from the presenter, the providers and steps match those used for ConciergeActivityV1 one
 * for one. The providers are the only state kept, so one injector instance serves any number of
 * activities.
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
 * Implements Dagger's MembersInjector, so it sets fields on an activity created elsewhere and
 * never creates the activity itself.
 */
public final class ConciergeActivity_MembersInjector implements MembersInjector<ConciergeActivity> {
  /**
   * Used once per injection, for CustomLayoutInflatorActivity_MembersInjector.injectFactory.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * get() is called twice per injection, once for the LifeCycleHookActivity injector and once for
   * the BaseActivity injector. Both receive one object only if the provider returns a shared
   * instance.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Also called twice per injection: once for the LifeCycleHookActivity injector and once for this
   * class's injectNetworkDao.
   */
  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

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
   * Holds a Provider of PairingAvailabilityProvider rather than the object itself; each injection
   * calls get() on it once.
   */
  private final Provider<PairingAvailabilityProvider> pairingAvailabilityProvider;

  /**
   * The only provider this injector has beyond those of the ConciergeActivityV1 injector; its
   * value is written last.
   */
  private final Provider<ConciergePresenter> presenterProvider;

  /**
   * Only stores the twenty providers, so nothing is resolved until injectMembers runs. Each
   * parameter has its own Provider type, so a misplaced argument is a compile error rather than a
   * wrong wiring.
   */
  public ConciergeActivity_MembersInjector(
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
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider,
      Provider<ConciergePresenter> presenterProvider) {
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
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to calling the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<ConciergeActivity> create(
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
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider,
      Provider<ConciergePresenter> presenterProvider) {
    return new ConciergeActivity_MembersInjector(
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
        pairingAvailabilityProvider,
        presenterProvider);
  }

  /**
   * Makes twenty-two get() calls across twenty providers, each one fresh on every injection, with
   * no null check and no exception handling. A null result is stored unchanged, and if a provider
   * throws, the fields set before that point stay set while the rest are left untouched.
   */
  @Override
  public void injectMembers(ConciergeActivity instance) {
    // The other activity injectors run first, in the order CustomLayoutInflatorActivity,
    // LifeCycleHookActivity, BaseActivity.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    // Second appConfigurationProvider.get(); separate from the value the LifeCycleHookActivity
    // injector received above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // From here the activity's own fields are written through the static methods of this class.
    injectMessageDao(instance, messageDaoProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectPairingManager(instance, pairingManagerProvider.get());
    // Second networkDaoProvider.get(), made after the LifeCycleHookActivity injection, so if both
    // end up on one field this later value remains.
    injectNetworkDao(instance, networkDaoProvider.get());
    injectPairingAvailabilityProvider(instance, pairingAvailabilityProvider.get());
    // The presenter is set after every other field, so it is the last dependency in place when
    // injectMembers returns.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can set this one field without an injector instance. Like every setter
   * here, it writes the argument as given, null included, and depends on the activity's field
   * being visible within this package.
   */
  public static void injectMessageDao(ConciergeActivity instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectChromeDelegateFactory(
      ConciergeActivity instance, ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(
      ConciergeActivity instance, AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(
      ConciergeActivity instance, ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(
      ConciergeActivity instance, MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(
      ConciergeActivity instance, NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  public static void injectPairingManager(ConciergeActivity instance, PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }

  /**
   * Same name as the LifeCycleHookActivity injector's method, but it writes instance.networkDao as
   * seen through ConciergeActivity.
   */
  public static void injectNetworkDao(ConciergeActivity instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  public static void injectPairingAvailabilityProvider(
      ConciergeActivity instance, PairingAvailabilityProvider pairingAvailabilityProvider) {
    instance.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  /**
   * Writes whatever presenter it is given. When called through injectMembers, that presenter comes
   * from one get() on presenterProvider per injection.
   */
  public static void injectPresenter(ConciergeActivity instance, ConciergePresenter presenter) {
    instance.presenter = presenter;
  }
}
