/*
 * Binds AirlineRoutesProvider by letting AppModule turn an AirlineRoutesProviderV1 into it. The V1
 * instance comes from its own provider and is fetched lazily in get. The module decides which
 * object is returned for the interface type. The static create and proxy methods let other wiring
 * code build the factory or call the module directly.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.AirlineRoutesProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAirlineRoutesProviderFactory implements Factory<AirlineRoutesProvider> {
  private final AppModule module;

  private final Provider<AirlineRoutesProviderV1> airlineRoutesProviderV1Provider;

  public AppModule_ProvidesAirlineRoutesProviderFactory(AppModule module,
      Provider<AirlineRoutesProviderV1> airlineRoutesProviderV1Provider) {
    this.module = module;
    this.airlineRoutesProviderV1Provider = airlineRoutesProviderV1Provider;
  }

  @Override
  public AirlineRoutesProvider get() {
    return provideInstance(module, airlineRoutesProviderV1Provider);
  }

  public static AirlineRoutesProvider provideInstance(AppModule module,
      Provider<AirlineRoutesProviderV1> airlineRoutesProviderV1Provider) {
    // Each get asks the V1 provider anew, so whether the same V1 object is reused depends on that
    // provider, not on this class.
    return proxyProvidesAirlineRoutesProvider(module, airlineRoutesProviderV1Provider.get());
  }

  public static AppModule_ProvidesAirlineRoutesProviderFactory create(AppModule module,
      Provider<AirlineRoutesProviderV1> airlineRoutesProviderV1Provider) {
    return new AppModule_ProvidesAirlineRoutesProviderFactory(module, airlineRoutesProviderV1Provider);
  }

  public static AirlineRoutesProvider proxyProvidesAirlineRoutesProvider(AppModule instance,
      AirlineRoutesProviderV1 airlineRoutesProviderV1) {
    return Preconditions.checkNotNull(instance.providesAirlineRoutesProvider(airlineRoutesProviderV1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
