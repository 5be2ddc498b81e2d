package aero.panasonic.inflight.companion.di;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.WebActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity_MembersInjector;
import aero.panasonic.companion.view.maps.MapsActivity;
import aero.panasonic.companion.view.maps.MapsActivity_MembersInjector;
import aero.panasonic.companion.view.news.ArticleViewActivity;
import aero.panasonic.companion.view.news.ArticleViewActivity_MembersInjector;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.weather.WeatherActivity;
import aero.panasonic.companion.view.weather.WeatherActivity_MembersInjector;
import android.os.Handler;
import android.view.LayoutInflater;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Injects dependencies into the activities of the app.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * Each field holds a javax.inject.Provider, not the object itself. The inject methods call get()
   * once per target field. So whether two activities, or two fields of one activity, share an
   * object depends on how that provider is bound, not on this class.
   */
  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<PairingModeManager> pairingModeManagerProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  private Provider<WeatherImageProvider> providesWeatherImageProvider;

  /**
   * Fills the fields of an already-constructed PlaylistActivity and returns the same reference.
   * Steps run from the most general type down: the layout inflater factory, then
   * LifeCycleHookActivity fields, then BaseActivity fields, then PlaylistActivity's own fields.
   * Every inject method repeats the base-class steps instead of sharing them. A dependency added
   * to a base class must therefore be added to each inject method here, in the same position.
   */
  private PlaylistActivity injectPlaylistActivity(PlaylistActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    // AppConfiguration is requested here for LifeCycleHookActivity and again below for
    // BaseActivity. Each request is a separate get() call into a separate injector.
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
    // Unlike the provider fields, this value is built by a method on this class each time an
    // activity is injected. Every activity gets the result of its own call.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // The delegate factories also come from methods called once per injection, not from stored
    // providers. PlaylistActivity is one of only two activities here, with MapsActivity, that also
    // receives the parental indicator, audio playlist and video playlist factories.
    PlaylistActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    PlaylistActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    PlaylistActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    PlaylistActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    PlaylistActivity_MembersInjector.injectAudioPlaylistDelegateFactory(
        instance, getAudioPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectVideoPlaylistDelegateFactory(
        instance, getVideoPlaylistDelegateFactory());
    PlaylistActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    PlaylistActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    PlaylistActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Same base-class sequence as the other inject methods, followed by the largest set of
   * SeatbackPairActivity fields in this class.
   */
  private SeatbackPairActivity injectSeatbackPairActivity(SeatbackPairActivity instance) {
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
    SeatbackPairActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectPairingManager(
        instance, pairingManagerProvider.get());
    // This is a third AppConfiguration request for this activity, made through
    // SeatbackPairActivity's own injector after the LifeCycleHookActivity and BaseActivity ones.
    SeatbackPairActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    SeatbackPairActivity_MembersInjector.injectFavoritesManager(
        instance, favoritesManagerProvider.get());
    // The background and UI executors come from different providers and are set through different
    // injector methods. Swapping the two calls would hand a plain Executor where the UI one is
    // expected, or fail to compile where the types differ.
    SeatbackPairActivity_MembersInjector.injectBackgroundExecutor(
        instance, providesBackgroundExecutorProvider.get());
    SeatbackPairActivity_MembersInjector.injectUiExecutor(
        instance, providesForegroundExecutorProvider.get());
    SeatbackPairActivity_MembersInjector.injectPairingModeManager(
        instance, pairingModeManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    // AnalyticsManager was already given to the BaseActivity injector. This separate get() fills
    // the field that SeatbackPairActivity's injector sets.
    SeatbackPairActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    SeatbackPairActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    SeatbackPairActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // Both favorites-sync values are set last, after FavoritesManager and both executors. Each
    // comes from a method call on this class made once per injection.
    SeatbackPairActivity_MembersInjector.injectShouldSyncFavorites(instance, getShouldSyncFavorites());
    SeatbackPairActivity_MembersInjector.injectSyncFavorites(instance, getSyncFavorites());
    return instance;
  }

  /**
   * ArticleViewActivity takes the common delegate factories but no parental indicator factory.
   */
  private ArticleViewActivity injectArticleViewActivity(ArticleViewActivity instance) {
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
    ArticleViewActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ArticleViewActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ArticleViewActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ArticleViewActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ArticleViewActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    ArticleViewActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // LanguageControlManager and AppConfiguration are requested again here for
    // ArticleViewActivity's own injector, separate from the BaseActivity and LifeCycleHookActivity
    // requests above.
    ArticleViewActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ArticleViewActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * MapsActivity receives the same delegate factories as PlaylistActivity except the playlist
   * ones, plus a presenter.
   */
  private MapsActivity injectMapsActivity(MapsActivity instance) {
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
    MapsActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    MapsActivity_MembersInjector.injectParentalIndicatorDelegateFactory(
        instance, getParentalIndicatorDelegateFactory());
    MapsActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    MapsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    MapsActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    MapsActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    MapsActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // The presenter is the last write. It is obtained by calling getMapsPresenter() at injection
    // time, so each MapsActivity gets the object from its own call rather than one held by this
    // class.
    MapsActivity_MembersInjector.injectPresenter(instance, getMapsPresenter());
    return instance;
  }

  /**
   * WeatherActivity is the only activity here that takes neither a mini player factory nor a zone
   * name provider.
   */
  private WeatherActivity injectWeatherActivity(WeatherActivity instance) {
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
    WeatherActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    WeatherActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    WeatherActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    WeatherActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // As with the maps presenter, getWeatherPresenter() runs once per injection. Its result is set
    // before the WeatherImageProvider below.
    WeatherActivity_MembersInjector.injectPresenter(instance, getWeatherPresenter());
    WeatherActivity_MembersInjector.injectWeatherImageProvider(
        instance, providesWeatherImageProvider.get());
    return instance;
  }

  /**
   * WebActivity takes no parental indicator factory. It is the one activity that receives a
   * StringResolver through its own injector as well as through BaseActivity's.
   */
  private WebActivity injectWebActivity(WebActivity instance) {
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
    WebActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    WebActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    WebActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    WebActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    WebActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // This second StringResolver request is separate from the BaseActivity one. Whether both
    // fields end up with one object depends on the provider's binding.
    WebActivity_MembersInjector.injectStringResolver(
        instance, stringResolverProvider.get());
    WebActivity_MembersInjector.injectZoneNameProvider(
        instance, providesZoneNameProvider.get());
    return instance;
  }
}
