/*
 * Fills a WeatherActivity's injectable fields from seventeen providers. The constructor or
 * create() only stores the providers; injectMembers then asks each one for a value and assigns it.
 * It first goes through the static inject methods of CustomLayoutInflatorActivity_MembersInjector,
 * LifeCycleHookActivity_MembersInjector and BaseActivity_MembersInjector, then through this
 * class's own static methods for the six fields it sets itself. Nothing here constructs the
 * activity, so the instance must already exist.
 */
package aero.panasonic.companion.view.weather;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherActivity_MembersInjector implements MembersInjector<WeatherActivity> {
  /**
   * Supplies the LayoutInflater.Factory handed to
   * CustomLayoutInflatorActivity_MembersInjector.injectFactory.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice per injection, once for the LifeCycleHookActivity field and once for the
   * BaseActivity field. The two fields hold the same object only if this provider returns the same
   * one each time.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Because the loader's loaded flag is static, every activity receives a loader that skips
   * registration once any loader has loaded.
   */
  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * If this is backed by StringResolver_Factory, each get() builds a new resolver around the
   * Resources that provider returns.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * If this is backed by WeatherPresenter_Factory, each injection receives a new presenter.
   */
  private final Provider<WeatherPresenter> presenterProvider;

  private final Provider<WeatherImageProvider> weatherImageProvider;

  /**
   * Only stores the providers and calls no get(), so no dependency is built until injectMembers
   * runs.
   */
  public WeatherActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<WeatherPresenter> presenterProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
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
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.weatherImageProvider = weatherImageProvider;
  }

  /**
   * Passes its seventeen providers to the constructor in the same order and adds no logic of its
   * own.
   */
  public static MembersInjector<WeatherActivity> create(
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
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<WeatherPresenter> presenterProvider,
      Provider<WeatherImageProvider> weatherImageProvider) {
    return new WeatherActivity_MembersInjector(factoryProvider, appConfigurationProvider,
        typefaceLoaderProvider, handlerProvider, networkDaoProvider,
        parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider,
        dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider,
        languageControlManagerProvider, chromeDelegateFactoryProvider,
        announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider,
        navToolbarDelegateFactoryProvider, presenterProvider, weatherImageProvider);
  }

  /**
   * Runs on an activity object that already exists, and overwrites every listed field each time it
   * is called.
   */
  @Override
  public void injectMembers(WeatherActivity instance) {
    // Each get() is made just as its field is set. If a provider throws, the earlier fields are
    // already filled and the later ones are left as they were.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // The LifeCycleHookActivity fields come next: configuration, typeface loader, handler, network
    // access object and parental controls manager.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance,
        appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance,
        typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance,
        parentalControlsManagerProvider.get());
    // The BaseActivity fields follow, and appConfigurationProvider is asked a second time here
    // instead of reusing the value from above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance,
        widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance,
        dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance,
        languageControlManagerProvider.get());
    // The six fields this class assigns itself come last. They are plain field writes, so those
    // fields must be visible from this package.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    // The presenter is obtained before the image provider, so any work in the presenter's
    // construction runs before weatherImageProvider is asked.
    injectPresenter(instance, presenterProvider.get());
    injectWeatherImageProvider(instance, weatherImageProvider.get());
  }

  /**
   * Each static inject method is a single assignment with no null check, so passing null clears
   * the field.
   */
  public static void injectChromeDelegateFactory(WeatherActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(WeatherActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(WeatherActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(WeatherActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * Replaces any presenter already on the activity, so calling injectMembers again swaps in the
   * provider's latest result.
   */
  public static void injectPresenter(WeatherActivity instance, WeatherPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The parameter is the unwrapped WeatherImageProvider value; injectMembers passes
   * weatherImageProvider.get(), not the Provider field of the same name.
   */
  public static void injectWeatherImageProvider(WeatherActivity instance,
      WeatherImageProvider weatherImageProvider) {
    instance.weatherImageProvider = weatherImageProvider;
  }
}
