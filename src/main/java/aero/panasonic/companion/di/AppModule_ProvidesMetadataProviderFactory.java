/*
 * Supplies a MetadataProvider by passing a MetadataProviderV1 from its provider to
 * AppModule.providesMetadataProvider. get() goes through the static provideInstance, which
 * resolves the V1 instance and then calls proxyProvidesMetadataProvider, where the module result
 * is checked for null.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.media.parsing.MetadataProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMetadataProviderFactory implements Factory<MetadataProvider> {
  private final AppModule module;

  /**
   * This provider is queried on each get() call, and the factory caches nothing between calls.
   */
  private final Provider<MetadataProviderV1> metadataProviderV1Provider;

  public AppModule_ProvidesMetadataProviderFactory(AppModule module,
      Provider<MetadataProviderV1> metadataProviderV1Provider) {
    this.module = module;
    this.metadataProviderV1Provider = metadataProviderV1Provider;
  }

  @Override
  public MetadataProvider get() {
    return provideInstance(module, metadataProviderV1Provider);
  }

  public static MetadataProvider provideInstance(AppModule module,
      Provider<MetadataProviderV1> metadataProviderV1Provider) {
    return proxyProvidesMetadataProvider(module, metadataProviderV1Provider.get());
  }

  public static AppModule_ProvidesMetadataProviderFactory create(AppModule module,
      Provider<MetadataProviderV1> metadataProviderV1Provider) {
    return new AppModule_ProvidesMetadataProviderFactory(module, metadataProviderV1Provider);
  }

  /**
   * Callers that already hold a MetadataProviderV1 can call this directly and skip provider
   * resolution. The null check still applies and throws NullPointerException with the message
   * given.
   */
  public static MetadataProvider proxyProvidesMetadataProvider(AppModule instance,
      MetadataProviderV1 metadataProvider) {
    return Preconditions.checkNotNull(instance.providesMetadataProvider(metadataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
