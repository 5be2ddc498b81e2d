/*
 * Builds WeatherCitiesProvider objects for Dagger from five providers: an Android Context, an
 * InFlight handle, a background Executor, a UiExecutor and a Jackson ObjectMapper. An instance
 * stores the providers and resolves them on each get(). The static helpers let callers either wrap
 * providers or pass ready values straight to the constructor.
 */
package aero.panasonic.companion.model.weather;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class WeatherCitiesProvider_Factory implements Factory<WeatherCitiesProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public WeatherCitiesProvider_Factory(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider, Provider<ObjectMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public WeatherCitiesProvider get() {
    // This factory caches nothing, so two get() calls yield two separate WeatherCitiesProvider
    // objects.
    return provideInstance(contextProvider, inFlightProvider, backgroundExecutorProvider, uiExecutorProvider, mapperProvider);
  }

  public static WeatherCitiesProvider provideInstance(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider, Provider<ObjectMapper> mapperProvider) {
    // Every provider is resolved once per call, in constructor-argument order, so a provider that
    // creates objects hands a fresh one here each time.
    return new WeatherCitiesProvider(contextProvider.get(), inFlightProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get(), mapperProvider.get());
  }

  public static WeatherCitiesProvider_Factory create(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider, Provider<ObjectMapper> mapperProvider) {
    // Only stores the providers; none is resolved until get() runs.
    return new WeatherCitiesProvider_Factory(contextProvider, inFlightProvider, backgroundExecutorProvider, uiExecutorProvider, mapperProvider);
  }

  public static WeatherCitiesProvider newWeatherCitiesProvider(Context context, InFlight inFlight,
      Executor backgroundExecutor, UiExecutor uiExecutor, ObjectMapper mapper) {
    // Bypasses the providers and hands the given values directly to the constructor.
    return new WeatherCitiesProvider(context, inFlight, backgroundExecutor, uiExecutor, mapper);
  }
}
