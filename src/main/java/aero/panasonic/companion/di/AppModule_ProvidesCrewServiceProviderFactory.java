/*
 * Binds CrewServiceProvider by passing a CrewServiceProviderV1 to AppModule, which returns the
 * object injected for the interface type. The V1 object comes from a provider held since
 * construction and is fetched only when get runs. The static create and proxy methods let other
 * wiring build the factory or call the module without one.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.concierge.CrewServiceProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCrewServiceProviderFactory implements Factory<CrewServiceProvider> {
  private final AppModule module;

  private final Provider<CrewServiceProviderV1> crewServiceProviderV1Provider;

  public AppModule_ProvidesCrewServiceProviderFactory(AppModule module,
      Provider<CrewServiceProviderV1> crewServiceProviderV1Provider) {
    this.module = module;
    this.crewServiceProviderV1Provider = crewServiceProviderV1Provider;
  }

  @Override
  public CrewServiceProvider get() {
    return provideInstance(module, crewServiceProviderV1Provider);
  }

  public static CrewServiceProvider provideInstance(AppModule module,
      Provider<CrewServiceProviderV1> crewServiceProviderV1Provider) {
    // Each call resolves the V1 provider anew and passes the result straight through, and nothing
    // is kept here.
    return proxyProvidesCrewServiceProvider(module, crewServiceProviderV1Provider.get());
  }

  public static AppModule_ProvidesCrewServiceProviderFactory create(AppModule module,
      Provider<CrewServiceProviderV1> crewServiceProviderV1Provider) {
    return new AppModule_ProvidesCrewServiceProviderFactory(module, crewServiceProviderV1Provider);
  }

  public static CrewServiceProvider proxyProvidesCrewServiceProvider(AppModule instance,
      CrewServiceProviderV1 crewServiceProviderV1) {
    // The module result must be non-null, or a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.providesCrewServiceProvider(crewServiceProviderV1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
