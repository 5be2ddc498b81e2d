/*
 * Dagger factory that builds CatalogProviderV1 from five injected providers. get delegates to the
 * static provideInstance, which resolves each provider at that moment and passes the values to the
 * constructor. create wraps a set of providers in a factory, and newCatalogProviderV1 builds
 * directly from instances the caller already holds. The factory keeps no built instance, so each
 * get call constructs a new CatalogProviderV1.
 */
package aero.panasonic.companion.model.shopping;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CatalogProviderV1_Factory implements Factory<CatalogProviderV1> {
  /**
   * The providers are stored unresolved; nothing is fetched from them until get or provideInstance
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  public CatalogProviderV1_Factory(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {  
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.mapperProvider = mapperProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public CatalogProviderV1 get() {  
    // All building goes through the static method, so the instance-based and static paths
    // construct the same way.
    return provideInstance(contextProvider, inFlightProvider, mapperProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static CatalogProviderV1 provideInstance(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {  
    // Each provider's get is called once per build, in argument order: context, inFlight, mapper,
    // background executor, then UI executor. This order must match the CatalogProviderV1
    // constructor.
    return new CatalogProviderV1(contextProvider.get(), inFlightProvider.get(), mapperProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get());
  }

  public static CatalogProviderV1_Factory create(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {  
    return new CatalogProviderV1_Factory(contextProvider, inFlightProvider, mapperProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static CatalogProviderV1 newCatalogProviderV1(
      Context context, InFlight inFlight, ObjectMapper mapper, Executor backgroundExecutor, UiExecutor uiExecutor) {  
    // Skips the providers entirely, for callers that already hold the five dependencies.
    return new CatalogProviderV1(context, inFlight, mapper, backgroundExecutor, uiExecutor);
  }
}
