/*
 * Dagger factory that builds ServicesProvider from a Context, an InFlight instance, a background
 * Executor and a UiExecutor. get delegates to the static provideInstance, which resolves all four
 * providers when called and passes them to the constructor. create returns a factory around given
 * providers, and newServicesProvider builds from instances the caller already has. No instance is
 * retained between calls.
 */
package aero.panasonic.companion.model.system;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServicesProvider_Factory implements Factory<ServicesProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  /**
   * The background and UI executors come from separate providers typed Executor and UiExecutor, so
   * the graph supplies each one on its own.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  public ServicesProvider_Factory(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {  
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public ServicesProvider get() {  
    return provideInstance(contextProvider, inFlightProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static ServicesProvider provideInstance(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {  
    // Each provider is resolved once per build, in constructor order: context, inFlight,
    // background executor, then UI executor.
    return new ServicesProvider(contextProvider.get(), inFlightProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get());
  }

  public static ServicesProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {  
    return new ServicesProvider_Factory(contextProvider, inFlightProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static ServicesProvider newServicesProvider(
      Context context, InFlight inFlight, Executor backgroundExecutor, UiExecutor uiExecutor) {  
    // Builds without any Provider indirection, for callers that already hold the four
    // dependencies.
    return new ServicesProvider(context, inFlight, backgroundExecutor, uiExecutor);
  }
}
