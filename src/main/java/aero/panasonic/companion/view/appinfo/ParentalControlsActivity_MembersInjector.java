/*
 * Fills the dependency fields of an already constructed ParentalControlsActivity under Dagger's
 * MembersInjector contract. The constructor, or the static create method, stores twenty-four
 * Providers without calling them. injectMembers then calls get() on them and passes each result to
 * a setter. It first fills fields declared by the activity's ancestors through the static helpers
 * of CustomLayoutInflatorActivity_MembersInjector, LifeCycleHookActivity_MembersInjector and
 * BaseActivity_MembersInjector. It then fills the activity's own fields through the public static
 * inject methods of this class, which can also be called on their own without building an
 * injector.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ParentalControlsActivity_MembersInjector implements MembersInjector<ParentalControlsActivity> {
  /**
   * Supplies the LayoutInflater.Factory for the CustomLayoutInflatorActivity step. Like every
   * Provider field here, it is only stored until injectMembers runs.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Resolved three times per injectMembers call: for LifeCycleHookActivity, for BaseActivity and
   * for the activity itself. Whether the three results are one object depends on how the binding
   * is scoped.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  /**
   * Resolved twice per injection, first for LifeCycleHookActivity and then for the activity's own
   * field. The same scoping caveat as appConfigurationProvider applies.
   */
  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  /**
   * LanguageControlManager has no import, so it names a type in this same package. Its value goes
   * only to the BaseActivity step.
   */
  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  /**
   * Its list is handed to the activity's options field exactly as get() returns it, with no copy
   * made here.
   */
  private final Provider<List<FilterOption>> optionsProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  /**
   * Despite the missing Provider suffix, this field is a Provider<ZoneNameProvider>. Calling get()
   * on it yields the object stored in the activity's zoneNameProvider field.
   */
  private final Provider<ZoneNameProvider> zoneNameProvider;

  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  private final Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AudioPlaylistDao> audioPlaylistDaoProvider;

  /**
   * Only stores references and calls no Provider. Building the injector therefore creates no
   * dependency, and a binding that fails does so only once injectMembers runs. The parameter order
   * must match create, which forwards positionally.
   */
  public ParentalControlsActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<FilterManager> filterManagerProvider, Provider<AudioManager> audioManagerProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<List<FilterOption>> optionsProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<AudioPlaylistDao> audioPlaylistDaoProvider) {
    this.factoryProvider = factoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.handlerProvider = handlerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
    this.dynamicMenuItemDefinitionProviderV1Provider =
        dynamicMenuItemDefinitionProviderV1Provider;
    this.stringResolverProvider = stringResolverProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.optionsProvider = optionsProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.zoneNameProvider = zoneNameProvider;
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
    this.mediaPlayerProviderFactoryProvider = mediaPlayerProviderFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.audioPlaylistDaoProvider = audioPlaylistDaoProvider;
  }

  /**
   * Forwards all twenty-four arguments, in the same order, to the constructor. The result is typed
   * as MembersInjector<ParentalControlsActivity>, so callers rely only on the interface.
   */
  public static MembersInjector<ParentalControlsActivity> create(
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
      Provider<FilterManager> filterManagerProvider, Provider<AudioManager> audioManagerProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<List<FilterOption>> optionsProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<ZoneNameProvider> zoneNameProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<AudioPlaylistDao> audioPlaylistDaoProvider) {
    return new ParentalControlsActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, filterManagerProvider, audioManagerProvider, announcementDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, optionsProvider, connectivityDelegateFactoryProvider, zoneNameProvider, mediaPlayerControllerProvider, mediaPlayerProviderFactoryProvider, navToolbarDelegateFactoryProvider, mediaDaoProvider, audioPlaylistDaoProvider);
  }

  /**
   * Makes 27 setter calls for 24 providers: 1 CustomLayoutInflatorActivity, 5
   * LifeCycleHookActivity, 6 BaseActivity and 15 of the activity's own. Each call does its own
   * get(). Nothing catches exceptions, so if a get() throws, every field after it in this order
   * stays unset.
   */
  @Override
  public void injectMembers(ParentalControlsActivity instance) {
    // Ancestor fields are set before the activity's own. If appConfiguration or
    // parentalControlsManager is one inherited field rather than a redeclared one, it is assigned
    // more than once, and the value from the activity's own step further down is the one left in
    // place.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // The BaseActivity helpers are called by fully qualified name, without an import. This line
    // and the five after it fill that class's six fields.
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, each line uses this class's own static setters. These write fields that
    // ParentalControlsActivity exposes to code in this package.
    injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectFilterManager(instance, filterManagerProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    // The options list comes from a Provider<List<FilterOption>> binding, not from FilterManager,
    // so the two are resolved independently.
    injectOptions(instance, optionsProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectZoneNameProvider(instance, zoneNameProvider.get());
    injectMediaPlayerController(instance, mediaPlayerControllerProvider.get());
    injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectMediaDao(instance, mediaDaoProvider.get());
    injectAudioPlaylistDao(instance, audioPlaylistDaoProvider.get());
  }

  /**
   * Public and static, so a field can be set without an injector instance. It assigns the field
   * directly, so that field cannot be private in ParentalControlsActivity. There is no null check:
   * a null argument is stored as is.
   */
  public static void injectParentalControlsManager(ParentalControlsActivity instance,
      ParentalControlsManager parentalControlsManager) {
    instance.parentalControlsManager = parentalControlsManager;
  }

  /**
   * Overwrites instance.appConfiguration. During injectMembers it runs after the
   * LifeCycleHookActivity and BaseActivity configuration steps.
   */
  public static void injectAppConfiguration(ParentalControlsActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectChromeDelegateFactory(ParentalControlsActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectFilterManager(ParentalControlsActivity instance,
      FilterManager filterManager) {
    instance.filterManager = filterManager;
  }

  public static void injectAudioManager(ParentalControlsActivity instance,
      AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectAnnouncementDelegateFactory(ParentalControlsActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(ParentalControlsActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  /**
   * Stores the list reference itself. Later changes made to that list through any other holder are
   * visible to the activity.
   */
  public static void injectOptions(ParentalControlsActivity instance, List<FilterOption> options) {
    instance.options = options;
  }

  public static void injectConnectivityDelegateFactory(ParentalControlsActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectZoneNameProvider(ParentalControlsActivity instance,
      ZoneNameProvider zoneNameProvider) {
    instance.zoneNameProvider = zoneNameProvider;
  }

  public static void injectMediaPlayerController(ParentalControlsActivity instance,
      MediaPlayerController mediaPlayerController) {
    instance.mediaPlayerController = mediaPlayerController;
  }

  public static void injectMediaPlayerProviderFactory(ParentalControlsActivity instance,
      MediaPlayerProviderFactory mediaPlayerProviderFactory) {
    instance.mediaPlayerProviderFactory = mediaPlayerProviderFactory;
  }

  public static void injectNavToolbarDelegateFactory(ParentalControlsActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * Like the other setters, it replaces whatever value the field held before, so calling it again
   * after injection swaps the DAO.
   */
  public static void injectMediaDao(ParentalControlsActivity instance, MediaDao mediaDao) {
    instance.mediaDao = mediaDao;
  }

  public static void injectAudioPlaylistDao(ParentalControlsActivity instance,
      AudioPlaylistDao audioPlaylistDao) {
    instance.audioPlaylistDao = audioPlaylistDao;
  }
}
