/*
 * Builds AirlineRoutesProviderV1 objects for Dagger from five providers: a Context, the InFlight
 * services object, a CityNameProvider, an Executor for background work and a UiExecutor. The
 * factory keeps only the providers. Every get() resolves each of them and returns a new
 * AirlineRoutesProviderV1, so any sharing of one instance comes from the component's scope, not
 * from here. create() builds the factory, and newAirlineRoutesProviderV1 builds the object from
 * values already in hand.
 */
package aero.panasonic.companion.model.flight;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AirlineRoutesProviderV1_Factory implements Factory<AirlineRoutesProviderV1> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<CityNameProvider> cityNameProviderProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  public AirlineRoutesProviderV1_Factory(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider, Provider<CityNameProvider> cityNameProviderProvider, Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.cityNameProviderProvider = cityNameProviderProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public AirlineRoutesProviderV1 get() {
    // Delegates to the static provideInstance, so code holding only the providers can build the
    // same object without a factory instance.
    return provideInstance(contextProvider, inFlightProvider, cityNameProviderProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static AirlineRoutesProviderV1 provideInstance(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider, Provider<CityNameProvider> cityNameProviderProvider, Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider) {
    // Java evaluates these get() calls left to right, so the Context is resolved first and the
    // UiExecutor last.
    return new AirlineRoutesProviderV1(contextProvider.get(), inFlightProvider.get(), cityNameProviderProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get());
  }

  public static AirlineRoutesProviderV1_Factory create(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider, Provider<CityNameProvider> cityNameProviderProvider, Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider) {
    return new AirlineRoutesProviderV1_Factory(contextProvider, inFlightProvider, cityNameProviderProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static AirlineRoutesProviderV1 newAirlineRoutesProviderV1(Context context, InFlight inFlight, CityNameProvider cityNameProvider, Executor backgroundExecutor, UiExecutor uiExecutor) {
    return new AirlineRoutesProviderV1(context, inFlight, cityNameProvider, backgroundExecutor, uiExecutor);
  }
}
