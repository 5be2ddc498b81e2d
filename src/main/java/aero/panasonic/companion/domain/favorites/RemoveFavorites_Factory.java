/*
 * Builds RemoveFavorites objects for Dagger from four dependencies. create only stores the
 * providers and resolves nothing. get sends them through provideInstance, which resolves each one
 * at call time. newRemoveFavorites takes instances that are already resolved. Every path ends in
 * the RemoveFavorites constructor, so each call returns a new object.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.pairing.IsPaired;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers only, so no dependency exists until get is called.
 */
public final class RemoveFavorites_Factory implements Factory<RemoveFavorites> {
  private final Provider<IsPaired> isPairedProvider;

  private final Provider<DeleteFavoritesLocal> deleteFavoritesLocalProvider;

  private final Provider<DeleteFavoritesRemote> deleteFavoritesRemoteProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public RemoveFavorites_Factory(Provider<IsPaired> isPairedProvider,
      Provider<DeleteFavoritesLocal> deleteFavoritesLocalProvider,
      Provider<DeleteFavoritesRemote> deleteFavoritesRemoteProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.isPairedProvider = isPairedProvider;
    this.deleteFavoritesLocalProvider = deleteFavoritesLocalProvider;
    this.deleteFavoritesRemoteProvider = deleteFavoritesRemoteProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public RemoveFavorites get() {
    return provideInstance(isPairedProvider, deleteFavoritesLocalProvider, deleteFavoritesRemoteProvider, pairingManagerProvider);
  }

  /**
   * Calls get once on each provider, in constructor-argument order. Whether a dependency is fresh
   * or shared is decided by that provider, not here.
   */
  public static RemoveFavorites provideInstance(Provider<IsPaired> isPairedProvider,
      Provider<DeleteFavoritesLocal> deleteFavoritesLocalProvider,
      Provider<DeleteFavoritesRemote> deleteFavoritesRemoteProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new RemoveFavorites(isPairedProvider.get(), deleteFavoritesLocalProvider.get(), deleteFavoritesRemoteProvider.get(), pairingManagerProvider.get());
  }

  /**
   * Only wraps the providers; building the factory creates no dependency and cannot fail on one.
   */
  public static RemoveFavorites_Factory create(Provider<IsPaired> isPairedProvider,
      Provider<DeleteFavoritesLocal> deleteFavoritesLocalProvider,
      Provider<DeleteFavoritesRemote> deleteFavoritesRemoteProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new RemoveFavorites_Factory(isPairedProvider, deleteFavoritesLocalProvider, deleteFavoritesRemoteProvider, pairingManagerProvider);
  }

  /**
   * Skips the providers and passes the given instances straight to the constructor, in the same
   * order.
   */
  public static RemoveFavorites newRemoveFavorites(IsPaired isPaired,
      DeleteFavoritesLocal deleteFavoritesLocal, DeleteFavoritesRemote deleteFavoritesRemote,
      PairingManager pairingManager) {
    return new RemoveFavorites(isPaired, deleteFavoritesLocal, deleteFavoritesRemote, pairingManager);
  }
}
