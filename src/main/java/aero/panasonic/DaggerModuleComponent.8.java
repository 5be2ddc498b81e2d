package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.WebActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.ClassificationActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.concierge.ConciergeActivity_MembersInjector;
import aero.panasonic.companion.view.destinations.DestinationsActivity;
import aero.panasonic.companion.view.destinations.DestinationsActivity_MembersInjector;
import aero.panasonic.companion.view.flights.AddFlightActivity;
import aero.panasonic.companion.view.flights.AddFlightActivity_MembersInjector;
import aero.panasonic.companion.view.maps.MapsActivity;
import aero.panasonic.companion.view.maps.MapsActivity_MembersInjector;
import aero.panasonic.companion.view.news.ArticleViewActivity;
import aero.panasonic.companion.view.news.ArticleViewActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.weather.WeatherActivity;
import aero.panasonic.companion.view.weather.WeatherActivity_MembersInjector;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Component that fills the injectable fields of each activity type listed below. Every inject
 * method has the same shape. It first runs an identical block for CustomLayoutInflatorActivity,
 * LifeCycleHookActivity and BaseActivity, then sets the fields of the concrete activity. A new
 * activity built on BaseActivity must repeat that shared block too, or its inherited fields stay
 * null.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  /**
   * Every provider field must be assigned before any inject method runs, because a null provider
   * throws NullPointerException at its first get(). Provider.get() may hand back a new object on
   * each call unless its binding is scoped. So two fields of one activity fed by the same provider
   * are only guaranteed to share an object when that binding is scoped.
   */
  private Provider<StringResolver> stringResolverProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<WeatherImageProvider> providesWeatherImageProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<DestinationDao> provideDestinationDaoProvider;

  private Provider<MessageDao> provideMessageDaoProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  /**
   * Injects an ArticleViewActivity in place and returns the same reference, which is why callers
   * may ignore the result. AppConfiguration goes in three times here, once for
   * LifeCycleHookActivity, once for BaseActivity and once for ArticleViewActivity itself.
   * LanguageControlManager goes in twice. Each call fills a separate field, so dropping one leaves
   * that class's field null.
   */
  @CanIgnoreReturnValue
  private ArticleViewActivity injectArticleViewActivity(ArticleViewActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    // The menu item provider and the delegate factories come from methods of this component, not
    // provider fields. Each inject call therefore invokes those methods again.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, only fields declared by ArticleViewActivity are set. The order matches the
    // other activities but is not shared code, so changes to one activity's list do not carry over
    // to the others.
    ArticleViewActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ArticleViewActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ArticleViewActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ArticleViewActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ArticleViewActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    ArticleViewActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ArticleViewActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    ArticleViewActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Injects a MapsActivity in place and returns the same reference. It is the only activity here
   * that also receives a ParentalIndicatorDelegateFactory.
   */
  @CanIgnoreReturnValue
  private MapsActivity injectMapsActivity(MapsActivity instance) {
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
    MapsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    MapsActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    MapsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MapsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    MapsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MapsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    MapsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The presenter is obtained through getMapsPresenter() on every injection. A recreated
    // MapsActivity gets whatever that method returns on the new call.
    MapsActivity_MembersInjector.injectPresenter(instance, getMapsPresenter());
    return instance;
  }

  /**
   * Injects a WeatherActivity in place and returns the same reference. Unlike most activities
   * here, it receives no MiniPlayerDelegateFactory and no ZoneNameProvider.
   */
  @CanIgnoreReturnValue
  private WeatherActivity injectWeatherActivity(WeatherActivity instance) {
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
    WeatherActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    WeatherActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    WeatherActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    WeatherActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // The presenter is fetched per injection, like the other presenters in this component.
    WeatherActivity_MembersInjector.injectPresenter(instance, getWeatherPresenter());
    // The weather image provider is the only WeatherActivity field taken straight from a provider
    // field.
    WeatherActivity_MembersInjector.injectWeatherImageProvider(instance, providesWeatherImageProvider.get());
    return instance;
  }

  /**
   * Injects a WebActivity in place and returns the same reference. It receives no presenter.
   */
  @CanIgnoreReturnValue
  private WebActivity injectWebActivity(WebActivity instance) {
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
    WebActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    WebActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    WebActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    WebActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    WebActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    // StringResolver is set a second time, this time into WebActivity's own field. The
    // BaseActivity field set above is separate, and both come from separate get() calls.
    WebActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    WebActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    return instance;
  }

  /**
   * Injects an AddFlightActivity in place and returns the same reference. It receives no
   * NavToolbarDelegateFactory and no ZoneNameProvider. AppConfiguration is set three times, as in
   * ArticleViewActivity.
   */
  @CanIgnoreReturnValue
  private AddFlightActivity injectAddFlightActivity(AddFlightActivity instance) {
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
    AddFlightActivity_MembersInjector.injectAnnounementDelegateFactory(instance, getAnnouncementDelegateFactory());
    AddFlightActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    AddFlightActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    AddFlightActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    AddFlightActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // The presenter comes last and is built per injection through getAddFlightPresenter().
    AddFlightActivity_MembersInjector.injectPresenter(instance, getAddFlightPresenter());
    return instance;
  }

  /**
   * Injects a DestinationsActivity in place and returns the same reference. Its only extra data
   * source is the DestinationDao.
   */
  @CanIgnoreReturnValue
  private DestinationsActivity injectDestinationsActivity(DestinationsActivity instance) {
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
    // DestinationDao is taken from its provider at injection time. The activity keeps whatever
    // object that get() returned.
    DestinationsActivity_MembersInjector.injectDestinationDao(instance, provideDestinationDaoProvider.get());
    DestinationsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    DestinationsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    DestinationsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    DestinationsActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    DestinationsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Injects a ClassificationActivity in place and returns the same reference. Beyond the shared
   * block it receives only the five delegate factories, and no presenter or data source.
   */
  @CanIgnoreReturnValue
  private ClassificationActivity injectClassificationActivity(ClassificationActivity instance) {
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
    ClassificationActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ClassificationActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ClassificationActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ClassificationActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ClassificationActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Injects a ConciergeActivity in place and returns the same reference. It takes more
   * dependencies than any other activity here, adding a MessageDao, pairing state and a presenter.
   */
  @CanIgnoreReturnValue
  private ConciergeActivity injectConciergeActivity(ConciergeActivity instance) {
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
    ConciergeActivity_MembersInjector.injectMessageDao(instance, provideMessageDaoProvider.get());
    ConciergeActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    ConciergeActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    ConciergeActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    ConciergeActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    ConciergeActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    ConciergeActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    // NetworkDao was already set into the LifeCycleHookActivity field above. This second get()
    // fills ConciergeActivity's own field, and the two refer to one object only if the provider
    // returns a shared instance.
    ConciergeActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    // Pairing availability is injected beside the PairingManager, and both are taken at injection
    // time.
    ConciergeActivity_MembersInjector.injectPairingAvailabilityProvider(instance, providesPairingAvailabilityProvider.get());
    // The presenter is injected last and obtained per injection through getConciergePresenter().
    ConciergeActivity_MembersInjector.injectPresenter(instance, getConciergePresenter());
    return instance;
  }
}
