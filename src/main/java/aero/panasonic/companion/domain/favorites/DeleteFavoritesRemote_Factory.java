/*
 * Builds DeleteFavoritesRemote objects from a GetFavoriteItems, an Android Context and a
 * PairingManager. The constructor and create store the three providers. get() passes them to
 * provideInstance, which resolves each once per call and constructs a new DeleteFavoritesRemote.
 * newDeleteFavoritesRemote is the variant for callers that already hold the three objects.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.connectivity.PairingManager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFavoritesRemote_Factory implements Factory<DeleteFavoritesRemote> {
  private final Provider<GetFavoriteItems> getFavoriteItemsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public DeleteFavoritesRemote_Factory(Provider<GetFavoriteItems> getFavoriteItemsProvider,
      Provider<Context> contextProvider, Provider<PairingManager> pairingManagerProvider) {
    this.getFavoriteItemsProvider = getFavoriteItemsProvider;
    this.contextProvider = contextProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public DeleteFavoritesRemote get() {
    return provideInstance(getFavoriteItemsProvider, contextProvider, pairingManagerProvider);
  }

  public static DeleteFavoritesRemote provideInstance(
      Provider<GetFavoriteItems> getFavoriteItemsProvider, Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider) {
    // GetFavoriteItems is resolved before Context, the reverse of AddFavoritesRemote_Factory,
    // because the arguments must follow this target's constructor order.
    return new DeleteFavoritesRemote(getFavoriteItemsProvider.get(), contextProvider.get(), pairingManagerProvider.get());
  }

  public static DeleteFavoritesRemote_Factory create(
      Provider<GetFavoriteItems> getFavoriteItemsProvider, Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new DeleteFavoritesRemote_Factory(getFavoriteItemsProvider, contextProvider, pairingManagerProvider);
  }

  /**
   * Takes the same three objects in the same order as provideInstance, with no provider lookup.
   */
  public static DeleteFavoritesRemote newDeleteFavoritesRemote(GetFavoriteItems getFavoriteItems,
      Context context, PairingManager pairingManager) {
    return new DeleteFavoritesRemote(getFavoriteItems, context, pairingManager);
  }
}
