/*
 * Implements Dagger's MembersInjector for PlaylistActivity. It holds one Provider per injectable
 * field, and injectMembers takes a value from each and writes it into the activity. Fields
 * declared in the parent activity classes are set first, through those classes' own injector
 * helpers, in the order CustomLayoutInflatorActivity, LifeCycleHookActivity, BaseActivity. The
 * activity's own fields come last, through the public static inject methods, which callers can
 * also use to set a single field. No value is checked for null; each is assigned exactly as its
 * provider returns it.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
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
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistActivity_MembersInjector implements MembersInjector<PlaylistActivity> {
  /**
   * Supplies the LayoutInflater.Factory written into the CustomLayoutInflatorActivity part of the
   * activity.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice per injection, once for LifeCycleHookActivity and once for BaseActivity. Whether
   * both fields get the same instance depends on how this provider is scoped.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * This provider and the next three feed LifeCycleHookActivity fields only.
   */
  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * This provider and the next four feed BaseActivity fields only.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * From here down, each provider fills one field declared on PlaylistActivity itself.
   */
  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<AudioPlaylistDelegateFactory> audioPlaylistDelegateFactoryProvider;

  private final Provider<VideoPlaylistDelegateFactory> videoPlaylistDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  /**
   * Despite its name, this holds a Provider of ZoneNameProvider rather than the provider object
   * itself. injectMembers calls get() on it like the others.
   */
  private final Provider<ZoneNameProvider> zoneNameProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Keeps all twenty providers without calling any of them, so nothing is resolved until
   * injectMembers runs. Arguments are positional and follow the same order as create's parameters.
   */
  public PlaylistActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider, Provider<NetworkDao> networkDaoProvider, Provider<ParentalControlsManager> parentalControlsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<WidevineProvisionUtil> widevineProvisionUtilProvider, Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider, Provider<StringResolver> stringResolverProvider, Provider<LanguageControlManager> languageControlManagerProvider, Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider, Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider, Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider, Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider, Provider<AudioPlaylistDelegateFactory> audioPlaylistDelegateFactoryProvider, Provider<VideoPlaylistDelegateFactory> videoPlaylistDelegateFactoryProvider, Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider, Provider<ZoneNameProvider> zoneNameProvider, Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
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
    this.audioPlaylistDelegateFactoryProvider = audioPlaylistDelegateFactoryProvider;
    this.videoPlaylistDelegateFactoryProvider = videoPlaylistDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.zoneNameProvider = zoneNameProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
  }

  /**
   * Static entry point that passes its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<PlaylistActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider, Provider<NetworkDao> networkDaoProvider, Provider<ParentalControlsManager> parentalControlsManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<WidevineProvisionUtil> widevineProvisionUtilProvider, Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider, Provider<StringResolver> stringResolverProvider, Provider<LanguageControlManager> languageControlManagerProvider, Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider, Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider, Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider, Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider, Provider<AudioPlaylistDelegateFactory> audioPlaylistDelegateFactoryProvider, Provider<VideoPlaylistDelegateFactory> videoPlaylistDelegateFactoryProvider, Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider, Provider<ZoneNameProvider> zoneNameProvider, Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    return new PlaylistActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, parentalIndicatorDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, audioPlaylistDelegateFactoryProvider, videoPlaylistDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, zoneNameProvider, navToolbarDelegateFactoryProvider);
  }

  /**
   * Each line asks its provider for a value at the moment of injection. Calling this again on the
   * same activity fetches every value anew and overwrites every field.
   */
  @Override
  public void injectMembers(PlaylistActivity instance) {
    // The furthest parent's field goes in first, then LifeCycleHookActivity's, then
    // BaseActivity's, then this class's. By the time the activity's own factories are set, all
    // inherited dependencies already are.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // appConfigurationProvider.get() is called here and again for BaseActivity below, as two
    // separate requests to the same provider.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The activity's own fields are written through the static helpers below. These can assign
    // directly because the fields have package access and this injector is in the same package.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectAudioPlaylistDelegateFactory(instance, audioPlaylistDelegateFactoryProvider.get());
    injectVideoPlaylistDelegateFactory(instance, videoPlaylistDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectZoneNameProvider(instance, zoneNameProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
  }

  /**
   * Writes the field directly. This works only because PlaylistActivity declares it without an
   * access modifier and both classes share a package.
   */
  public static void injectChromeDelegateFactory(
      PlaylistActivity instance, ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  /**
   * The activity uses this factory only on top-level screens, yet it is injected into every
   * instance.
   */
  public static void injectParentalIndicatorDelegateFactory(
      PlaylistActivity instance,
      ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory) {
    instance.parentalIndicatorDelegateFactory = parentalIndicatorDelegateFactory;
  }

  /**
   * The activity uses this factory on every creation to build the announcement delegate it
   * registers.
   */
  public static void injectAnnouncementDelegateFactory(
      PlaylistActivity instance, AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  /**
   * Read in onCreateInternal to build the connectivity delegate for both top-level and nested
   * screens.
   */
  public static void injectConnectivityDelegateFactory(
      PlaylistActivity instance, ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  /**
   * The activity uses this factory only when the playlist mode extra equals the audio value 0.
   */
  public static void injectAudioPlaylistDelegateFactory(
      PlaylistActivity instance,
      AudioPlaylistDelegateFactory audioPlaylistDelegateFactory) {
    instance.audioPlaylistDelegateFactory = audioPlaylistDelegateFactory;
  }

  /**
   * The activity uses this factory only when the playlist mode extra equals the video value 1.
   */
  public static void injectVideoPlaylistDelegateFactory(
      PlaylistActivity instance,
      VideoPlaylistDelegateFactory videoPlaylistDelegateFactory) {
    instance.videoPlaylistDelegateFactory = videoPlaylistDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(
      PlaylistActivity instance, MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  /**
   * Takes the already resolved ZoneNameProvider, unlike this injector's field of the same name,
   * which holds its Provider.
   */
  public static void injectZoneNameProvider(
      PlaylistActivity instance, ZoneNameProvider zoneNameProvider) {
    instance.zoneNameProvider = zoneNameProvider;
  }

  /**
   * The factory set here builds the toolbar that the activity shares between its chrome delegate
   * and its playlist delegate.
   */
  public static void injectNavToolbarDelegateFactory(
      PlaylistActivity instance, NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }
}
