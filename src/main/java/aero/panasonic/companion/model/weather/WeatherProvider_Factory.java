/*
 * Supplies WeatherProvider objects for Dagger by resolving a Context provider and an InFlight
 * provider and passing both values to the WeatherProvider constructor.
 */
package aero.panasonic.companion.model.weather;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherProvider_Factory implements Factory<WeatherProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  public WeatherProvider_Factory(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
  }

  @Override
  public WeatherProvider get() {
    // Delegates to provideInstance, so each get() returns a new WeatherProvider with freshly
    // resolved arguments.
    return provideInstance(contextProvider, inFlightProvider);
  }

  public static WeatherProvider provideInstance(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {
    return new WeatherProvider(contextProvider.get(), inFlightProvider.get());
  }

  public static WeatherProvider_Factory create(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {
    // Keeps the providers unresolved until get() is called.
    return new WeatherProvider_Factory(contextProvider, inFlightProvider);
  }

  public static WeatherProvider newWeatherProvider(Context context, InFlight inFlight) {
    // Direct construction for callers that already hold both values.
    return new WeatherProvider(context, inFlight);
  }
}
