/*
 * Fills the injected fields of a LifeCycleHookActivity: the layout inflater factory set through
 * CustomLayoutInflatorActivity's injector and the five fields LifeCycleHookActivity declares. The
 * constructor and create only store providers. injectMembers asks each provider for a value and
 * passes it to a static setter. The setters are public and static, and KidsZoneActivity's injector
 * calls them for its own instances.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeCycleHookActivity_MembersInjector implements
    MembersInjector<LifeCycleHookActivity> {
  private final Provider<LayoutInflater.Factory> factoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  public LifeCycleHookActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.handlerProvider = handlerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
  }

  public static MembersInjector<LifeCycleHookActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider) {
    return new LifeCycleHookActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider);
  }

  /**
   * The inflater factory comes first, then appConfiguration, typefaceLoader, handler, networkDao
   * and parentalControlsManager, with each provider called once per injection.
   */
  @Override
  public void injectMembers(LifeCycleHookActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectNetworkDao(instance, networkDaoProvider.get());
    injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
  }

  /**
   * Each setter writes the package-visible field directly with no check, so a null argument leaves
   * the field null, and a later read such as typefaceLoader.isLoaded() in onCreate would throw.
   */
  public static void injectAppConfiguration(LifeCycleHookActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectTypefaceLoader(LifeCycleHookActivity instance,
      TypefaceLoader typefaceLoader) {
    instance.typefaceLoader = typefaceLoader;
  }

  public static void injectHandler(LifeCycleHookActivity instance, Handler handler) {
    instance.handler = handler;
  }

  /**
   * This is the networkDao that LifeCycleHookActivity registers its ping listener with in onCreate
   * and unregisters from in onDestroy, so both calls use whatever value is stored here.
   */
  public static void injectNetworkDao(LifeCycleHookActivity instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  public static void injectParentalControlsManager(LifeCycleHookActivity instance,
      ParentalControlsManager parentalControlsManager) {
    instance.parentalControlsManager = parentalControlsManager;
  }
}
