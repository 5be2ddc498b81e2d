/*
 * Builds SatelliteConnectivityProviderV1 objects for Dagger from javax.inject providers of a
 * Context, an InFlight service and a UiExecutor. The factory stores the providers and looks
 * nothing up until get, which hands them to provideInstance. provideInstance pulls one value from
 * each provider and passes them to the constructor in that order, so each get call constructs a
 * new object. create wraps providers in a factory, and newSatelliteConnectivityProviderV1 skips
 * providers for callers that already hold the three values.
 */
package aero.panasonic.companion.model.flight;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteConnectivityProviderV1_Factory implements Factory<SatelliteConnectivityProviderV1> {
  private final Provider<Context> contextProvider;
  private final Provider<InFlight> inFlightProvider;
  private final Provider<UiExecutor> uiExecutorProvider;

  public SatelliteConnectivityProviderV1_Factory(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public SatelliteConnectivityProviderV1 get() {
    return provideInstance(contextProvider, inFlightProvider, uiExecutorProvider);
  }

  public static SatelliteConnectivityProviderV1 provideInstance(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new SatelliteConnectivityProviderV1(contextProvider.get(), inFlightProvider.get(), uiExecutorProvider.get());
  }

  public static SatelliteConnectivityProviderV1_Factory create(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new SatelliteConnectivityProviderV1_Factory(contextProvider, inFlightProvider, uiExecutorProvider);
  }

  public static SatelliteConnectivityProviderV1 newSatelliteConnectivityProviderV1(Context context,
      InFlight inFlight, UiExecutor uiExecutor) {
    return new SatelliteConnectivityProviderV1(context, inFlight, uiExecutor);
  }
}
