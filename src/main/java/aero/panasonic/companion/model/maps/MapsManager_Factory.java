/*
 * Supplies MapsManager instances to Dagger from a Context provider and an InFlight provider.
 * Nothing is fetched when the factory is made: get calls provideInstance, which reads both
 * providers and constructs a new MapsManager with the context first and the InFlight service
 * second. create builds the factory from providers, and newMapsManager constructs one directly
 * from values already in hand.
 */
package aero.panasonic.companion.model.maps;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapsManager_Factory implements Factory<MapsManager> {
  private final Provider<Context> contextProvider;
  private final Provider<InFlight> mInFlightProvider;

  public MapsManager_Factory(
      Provider<Context> contextProvider,
      Provider<InFlight> mInFlightProvider) {
    this.contextProvider = contextProvider;
    this.mInFlightProvider = mInFlightProvider;
  }

  @Override
  public MapsManager get() {
    return provideInstance(contextProvider, mInFlightProvider);
  }

  public static MapsManager provideInstance(
      Provider<Context> contextProvider,
      Provider<InFlight> mInFlightProvider) {
    return new MapsManager(contextProvider.get(), mInFlightProvider.get());
  }

  public static MapsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<InFlight> mInFlightProvider) {
    return new MapsManager_Factory(contextProvider, mInFlightProvider);
  }

  public static MapsManager newMapsManager(Context context, InFlight mInFlight) {
    return new MapsManager(context, mInFlight);
  }
}
