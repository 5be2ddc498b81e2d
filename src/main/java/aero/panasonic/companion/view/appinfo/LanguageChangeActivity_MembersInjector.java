/*
 * Fills the injected fields of a LanguageChangeActivity through Dagger's MembersInjector contract.
 * The sixteen providers are stored when the injector is built and are read only inside
 * injectMembers. That method calls get() on each one and passes the values first to the injectors
 * of CustomLayoutInflatorActivity, LifeCycleHookActivity and BaseActivity, then to this class's
 * own static setters. The AppConfiguration provider is read three times and the
 * LanguageControlManager provider twice, once for each setter that takes it. The static setters
 * assign fields directly and can also be called on their own to set a single field.
 */
package aero.panasonic.companion.view.appinfo;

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
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * An injector holds only providers and no per-activity state, so one instance can be reused for
 * many activities.
 */
public final class LanguageChangeActivity_MembersInjector implements MembersInjector<LanguageChangeActivity> {
  /**
   * Each provider is final and set once by the constructor; values are fetched at injection time,
   * not when the injector is built.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  /**
   * Read twice per injection, for the BaseActivity setter and for this activity's own setter; the
   * two get() calls can return different objects unless the provider is scoped.
   */
  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  /**
   * Feeds the activity's presenter field through injectPresenter.
   */
  private final Provider<LanguagePresenter> presenterProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Stores the providers without checking them; a null provider is not caught here and only fails
   * with a NullPointerException when injectMembers calls get() on it.
   */
  public LanguageChangeActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<LanguagePresenter> presenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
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
    this.presenterProvider = presenterProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
  }

  /**
   * Arguments pass straight to the constructor in the same order, so a new dependency must be
   * added to both signatures and to this call.
   */
  public static MembersInjector<LanguageChangeActivity> create(Provider<LayoutInflater.Factory> factoryProvider,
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
      Provider<LanguagePresenter> presenterProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    return new LanguageChangeActivity_MembersInjector(factoryProvider, appConfigurationProvider,
        typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider,
        analyticsManagerProvider, widevineProvisionUtilProvider,
        dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider,
        languageControlManagerProvider, chromeDelegateFactoryProvider,
        announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, presenterProvider,
        navToolbarDelegateFactoryProvider);
  }

  /**
   * Values are injected from the most general activity injectors down to this class's own setters.
   * Each get() happens right before its setter runs, so a provider that throws leaves the earlier
   * fields set and the later ones unset.
   */
  @Override
  public void injectMembers(LanguageChangeActivity instance) {
    // The layout inflater factory is set first, through the CustomLayoutInflatorActivity injector.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // First of three AppConfiguration reads; each is a separate get() call on the same provider.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance,
        appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance,
        typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance,
        handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance,
        networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance,
        parentalControlsManagerProvider.get());
    // Second AppConfiguration read, for the BaseActivity setter; whether it is the same object as
    // the first depends on the provider's scoping.
    BaseActivity_MembersInjector.injectAppConfiguration(instance,
        appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance,
        widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance,
        dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    // First LanguageControlManager read; the second comes further down, for this class's own
    // setter.
    BaseActivity_MembersInjector.injectLanguageControlManager(instance,
        languageControlManagerProvider.get());
    // This class's own static setters start here.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Third AppConfiguration read; if this setter writes the same inherited field as the earlier
    // ones, this value is the one that stays.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectLanguageControlManager(instance, languageControlManagerProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so the field must be visible from this package;
   * passing null simply stores null.
   */
  public static void injectChromeDelegateFactory(LanguageChangeActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(LanguageChangeActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(LanguageChangeActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectPresenter(LanguageChangeActivity instance,
      LanguagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppConfiguration(LanguageChangeActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  /**
   * Has the same name as the BaseActivity_MembersInjector setter but is a separate method that
   * writes the field through a LanguageChangeActivity reference.
   */
  public static void injectLanguageControlManager(LanguageChangeActivity instance,
      LanguageControlManager languageControlManager) {
    instance.languageControlManager = languageControlManager;
  }

  public static void injectNavToolbarDelegateFactory(LanguageChangeActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }
}
