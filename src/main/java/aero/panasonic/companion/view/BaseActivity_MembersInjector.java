/*
 * Dagger members injector that fills every @Inject field of BaseActivity, including the fields
 * declared by its superclasses, from providers passed in at construction. injectMembers walks the
 * hierarchy from the top down: first the layout factory of CustomLayoutInflatorActivity, then the
 * LifeCycleHookActivity fields, then the six fields BaseActivity declares itself. A value is
 * fetched from each provider only at injection time, so whether two activities share an instance
 * depends on that provider's scope. The static inject methods write package-private fields
 * directly, and this class reaches the superclass fields through the same kind of methods on the
 * superclass injectors.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Holds one provider per injected field across the hierarchy. The factory, typeface, handler,
   * network and parental-controls providers serve superclass fields only.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Serves two fields of the same type, LifeCycleHookActivity's appConfiguration and
   * BaseActivity's own, and each field is filled by a separate get call.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * Stores the providers without calling them; no dependency is created until injectMembers runs.
   */
  public BaseActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider) {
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
  }

  /**
   * Static factory equivalent to the constructor that returns the MembersInjector interface type,
   * taking the providers in the same parameter order.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider) {
    return new BaseActivity_MembersInjector(
        factoryProvider,
        appConfigurationProvider,
        typefaceLoaderProvider,
        handlerProvider,
        networkDaoProvider,
        parentalControlsManagerProvider,
        analyticsManagerProvider,
        widevineProvisionUtilProvider,
        dynamicMenuItemDefinitionProviderV1Provider,
        stringResolverProvider,
        languageControlManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The inflater factory is set first, then the five LifeCycleHookActivity fields, all through
    // the static methods of the superclass injectors.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    // appConfigurationProvider.get() is called a second time here for BaseActivity's own field.
    // The two fields hold the same object only if the provider returns a shared instance.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    injectDynamicMenuItemDefinitionProviderV1(
        instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    injectStringResolver(instance, stringResolverProvider.get());
    injectLanguageControlManager(instance, languageControlManagerProvider.get());
  }

  /**
   * Each of these static methods writes one field of the instance directly and does no null check.
   * The target fields have to stay non-private so that this class can assign them.
   */
  public static void injectAppConfiguration(
      BaseActivity instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectAnalyticsManager(
      BaseActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectWidevineProvisionUtil(
      BaseActivity instance, WidevineProvisionUtil widevineProvisionUtil) {
    instance.widevineProvisionUtil = widevineProvisionUtil;
  }

  public static void injectDynamicMenuItemDefinitionProviderV1(
      BaseActivity instance,
      DynamicMenuItemDefinitionProviderV1 dynamicMenuItemDefinitionProviderV1) {
    instance.dynamicMenuItemDefinitionProviderV1 = dynamicMenuItemDefinitionProviderV1;
  }

  public static void injectStringResolver(BaseActivity instance, StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectLanguageControlManager(
      BaseActivity instance, LanguageControlManager languageControlManager) {
    instance.languageControlManager = languageControlManager;
  }
}
