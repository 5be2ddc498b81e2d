/*
 * Dagger factory for FlightDao that needs no providers: every get calls AppModule.provideFlightDao
 * directly and throws NullPointerException if it returns null.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.flight.FlightDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFlightDaoFactory implements Factory<FlightDao> {
  private final AppModule module;

  public AppModule_ProvideFlightDaoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlightDao get() {
    return provideInstance(module);
  }

  public static FlightDao provideInstance(AppModule module) {
    // Each call runs the module method again; this factory keeps no instance of its own.
    return proxyProvideFlightDao(module);
  }

  public static AppModule_ProvideFlightDaoFactory create(AppModule module) {
    return new AppModule_ProvideFlightDaoFactory(module);
  }

  public static FlightDao proxyProvideFlightDao(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFlightDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
