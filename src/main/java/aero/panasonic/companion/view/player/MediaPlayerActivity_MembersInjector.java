/*
 * Fills the injectable fields of a MediaPlayerActivity from 27 javax.inject.Provider instances, as
 * a Dagger MembersInjector. The constructor or the static create factory captures the providers,
 * but nothing is fetched until injectMembers runs. injectMembers calls get() on each provider and
 * passes the results first to the static setters of the CustomLayoutInflatorActivity,
 * LifeCycleHookActivity and BaseActivity injectors, then to this class's own static setters. Those
 * setters write straight into fields of the activity, so the activity sees these values only after
 * injectMembers has run.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.seatback.VolumeControlHandler;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.MediaRemoteControlBus;

import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MediaPlayerActivity_MembersInjector implements
    MembersInjector<MediaPlayerActivity> {
  /**
   * Read once per injection, for the layout-inflater factory step that injectMembers performs
   * first.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;
  /**
   * Queried three times per injection, once each for the LifeCycleHookActivity, BaseActivity and
   * MediaPlayerActivity setters. Whether the three calls return one shared object depends on how
   * this provider is scoped.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<TypefaceLoader> typefaceLoaderProvider;
  /**
   * Queried twice per injection: for the LifeCycleHookActivity setter and for this class's
   * injectHandler.
   */
  private final Provider<Handler> handlerProvider;
  private final Provider<NetworkDao> networkDaoProvider;
  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;
  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;
  private final Provider<StringResolver> stringResolverProvider;
  private final Provider<LanguageControlManager> languageControlManagerProvider;
  private final Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider;
  /**
   * Typed as a plain java.util.concurrent.Executor, while the foreground one below is a
   * UiExecutor. Provider<Executor> and Provider<UiExecutor> are distinct types, so the compiler
   * rejects swapping the two in the constructor or create.
   */
  private final Provider<Executor> backgroundExecutorProvider;
  private final Provider<UiExecutor> foregroundExecutorProvider;
  private final Provider<MediaDao> mediaDaoProvider;
  private final Provider<PlaybackManager> playbackManagerProvider;
  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;
  /**
   * Lacks the Provider suffix the other fields carry, yet it holds a Provider<ServicesProvider>
   * like the rest and is read through servicesProvider.get().
   */
  private final Provider<ServicesProvider> servicesProvider;
  private final Provider<InFlight> inFlightProvider;
  private final Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider;
  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;
  private final Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;
  /**
   * Supplies the implementation of this package's MediaPlayerControlListener interface that the
   * activity will hold.
   */
  private final Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider;
  private final Provider<VolumeControlHandler> volumeControlHandlerProvider;
  private final Provider<AudioManager> androidAudioManagerProvider;
  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;
  private final Provider<BookmarkHelper> bookmarkHelperProvider;

  /**
   * Stores each provider without calling it or checking it for null. Building the injector
   * therefore fetches nothing, and a null provider fails only later, with a NullPointerException
   * when injectMembers calls get() on it.
   */
  public MediaPlayerActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1>
          dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ServicesProvider> servicesProvider,
      Provider<InFlight> inFlightProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider,
      Provider<VolumeControlHandler> volumeControlHandlerProvider,
      Provider<AudioManager> androidAudioManagerProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<BookmarkHelper> bookmarkHelperProvider) {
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
    this.flightTrackerDelegateFactoryProvider = flightTrackerDelegateFactoryProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.servicesProvider = servicesProvider;
    this.inFlightProvider = inFlightProvider;
    this.audioSelectorDelegateFactoryProvider = audioSelectorDelegateFactoryProvider;
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.mediaRemoteControlBusProvider = mediaRemoteControlBusProvider;
    this.mediaPlayerControlListenerProvider = mediaPlayerControlListenerProvider;
    this.volumeControlHandlerProvider = volumeControlHandlerProvider;
    this.androidAudioManagerProvider = androidAudioManagerProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.bookmarkHelperProvider = bookmarkHelperProvider;
  }

  /**
   * Forwards its 27 arguments unchanged and in the same order to the constructor, and returns the
   * result typed as the MembersInjector interface. Every parameter has a different Provider type,
   * so passing two in the wrong order fails to compile rather than injecting the wrong object.
   */
  public static MembersInjector<MediaPlayerActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1>
          dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ServicesProvider> servicesProvider,
      Provider<InFlight> inFlightProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider,
      Provider<VolumeControlHandler> volumeControlHandlerProvider,
      Provider<AudioManager> androidAudioManagerProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<BookmarkHelper> bookmarkHelperProvider) {
    return new MediaPlayerActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, flightTrackerDelegateFactoryProvider, backgroundExecutorProvider, foregroundExecutorProvider, mediaDaoProvider, playbackManagerProvider, announcementDelegateFactoryProvider, servicesProvider, inFlightProvider, audioSelectorDelegateFactoryProvider, videoPlaylistManagerProvider, mediaRemoteControlBusProvider, mediaPlayerControlListenerProvider, volumeControlHandlerProvider, androidAudioManagerProvider, connectivityDelegateFactoryProvider, bookmarkHelperProvider);
  }

  /**
   * Runs 30 get() calls for 27 providers in a fixed order. It sets one field through the
   * CustomLayoutInflatorActivity injector, five through LifeCycleHookActivity, six through
   * BaseActivity, and eighteen through this class's own setters.
   */
  @Override
  public void injectMembers(MediaPlayerActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // A fresh get() on the AppConfiguration provider; the value from the call above is not kept in
    // a local, so each level gets whatever the provider returns at that moment.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on every setter belongs to this class and writes one field declared for
    // MediaPlayerActivity.
    injectFlightTrackerDelegateFactory(instance, flightTrackerDelegateFactoryProvider.get());
    // Second get() on the Handler provider, this time for the field written by this class's
    // injectHandler.
    injectHandler(instance, handlerProvider.get());
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
    injectForegroundExecutor(instance, foregroundExecutorProvider.get());
    injectMediaDao(instance, mediaDaoProvider.get());
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectServicesProvider(instance, servicesProvider.get());
    // Third read of the AppConfiguration provider, for the field written by this class's
    // injectAppConfiguration.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectInFlight(instance, inFlightProvider.get());
    injectAudioSelectorDelegateFactory(instance, audioSelectorDelegateFactoryProvider.get());
    injectVideoPlaylistManager(instance, videoPlaylistManagerProvider.get());
    injectMediaRemoteControlBus(instance, mediaRemoteControlBusProvider.get());
    injectMediaPlayerControlListener(instance, mediaPlayerControlListenerProvider.get());
    injectVolumeControlHandler(instance, volumeControlHandlerProvider.get());
    injectAndroidAudioManager(instance, androidAudioManagerProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    // Last step; nothing is returned and no assigned field is checked afterwards, so a provider
    // that returns null leaves its field null.
    injectBookmarkHelper(instance, bookmarkHelperProvider.get());
  }

  /**
   * Each public static setter below assigns its argument straight to one field of the activity,
   * with no null check, so those fields must be reachable from this package. Because they are
   * static, they can be called alone to set a single field, as injectMembers does with the other
   * activity injectors' setters.
   */
  public static void injectFlightTrackerDelegateFactory(MediaPlayerActivity instance,
      FlightTrackerDelegateFactory flightTrackerDelegateFactory) {
    instance.flightTrackerDelegateFactory = flightTrackerDelegateFactory;
  }

  /**
   * Receives the value from the second Handler get() in injectMembers, separate from the one given
   * to the LifeCycleHookActivity setter.
   */
  public static void injectHandler(MediaPlayerActivity instance, Handler handler) {
    instance.handler = handler;
  }

  /**
   * Stores whatever Executor the provider gave; this setter does not check which thread it runs
   * tasks on.
   */
  public static void injectBackgroundExecutor(MediaPlayerActivity instance,
      Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  /**
   * Takes the UiExecutor type rather than Executor, so only a UiExecutor can be stored here.
   */
  public static void injectForegroundExecutor(MediaPlayerActivity instance,
      UiExecutor foregroundExecutor) {
    instance.foregroundExecutor = foregroundExecutor;
  }

  /**
   * Stores the MediaDao reference as given, without copying or wrapping it.
   */
  public static void injectMediaDao(MediaPlayerActivity instance, MediaDao mediaDao) {
    instance.mediaDao = mediaDao;
  }

  /**
   * Stores the PlaybackManager reference as given; it is fetched in injectMembers before the
   * playlist and bookmark objects.
   */
  public static void injectPlaybackManager(MediaPlayerActivity instance,
      PlaybackManager playbackManager) {
    instance.playbackManager = playbackManager;
  }

  public static void injectAnnouncementDelegateFactory(MediaPlayerActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectServicesProvider(MediaPlayerActivity instance,
      ServicesProvider servicesProvider) {
    instance.servicesProvider = servicesProvider;
  }

  /**
   * Sets only the field reached through a MediaPlayerActivity reference. The LifeCycleHookActivity
   * and BaseActivity AppConfiguration values go through their own injectors' setters.
   */
  public static void injectAppConfiguration(MediaPlayerActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  /**
   * Stores the InFlight reference as given; injectMembers fetches it after ServicesProvider and
   * AppConfiguration.
   */
  public static void injectInFlight(MediaPlayerActivity instance, InFlight inFlight) {
    instance.inFlight = inFlight;
  }

  public static void injectAudioSelectorDelegateFactory(MediaPlayerActivity instance,
      AudioSelectorDelegateFactory audioSelectorDelegateFactory) {
    instance.audioSelectorDelegateFactory = audioSelectorDelegateFactory;
  }

  public static void injectVideoPlaylistManager(MediaPlayerActivity instance,
      VideoPlaylistManager videoPlaylistManager) {
    instance.videoPlaylistManager = videoPlaylistManager;
  }

  public static void injectMediaRemoteControlBus(MediaPlayerActivity instance,
      MediaRemoteControlBus mediaRemoteControlBus) {
    instance.mediaRemoteControlBus = mediaRemoteControlBus;
  }

  /**
   * The listener stored here implements every callback of this package's
   * MediaPlayerControlListener, from onStop through onQueueChanged.
   */
  public static void injectMediaPlayerControlListener(MediaPlayerActivity instance,
      MediaPlayerControlListener mediaPlayerControlListener) {
    instance.mediaPlayerControlListener = mediaPlayerControlListener;
  }

  public static void injectVolumeControlHandler(MediaPlayerActivity instance,
      VolumeControlHandler volumeControlHandler) {
    instance.volumeControlHandler = volumeControlHandler;
  }

  /**
   * Takes the platform android.media.AudioManager, a separate object from the VolumeControlHandler
   * set just before it in injectMembers.
   */
  public static void injectAndroidAudioManager(MediaPlayerActivity instance,
      AudioManager androidAudioManager) {
    instance.androidAudioManager = androidAudioManager;
  }

  public static void injectConnectivityDelegateFactory(MediaPlayerActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  /**
   * Sets the field that injectMembers writes last, after all the others above.
   */
  public static void injectBookmarkHelper(MediaPlayerActivity instance,
      BookmarkHelper bookmarkHelper) {
    instance.bookmarkHelper = bookmarkHelper;
  }
}
