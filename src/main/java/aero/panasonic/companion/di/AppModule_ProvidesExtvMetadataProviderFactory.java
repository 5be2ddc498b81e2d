/*
 * Supplies the ExtvMetadataProvider binding by giving an ExtvMetadataProviderV1 to
 * AppModule.providesExtvMetadataProvider. get() pulls the V1 instance from its Provider, then the
 * proxy calls the module and null-checks the result before returning it. The factory holds only
 * the module and the Provider, so every get() repeats the whole sequence.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesExtvMetadataProviderFactory
    implements Factory<ExtvMetadataProvider> {
  private final AppModule module;

  /**
   * Read only inside provideInstance; a null here fails with a NullPointerException at get() time,
   * not at construction.
   */
  private final Provider<ExtvMetadataProviderV1> extvMetadataProviderV1Provider;

  public AppModule_ProvidesExtvMetadataProviderFactory(
      AppModule module, Provider<ExtvMetadataProviderV1> extvMetadataProviderV1Provider) {
    this.module = module;
    this.extvMetadataProviderV1Provider = extvMetadataProviderV1Provider;
  }

  @Override
  public ExtvMetadataProvider get() {
    return provideInstance(module, extvMetadataProviderV1Provider);
  }

  public static ExtvMetadataProvider provideInstance(
      AppModule module, Provider<ExtvMetadataProviderV1> extvMetadataProviderV1Provider) {
    return proxyProvidesExtvMetadataProvider(module, extvMetadataProviderV1Provider.get());
  }

  public static AppModule_ProvidesExtvMetadataProviderFactory create(
      AppModule module, Provider<ExtvMetadataProviderV1> extvMetadataProviderV1Provider) {
    return new AppModule_ProvidesExtvMetadataProviderFactory(module, extvMetadataProviderV1Provider);
  }

  public static ExtvMetadataProvider proxyProvidesExtvMetadataProvider(
      AppModule instance, ExtvMetadataProviderV1 extvMetadataProviderV1) {
    // A null from the module throws a NullPointerException with this message rather than handing a
    // null metadata provider to injectors.
    return Preconditions.checkNotNull(
        instance.providesExtvMetadataProvider(extvMetadataProviderV1),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
