package aero.panasonic.inflight.companion.di;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.NoticeActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity_MembersInjector;
import aero.panasonic.companion.view.news.NewsActivity;
import aero.panasonic.companion.view.news.NewsActivity_MembersInjector;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.inflight.services.InFlight;
import android.os.Handler;
import android.view.LayoutInflater;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * Each field below is read through get() at the moment of injection. Whether two get() calls
   * return the same object depends on how that binding is scoped, so nothing in this class assumes
   * sharing.
   */
  private Provider<FlightTrackerDelegateFactory> provideFlightTrackerDelegateFactoryProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<LiveTVChannelProvider> providesChannelProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  /**
   * Injects an already constructed LiveTVMediaPlayerActivity and returns the same instance. Fields
   * are filled class by class, from the top of the activity hierarchy down, so the activity's own
   * fields are set last.
   */
  private LiveTVMediaPlayerActivity injectLiveTVMediaPlayerActivity(
      LiveTVMediaPlayerActivity instance) {
    // The inflater factory goes in first, ahead of every other dependency. It must be in place
    // before the activity inflates any layout, so moving it later in any inject method could leave
    // early inflation without it.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    // AppConfiguration was already injected into the LifeCycleHookActivity field above.
    // BaseActivity keeps its own field, so it needs a separate call and a separate get(). Removing
    // either call leaves that class's field unset.
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    // Unlike the provider-backed values, this dependency comes from a method of this class rather
    // than a stored provider.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // Activity-specific fields start here. The LiveTV player does not take the chrome, mini player
    // or nav toolbar factories that the other activities in this class receive.
    LiveTVMediaPlayerActivity_MembersInjector.injectInFlight(
        instance, providesInFlightProvider.get());
    // The delegate factories used from here on come from methods of this class, not from provider
    // fields.
    LiveTVMediaPlayerActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    LiveTVMediaPlayerActivity_MembersInjector.injectFlightTrackerDelegateFactory(
        instance, provideFlightTrackerDelegateFactoryProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectBackgroundExecutor(
        instance, providesBackgroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectUiExecutor(
        instance, providesForegroundExecutorProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    // This is the third AppConfiguration injection on this instance: one each for
    // LifeCycleHookActivity, BaseActivity and this class.
    LiveTVMediaPlayerActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LiveTVMediaPlayerActivity_MembersInjector.injectLiveTVChannelProvider(
        instance, providesChannelProvider.get());
    // The argument is returned unchanged so callers can inject and use the instance in one
    // expression.
    return instance;
  }

  /**
   * Same base-class sequence as the other activities, then the NoticeActivity fields. This
   * activity also takes its own AppConfiguration and StringResolver, each through a fresh get().
   */
  private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    NoticeActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    NoticeActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    NoticeActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    NoticeActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    NoticeActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    NoticeActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    NoticeActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    return instance;
  }

  /**
   * Same base-class sequence, then the shopping bag fields. The bag, item and header presenters
   * are separate dependencies, each obtained from its own method.
   */
  private ShoppingBagActivity injectShoppingBagActivity(ShoppingBagActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ShoppingBagActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ShoppingBagActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    // The three presenter injections are independent of one another, so their order here carries
    // no meaning.
    ShoppingBagActivity_MembersInjector.injectPresenter(
        instance, getShoppingBagPresenter());
    ShoppingBagActivity_MembersInjector.injectItemPresenter(
        instance, getShoppingBagItemPresenter());
    ShoppingBagActivity_MembersInjector.injectHeaderPresenter(
        instance, getShoppingBagHeaderPresenter());
    ShoppingBagActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * MediaActivity takes the widest set of dependencies in this class. It gets both executors,
   * MediaDao, the upcoming flight sources and a full set of delegate factories, on top of the
   * base-class fields.
   */
  private MediaActivity injectMediaActivity(MediaActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // The background Executor and the UiExecutor come from different providers. Swapping them
    // would run UI work off the UI executor.
    MediaActivity_MembersInjector.injectExecutor(
        instance, providesBackgroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectUiExecutor(
        instance, providesForegroundExecutorProvider.get());
    MediaActivity_MembersInjector.injectMediaDao(
        instance, providesMediaDaoProvider.get());
    MediaActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    MediaActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    MediaActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoryDelegateFactory(
        instance, getMediaCategoryDelegateFactory());
    MediaActivity_MembersInjector.injectMediaCategoriesDelegateFactory(
        instance, getMediaCategoriesDelegateFactory());
    MediaActivity_MembersInjector.injectLiveTVDelegateFactory(
        instance, getLiveTVDelegateFactory());
    // AnalyticsManager was already injected into the BaseActivity field above. MediaActivity holds
    // its own field, so it takes a second get().
    MediaActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    MediaActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    MediaActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    MediaActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // The upcoming flight manager and the flight info provider are separate bindings. One is not
    // derived from the other here.
    MediaActivity_MembersInjector.injectUpcomingFlightManager(
        instance, upcomingFlightManagerProvider.get());
    MediaActivity_MembersInjector.injectFlightInfoProvider(
        instance, upcomingFlightInfoProvider.get());
    return instance;
  }

  /**
   * Same base-class sequence, then the news fields. NewsActivity is the only activity here that
   * receives a ZoneNameProvider.
   */
  private NewsActivity injectNewsActivity(NewsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    NewsActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    NewsActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    NewsActivity_MembersInjector.injectPresenter(
        instance, getNewsPresenter());
    NewsActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    NewsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    // The zone name provider is taken from its own stored provider, not from a method like the
    // delegate factories around it.
    NewsActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    NewsActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    NewsActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Same base-class sequence, then the entertainment category root fields. Its categories factory
   * comes from getEntertainmentCategoriesDelegateFactory. That is a different method from the
   * media category factories that MediaActivity gets.
   */
  private EntertainmentActivity injectEntertainmentActivity(
      EntertainmentActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    EntertainmentActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    // This uses the entertainment categories delegate factory, not
    // getMediaCategoriesDelegateFactory. The two activities get different category delegates.
    EntertainmentActivity_MembersInjector.injectCategoriesDelegateFactory(
        instance, getEntertainmentCategoriesDelegateFactory());
    EntertainmentActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    EntertainmentActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    EntertainmentActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    EntertainmentActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    EntertainmentActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }
}
