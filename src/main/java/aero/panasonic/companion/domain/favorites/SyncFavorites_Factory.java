/*
 * Builds SyncFavorites objects for Dagger from four dependencies: local add, remote add, the
 * combined favorites lookup, and the PairingManager. create wraps the providers without resolving
 * them. get resolves all four at call time through provideInstance. newSyncFavorites accepts
 * instances that are already resolved. Each path calls the SyncFavorites constructor, so each call
 * returns a new object.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.connectivity.PairingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the four providers in constructor-argument order; none is resolved when the factory is
 * built.
 */
public final class SyncFavorites_Factory implements Factory<SyncFavorites> {
  private final Provider<AddFavoritesLocal> addFavoritesLocalProvider;

  private final Provider<AddFavoritesRemote> addFavoritesRemoteProvider;

  private final Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public SyncFavorites_Factory(Provider<AddFavoritesLocal> addFavoritesLocalProvider,
      Provider<AddFavoritesRemote> addFavoritesRemoteProvider,
      Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.addFavoritesLocalProvider = addFavoritesLocalProvider;
    this.addFavoritesRemoteProvider = addFavoritesRemoteProvider;
    this.getLocalAndRemoteFavoritesProvider = getLocalAndRemoteFavoritesProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public SyncFavorites get() {
    return provideInstance(addFavoritesLocalProvider, addFavoritesRemoteProvider, getLocalAndRemoteFavoritesProvider, pairingManagerProvider);
  }

  /**
   * Calls get once on each provider, in the order the constructor expects. If one provider throws,
   * the providers after it are not called and no SyncFavorites is built.
   */
  public static SyncFavorites provideInstance(
      Provider<AddFavoritesLocal> addFavoritesLocalProvider,
      Provider<AddFavoritesRemote> addFavoritesRemoteProvider,
      Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new SyncFavorites(addFavoritesLocalProvider.get(), addFavoritesRemoteProvider.get(), getLocalAndRemoteFavoritesProvider.get(), pairingManagerProvider.get());
  }

  /**
   * Only stores the providers, so no dependency is created here.
   */
  public static SyncFavorites_Factory create(Provider<AddFavoritesLocal> addFavoritesLocalProvider,
      Provider<AddFavoritesRemote> addFavoritesRemoteProvider,
      Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new SyncFavorites_Factory(addFavoritesLocalProvider, addFavoritesRemoteProvider, getLocalAndRemoteFavoritesProvider, pairingManagerProvider);
  }

  /**
   * Passes the given instances to the constructor unchanged and in the same order, without going
   * through any provider.
   */
  public static SyncFavorites newSyncFavorites(AddFavoritesLocal addFavoritesLocal,
      AddFavoritesRemote addFavoritesRemote, GetLocalAndRemoteFavorites getLocalAndRemoteFavorites,
      PairingManager pairingManager) {
    return new SyncFavorites(addFavoritesLocal, addFavoritesRemote, getLocalAndRemoteFavorites, pairingManager);
  }
}
