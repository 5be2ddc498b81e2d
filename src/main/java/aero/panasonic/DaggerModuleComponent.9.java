package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.FeaturedActivity_MembersInjector;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.KidsZoneActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.destinations.AttractionsActivity;
import aero.panasonic.companion.view.destinations.AttractionsActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingActivity;
import aero.panasonic.companion.view.shopping.ShoppingActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.epg.ScrollManager;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Field injection for the activities this component builds. Each inject method fills one existing
 * activity in place, supertype members first and the activity's own members last.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  /**
   * Every provider field must be assigned before any inject method runs. The inject methods call
   * get() on them with no null check, so an unset field throws a NullPointerException midway,
   * leaving the activity partly injected.
   */
  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  /**
   * This field and the next have the same type, FeaturedConfiguration<Integer>, so only the field
   * name tells them apart. The home one goes to FeaturedActivity and the kids-zone one goes to
   * KidsZoneActivity. Swapping them still compiles and would quietly give each screen the other's
   * configuration.
   */
  private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;

  private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;

  /**
   * Injected into every activity as the LifeCycleHookActivity handler.
   */
  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  /**
   * The return value is always the instance passed in, so callers may drop it.
   */
  @CanIgnoreReturnValue
  private ShoppingActivity injectShoppingActivity(ShoppingActivity instance) {
    // Members are set in supertype-to-subtype order: CustomLayoutInflatorActivity,
    // LifeCycleHookActivity, BaseActivity, then ShoppingActivity. Keep that order when adding
    // members so each class gets its fields before its subclass does.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    // AppConfiguration is fetched separately here, at 74 and at 89, once per injector. get() runs
    // on each call, so whether the three injectors share one object depends on the binding's
    // scope, not on this method.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    // Every activity here receives this value through BaseActivity, in the same position.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    ShoppingActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ShoppingActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ShoppingActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ShoppingActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ShoppingActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(instance, getShoppingBagMenuDelegateFactory());
    // ShoppingActivity gets three presenters: the shopping presenter, an item presenter and a
    // featured-item presenter. ShoppingDetailActivity gets only its own detail presenter.
    ShoppingActivity_MembersInjector.injectPresenter(instance, getShoppingPresenter());
    ShoppingActivity_MembersInjector.injectItemPresenter(instance, getCatalogItemPresenter());
    ShoppingActivity_MembersInjector.injectFeaturedItemPresenter(instance, getCatalogFeaturedItemPresenter());
    ShoppingActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // This is the last step, after the shopping delegates and presenters are set.
    ShoppingActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ShoppingDetailActivity injectShoppingDetailActivity(ShoppingDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    ShoppingDetailActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(instance, getShoppingBagMenuDelegateFactory());
    // The detail screen takes its own presenter type, not the one ShoppingActivity gets.
    ShoppingDetailActivity_MembersInjector.injectPresenter(instance, getShoppingDetailPresenter());
    ShoppingDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private KidsZoneActivity injectKidsZoneActivity(KidsZoneActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // This uses the kids-zone configuration, not the home one, even though the type is the same.
    KidsZoneActivity_MembersInjector.injectKidsZoneConfiguration(instance, providesKidsZoneConfigurationProvider.get());
    KidsZoneActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    KidsZoneActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    KidsZoneActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    KidsZoneActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    KidsZoneActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    KidsZoneActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // NetworkDao was already passed through LifeCycleHookActivity at 124. KidsZoneActivity asks
    // for it again through its own injector, so each call below reads providesNetworkDaoProvider
    // anew.
    KidsZoneActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    KidsZoneActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    KidsZoneActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AttractionsActivity injectAttractionsActivity(AttractionsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    AttractionsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    AttractionsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    AttractionsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    AttractionsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    AttractionsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  private EpgActivity injectEpgActivity(EpgActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The presenter is set before the delegate factories, matching the order of EpgActivity's own
    // injector.
    EpgActivity_MembersInjector.injectPresenter(instance, getEPGPresenter());
    EpgActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    EpgActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    // A new ScrollManager is built on every injection, so each EpgActivity has its own. This one
    // is never shared through a provider.
    EpgActivity_MembersInjector.injectScrollManager(instance, new ScrollManager());
    EpgActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    EpgActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // StringResolver was already set through BaseActivity at 179. It is passed again for
    // EpgActivity's own member, and get() runs a second time.
    EpgActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FeaturedActivity injectFeaturedActivity(FeaturedActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // This uses the home configuration provider, the counterpart of the kids-zone provider used at
    // 132.
    FeaturedActivity_MembersInjector.injectFeaturedConfiguration(instance, providesHomeConfigurationProvider.get());
    FeaturedActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    FeaturedActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    FeaturedActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    FeaturedActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    FeaturedActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    FeaturedActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The view is injected after all delegate factories and before the flight info and IFE
    // connectivity members.
    FeaturedActivity_MembersInjector.injectView(instance, getFeaturedView());
    FeaturedActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    FeaturedActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }
}
