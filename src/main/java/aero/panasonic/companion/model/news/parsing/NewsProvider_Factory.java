/*
 * Builds NewsProvider instances for Dagger from a Context provider and an InFlight provider. get
 * forwards the stored providers to provideInstance, which resolves both at call time and creates a
 * new NewsProvider each time. create builds the factory, and newNewsProvider takes the two objects
 * directly.
 */
package aero.panasonic.companion.model.news.parsing;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsProvider_Factory implements Factory<NewsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  public NewsProvider_Factory(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
  }

  @Override
  public NewsProvider get() {
    return provideInstance(contextProvider, inFlightProvider);
  }

  public static NewsProvider provideInstance(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {
    // Nothing is cached here, so whether instances share one Context or InFlight rests on those
    // bindings.
    return new NewsProvider(contextProvider.get(), inFlightProvider.get());
  }

  public static NewsProvider_Factory create(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {
    return new NewsProvider_Factory(contextProvider, inFlightProvider);
  }

  public static NewsProvider newNewsProvider(Context context, InFlight inFlight) {
    return new NewsProvider(context, inFlight);
  }
}
