/*
 * Binds CityNameProvider by handing a CityNameProviderV1, resolved from its own provider, to
 * AppModule, which returns the object used for the interface type. The factory holds only the
 * module and that provider. It resolves the dependency inside get, not at construction.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.CityNameProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCityNameProviderFactory implements Factory<CityNameProvider> {
  private final AppModule module;

  private final Provider<CityNameProviderV1> cityNameProviderV1Provider;

  public AppModule_ProvidesCityNameProviderFactory(AppModule module,
      Provider<CityNameProviderV1> cityNameProviderV1Provider) {
    this.module = module;
    this.cityNameProviderV1Provider = cityNameProviderV1Provider;
  }

  @Override
  public CityNameProvider get() {
    return provideInstance(module, cityNameProviderV1Provider);
  }

  public static CityNameProvider provideInstance(AppModule module,
      Provider<CityNameProviderV1> cityNameProviderV1Provider) {
    // The V1 dependency is requested again on every call, so whether that yields a shared object
    // depends on the V1 provider.
    return proxyProvidesCityNameProvider(module, cityNameProviderV1Provider.get());
  }

  public static AppModule_ProvidesCityNameProviderFactory create(AppModule module,
      Provider<CityNameProviderV1> cityNameProviderV1Provider) {
    return new AppModule_ProvidesCityNameProviderFactory(module, cityNameProviderV1Provider);
  }

  public static CityNameProvider proxyProvidesCityNameProvider(AppModule instance,
      CityNameProviderV1 cityNameProviderV1) {
    // A null return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCityNameProvider(cityNameProviderV1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
