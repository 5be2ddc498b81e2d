/*
 * Fills the dependency fields of a ShoppingDetailActivity for Dagger. The object keeps one
 * Provider per dependency and asks none of them for a value until injectMembers runs. That method
 * then calls get on each provider and hands the result to a static setter, using the
 * CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity injectors first and then
 * the setters declared here. The setters declared here write straight into fields of the activity,
 * so renaming or retyping one of those fields means changing this class with it.
 */
package aero.panasonic.companion.view.shopping;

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
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities. It holds only providers, never values, so each
 * injection gets whatever its providers return at that moment.
 */
public final class ShoppingDetailActivity_MembersInjector implements MembersInjector<ShoppingDetailActivity> {
  /**
   * Source of the LayoutInflater.Factory passed to the CustomLayoutInflatorActivity injector, the
   * first value set on each activity.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times per injection: once for the LifeCycleHookActivity setter, once for the
   * BaseActivity setter and once for this class's own injectAppConfiguration. Whether the three
   * calls yield one object or three depends on how the provider is bound.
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

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<ShoppingBagMenuDelegateFactory> shoppingBagMenuDelegateFactoryProvider;

  /**
   * Called once per injection. If this provider is a ShoppingDetailPresenter_Factory, each call
   * builds a new presenter around the ShoppingBagManager its own provider returns.
   */
  private final Provider<ShoppingDetailPresenter> presenterProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Stores the eighteen providers without calling get on any of them, so building this injector
   * creates no dependency; every value is created later, inside injectMembers.
   */
  public ShoppingDetailActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<ShoppingBagMenuDelegateFactory> shoppingBagMenuDelegateFactoryProvider,
      Provider<ShoppingDetailPresenter> presenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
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
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.shoppingBagMenuDelegateFactoryProvider = shoppingBagMenuDelegateFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
  }

  /**
   * Static entry point taking the same eighteen parameters in the same order as the constructor
   * and passing them through unchanged. Every parameter has a distinct type, so a swapped argument
   * fails to compile rather than wiring the wrong object.
   */
  public static MembersInjector<ShoppingDetailActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<ShoppingBagMenuDelegateFactory> shoppingBagMenuDelegateFactoryProvider,
      Provider<ShoppingDetailPresenter> presenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    return new ShoppingDetailActivity_MembersInjector(factoryProvider, appConfigurationProvider,
        typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider,
        analyticsManagerProvider, widevineProvisionUtilProvider,
        dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider,
        languageControlManagerProvider, chromeDelegateFactoryProvider,
        announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider,
        miniPlayerDelegateFactoryProvider, shoppingBagMenuDelegateFactoryProvider, presenterProvider,
        navToolbarDelegateFactoryProvider);
  }

  /**
   * Sets fields in a fixed order: the inflater factory, then the LifeCycleHookActivity fields,
   * then the BaseActivity fields, then the activity's own fields. A provider that throws stops
   * injection part-way and leaves every later field unset. A null instance fails no later than the
   * first of this class's own setters, which dereferences it.
   */
  @Override
  public void injectMembers(ShoppingDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // Beginning of the LifeCycleHookActivity group. Its values come from five providers, and the
    // Handler and NetworkDao are used only here.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // Separate get for the BaseActivity copy of the configuration, independent of the call made
    // for the LifeCycleHookActivity setter above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on the setters are this class's own, and each is a plain field write on the
    // activity. Reordering among them changes nothing, because none reads another field.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectShoppingBagMenuDelegateFactory(instance, shoppingBagMenuDelegateFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    // Third fetch of the configuration, written through this class's own setter after all the
    // other injectors' setters have run.
    injectAppConfiguration(instance, appConfigurationProvider.get());
  }

  /**
   * Each static setter below writes one field with no check, so a null argument leaves that field
   * null. They can also be called directly to set a single dependency without going through a
   * provider.
   */
  public static void injectChromeDelegateFactory(ShoppingDetailActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(ShoppingDetailActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(ShoppingDetailActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(ShoppingDetailActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectShoppingBagMenuDelegateFactory(ShoppingDetailActivity instance,
      ShoppingBagMenuDelegateFactory shoppingBagMenuDelegateFactory) {
    instance.shoppingBagMenuDelegateFactory = shoppingBagMenuDelegateFactory;
  }

  /**
   * Overwrites the presenter reference outright. The field then simply holds the new presenter,
   * and any presenter the activity held before is no longer referenced from it.
   */
  public static void injectPresenter(ShoppingDetailActivity instance,
      ShoppingDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavToolbarDelegateFactory(ShoppingDetailActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * Writes instance.appConfiguration. In injectMembers this is the last assignment made, so its
   * value is the one the field holds once injection completes.
   */
  public static void injectAppConfiguration(ShoppingDetailActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}
