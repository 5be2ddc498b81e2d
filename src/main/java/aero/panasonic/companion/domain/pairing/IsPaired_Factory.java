/*
 * Builds IsPaired objects for Dagger around the PairingManager. get resolves that manager at call
 * time, and newIsPaired takes one directly.
 */
package aero.panasonic.companion.domain.pairing;

import aero.panasonic.companion.connectivity.PairingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsPaired_Factory implements Factory<IsPaired> {
  private final Provider<PairingManager> pairingManagerProvider;

  public IsPaired_Factory(Provider<PairingManager> pairingManagerProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public IsPaired get() {
    return provideInstance(pairingManagerProvider);
  }

  /**
   * Resolves the manager once per call and wraps it in a new IsPaired.
   */
  public static IsPaired provideInstance(Provider<PairingManager> pairingManagerProvider) {
    return new IsPaired(pairingManagerProvider.get());
  }

  public static IsPaired_Factory create(Provider<PairingManager> pairingManagerProvider) {
    return new IsPaired_Factory(pairingManagerProvider);
  }

  /**
   * Uses the given manager without going through a provider.
   */
  public static IsPaired newIsPaired(PairingManager pairingManager) {
    return new IsPaired(pairingManager);
  }
}
