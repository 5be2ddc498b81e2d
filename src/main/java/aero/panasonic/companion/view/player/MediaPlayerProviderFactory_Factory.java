/*
 * Dagger factory for MediaPlayerProviderFactory. get() takes an InFlight from the stored provider
 * and builds a new instance. The static helpers build either the factory or an instance directly.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.inflight.services.InFlight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaPlayerProviderFactory_Factory implements Factory<MediaPlayerProviderFactory> {
  private final Provider<InFlight> inflightProvider;

  public MediaPlayerProviderFactory_Factory(Provider<InFlight> inflightProvider) {
    this.inflightProvider = inflightProvider;
  }

  @Override
  public MediaPlayerProviderFactory get() {
    // Each call builds a fresh instance and fetches InFlight again, because this factory keeps no
    // cached instance.
    return provideInstance(inflightProvider);
  }

  public static MediaPlayerProviderFactory provideInstance(Provider<InFlight> inflightProvider) {
    return new MediaPlayerProviderFactory(inflightProvider.get());
  }

  public static MediaPlayerProviderFactory_Factory create(Provider<InFlight> inflightProvider) {
    return new MediaPlayerProviderFactory_Factory(inflightProvider);
  }

  public static MediaPlayerProviderFactory newMediaPlayerProviderFactory(InFlight inflight) {
    return new MediaPlayerProviderFactory(inflight);
  }
}
