/*
 * Binds CatalogProvider by passing a CatalogProviderV1 from its own provider to AppModule, which
 * returns the object used for the interface type. get resolves the V1 dependency lazily. It then
 * calls the static proxy, which enforces a non-null result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.CatalogProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCatalogProviderFactory implements Factory<CatalogProvider> {
  private final AppModule module;

  private final Provider<CatalogProviderV1> catalogProviderV1Provider;

  public AppModule_ProvidesCatalogProviderFactory(AppModule module,
      Provider<CatalogProviderV1> catalogProviderV1Provider) {
    this.module = module;
    this.catalogProviderV1Provider = catalogProviderV1Provider;
  }

  @Override
  public CatalogProvider get() {
    return provideInstance(module, catalogProviderV1Provider);
  }

  public static CatalogProvider provideInstance(AppModule module,
      Provider<CatalogProviderV1> catalogProviderV1Provider) {
    // The V1 provider is asked on every call, so reuse of the same V1 object is up to that
    // provider.
    return proxyProvidesCatalogProvider(module, catalogProviderV1Provider.get());
  }

  public static AppModule_ProvidesCatalogProviderFactory create(AppModule module,
      Provider<CatalogProviderV1> catalogProviderV1Provider) {
    return new AppModule_ProvidesCatalogProviderFactory(module, catalogProviderV1Provider);
  }

  public static CatalogProvider proxyProvidesCatalogProvider(AppModule instance,
      CatalogProviderV1 catalogProviderV1) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCatalogProvider(catalogProviderV1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
