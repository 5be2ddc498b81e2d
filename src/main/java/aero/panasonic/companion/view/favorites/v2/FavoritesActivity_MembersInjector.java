/*
 * Fills the dependency fields of a FavoritesActivity through Dagger's MembersInjector contract.
 * The constructor, or the static create that forwards to it, only stores one Provider per
 * dependency, and nothing is fetched until injectMembers runs. injectMembers then asks each
 * provider for a value. It hands the values to the inherited activity injectors first (layout
 * inflater factory, lifecycle hook, base activity) and to this class's own static setters last.
 * Those setters assign fields on FavoritesActivity directly, so the fields must be reachable from
 * this package, and each setter can also be called on its own to set a single field.
 */
package aero.panasonic.companion.view.favorites.v2;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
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
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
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
 * Wrapper for setting member variables.
 **/
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  /**
   * Providers are kept instead of values, so each dependency is resolved when injectMembers runs,
   * not when the injector is built. The constructor does no null checks, so a null provider fails
   * with a NullPointerException only once injectMembers reaches it.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times in injectMembers, for the lifecycle-hook, base-activity and favorites
   * setters, with a separate get() each time. Whether the three fields end up holding one object
   * depends on how this provider is scoped.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Read twice in injectMembers: once for the lifecycle-hook setter and once for
   * FavoritesActivity's own networkDao field.
   */
  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * Read twice in injectMembers: once for the base-activity setter and once for
   * FavoritesActivity's own analyticsManager field.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * Read twice in injectMembers: once for the base-activity setter and once for
   * FavoritesActivity's own stringResolver field.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Holds a Provider like the other fields despite lacking the Provider suffix, and is read once,
   * for injectZoneNameProvider.
   */
  private final Provider<ZoneNameProvider> zoneNameProvider;

  private final Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

  private final Provider<PairingAvailabilityProvider> pairingAvailabilityProvider;

  /**
   * Read last in injectMembers, so every other field of the activity has already been assigned by
   * the time the presenter is fetched and stored.
   */
  private final Provider<FavoritesPresenter> presenterProvider;

  /**
   * Only assigns the 21 providers in parameter order; no provider is called here, so building the
   * injector fetches no dependency.
   */
  public FavoritesActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider,
      Provider<FavoritesPresenter> presenterProvider) {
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
    this.parentalIndicatorDelegateFactoryProvider = parentalIndicatorDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.zoneNameProvider = zoneNameProvider;
    this.upcomingFlightInfoProvider = upcomingFlightInfoProvider;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor, and returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<FavoritesActivity> create(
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
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider,
      Provider<FavoritesPresenter> presenterProvider) {
    return new FavoritesActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, parentalIndicatorDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, navToolbarDelegateFactoryProvider, zoneNameProvider, upcomingFlightInfoProvider, pairingAvailabilityProvider, presenterProvider);
  }

  /**
   * Calls get() once per line below: 26 calls for 21 providers, because appConfiguration feeds
   * three setters and networkDao, analyticsManager and stringResolver feed two each. If any get()
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(FavoritesActivity instance) {
    // Superclass fields are filled first, in order: the layout inflater factory, then the
    // lifecycle-hook fields, then the base-activity fields. The activity's own fields follow.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // The base-activity setter takes its own appConfiguration from a second get(), separate from
    // the value passed to the lifecycle-hook setter above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, values go into fields declared on FavoritesActivity itself, through the static
    // setters of this class.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectZoneNameProvider(instance, zoneNameProvider.get());
    // stringResolver, analyticsManager, appConfiguration and networkDao are set again here on the
    // activity's own fields. Each comes from a fresh get() on the same provider already used for a
    // superclass setter.
    injectStringResolver(instance, stringResolverProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectNetworkDao(instance, networkDaoProvider.get());
    injectUpcomingFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
    injectPairingAvailabilityProvider(instance, pairingAvailabilityProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static setter below is a single direct field assignment with no null check, so passing
   * null leaves that field null.
   */
  public static void injectChromeDelegateFactory(FavoritesActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectParentalIndicatorDelegateFactory(FavoritesActivity instance,
      ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory) {
    instance.parentalIndicatorDelegateFactory = parentalIndicatorDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(FavoritesActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(FavoritesActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(FavoritesActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(FavoritesActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  public static void injectZoneNameProvider(FavoritesActivity instance,
      ZoneNameProvider zoneNameProvider) {
    instance.zoneNameProvider = zoneNameProvider;
  }

  public static void injectStringResolver(FavoritesActivity instance,
      StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectAnalyticsManager(FavoritesActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppConfiguration(FavoritesActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectNetworkDao(FavoritesActivity instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  public static void injectUpcomingFlightInfoProvider(FavoritesActivity instance,
      UpcomingFlightInfoProvider upcomingFlightInfoProvider) {
    instance.upcomingFlightInfoProvider = upcomingFlightInfoProvider;
  }

  public static void injectPairingAvailabilityProvider(FavoritesActivity instance,
      PairingAvailabilityProvider pairingAvailabilityProvider) {
    instance.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  /**
   * injectMembers calls this setter last, after all delegate factories and providers are in place.
   */
  public static void injectPresenter(FavoritesActivity instance, FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }
}
