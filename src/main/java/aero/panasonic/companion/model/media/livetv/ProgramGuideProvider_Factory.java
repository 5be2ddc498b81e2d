/*
 * Dagger factory for ProgramGuideProvider. It fetches a Context and an InFlight instance from
 * providers and passes them to the constructor, which immediately starts ProgramGuideV1 service
 * initialisation.
 */
package aero.panasonic.companion.model.media.livetv;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramGuideProvider_Factory implements Factory<ProgramGuideProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  public ProgramGuideProvider_Factory(
      Provider<Context> contextProvider, Provider<InFlight> inFlightProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
  }

  @Override
  public ProgramGuideProvider get() {
    // Every get() creates a new ProgramGuideProvider, and each one starts its own service
    // initialisation and keeps its own listener list.
    return provideInstance(contextProvider, inFlightProvider);
  }

  public static ProgramGuideProvider provideInstance(
      Provider<Context> contextProvider, Provider<InFlight> inFlightProvider) {
    // The Context is requested before InFlight, matching the constructor parameters.
    return new ProgramGuideProvider(contextProvider.get(), inFlightProvider.get());
  }

  public static ProgramGuideProvider_Factory create(
      Provider<Context> contextProvider, Provider<InFlight> inFlightProvider) {
    return new ProgramGuideProvider_Factory(contextProvider, inFlightProvider);
  }

  /**
   * Bypasses the providers, but initialisation still starts inside the constructor.
   */
  public static ProgramGuideProvider newProgramGuideProvider(Context context, InFlight inFlight) {
    return new ProgramGuideProvider(context, inFlight);
  }
}
