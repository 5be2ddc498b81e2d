/*
 * Fills the injectable fields of a ShoppingActivity from twenty providers, one per dependency. The
 * constructor and create() only store the providers; nothing is resolved until injectMembers runs,
 * which calls get() on the providers and hands the results to setters. The first twelve
 * assignments go through static helpers of the custom inflater, lifecycle-hook and base activity
 * injectors, and the rest go through this class's own static setters, each a plain field
 * assignment. Those setters are public and static, so a single field can be set without building
 * the whole injector.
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
 * Holds one provider per injectable dependency of ShoppingActivity, in the same order the
 * constructor and create() take them.
 */
public final class ShoppingActivity_MembersInjector implements MembersInjector<ShoppingActivity> {
  /**
   * Supplies the LayoutInflater.Factory given to the custom inflater injector, the first value
   * assigned during injection.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times in one injectMembers call, once each for the lifecycle-hook, base and
   * ShoppingActivity setters; each read is a separate get(), so whether all three receive the same
   * object depends on how the provider is bound.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * This provider and the next three feed only the lifecycle-hook injector's setters.
   */
  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * This provider and the next four, together with appConfigurationProvider, feed the base
   * activity injector's setters.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * From here down, each provider feeds one of this class's own static setters, which write
   * straight into a ShoppingActivity field.
   */
  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<ShoppingBagMenuDelegateFactory> shoppingBagMenuDelegateFactoryProvider;

  /**
   * Like every provider here, this one is asked once per injection; a second injectMembers call on
   * the same activity would ask again and overwrite the presenter field.
   */
  private final Provider<ShoppingPresenter> presenterProvider;

  /**
   * The activity keeps the single CatalogItemPresenter returned by this one get() call.
   */
  private final Provider<CatalogItemPresenter> itemPresenterProvider;

  private final Provider<CatalogFeaturedItemPresenter> featuredItemPresenterProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Stores the providers without calling get() on any of them, so construction does no dependency
   * work; a null provider is accepted here and only fails with a NullPointerException once
   * injectMembers calls get() on it.
   */
  public ShoppingActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<ShoppingPresenter> presenterProvider,
      Provider<CatalogItemPresenter> itemPresenterProvider,
      Provider<CatalogFeaturedItemPresenter> featuredItemPresenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    // These are plain assignments with no validation; the fields are final, so an injector's
    // providers cannot be swapped after construction.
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
    this.itemPresenterProvider = itemPresenterProvider;
    this.featuredItemPresenterProvider = featuredItemPresenterProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers; it passes its twenty arguments to the constructor in the same order.
   */
  public static MembersInjector<ShoppingActivity> create(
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
      Provider<ShoppingPresenter> presenterProvider,
      Provider<CatalogItemPresenter> itemPresenterProvider,
      Provider<CatalogFeaturedItemPresenter> featuredItemPresenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    return new ShoppingActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, shoppingBagMenuDelegateFactoryProvider, presenterProvider, itemPresenterProvider, featuredItemPresenterProvider, navToolbarDelegateFactoryProvider);
  }

  /**
   * Resolves the providers one after another and assigns the results in a fixed order: inflater
   * factory, then lifecycle-hook fields, then base activity fields, then this activity's own
   * fields. If a provider throws, the fields set before it stay set and the later ones keep their
   * previous values, leaving the activity partly injected. A null instance fails with a
   * NullPointerException no later than the first of this class's own setters.
   */
  @Override
  public void injectMembers(ShoppingActivity instance) {
    // The inflater factory is assigned before anything else, ahead of the lifecycle-hook and base
    // values.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // The base activity setters start here; the first one receives a new
    // appConfigurationProvider.get() result rather than reusing the value passed to the
    // lifecycle-hook setter above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here the values go to this class's own setters; their order among themselves carries no
    // dependency, because each one only assigns a single field and reads nothing.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectShoppingBagMenuDelegateFactory(instance, shoppingBagMenuDelegateFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectItemPresenter(instance, itemPresenterProvider.get());
    injectFeaturedItemPresenter(instance, featuredItemPresenterProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
  }

  /**
   * Each static setter below writes its argument straight into the matching ShoppingActivity field
   * with no null check, so passing null clears that field; the direct access relies on the fields
   * being visible to this class, which sits in the same package.
   */
  public static void injectChromeDelegateFactory(ShoppingActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(ShoppingActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(ShoppingActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(ShoppingActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectShoppingBagMenuDelegateFactory(ShoppingActivity instance,
      ShoppingBagMenuDelegateFactory shoppingBagMenuDelegateFactory) {
    instance.shoppingBagMenuDelegateFactory = shoppingBagMenuDelegateFactory;
  }

  /**
   * Replaces any presenter the activity already holds; nothing here detaches or releases the old
   * one.
   */
  public static void injectPresenter(ShoppingActivity instance, ShoppingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectItemPresenter(ShoppingActivity instance,
      CatalogItemPresenter itemPresenter) {
    instance.itemPresenter = itemPresenter;
  }

  public static void injectFeaturedItemPresenter(ShoppingActivity instance,
      CatalogFeaturedItemPresenter featuredItemPresenter) {
    instance.featuredItemPresenter = featuredItemPresenter;
  }

  public static void injectNavToolbarDelegateFactory(ShoppingActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * Writes instance.appConfiguration directly; injectMembers calls it last, after the
   * lifecycle-hook and base helpers have each been given their own AppConfiguration value.
   */
  public static void injectAppConfiguration(ShoppingActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}
