package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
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
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity_MembersInjector;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity_MembersInjector;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Wires dependencies into several activities by injecting their fields from
 * the providers held here.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  /**
   * Every provider field must be assigned before any inject method runs. A null provider throws a
   * NullPointerException at its first get() call, and the activity is left with only the members
   * set by the lines before it. Each get() is a separate request, and whether two calls return one
   * shared object depends on how the provider is bound. Activities should therefore not assume
   * they share an instance.
   */
  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<LaunchActivityHelper> launchActivityHelperProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<UserInfoManager> userInfoManagerProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

  private Provider<PairingModeManager> pairingModeManagerProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<UserDataStore> providesUserDataStoreProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<NavigationHelper> navigationHelperProvider;

  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

  @CanIgnoreReturnValue
  private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
    // Injection runs from the most general activity type to the most specific: the layout inflater
    // factory first, then the LifeCycleHookActivity members, then the BaseActivity members, then
    // the FavoritesActivity members. Each injector writes only the members declared by its own
    // class. Removing a line leaves that level's member unset, even when another level receives
    // the same kind of object.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // AppConfiguration was already passed to the LifeCycleHookActivity level and is passed again
    // at the FavoritesActivity level. Each level takes its own reference, so every one of these
    // calls is needed.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The background executor is a plain Executor and the foreground one is a UiExecutor. The two
    // come from different providers and must not be swapped.
    FavoritesActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    FavoritesActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    FavoritesActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    FavoritesActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
    FavoritesActivity_MembersInjector.injectFavoritesConfiguration(instance, providesFavoriteConfigurationProvider.get());
    FavoritesActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    FavoritesActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    FavoritesActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // Delegate factories come from this component's getter methods rather than from provider
    // fields. The activity receives whatever those methods return at the moment of injection.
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

  @CanIgnoreReturnValue
  private ExpandedMiniPlayerActivity injectExpandedMiniPlayerActivity(ExpandedMiniPlayerActivity instance) {
    // The shared base chain comes first here too, in the same order as for the other activities:
    // inflater factory, LifeCycleHookActivity, then BaseActivity.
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
    // This activity takes none of the chrome, announcement or toolbar delegate factories. It takes
    // only the audio selector factory, the player provider factory, the presenter and the player
    // controller.
    ExpandedMiniPlayerActivity_MembersInjector.injectAudioSelectorDelegateFactory(instance, getAudioSelectorDelegateFactory());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    // The presenter comes from a getter, not a provider field, so it is obtained freshly on each
    // call to this method.
    ExpandedMiniPlayerActivity_MembersInjector.injectPresenter(instance, getExpandedMiniPlayerPresenter());
    ExpandedMiniPlayerActivity_MembersInjector.injectMediaPlayerController(instance, providesMediaPlayerControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AppInfoActivity injectAppInfoActivity(AppInfoActivity instance) {
    // Base chain first, in the same order as for the other activities, before the AppInfoActivity
    // members.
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
    // ParentalControlsManager, AppConfiguration, StringResolver and LanguageControlManager each
    // reach this activity at more than one level. Every call fills the member of its own level, so
    // none of them is redundant.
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
    // The account presenter comes from a getter and is supplied alongside UserInfoManager. The
    // activity gets both from this one method.
    AppInfoActivity_MembersInjector.injectMyAccountPresenter(instance, getMyAccountPresenter());
    AppInfoActivity_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    AppInfoActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Base chain first, in the same order as for the other activities, before the LoginActivity
    // members.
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
    // The view is taken from getView2() rather than from a provider field.
    LoginActivity_MembersInjector.injectView(instance, getView2());
    LoginActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LoginActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // LaunchActivityHelper is injected only into LoginActivity among the activities wired here.
    LoginActivity_MembersInjector.injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    LoginActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
    // Base chain first, in the same order as for the other activities, before the PlaylistActivity
    // members.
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
    PlaylistActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PlaylistActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    PlaylistActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PlaylistActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // Audio and video playlists each get their own delegate factory, so the activity holds both at
    // once.
    PlaylistActivity_MembersInjector.injectAudioPlaylistDelegateFactory(instance, getAudioPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectVideoPlaylistDelegateFactory(instance, getVideoPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    PlaylistActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    PlaylistActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  private SeatbackPairActivity injectSeatbackPairActivity(SeatbackPairActivity instance) {
    // Base chain first, in the same order as for the other activities, before the
    // SeatbackPairActivity members.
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
    SeatbackPairActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    SeatbackPairActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
    // The background Executor and the UiExecutor come from the same providers that
    // FavoritesActivity uses. They must stay on the matching injector methods, background to
    // background and UI to UI.
    SeatbackPairActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    SeatbackPairActivity_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    // Both PairingManager and PairingModeManager are supplied, each from its own provider.
    SeatbackPairActivity_MembersInjector.injectPairingModeManager(instance, pairingModeManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The two favorites-sync values are set from their getters in this order. The activity
    // receives both no matter what either one holds.
    SeatbackPairActivity_MembersInjector.injectShouldSyncFavorites(instance, getShouldSyncFavorites());
    SeatbackPairActivity_MembersInjector.injectSyncFavorites(instance, getSyncFavorites());
    return instance;
  }
}
