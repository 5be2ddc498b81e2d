/*
 * Produces AddFavoritesRemote objects from an Android Context, a GetFavoriteItems and a
 * PairingManager. The constructor or create stores the three providers, and they are first called
 * in provideInstance, which get() delegates to. Each get() therefore resolves all three and
 * returns a new AddFavoritesRemote. newAddFavoritesRemote builds one straight from objects the
 * caller already has.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.connectivity.PairingManager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavoritesRemote_Factory implements Factory<AddFavoritesRemote> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the GetFavoriteItems helper that each AddFavoritesRemote receives as its second
   * constructor argument.
   */
  private final Provider<GetFavoriteItems> getFavoriteItemsProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public AddFavoritesRemote_Factory(Provider<Context> contextProvider,
      Provider<GetFavoriteItems> getFavoriteItemsProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.contextProvider = contextProvider;
    this.getFavoriteItemsProvider = getFavoriteItemsProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public AddFavoritesRemote get() {
    return provideInstance(contextProvider, getFavoriteItemsProvider, pairingManagerProvider);
  }

  public static AddFavoritesRemote provideInstance(Provider<Context> contextProvider,
      Provider<GetFavoriteItems> getFavoriteItemsProvider,
      Provider<PairingManager> pairingManagerProvider) {
    // Context comes first here, whereas DeleteFavoritesRemote_Factory puts GetFavoriteItems first.
    // In each factory the order follows its own target's constructor.
    return new AddFavoritesRemote(contextProvider.get(), getFavoriteItemsProvider.get(), pairingManagerProvider.get());
  }

  public static AddFavoritesRemote_Factory create(Provider<Context> contextProvider,
      Provider<GetFavoriteItems> getFavoriteItemsProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new AddFavoritesRemote_Factory(contextProvider, getFavoriteItemsProvider, pairingManagerProvider);
  }

  public static AddFavoritesRemote newAddFavoritesRemote(Context context,
      GetFavoriteItems getFavoriteItems, PairingManager pairingManager) {
    return new AddFavoritesRemote(context, getFavoriteItems, pairingManager);
  }
}
