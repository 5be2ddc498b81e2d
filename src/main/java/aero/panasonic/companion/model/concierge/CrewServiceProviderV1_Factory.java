/*
 * Dagger factory for CrewServiceProviderV1 that holds providers for a PairingManager and an
 * ObjectMapper; on each get it pulls one value from each and passes them to the constructor in
 * that order.
 */
package aero.panasonic.companion.model.concierge;

import aero.panasonic.companion.connectivity.PairingManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrewServiceProviderV1_Factory implements Factory<CrewServiceProviderV1> {
  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public CrewServiceProviderV1_Factory(Provider<PairingManager> pairingManagerProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CrewServiceProviderV1 get() {
    return provideInstance(pairingManagerProvider, mapperProvider);
  }

  public static CrewServiceProviderV1 provideInstance(
      Provider<PairingManager> pairingManagerProvider, Provider<ObjectMapper> mapperProvider) {
    // The providers are read on every call, so each instance gets whatever they supply at that
    // moment.
    return new CrewServiceProviderV1(pairingManagerProvider.get(), mapperProvider.get());
  }

  public static CrewServiceProviderV1_Factory create(
      Provider<PairingManager> pairingManagerProvider, Provider<ObjectMapper> mapperProvider) {
    // Each call builds a new factory around the given providers; nothing is cached.
    return new CrewServiceProviderV1_Factory(pairingManagerProvider, mapperProvider);
  }

  /**
   * Builds straight from values the caller already holds, with no providers involved.
   */
  public static CrewServiceProviderV1 newCrewServiceProviderV1(PairingManager pairingManager,
      ObjectMapper mapper) {
    return new CrewServiceProviderV1(pairingManager, mapper);
  }
}
