/*
 * Fills LoginActivity's injected fields from javax.inject Providers, one per distinct dependency
 * type of LoginActivity and its superclasses. create and the constructor only store the providers;
 * nothing is fetched until injectMembers, which calls get() on each provider at that moment.
 * injectMembers fills superclass members first, through the static helpers of the
 * CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity injectors, then
 * LoginActivity's own fields through the static inject methods at the end.
 * appConfigurationProvider and stringResolverProvider each feed fields at more than one class
 * level, with a separate get() call per field.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector; LoginActivity reaches it through the component's inject
 * call in onCreateInternal.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are kept for the injector's lifetime and read only inside injectMembers; each type
   * appears once, even when several class levels declare a field of that type.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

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

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  /**
   * Supplies the nested LoginActivity.View lifecycle hook, not an Android view.
   */
  private final Provider<LoginActivity.View> viewProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<LaunchActivityHelper> launchActivityHelperProvider;

  /**
   * Only stores the providers; calling nothing here means building the injector has no side
   * effects on the dependency graph.
   */
  public LoginActivity_MembersInjector(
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
      Provider<UserDataStore> userDataStoreProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<LoginActivity.View> viewProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<LaunchActivityHelper> launchActivityHelperProvider) {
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
    this.userDataStoreProvider = userDataStoreProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.viewProvider = viewProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.launchActivityHelperProvider = launchActivityHelperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; every parameter has a
   * distinct provider type, so a swapped argument fails to compile.
   */
  public static MembersInjector<LoginActivity> create(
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
      Provider<UserDataStore> userDataStoreProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<LoginActivity.View> viewProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<LaunchActivityHelper> launchActivityHelperProvider) {
    // Passes each provider through unchanged to the constructor.
    return new LoginActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, userDataStoreProvider, announcementDelegateFactoryProvider, viewProvider, connectivityDelegateFactoryProvider, launchActivityHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Superclass fields are filled before subclass ones, from the most basic class up to
    // LoginActivity.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // This is one of three separate get() calls on appConfigurationProvider; whether they yield
    // the same object depends on the provider's scoping.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // BaseActivity's own appConfiguration field, distinct from the LifeCycleHookActivity one
    // above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    // BaseActivity's stringResolver; LoginActivity's own field is filled separately at the end.
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // LoginActivity's own @Inject fields start here; all of them are set before onCreateInternal
    // goes on to use them.
    injectUserDataStore(instance, userDataStoreProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectView(instance, viewProvider.get());
    // LoginActivity's appConfiguration field, read for loyalty visibility, the policy item and
    // field requirements.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    // Second get() on stringResolverProvider; this field is what the browser-link span resolves
    // its URL through.
    injectStringResolver(instance, stringResolverProvider.get());
  }

  /**
   * Static helpers write LoginActivity's package-private fields directly, which works only because
   * the injector shares LoginActivity's package; they are public so other injectors can reuse
   * them.
   */
  public static void injectUserDataStore(LoginActivity instance, UserDataStore userDataStore) {
    instance.userDataStore = userDataStore;
  }

  public static void injectAnnouncementDelegateFactory(LoginActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  /**
   * Assigns the lifecycle hook that onCreateInternal and onDestroyInternal call.
   */
  public static void injectView(LoginActivity instance, LoginActivity.View view) {
    instance.view = view;
  }

  public static void injectAppConfiguration(LoginActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectConnectivityDelegateFactory(LoginActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectLaunchActivityHelper(LoginActivity instance,
      LaunchActivityHelper launchActivityHelper) {
    instance.launchActivityHelper = launchActivityHelper;
  }

  public static void injectStringResolver(LoginActivity instance, StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }
}
