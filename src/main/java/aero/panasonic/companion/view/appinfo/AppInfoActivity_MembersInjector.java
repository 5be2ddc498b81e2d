/*
 * Fills the dependency fields of an AppInfoActivity from twenty-two Provider objects held in final
 * fields. A caller builds the injector through create or the constructor, then calls injectMembers
 * with an activity. That method pulls a value from each provider and passes it first to the static
 * helpers of the layout-inflator, lifecycle-hook and base-activity injectors, then to the static
 * helpers further down, each of which writes one field of the activity. Some providers feed more
 * than one field, so get() is called on them several times during one injection.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.NavigationHelper;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.myaccount.MyAccountPresenter;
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
 * Holds only the providers and never the values, so each injectMembers call asks every provider
 * again; whether two activities receive the same object depends on how the provider is bound.
 */
public final class AppInfoActivity_MembersInjector implements MembersInjector<AppInfoActivity> {
  /**
   * Used only in the custom-layout-inflator step. The typeface, handler and network providers are
   * likewise used only by a superclass injector.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times per injection: for the lifecycle-hook superclass, for the base superclass and
   * for the activity's own appConfiguration field.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  /**
   * Read twice per injection: once for the lifecycle-hook superclass and once for the activity's
   * own field.
   */
  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * Read twice per injection: once for the base superclass and once for the activity's own
   * stringResolver field.
   */
  private final Provider<StringResolver> stringResolverProvider;

  /**
   * Read twice per injection: once for the base superclass and once for the activity's own
   * languageControlManager field.
   */
  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<NavigationHelper> navHelperProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<ParentalIndicatorDelegateFactory>
      parentalIndicatorDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  /**
   * Unlike its neighbours, this name has no Provider suffix, yet it is still a Provider. Its get()
   * yields the ZoneNameProvider assigned to the activity.
   */
  private final Provider<ZoneNameProvider> zoneNameProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<MyAccountPresenter> myAccountPresenterProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  /**
   * Stores the providers without checking them. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public AppInfoActivity_MembersInjector(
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
      Provider<NavigationHelper> navHelperProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<MyAccountPresenter> myAccountPresenterProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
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
    this.navHelperProvider = navHelperProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.parentalIndicatorDelegateFactoryProvider = parentalIndicatorDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.zoneNameProvider = zoneNameProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.myAccountPresenterProvider = myAccountPresenterProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  /**
   * Every parameter has a different Provider type, so passing arguments in the wrong order fails
   * to compile instead of wiring the wrong object.
   */
  public static MembersInjector<AppInfoActivity> create(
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
      Provider<NavigationHelper> navHelperProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<MyAccountPresenter> myAccountPresenterProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
    // Passes the arguments straight through in constructor order; create adds nothing beyond a
    // static entry point.
    return new AppInfoActivity_MembersInjector(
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
        navHelperProvider,
        userDataStoreProvider,
        chromeDelegateFactoryProvider,
        parentalIndicatorDelegateFactoryProvider,
        announcementDelegateFactoryProvider,
        miniPlayerDelegateFactoryProvider,
        connectivityDelegateFactoryProvider,
        zoneNameProvider,
        navToolbarDelegateFactoryProvider,
        myAccountPresenterProvider,
        userInfoManagerProvider);
  }

  @Override
  public void injectMembers(AppInfoActivity instance) {
    // Superclass injectors run before the activity's own fields, so a field that both levels set
    // ends with the value from the last assignment.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    // Calls appConfigurationProvider.get() a second time. With an unscoped binding this may be a
    // different object from the one given to the lifecycle-hook injector.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // From here on, the helpers in this class write AppInfoActivity's own fields.
    injectNavHelper(instance, navHelperProvider.get());
    injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    injectUserDataStore(instance, userDataStoreProvider.get());
    // Third read of the same provider, this time for the subclass field.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(
        instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectZoneNameProvider(instance, zoneNameProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    // Second read of the string resolver provider, after the base-class assignment above.
    injectStringResolver(instance, stringResolverProvider.get());
    injectMyAccountPresenter(instance, myAccountPresenterProvider.get());
    injectUserInfoManager(instance, userInfoManagerProvider.get());
    // Final assignment, so the language manager is the last field set before the activity can use
    // its injected state.
    injectLanguageControlManager(instance, languageControlManagerProvider.get());
  }

  /**
   * Each static helper assigns one field directly, so the target fields must be non-private and
   * visible from this package. The helpers are public static, like the base-class ones called
   * above, so one field can be set without running a full injection.
   */
  public static void injectNavHelper(AppInfoActivity instance, NavigationHelper navHelper) {
    instance.navHelper = navHelper;
  }

  /**
   * Writes the subclass's own parentalControlsManager field, separate from the lifecycle-hook
   * assignment made through the superclass injector.
   */
  public static void injectParentalControlsManager(
      AppInfoActivity instance, ParentalControlsManager parentalControlsManager) {
    instance.parentalControlsManager = parentalControlsManager;
  }

  public static void injectUserDataStore(AppInfoActivity instance, UserDataStore userDataStore) {
    instance.userDataStore = userDataStore;
  }

  public static void injectAppConfiguration(
      AppInfoActivity instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectChromeDelegateFactory(
      AppInfoActivity instance, ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectParentalIndicatorDelegateFactory(
      AppInfoActivity instance,
      ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory) {
    instance.parentalIndicatorDelegateFactory = parentalIndicatorDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(
      AppInfoActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(
      AppInfoActivity instance, MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(
      AppInfoActivity instance, ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectZoneNameProvider(
      AppInfoActivity instance, ZoneNameProvider zoneNameProvider) {
    instance.zoneNameProvider = zoneNameProvider;
  }

  public static void injectNavToolbarDelegateFactory(
      AppInfoActivity instance, NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * No null check is made, so passing null simply leaves the field null.
   */
  public static void injectStringResolver(AppInfoActivity instance, StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectMyAccountPresenter(
      AppInfoActivity instance, MyAccountPresenter myAccountPresenter) {
    instance.myAccountPresenter = myAccountPresenter;
  }

  public static void injectUserInfoManager(
      AppInfoActivity instance, UserInfoManager userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }

  /**
   * Same direct field write as the other helpers; a second call overwrites the earlier value.
   */
  public static void injectLanguageControlManager(
      AppInfoActivity instance, LanguageControlManager languageControlManager) {
    instance.languageControlManager = languageControlManager;
  }
}
