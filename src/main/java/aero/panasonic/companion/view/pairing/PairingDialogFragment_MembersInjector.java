/*
 * Sets the injected PairingManager field on a PairingDialogFragment from a provider held since
 * construction.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.connectivity.PairingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairingDialogFragment_MembersInjector implements MembersInjector<PairingDialogFragment> {
  private final Provider<PairingManager> pairingManagerProvider;

  public PairingDialogFragment_MembersInjector(Provider<PairingManager> pairingManagerProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
  }

  public static MembersInjector<PairingDialogFragment> create(
      Provider<PairingManager> pairingManagerProvider) {
    return new PairingDialogFragment_MembersInjector(pairingManagerProvider);
  }

  @Override
  public void injectMembers(PairingDialogFragment instance) {
    // The provider is asked once per injected fragment; whether each fragment gets the same
    // manager depends on how PairingManager is bound.
    injectPairingManager(instance, pairingManagerProvider.get());
  }

  public static void injectPairingManager(
      PairingDialogFragment instance, PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }
}
