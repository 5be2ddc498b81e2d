/*
 * Fills the injectable fields of a ShoppingBagActivity through Dagger's MembersInjector contract.
 * The nineteen providers given to create or the constructor are only stored, and nothing is
 * resolved until injectMembers runs. injectMembers calls each provider's get() and passes the
 * value to a setter. Values for the CustomLayoutInflatorActivity, LifeCycleHookActivity and
 * BaseActivity helpers are set first through those injectors' static methods. The activity's own
 * eight fields are set last through the public static inject methods below, which can also be
 * called without an injector instance.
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
 * Holds no state beyond the stored providers, so one injector can fill any number of
 * ShoppingBagActivity instances, and each injection calls get() on the providers again.
 */
public final class ShoppingBagActivity_MembersInjector implements MembersInjector<ShoppingBagActivity> {
  /**
   * Supplies the LayoutInflater.Factory passed to
   * CustomLayoutInflatorActivity_MembersInjector.injectFactory; it is the only provider whose
   * value goes through that helper.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice per injection, once for the LifeCycleHookActivity helper and once for the
   * BaseActivity helper; whether both calls return the same AppConfiguration depends on how the
   * provider is bound.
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

  /**
   * The three presenter providers are each called once per injection and feed the presenter,
   * itemPresenter and headerPresenter fields of the activity.
   */
  private final Provider<ShoppingBagPresenter> presenterProvider;

  private final Provider<ShoppingBagItemPresenter> itemPresenterProvider;

  private final Provider<ShoppingBagHeaderPresenter> headerPresenterProvider;

  /**
   * Last provider used in injectMembers, so its field is the final one set on the activity.
   */
  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Only stores the providers and checks none of them; a null provider shows up only when
   * injectMembers calls get() on it and a NullPointerException is thrown.
   */
  public ShoppingBagActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<ShoppingBagPresenter> presenterProvider,
      Provider<ShoppingBagItemPresenter> itemPresenterProvider,
      Provider<ShoppingBagHeaderPresenter> headerPresenterProvider,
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
    this.presenterProvider = presenterProvider;
    this.itemPresenterProvider = itemPresenterProvider;
    this.headerPresenterProvider = headerPresenterProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order as the constructor; because every
   * parameter has a distinct Provider type argument, passing two in the wrong order fails to
   * compile rather than wiring a value into the wrong field.
   */
  public static MembersInjector<ShoppingBagActivity> create(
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
      Provider<ShoppingBagPresenter> presenterProvider,
      Provider<ShoppingBagItemPresenter> itemPresenterProvider,
      Provider<ShoppingBagHeaderPresenter> headerPresenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    return new ShoppingBagActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, presenterProvider, itemPresenterProvider, headerPresenterProvider, navToolbarDelegateFactoryProvider);
  }

  /**
   * Resolves each dependency by calling get() on its provider at the moment of injection and hands
   * the result straight to a static setter; an exception thrown by any provider's get() ends the
   * method before any later setter runs.
   */
  @Override
  public void injectMembers(ShoppingBagActivity instance) {
    // The CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity helpers are called
    // in that order, all before the activity's own fields are touched.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // Second get() on appConfigurationProvider, this time for the BaseActivity helper rather than
    // the LifeCycleHookActivity one.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on the activity's own fields are set through the static methods of this class, one
    // provider each.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectItemPresenter(instance, itemPresenterProvider.get());
    injectHeaderPresenter(instance, headerPresenterProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null; the
   * direct access also means the matching field in ShoppingBagActivity cannot be private.
   */
  public static void injectChromeDelegateFactory(ShoppingBagActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(ShoppingBagActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(ShoppingBagActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(ShoppingBagActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  /**
   * Like the other setters, this overwrites whatever presenter the activity already held;
   * injectMembers calls it once per injection.
   */
  public static void injectPresenter(ShoppingBagActivity instance,
      ShoppingBagPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectItemPresenter(ShoppingBagActivity instance,
      ShoppingBagItemPresenter itemPresenter) {
    instance.itemPresenter = itemPresenter;
  }

  public static void injectHeaderPresenter(ShoppingBagActivity instance,
      ShoppingBagHeaderPresenter headerPresenter) {
    instance.headerPresenter = headerPresenter;
  }

  /**
   * Public and static like the other setters, so it can be called with any
   * NavToolbarDelegateFactory without building an injector first.
   */
  public static void injectNavToolbarDelegateFactory(ShoppingBagActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }
}
