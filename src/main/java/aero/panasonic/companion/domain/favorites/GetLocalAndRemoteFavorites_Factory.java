/*
 * Builds GetLocalAndRemoteFavorites objects from a MediaDao, a PairingManager, an Android Context
 * and a GetAllFavorites. get() hands the four stored providers to provideInstance, which calls
 * each one in that order and passes the results to the constructor. Every call therefore returns a
 * new instance. create only wraps the providers, and newGetLocalAndRemoteFavorites accepts all
 * four objects directly.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalAndRemoteFavorites_Factory implements Factory<GetLocalAndRemoteFavorites> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Provides the GetAllFavorites object, the only dependency here that is itself one of this
   * package's favorites types.
   */
  private final Provider<GetAllFavorites> getAllFavoritesProvider;

  public GetLocalAndRemoteFavorites_Factory(Provider<MediaDao> mediaDaoProvider,
      Provider<PairingManager> pairingManagerProvider, Provider<Context> contextProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.contextProvider = contextProvider;
    this.getAllFavoritesProvider = getAllFavoritesProvider;
  }

  @Override
  public GetLocalAndRemoteFavorites get() {
    return provideInstance(mediaDaoProvider, pairingManagerProvider, contextProvider, getAllFavoritesProvider);
  }

  public static GetLocalAndRemoteFavorites provideInstance(Provider<MediaDao> mediaDaoProvider,
      Provider<PairingManager> pairingManagerProvider, Provider<Context> contextProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    // None of the four providers is touched before this line, so constructing or creating the
    // factory does not call them.
    return new GetLocalAndRemoteFavorites(mediaDaoProvider.get(), pairingManagerProvider.get(), contextProvider.get(), getAllFavoritesProvider.get());
  }

  public static GetLocalAndRemoteFavorites_Factory create(Provider<MediaDao> mediaDaoProvider,
      Provider<PairingManager> pairingManagerProvider, Provider<Context> contextProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    return new GetLocalAndRemoteFavorites_Factory(mediaDaoProvider, pairingManagerProvider, contextProvider, getAllFavoritesProvider);
  }

  public static GetLocalAndRemoteFavorites newGetLocalAndRemoteFavorites(MediaDao mediaDao,
      PairingManager pairingManager, Context context, GetAllFavorites getAllFavorites) {
    return new GetLocalAndRemoteFavorites(mediaDao, pairingManager, context, getAllFavorites);
  }
}
