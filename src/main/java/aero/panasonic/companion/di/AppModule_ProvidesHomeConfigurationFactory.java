/*
 * Supplies a FeaturedConfiguration<Integer> for the home screen by passing a
 * FeaturedModuleInflator and the AppConfiguration to AppModule.providesHomeConfiguration. get()
 * resolves both dependencies, calls the module through the proxy, and rejects a null result. The
 * kids zone factory takes the same two inputs and returns the same type, so the two differ only in
 * which AppModule method they call.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedModuleInflator;
import aero.panasonic.companion.view.config.FeaturedConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesHomeConfigurationFactory
    implements Factory<FeaturedConfiguration<Integer>> {

  private final AppModule module;

  /**
   * The inflator is resolved before the configuration on every get(), because it is the first
   * Provider argument.
   */
  private final Provider<FeaturedModuleInflator> featuredModuleInflatorProvider;

  /**
   * A null Provider stored here only fails when get() is called, since the constructor does no
   * checks.
   */
  private final Provider<AppConfiguration> appConfigProvider;

  public AppModule_ProvidesHomeConfigurationFactory(
      AppModule module,
      Provider<FeaturedModuleInflator> featuredModuleInflatorProvider,
      Provider<AppConfiguration> appConfigProvider) {
    this.module = module;
    this.featuredModuleInflatorProvider = featuredModuleInflatorProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public FeaturedConfiguration<Integer> get() {
    return provideInstance(module, featuredModuleInflatorProvider, appConfigProvider);
  }

  public static FeaturedConfiguration<Integer> provideInstance(
      AppModule module,
      Provider<FeaturedModuleInflator> featuredModuleInflatorProvider,
      Provider<AppConfiguration> appConfigProvider) {
    // Left-to-right argument evaluation means featuredModuleInflatorProvider.get() runs before
    // appConfigProvider.get(); if the first throws, the second is never queried and the module is
    // not called.
    return proxyProvidesHomeConfiguration(
        module, featuredModuleInflatorProvider.get(), appConfigProvider.get());
  }

  public static AppModule_ProvidesHomeConfigurationFactory create(
      AppModule module,
      Provider<FeaturedModuleInflator> featuredModuleInflatorProvider,
      Provider<AppConfiguration> appConfigProvider) {
    return new AppModule_ProvidesHomeConfigurationFactory(
        module, featuredModuleInflatorProvider, appConfigProvider);
  }

  public static FeaturedConfiguration<Integer> proxyProvidesHomeConfiguration(
      AppModule instance,
      FeaturedModuleInflator featuredModuleInflator,
      AppConfiguration appConfiguration) {
    // Only a null configuration is rejected; an empty FeaturedConfiguration passes through
    // unchanged.
    return Preconditions.checkNotNull(
        instance.providesHomeConfiguration(featuredModuleInflator, appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
