package aero.panasonic.inflight.companion.di;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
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
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.MediaPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.epg.ScrollManager;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.MediaRemoteControlBus;
import android.os.Handler;
import android.view.LayoutInflater;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Dagger component that fills the injected fields of already-created activities. Android
 * constructs activities itself, so dependencies arrive through members injection rather than
 * constructors. Every inject method follows the same order: the layout inflater factory first,
 * then LifeCycleHookActivity members, then BaseActivity members, then the activity's own members.
 * New activities should keep that order so that base-class fields are set before subclass fields.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * Each Provider.get() below is a separate request. Whether two requests return the same object
   * depends on the binding's scope, not on this class.
   */
  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;
  private Provider<LanguageControlManager> languageControlManagerProvider;
  private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;
  private Provider<ParentalControlsManager> parentalControlsManagerProvider;
  private Provider<PlaybackManager> playbackManagerProvider;
  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;
  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;
  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;
  /**
   * Written fully qualified, so another type with the simple name AudioManager could be imported
   * without clashing.
   */
  private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;
  private Provider<AppConfiguration> providesAppConfigurationProvider;
  private Provider<Executor> providesBackgroundExecutorProvider;
  private Provider<FlightInfoProvider> providesFlightInfoProvider;
  private Provider<UiExecutor> providesForegroundExecutorProvider;
  /**
   * This and the kids-zone field share the type FeaturedConfiguration<Integer>, so only the field
   * name tells them apart. Swapping them would still compile but would configure the wrong screen.
   */
  private Provider<FeaturedConfiguration<Integer>> providesHomeConfigurationProvider;
  private Provider<InFlight> providesInFlightProvider;
  private Provider<FeaturedConfiguration<Integer>> providesKidsZoneConfigurationProvider;
  private Provider<Handler> providesMainLooperHandlerProvider;
  private Provider<MediaDao> providesMediaDaoProvider;
  private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;
  private Provider<NetworkDao> providesNetworkDaoProvider;
  private Provider<ServicesProvider> servicesProvider;
  private Provider<StringResolver> stringResolverProvider;
  private Provider<TypefaceLoader> typefaceLoaderProvider;
  private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;
  private Provider<VolumeControlHandler> volumeControlHandlerProvider;
  private Provider<BookmarkHelper> bookmarkHelperProvider;
  /**
   * Fills a KidsZoneActivity and returns the same instance so the call can be chained.
   */
  private KidsZoneActivity injectKidsZoneActivity(KidsZoneActivity instance) {
    // The inflater factory is set first, before any other member of the instance.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // AppConfiguration is requested a second time here, for the BaseActivity field. It is separate
    // from the LifeCycleHookActivity field set above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // Uses the kids-zone configuration, not the home configuration that FeaturedActivity receives.
    KidsZoneActivity_MembersInjector.injectKidsZoneConfiguration(instance, providesKidsZoneConfigurationProvider.get());
    KidsZoneActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    KidsZoneActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    KidsZoneActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    KidsZoneActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    KidsZoneActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    KidsZoneActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // NetworkDao is requested again for KidsZoneActivity's own field. It is separate from the
    // LifeCycleHookActivity field set earlier.
    KidsZoneActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    KidsZoneActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    KidsZoneActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    // The caller gets back the object it passed in; no new activity is created.
    return instance;
  }

  /**
   * Fills an AttractionsActivity. Unlike the kids-zone and featured screens, it receives no
   * parental-indicator delegate factory, no flight info provider and no connectivity helper.
   */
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

  /**
   * Fills an EpgActivity. It is the only screen here that receives a presenter and a scroll
   * manager.
   */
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
    EpgActivity_MembersInjector.injectPresenter(instance, getEPGPresenter());
    EpgActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    EpgActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    // A new ScrollManager is built on every injection, so two EpgActivity instances never share
    // one.
    EpgActivity_MembersInjector.injectScrollManager(instance, new ScrollManager());
    EpgActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    EpgActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // StringResolver is set twice on this activity: once for the BaseActivity field and once for
    // EpgActivity's own field. Both values come from the same provider.
    EpgActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Fills a FeaturedActivity, the screen that uses the home configuration.
   */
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
    // Home configuration. Do not confuse it with the kids-zone binding of the same type.
    FeaturedActivity_MembersInjector.injectFeaturedConfiguration(instance, providesHomeConfigurationProvider.get());
    FeaturedActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    FeaturedActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    FeaturedActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    FeaturedActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    FeaturedActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    FeaturedActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The view is injected after the delegate factories.
    FeaturedActivity_MembersInjector.injectView(instance, getFeaturedView());
    FeaturedActivity_MembersInjector.injectFlightInfoProvider(instance, providesFlightInfoProvider.get());
    FeaturedActivity_MembersInjector.injectIfeConnectivityHelper(instance, iFEConnectivityHelperProvider.get());
    return instance;
  }

  /**
   * Fills a MediaPlayerActivity. It has the most dependencies here, spanning playback, threading,
   * audio, remote control and bookmarks.
   */
  private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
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
    MediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(instance, provideFlightTrackerDelegateFactoryProvider.get());
    // The main-looper Handler is requested again for MediaPlayerActivity's own field. It is
    // separate from the LifeCycleHookActivity field set above.
    MediaPlayerActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    // The background executor and the UI executor are distinct bindings. Work should move from the
    // first to the second before it touches views.
    MediaPlayerActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    MediaPlayerActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    MediaPlayerActivity_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectServicesProvider(instance, servicesProvider.get());
    // AppConfiguration is set a third time on this activity, for its own field, after the
    // LifeCycleHookActivity and BaseActivity fields.
    MediaPlayerActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    MediaPlayerActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    MediaPlayerActivity_MembersInjector.injectAudioSelectorDelegateFactory(instance, getAudioSelectorDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectVideoPlaylistManager(instance, videoPlaylistManagerProvider.get());
    // The remote control bus and the control listener are separate bindings, each injected on its
    // own.
    MediaPlayerActivity_MembersInjector.injectMediaRemoteControlBus(instance, mediaRemoteControlBusProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaPlayerControlListener(instance, providesMediaPlayerControlListenerProvider.get());
    MediaPlayerActivity_MembersInjector.injectVolumeControlHandler(instance, volumeControlHandlerProvider.get());
    // This is the platform audio manager, kept separate from the VolumeControlHandler injected
    // just above.
    MediaPlayerActivity_MembersInjector.injectAndroidAudioManager(instance, providesAndroidAudioManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectBookmarkHelper(instance, bookmarkHelperProvider.get());
    return instance;
  }

}
