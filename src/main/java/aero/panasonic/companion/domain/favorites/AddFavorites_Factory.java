/*
 * Builds AddFavorites objects, whose dependencies are an IsPaired check, a local adder, a remote
 * adder and a PairingManager. get() forwards the four stored providers to provideInstance. That
 * method calls each provider once, in that order, and passes the results to the AddFavorites
 * constructor, so every get() creates a new instance. AddFavorite_Factory takes an AddFavorites
 * provider in turn, so this type is a dependency of AddFavorite.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.pairing.IsPaired;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavorites_Factory implements Factory<AddFavorites> {
  private final Provider<IsPaired> isPairedProvider;

  /**
   * Source of the local adder, which AddFavoritesLocal_Factory can build from a FavoritesDao and
   * an ObjectMapper.
   */
  private final Provider<AddFavoritesLocal> addFavoritesLocalProvider;

  private final Provider<AddFavoritesRemote> addFavoritesRemoteProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public AddFavorites_Factory(Provider<IsPaired> isPairedProvider,
      Provider<AddFavoritesLocal> addFavoritesLocalProvider,
      Provider<AddFavoritesRemote> addFavoritesRemoteProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.isPairedProvider = isPairedProvider;
    this.addFavoritesLocalProvider = addFavoritesLocalProvider;
    this.addFavoritesRemoteProvider = addFavoritesRemoteProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public AddFavorites get() {
    return provideInstance(isPairedProvider, addFavoritesLocalProvider, addFavoritesRemoteProvider, pairingManagerProvider);
  }

  public static AddFavorites provideInstance(Provider<IsPaired> isPairedProvider,
      Provider<AddFavoritesLocal> addFavoritesLocalProvider,
      Provider<AddFavoritesRemote> addFavoritesRemoteProvider,
      Provider<PairingManager> pairingManagerProvider) {
    // All four providers are invoked on every call. A provider that constructs its object anew
    // will do so again here.
    return new AddFavorites(isPairedProvider.get(), addFavoritesLocalProvider.get(), addFavoritesRemoteProvider.get(), pairingManagerProvider.get());
  }

  public static AddFavorites_Factory create(Provider<IsPaired> isPairedProvider,
      Provider<AddFavoritesLocal> addFavoritesLocalProvider,
      Provider<AddFavoritesRemote> addFavoritesRemoteProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new AddFavorites_Factory(isPairedProvider, addFavoritesLocalProvider, addFavoritesRemoteProvider, pairingManagerProvider);
  }

  /**
   * Direct construction from four ready objects, bypassing the providers; parameter order matches
   * provideInstance.
   */
  public static AddFavorites newAddFavorites(IsPaired isPaired,
      AddFavoritesLocal addFavoritesLocal, AddFavoritesRemote addFavoritesRemote,
      PairingManager pairingManager) {
    return new AddFavorites(isPaired, addFavoritesLocal, addFavoritesRemote, pairingManager);
  }
}
