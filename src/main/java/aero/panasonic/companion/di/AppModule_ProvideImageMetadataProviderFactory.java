/*
 * Supplies the ImageMetaProvider by passing an AppConfiguration, fetched from its Provider, to
 * AppModule.provideImageMetadataProvider. Instance calls through get() and static calls through
 * provideInstance follow one path to the module. No result is cached here.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.ImageMetaProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideImageMetadataProviderFactory
    implements Factory<ImageMetaProvider> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvideImageMetadataProviderFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ImageMetaProvider get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static ImageMetaProvider provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    // The AppConfiguration Provider is asked once per call. Each get() therefore runs the module
    // method again, with the configuration current at that moment.
    return proxyProvideImageMetadataProvider(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvideImageMetadataProviderFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvideImageMetadataProviderFactory(module, appConfigurationProvider);
  }

  public static ImageMetaProvider proxyProvideImageMetadataProvider(
      AppModule instance, AppConfiguration appConfiguration) {
    // A null from the module method does not reach callers: checkNotNull throws a
    // NullPointerException with the message below instead.
    return Preconditions.checkNotNull(
        instance.provideImageMetadataProvider(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
