/*
 * Fills the dependency fields of a FeaturedActivity through the dagger MembersInjector contract.
 * The constructor, or the static create factory, stores one Provider per dependency. Later,
 * injectMembers pulls a value from each provider and hands it to a setter. The setters for fields
 * declared on the activity's ancestors come from CustomLayoutInflatorActivity_MembersInjector,
 * LifeCycleHookActivity_MembersInjector and BaseActivity_MembersInjector, and they run first.
 * After them, the static setters declared here fill FeaturedActivity's own fields by writing them
 * directly, so other code can also use those setters one field at a time.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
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
 * Holds no state besides its providers, so one instance can inject any number of activities. Each
 * injection asks every provider again, so whether two activities share an object depends on how
 * each provider is scoped.
 */
public final class FeaturedActivity_MembersInjector implements MembersInjector<FeaturedActivity> {
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice per injection, once for LifeCycleHookActivity and once for BaseActivity. Both
   * receive the same object only if this provider returns the same one on each get().
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  /**
   * Used only at the BaseActivity level, not for a field FeaturedActivity declares itself.
   */
  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * The Integer type argument must match FeaturedActivity's FeaturedConfiguration<Integer> field,
   * since the setter assigns the value without conversion.
   */
  private final Provider<FeaturedConfiguration<Integer>> featuredConfigurationProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<FeaturedActivity.FeaturedView> viewProvider;

  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider;

  /**
   * Stores each provider without calling it. Nothing is resolved until injectMembers runs, so a
   * provider that cannot build its value fails only then, not here.
   */
  public FeaturedActivity_MembersInjector(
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
      Provider<FeaturedConfiguration<Integer>> featuredConfigurationProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<FeaturedActivity.FeaturedView> viewProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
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
    this.featuredConfigurationProvider = featuredConfigurationProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.parentalIndicatorDelegateFactoryProvider = parentalIndicatorDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.viewProvider = viewProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.ifeConnectivityHelperProvider = ifeConnectivityHelperProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It returns the instance typed as the
   * MembersInjector interface, so callers depend only on injectMembers. Its argument list must
   * stay in the same order as the constructor's.
   */
  public static MembersInjector<FeaturedActivity> create(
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
      Provider<FeaturedConfiguration<Integer>> featuredConfigurationProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<FeaturedActivity.FeaturedView> viewProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    return new FeaturedActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, featuredConfigurationProvider, chromeDelegateFactoryProvider, parentalIndicatorDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, navToolbarDelegateFactoryProvider, viewProvider, flightInfoProvider, ifeConnectivityHelperProvider);
  }

  /**
   * Runs the setters from the most general ancestor down: one CustomLayoutInflatorActivity field,
   * then five LifeCycleHookActivity fields, then six BaseActivity fields, then the ten
   * FeaturedActivity declares. That makes 1+5+6+10=22 get() calls from 21 providers. No value is
   * checked for null, so whatever a provider returns is stored as it is.
   */
  @Override
  public void injectMembers(FeaturedActivity instance) {
    // Runs first, so the layout inflater factory is set before any other field. If any provider
    // throws, the fields already assigned keep their values and no later field is filled.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // This is a second get() on the same provider, passed to BaseActivity's setter instead of
    // reusing the value fetched for LifeCycleHookActivity.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, the setters are the static ones below, which assign FeaturedActivity's fields
    // directly from this package.
    injectFeaturedConfiguration(instance, featuredConfigurationProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectView(instance, viewProvider.get());
    injectFlightInfoProvider(instance, flightInfoProvider.get());
    injectIfeConnectivityHelper(instance, ifeConnectivityHelperProvider.get());
  }

  /**
   * Plain field write with no check; calling it again replaces the earlier value. It needs no
   * MembersInjector instance, the same way injectMembers calls the ancestor injectors' static
   * setters.
   */
  public static void injectFeaturedConfiguration(
      FeaturedActivity instance, FeaturedConfiguration<Integer> featuredConfiguration) {
    instance.featuredConfiguration = featuredConfiguration;
  }

  public static void injectChromeDelegateFactory(
      FeaturedActivity instance, ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectParentalIndicatorDelegateFactory(
      FeaturedActivity instance,
      ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory) {
    instance.parentalIndicatorDelegateFactory = parentalIndicatorDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(
      FeaturedActivity instance, AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(
      FeaturedActivity instance, ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(
      FeaturedActivity instance, MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(
      FeaturedActivity instance, NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * The activity receives its FeaturedView from the provider rather than building one itself.
   */
  public static void injectView(FeaturedActivity instance, FeaturedActivity.FeaturedView view) {
    instance.view = view;
  }

  public static void injectFlightInfoProvider(
      FeaturedActivity instance, FlightInfoProvider flightInfoProvider) {
    instance.flightInfoProvider = flightInfoProvider;
  }

  /**
   * This is the last setter injectMembers calls, so this helper is the final field filled before
   * injection returns.
   */
  public static void injectIfeConnectivityHelper(
      FeaturedActivity instance, IFEConnectivityHelper ifeConnectivityHelper) {
    instance.ifeConnectivityHelper = ifeConnectivityHelper;
  }
}
