/*
 * Fills the dependency fields of a FavoritesActivity by implementing Dagger's MembersInjector. The
 * constructor and the static create factory only store twenty-four Provider references; no value
 * is requested from them until injectMembers runs. injectMembers takes a value from each provider
 * and hands it to one of two places. Some values go to the inject methods of the
 * CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity injectors; the rest go to
 * the static inject methods below, which assign the activity's fields directly. Several providers
 * are read more than once, so whether those writes share one instance depends on how each provider
 * is scoped.
 */
package aero.panasonic.companion.view.favorites;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * One injector instance can serve many activities, because it keeps only providers and no
 * per-activity state; every call to injectMembers requests new values from the providers.
 */
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  /**
   * Read once, for the inflater factory given to CustomLayoutInflatorActivity's injector; no field
   * of FavoritesActivity itself receives it.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times in injectMembers: for LifeCycleHookActivity's injector, for BaseActivity's
   * injector and for FavoritesActivity's own appConfiguration field.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Like handlerProvider below, read only for LifeCycleHookActivity's injector.
   */
  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Read twice: once for LifeCycleHookActivity's injector and once, at the very end of
   * injectMembers, for FavoritesActivity's own networkDao field.
   */
  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * Read twice: once for BaseActivity's injector and once for FavoritesActivity's own
   * analyticsManager field.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This provider and the next one are read only for BaseActivity's injector.
   */
  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * Read twice: once for BaseActivity's injector and once as the final step of injectMembers, for
   * FavoritesActivity's own stringResolver field.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * The background provider is typed as plain Executor and the foreground one as UiExecutor; their
   * values go to the activity's backgroundExecutor and foregroundExecutor fields.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> foregroundExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  /**
   * Like the other providers from here to the end of the list, this one is read only for a field
   * declared on FavoritesActivity itself.
   */
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Unlike its siblings, this field lacks the Provider suffix, but it still holds a Provider and
   * is read only inside injectMembers.
   */
  private final Provider<ZoneNameProvider> zoneNameProvider;

  /**
   * Only stores the providers and calls no get(), so building the injector creates no dependency.
   * Each parameter has a distinct generic type, so passing two of them in the wrong order fails to
   * compile instead of cross-wiring fields.
   */
  public FavoritesActivity_MembersInjector(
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
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider) {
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
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.parentalIndicatorDelegateFactoryProvider = parentalIndicatorDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.zoneNameProvider = zoneNameProvider;
  }

  /**
   * Forwards all twenty-four providers to the constructor in the same order and returns the result
   * typed as MembersInjector<FavoritesActivity>.
   */
  public static MembersInjector<FavoritesActivity> create(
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
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider) {
    return new FavoritesActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, backgroundExecutorProvider, foregroundExecutorProvider, mediaDaoProvider, favoritesManagerProvider, favoritesConfigurationProvider, pairingManagerProvider, chromeDelegateFactoryProvider, parentalIndicatorDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, navToolbarDelegateFactoryProvider, zoneNameProvider);
  }

  /**
   * Makes twenty-nine get() calls across the twenty-four providers: twelve feed the three other
   * injectors and seventeen feed this activity's own fields.
   */
  @Override
  public void injectMembers(FavoritesActivity instance) {
    // The CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity injectors run
    // first, in that order, before any field declared on FavoritesActivity below is written.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // appConfigurationProvider is queried again rather than reusing the value from the earlier
    // line. Unless the provider returns a shared instance, LifeCycleHookActivity's and
    // BaseActivity's injectors may receive different AppConfiguration objects.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, each value is written by the static methods of this class into a field that
    // FavoritesActivity exposes to this package.
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
    injectForegroundExecutor(instance, foregroundExecutorProvider.get());
    injectMediaDao(instance, mediaDaoProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectFavoritesConfiguration(instance, favoritesConfigurationProvider.get());
    injectPairingManager(instance, pairingManagerProvider.get());
    // analyticsManager and appConfiguration are written here to FavoritesActivity's own fields,
    // each from a new get() call, separate from the values passed to the BaseActivity and
    // LifeCycleHookActivity injectors above.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectZoneNameProvider(instance, zoneNameProvider.get());
    // networkDao and stringResolver are set last. Each comes from a second get() on a provider
    // already read for LifeCycleHookActivity's or BaseActivity's injector.
    injectNetworkDao(instance, networkDaoProvider.get());
    injectStringResolver(instance, stringResolverProvider.get());
  }

  /**
   * Each static inject method assigns one field and performs no null check, so a null argument
   * leaves that field null. The fields must be accessible from this package for these assignments
   * to compile.
   */
  public static void injectBackgroundExecutor(FavoritesActivity instance,
      Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectForegroundExecutor(FavoritesActivity instance,
      UiExecutor foregroundExecutor) {
    // Receives a UiExecutor, which the presenter code in this package uses to run view updates
    // after background work.
    instance.foregroundExecutor = foregroundExecutor;
  }

  public static void injectMediaDao(FavoritesActivity instance, MediaDao mediaDao) {
    instance.mediaDao = mediaDao;
  }

  public static void injectFavoritesManager(FavoritesActivity instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectFavoritesConfiguration(FavoritesActivity instance,
      FavoritesConfiguration favoritesConfiguration) {
    instance.favoritesConfiguration = favoritesConfiguration;
  }

  public static void injectPairingManager(FavoritesActivity instance,
      PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }

  /**
   * Writes only FavoritesActivity's own analyticsManager field; the value for BaseActivity's
   * injector is passed separately in injectMembers.
   */
  public static void injectAnalyticsManager(FavoritesActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Writes only FavoritesActivity's own appConfiguration field; LifeCycleHookActivity's and
   * BaseActivity's injectors each received their own value earlier.
   */
  public static void injectAppConfiguration(FavoritesActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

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

  /**
   * Writes FavoritesActivity's own networkDao field, independent of the value given to
   * LifeCycleHookActivity's injector.
   */
  public static void injectNetworkDao(FavoritesActivity instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  /**
   * Writes FavoritesActivity's own stringResolver field, independent of the value given to
   * BaseActivity's injector.
   */
  public static void injectStringResolver(FavoritesActivity instance,
      StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }
}
