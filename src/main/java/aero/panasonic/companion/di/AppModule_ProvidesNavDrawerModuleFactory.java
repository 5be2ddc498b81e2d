/*
 * Supplies the navigation drawer module by calling AppModule.providesNavDrawerModule with a
 * NavDrawerModuleInflator and an AppConfiguration. get() hands its stored module and providers to
 * the static provideInstance, which resolves both dependencies and passes them to
 * proxyProvidesNavDrawerModule for the module call and null check. The result is typed
 * NavigationDrawerModule<?>, so callers cannot rely on its type parameter.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNavDrawerModuleFactory implements Factory<NavDrawerDelegate.NavigationDrawerModule<?>> {
  private final AppModule module;

  /**
   * The inflator and configuration providers are each asked once per get(). The factory itself
   * keeps no built module between calls.
   */
  private final Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesNavDrawerModuleFactory(AppModule module,
      Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.navDrawerModuleInflatorProvider = navDrawerModuleInflatorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public NavDrawerDelegate.NavigationDrawerModule<?> get() {
    return provideInstance(module, navDrawerModuleInflatorProvider, appConfigurationProvider);
  }

  public static NavDrawerDelegate.NavigationDrawerModule<?> provideInstance(AppModule module,
      Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // The inflator is resolved before the configuration, because Java evaluates arguments left to
    // right. A failure in the first provider means the second is never asked.
    return proxyProvidesNavDrawerModule(module, navDrawerModuleInflatorProvider.get(), appConfigurationProvider.get());
  }

  public static AppModule_ProvidesNavDrawerModuleFactory create(AppModule module,
      Provider<NavDrawerModuleInflator> navDrawerModuleInflatorProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesNavDrawerModuleFactory(module, navDrawerModuleInflatorProvider, appConfigurationProvider);
  }

  public static NavDrawerDelegate.NavigationDrawerModule<?> proxyProvidesNavDrawerModule(AppModule instance,
      NavDrawerModuleInflator moduleInflator, AppConfiguration appConfig) {
    // A null from AppModule.providesNavDrawerModule triggers a NullPointerException with this
    // message rather than a null drawer module.
    return Preconditions.checkNotNull(instance.providesNavDrawerModule(moduleInflator, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
