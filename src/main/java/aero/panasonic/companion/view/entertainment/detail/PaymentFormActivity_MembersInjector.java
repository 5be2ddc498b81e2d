/*
 * Sets every injected field of a PaymentFormActivity from seventeen Providers that are supplied
 * once through create or the constructor. injectMembers resolves each Provider at injection time
 * and writes the values in a fixed order: first the fields declared higher in the activity's
 * hierarchy, through the CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity
 * injectors, then the six fields this activity declares itself. Those six are set by the static
 * inject methods at the bottom, which assign the fields directly. Any other injector can reuse
 * them to set one field without holding all seventeen Providers.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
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
import aero.panasonic.inflight.services.InFlight;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for PaymentFormActivity. It never constructs the activity; it only
 * populates an instance that already exists.
 */
public final class PaymentFormActivity_MembersInjector implements MembersInjector<PaymentFormActivity> {
  /**
   * Each field holds a Provider rather than a value. No dependency is created until injectMembers
   * calls get.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * This Provider is read twice per injection, once for LifeCycleHookActivity and once for
   * BaseActivity. The two calls yield the same object only if the binding behind it is scoped.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<PaymentFormPresenter> presenterProvider;

  /**
   * Only stores the Providers and resolves none of them. Building the injector therefore has no
   * side effects, and it can be made before any dependency exists.
   */
  public PaymentFormActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<InFlight> inFlightProvider, Provider<PaymentFormPresenter> presenterProvider) {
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
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.inFlightProvider = inFlightProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that forwards to the constructor. The arguments are positional and all of
   * the same Provider shape, so their order must match the constructor's parameter list exactly.
   */
  public static MembersInjector<PaymentFormActivity> create(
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
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<InFlight> inFlightProvider, Provider<PaymentFormPresenter> presenterProvider) {
    return new PaymentFormActivity_MembersInjector(factoryProvider, appConfigurationProvider, 
        typefaceLoaderProvider, handlerProvider, networkDaoProvider, 
        parentalControlsManagerProvider, analyticsManagerProvider, 
        widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, 
        stringResolverProvider, languageControlManagerProvider, 
        chromeDelegateFactoryProvider, navToolbarDelegateFactoryProvider, 
        announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, 
        inFlightProvider, presenterProvider);
  }

  /**
   * Ancestor fields are written before this class's own fields. Injection therefore fills the
   * hierarchy from the top down, and each get call happens here for every instance injected.
   */
  @Override
  public void injectMembers(PaymentFormActivity instance) {
    // The layout-inflater factory goes in first, through the injector of the class that declares
    // it.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // These five calls fill fields declared on the LifeCycleHookActivity level, including its own
    // copy of the app configuration.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // BaseActivity receives its app configuration from a second get call on the same Provider,
    // separate from the LifeCycleHookActivity one.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, the fields belong to PaymentFormActivity itself and are set through the static
    // helpers below.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectInFlight(instance, inFlightProvider.get());
    // The presenter is assigned last. Every other field is already populated by the time it is in
    // place.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field on PaymentFormActivity must not be private. Passing
   * null stores null without any check.
   */
  public static void injectChromeDelegateFactory(PaymentFormActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(PaymentFormActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(PaymentFormActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(PaymentFormActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  /**
   * Stores the InFlight handle without calling or inspecting it.
   */
  public static void injectInFlight(PaymentFormActivity instance, InFlight inFlight) {
    instance.inFlight = inFlight;
  }

  /**
   * Stores the presenter built by the presenter Provider. PaymentFormPresenter_Factory is one such
   * source, and it creates a new presenter on every get.
   */
  public static void injectPresenter(PaymentFormActivity instance, PaymentFormPresenter presenter) {
    instance.presenter = presenter;
  }
}
