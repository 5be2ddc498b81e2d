/*
 * Dagger factory for ExtvMetadataProviderV1. It needs an Android Context and an InFlight instance,
 * both fetched from providers at build time.
 */
package aero.panasonic.companion.model.media.livetv;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtvMetadataProviderV1_Factory implements Factory<ExtvMetadataProviderV1> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inflightProvider;

  public ExtvMetadataProviderV1_Factory(
      Provider<Context> contextProvider, Provider<InFlight> inflightProvider) {
    this.contextProvider = contextProvider;
    this.inflightProvider = inflightProvider;
  }

  @Override
  public ExtvMetadataProviderV1 get() {
    // Each get() constructs a new ExtvMetadataProviderV1. This factory does not reuse earlier
    // instances.
    return provideInstance(contextProvider, inflightProvider);
  }

  public static ExtvMetadataProviderV1 provideInstance(
      Provider<Context> contextProvider, Provider<InFlight> inflightProvider) {
    // The Context is fetched before InFlight, in the constructor's argument order.
    return new ExtvMetadataProviderV1(contextProvider.get(), inflightProvider.get());
  }

  /**
   * Wraps the two providers without touching them, so neither dependency is requested yet.
   */
  public static ExtvMetadataProviderV1_Factory create(
      Provider<Context> contextProvider, Provider<InFlight> inflightProvider) {
    return new ExtvMetadataProviderV1_Factory(contextProvider, inflightProvider);
  }

  /**
   * Builds directly from supplied values, bypassing the providers.
   */
  public static ExtvMetadataProviderV1 newExtvMetadataProviderV1(
      Context context, InFlight inflight) {
    return new ExtvMetadataProviderV1(context, inflight);
  }
}
