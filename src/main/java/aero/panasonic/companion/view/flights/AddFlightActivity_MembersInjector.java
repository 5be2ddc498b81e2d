/*
 * Fills the dependency fields of an AddFlightActivity under Dagger's MembersInjector contract. The
 * constructor and the static create method store one Provider per dependency, and injectMembers
 * later asks each one for a value and hands it to a setter. Fields of other activity layers are
 * set through static helpers of CustomLayoutInflatorActivity_MembersInjector,
 * LifeCycleHookActivity_MembersInjector and BaseActivity_MembersInjector. The six fields of
 * AddFlightActivity itself are set through the static inject methods at the end of this class.
 * Providers are only read inside injectMembers, so nothing is resolved until an activity instance
 * is passed in.
 */
package aero.panasonic.companion.view.flights;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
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

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFlightActivity_MembersInjector implements MembersInjector<AddFlightActivity> {
  /**
   * Providers are kept rather than resolved values, so each injectMembers call asks them afresh.
   * The field set matches the constructor parameters one for one.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times per injection, once for each of the three appConfiguration setters. Whether
   * those reads yield one shared instance or three depends on how this provider is bound.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<AnnouncementDelegateFactory> announementDelegateFactoryProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<AddFlightPresenter> presenterProvider;

  /**
   * Only stores the sixteen providers and calls none of them. The parameter order must match the
   * call in create, which passes its arguments by position.
   */
  public AddFlightActivity_MembersInjector(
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
      Provider<AnnouncementDelegateFactory> announementDelegateFactoryProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<AddFlightPresenter> presenterProvider) {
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
    this.announementDelegateFactoryProvider = announementDelegateFactoryProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that returns the injector typed as its MembersInjector interface. It does
   * nothing beyond forwarding to the constructor.
   */
  public static MembersInjector<AddFlightActivity> create(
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
      Provider<AnnouncementDelegateFactory> announementDelegateFactoryProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<AddFlightPresenter> presenterProvider) {
    return new AddFlightActivity_MembersInjector(factoryProvider, appConfigurationProvider,
        typefaceLoaderProvider, handlerProvider, networkDaoProvider,
        parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider,
        dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider,
        languageControlManagerProvider, announementDelegateFactoryProvider,
        chromeDelegateFactoryProvider, miniPlayerDelegateFactoryProvider,
        connectivityDelegateFactoryProvider, presenterProvider);
  }

  /**
   * The order runs from the layout-inflater factory through the lifecycle and base layers to this
   * activity's own fields. Each provider.get() runs just before its setter, so a provider that
   * throws leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(AddFlightActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // This second appConfiguration setter belongs to the base layer. The lifecycle layer got its
    // own copy just above, and this activity's own field gets a third read further down.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on the setters belong to this class and assign fields of AddFlightActivity
    // directly.
    injectAnnounementDelegateFactory(instance, announementDelegateFactoryProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller can assign one field without building an injector. Each setter is a plain
   * assignment with no null check, so a null argument is stored as is.
   */
  public static void injectAnnounementDelegateFactory(AddFlightActivity instance,
      AnnouncementDelegateFactory announementDelegateFactory) {
    instance.announementDelegateFactory = announementDelegateFactory;
  }

  public static void injectChromeDelegateFactory(AddFlightActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(AddFlightActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(AddFlightActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectAppConfiguration(AddFlightActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  /**
   * The presenter is assigned last, after every delegate factory and the configuration are already
   * in place on the instance.
   */
  public static void injectPresenter(AddFlightActivity instance, AddFlightPresenter presenter) {
    instance.presenter = presenter;
  }
}
