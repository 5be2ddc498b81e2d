/*
 * Fills the dependency fields of a SeatbackPairActivity from a fixed set of javax.inject
 * providers. The constructor, or create, stores one provider per dependency. injectMembers then
 * takes a value from each provider and hands it to a setter. Fields declared by other activity
 * types are set through those types' injectors; the activity's own fields are set through the
 * public static inject methods below. The only state is the provider set, which is fixed at
 * construction, so one injector can fill many activity instances. The setters write fields
 * directly, so those fields must be visible from this package rather than private.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.domain.favorites.ShouldSyncFavorites;
import aero.panasonic.companion.domain.favorites.SyncFavorites;
import aero.panasonic.companion.model.favorites.FavoritesManager;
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

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector so that dependencies can be supplied to an activity after it
 * has been constructed elsewhere, as Android does when it creates activities itself.
 */
public final class SeatbackPairActivity_MembersInjector implements MembersInjector<SeatbackPairActivity> {
  /**
   * Every provider field is final and assigned once in the constructor. No provider is asked for a
   * value until injectMembers runs, so building the injector creates none of the dependencies.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read by three separate setters in injectMembers: the LifeCycleHookActivity, BaseActivity and
   * SeatbackPairActivity ones.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * Read twice in injectMembers, once for the BaseActivity field and once for this activity's own
   * field.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<PairingModeManager> pairingModeManagerProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<ShouldSyncFavorites> shouldSyncFavoritesProvider;

  private final Provider<SyncFavorites> syncFavoritesProvider;

  /**
   * Arguments are positional and follow the same order as create and the field list. Each
   * parameter has a distinct Provider type, so a misordered call fails to compile rather than
   * wiring the wrong dependency. Nothing is null-checked here, so a null provider is stored
   * silently and only fails with a NullPointerException when injectMembers calls get on it.
   */
  public SeatbackPairActivity_MembersInjector(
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
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<PairingModeManager> pairingModeManagerProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<ShouldSyncFavorites> shouldSyncFavoritesProvider,
      Provider<SyncFavorites> syncFavoritesProvider) {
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
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.pairingModeManagerProvider = pairingModeManagerProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.shouldSyncFavoritesProvider = shouldSyncFavoritesProvider;
    this.syncFavoritesProvider = syncFavoritesProvider;
  }

  /**
   * Static factory that forwards its twenty-three providers unchanged, in the same order, to the
   * constructor and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<SeatbackPairActivity> create(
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
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<PairingModeManager> pairingModeManagerProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<ShouldSyncFavorites> shouldSyncFavoritesProvider,
      Provider<SyncFavorites> syncFavoritesProvider) {
    return new SeatbackPairActivity_MembersInjector(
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
        announcementDelegateFactoryProvider,
        chromeDelegateFactoryProvider,
        pairingManagerProvider,
        favoritesManagerProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        pairingModeManagerProvider,
        connectivityDelegateFactoryProvider,
        miniPlayerDelegateFactoryProvider,
        navToolbarDelegateFactoryProvider,
        shouldSyncFavoritesProvider,
        syncFavoritesProvider);
  }

  @Override
  public void injectMembers(SeatbackPairActivity instance) {
    // Setters for fields declared on other activity types run first, through their own injectors'
    // static methods, and this class's own setters follow. All assignments happen inside this one
    // call, so none of these fields should be read on the instance before injection has finished.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // Each setter makes its own get call rather than sharing one value. With an unscoped provider,
    // the three appConfiguration assignments can therefore receive distinct objects. With a scoped
    // provider they share one instance. The provider's binding decides which, not this class.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    // Second of the three appConfiguration assignments, this time through BaseActivity's injector,
    // with a fresh get call.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // From here on, the setters are this class's own static methods, each writing a field declared
    // on SeatbackPairActivity.
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectPairingManager(instance, pairingManagerProvider.get());
    // Third get on appConfigurationProvider. Whether it returns the same object as the two earlier
    // calls depends on the provider's scoping.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    // The background executor is typed as a plain java.util.concurrent.Executor, while the UI
    // executor on the next line has its own UiExecutor type, so the two providers cannot be
    // swapped without a compile error.
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
    injectUiExecutor(instance, uiExecutorProvider.get());
    injectPairingModeManager(instance, pairingModeManagerProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    // Second get on analyticsManagerProvider, after the BaseActivity assignment above. The same
    // scoping rule applies as for appConfiguration.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectShouldSyncFavorites(instance, shouldSyncFavoritesProvider.get());
    // Last assignment. Once this returns, every field this injector knows about has been written
    // on the instance.
    injectSyncFavorites(instance, syncFavoritesProvider.get());
  }

  /**
   * Each static setter is a single direct field write with no null check, so passing null leaves
   * that field null. Being public and static, these setters can be called by other injectors
   * without an instance of this class, the same way this class calls
   * BaseActivity_MembersInjector's setters.
   */
  public static void injectAnnouncementDelegateFactory(SeatbackPairActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectChromeDelegateFactory(SeatbackPairActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectPairingManager(SeatbackPairActivity instance,
      PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }

  public static void injectAppConfiguration(SeatbackPairActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectFavoritesManager(SeatbackPairActivity instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectBackgroundExecutor(SeatbackPairActivity instance,
      Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectUiExecutor(SeatbackPairActivity instance, UiExecutor uiExecutor) {
    instance.uiExecutor = uiExecutor;
  }

  public static void injectPairingModeManager(SeatbackPairActivity instance,
      PairingModeManager pairingModeManager) {
    instance.pairingModeManager = pairingModeManager;
  }

  public static void injectConnectivityDelegateFactory(SeatbackPairActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectAnalyticsManager(SeatbackPairActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMiniPlayerDelegateFactory(SeatbackPairActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(SeatbackPairActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  public static void injectShouldSyncFavorites(SeatbackPairActivity instance,
      ShouldSyncFavorites shouldSyncFavorites) {
    instance.shouldSyncFavorites = shouldSyncFavorites;
  }

  /**
   * Written last in injectMembers, right after shouldSyncFavorites; that pair are the final two
   * dependencies the activity receives.
   */
  public static void injectSyncFavorites(SeatbackPairActivity instance,
      SyncFavorites syncFavorites) {
    instance.syncFavorites = syncFavorites;
  }
}
