package aero.panasonic.inflight.companion.di;
import aero.panasonic.NavigationHelper;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.LoginActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity_MembersInjector;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import android.os.Handler;
import android.view.LayoutInflater;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Android creates activities itself, so this component cannot construct them; each inject method
 * takes an activity that already exists and fills its members. Every method runs the same twelve
 * calls for the three shared injectors first, then the calls for its own activity class. A
 * dependency added to a shared injector must be added to all five methods, or some activities will
 * be left without it.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * One Provider per binding. Whether repeated get() calls return one shared object or a new one
   * each time depends on how that binding was set up, which these fields do not show.
   */
  private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;
  private Provider<MediaDao> providesMediaDaoProvider;
  private Provider<FavoritesManager> favoritesManagerProvider;
  private Provider<PairingManager> pairingManagerProvider;
  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;
  private Provider<Executor> providesBackgroundExecutorProvider;
  private Provider<UiExecutor> providesForegroundExecutorProvider;
  private Provider<AppConfiguration> providesAppConfigurationProvider;
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;
  private Provider<LanguageControlManager> languageControlManagerProvider;
  private Provider<ZoneNameProvider> providesZoneNameProvider;
  private Provider<NetworkDao> providesNetworkDaoProvider;
  private Provider<StringResolver> stringResolverProvider;
  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<List<FilterOption>> providesFilterOptionsProvider;
  private Provider<TypefaceLoader> typefaceLoaderProvider;
  private Provider<Handler> providesMainLooperHandlerProvider;
  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;
  private Provider<NavigationHelper> navigationHelperProvider;
  private Provider<UserDataStore> providesUserDataStoreProvider;
  private Provider<UserInfoManager> userInfoManagerProvider;
  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;
  private Provider<FilterManager> filterManagerProvider;
  private Provider<LaunchActivityHelper> launchActivityHelperProvider;
  private Provider<ParentalControlsManager> parentalControlsManagerProvider;
  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;
  /**
   * Injects ParentalControlsActivity. If any get() or getter throws, the exception propagates and
   * the activity is left with only the members set before that call.
   */
  private ParentalControlsActivity injectParentalControlsActivity(
      ParentalControlsActivity instance) {
    // The layout inflater factory comes first, ahead of the other calls, in all five methods.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // AppConfiguration goes to three injectors, each through its own get() call. If the binding is
    // not shared, the activity can hold three different configuration objects.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    // Values from the get...() methods are built by calls on this component, not read from a
    // Provider field, so each inject method asks for them again.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // ParentalControlsManager was already passed to the LifeCycleHookActivity injector above. It
    // is fetched again here for this activity's own injector.
    ParentalControlsActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ParentalControlsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectFilterManager(instance, filterManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    // The filter options list is passed as whatever the provider returns, including an empty list.
    ParentalControlsActivity_MembersInjector.injectOptions(instance, providesFilterOptionsProvider.get());
    ParentalControlsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerController(instance, providesMediaPlayerControllerProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    ParentalControlsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioPlaylistDao(instance, audioPlaylistDaoProvider.get());
    // Returning the instance passed in lets a caller inject and keep using the same reference in
    // one expression.
    return instance;
  }

  /**
   * Injects FavoritesActivity. It is the only activity here that receives both executors, the
   * favorites manager and configuration, and the pairing manager.
   */
  private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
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
    // The background executor is a plain Executor, while the foreground one is typed UiExecutor.
    // Swapping the two provider fields would not compile.
    FavoritesActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    FavoritesActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    FavoritesActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    FavoritesActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
    FavoritesActivity_MembersInjector.injectFavoritesConfiguration(instance, providesFavoriteConfigurationProvider.get());
    FavoritesActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    // AnalyticsManager and AppConfiguration reach this activity twice, once through BaseActivity's
    // injector and once through its own. Each comes from a separate get() call.
    FavoritesActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    FavoritesActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    FavoritesActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    FavoritesActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    FavoritesActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    FavoritesActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    FavoritesActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    FavoritesActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    FavoritesActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    FavoritesActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    FavoritesActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Injects ExpandedMiniPlayerActivity. Past the shared calls it takes only four members, and it
   * has no delegate factories apart from the audio selector one.
   */
  private ExpandedMiniPlayerActivity injectExpandedMiniPlayerActivity(
      ExpandedMiniPlayerActivity instance) {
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
    ExpandedMiniPlayerActivity_MembersInjector.injectAudioSelectorDelegateFactory(instance, getAudioSelectorDelegateFactory());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    // The presenter is obtained from a getter on this component rather than a Provider, so each
    // injection may get a newly built presenter.
    ExpandedMiniPlayerActivity_MembersInjector.injectPresenter(instance, getExpandedMiniPlayerPresenter());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerController(instance, providesMediaPlayerControllerProvider.get());
    return instance;
  }

  /**
   * Injects AppInfoActivity. It takes more members than any other method here. Several of them,
   * such as StringResolver, LanguageControlManager, ParentalControlsManager and AppConfiguration,
   * were already supplied by the shared injectors above.
   */
  private AppInfoActivity injectAppInfoActivity(AppInfoActivity instance) {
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
    AppInfoActivity_MembersInjector.injectNavHelper(instance, navigationHelperProvider.get());
    AppInfoActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    AppInfoActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    AppInfoActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    AppInfoActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    AppInfoActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    AppInfoActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    AppInfoActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    AppInfoActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    AppInfoActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    AppInfoActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    AppInfoActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    // The account presenter is built through a component getter. UserInfoManager, injected right
    // after, comes from its own provider and is not passed through this presenter.
    AppInfoActivity_MembersInjector.injectMyAccountPresenter(instance, getMyAccountPresenter());
    AppInfoActivity_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    // LanguageControlManager was already injected by BaseActivity's injector. This is a second
    // get() for AppInfoActivity's own member.
    AppInfoActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  /**
   * Injects LoginActivity. It is the only method here that uses the launch activity helper and a
   * view from getView2().
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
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
    LoginActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    LoginActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    // getView2() is called on every injection. Whatever it returns belongs to this LoginActivity
    // instance alone only if that getter builds a new one each time.
    LoginActivity_MembersInjector.injectView(instance, getView2());
    LoginActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LoginActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // LaunchActivityHelper is fetched through its provider, like the other provided members, so
    // its scoping rules apply.
    LoginActivity_MembersInjector.injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    LoginActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }
}
