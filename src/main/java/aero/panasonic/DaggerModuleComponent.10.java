package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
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
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.NoticeActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity_MembersInjector;
import aero.panasonic.companion.view.news.NewsActivity;
import aero.panasonic.companion.view.news.NewsActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.MediaPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.MediaRemoteControlBus;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Fills the fields of six activity types from a shared set of providers. Each inject method writes
 * into the instance it is given and returns that same instance, so a caller may ignore the result.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  /**
   * Every provider field must be assigned before any inject method runs. Otherwise the first get()
   * on an unassigned field throws NullPointerException partway through, leaving the activity with
   * only some fields set.
   */
  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<ServicesProvider> servicesProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;

  private Provider<MediaPlayerControlListener> providesMediaPlayerControlListenerProvider;

  private Provider<android.media.AudioManager> providesAndroidAudioManagerProvider;

  private Provider<LiveTVChannelProvider> providesChannelProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<VolumeControlHandler> volumeControlHandlerProvider;

  private Provider<BookmarkHelper> bookmarkHelperProvider;

  private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  /**
   * The first six steps are the same in every inject method: the layout factory, five
   * lifecycle-hook fields, then six base-activity fields. After them come the fields of the
   * specific activity. A dependency added to that shared block has to be added to all six methods
   * in the same position, or one activity type will be left without it.
   */
  @CanIgnoreReturnValue
  private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
    // This injector and the lifecycle and base injectors are given a MediaPlayerActivity here and
    // other activity types further down. Their parameter types must therefore accept every one of
    // these activities.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    // The app configuration is requested three times in this method, from the lifecycle, base and
    // player injectors. Each get() is a separate request, so whether the three fields hold one
    // object depends on how the provider is scoped.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    // The main-looper handler is also injected again by the player injector below. That is a
    // separate get() call into a different injector method.
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    // The menu definitions, and the delegate factories and presenters further down, come from this
    // component's own methods rather than from a provider field. They are obtained afresh on every
    // inject call.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(instance, provideFlightTrackerDelegateFactoryProvider.get());
    MediaPlayerActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    // The player takes the background executor and the foreground UiExecutor under separate names.
    // Swapping the two providers would still compile as long as UiExecutor is assignable to
    // Executor, but work would then run on the wrong thread.
    MediaPlayerActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    MediaPlayerActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    MediaPlayerActivity_MembersInjector.injectPlaybackManager(instance, playbackManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectServicesProvider(instance, servicesProvider.get());
    // Third injection of the app configuration into the same activity, this time into the player's
    // own field.
    MediaPlayerActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    MediaPlayerActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    MediaPlayerActivity_MembersInjector.injectAudioSelectorDelegateFactory(instance, getAudioSelectorDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectVideoPlaylistManager(instance, videoPlaylistManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaRemoteControlBus(instance, mediaRemoteControlBusProvider.get());
    MediaPlayerActivity_MembersInjector.injectMediaPlayerControlListener(instance, providesMediaPlayerControlListenerProvider.get());
    MediaPlayerActivity_MembersInjector.injectVolumeControlHandler(instance, volumeControlHandlerProvider.get());
    MediaPlayerActivity_MembersInjector.injectAndroidAudioManager(instance, providesAndroidAudioManagerProvider.get());
    MediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaPlayerActivity_MembersInjector.injectBookmarkHelper(instance, bookmarkHelperProvider.get());
    return instance;
  }

  /**
   * The live TV player shares the common block but uses fewer player fields than
   * MediaPlayerActivity. It gets the live TV channel provider, and it does not get the media DAO,
   * playback manager or playlist manager.
   */
  @CanIgnoreReturnValue
  private LiveTVMediaPlayerActivity injectLiveTVMediaPlayerActivity(
      LiveTVMediaPlayerActivity instance) {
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
    LiveTVMediaPlayerActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(instance, provideFlightTrackerDelegateFactoryProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    // The foreground-executor provider fills the field that this injector calls UiExecutor.
    // MediaPlayerActivity names the same dependency ForegroundExecutor.
    LiveTVMediaPlayerActivity_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectLiveTVChannelProvider(instance, providesChannelProvider.get());
    return instance;
  }

  /**
   * The notice screen gets chrome, announcement, connectivity, mini-player and navigation-toolbar
   * delegate factories. It receives no media or executor dependencies.
   */
  @CanIgnoreReturnValue
  private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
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
    NoticeActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    NoticeActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    NoticeActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    NoticeActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    NoticeActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    NoticeActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // The string resolver was already injected at the base level above. This is a second get()
    // into the notice activity's own field.
    NoticeActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Besides the common block and the screen delegates, the shopping bag takes three presenters:
   * the bag itself, its items and its header. Each presenter is built through a separate component
   * method.
   */
  @CanIgnoreReturnValue
  private ShoppingBagActivity injectShoppingBagActivity(ShoppingBagActivity instance) {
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
    ShoppingBagActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectPresenter(instance, getShoppingBagPresenter());
    ShoppingBagActivity_MembersInjector.injectItemPresenter(instance, getShoppingBagItemPresenter());
    ShoppingBagActivity_MembersInjector.injectHeaderPresenter(instance, getShoppingBagHeaderPresenter());
    ShoppingBagActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * The media screen has the most dependencies: executors, the media DAO, category and live TV
   * delegates, and upcoming-flight data. The analytics manager is injected twice, once at the base
   * level and once into the media activity's own field.
   */
  @CanIgnoreReturnValue
  private MediaActivity injectMediaActivity(MediaActivity instance) {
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
    // The background executor fills the field this injector calls Executor. The foreground
    // executor fills the UiExecutor field on the next line.
    MediaActivity_MembersInjector.injectExecutor(instance, providesBackgroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    MediaActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    MediaActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    MediaActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoryDelegateFactory(instance, getMediaCategoryDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoriesDelegateFactory(instance, getMediaCategoriesDelegateFactory());
    MediaActivity_MembersInjector.injectLiveTVDelegateFactory(instance, getLiveTVDelegateFactory());
    MediaActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    MediaActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    MediaActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The upcoming-flight manager and the flight info provider come from two separate providers.
    // The activity receives both and gets no combined object.
    MediaActivity_MembersInjector.injectUpcomingFlightManager(instance, upcomingFlightManagerProvider.get());
    MediaActivity_MembersInjector.injectFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
    return instance;
  }

  /**
   * The news screen takes its presenter from the component and a zone name provider from a
   * provider field. Like the media screen, it gets the analytics manager both at the base level
   * and in its own field.
   */
  @CanIgnoreReturnValue
  private NewsActivity injectNewsActivity(NewsActivity instance) {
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
    NewsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    NewsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    NewsActivity_MembersInjector.injectPresenter(instance, getNewsPresenter());
    NewsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    NewsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    // The zone name provider is injected only into the news activity among the methods here.
    NewsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    NewsActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    NewsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }
}
