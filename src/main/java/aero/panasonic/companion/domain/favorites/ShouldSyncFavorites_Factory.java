/*
 * Builds ShouldSyncFavorites objects for Dagger from a single GetLocalAndRemoteFavorites
 * dependency. create stores the provider, get resolves it through provideInstance on each call,
 * and newShouldSyncFavorites takes a ready instance.
 */
package aero.panasonic.companion.domain.favorites;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldSyncFavorites_Factory implements Factory<ShouldSyncFavorites> {
  private final Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider;

  public ShouldSyncFavorites_Factory(
      Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider) {
    this.getLocalAndRemoteFavoritesProvider = getLocalAndRemoteFavoritesProvider;
  }

  @Override
  public ShouldSyncFavorites get() {
    return provideInstance(getLocalAndRemoteFavoritesProvider);
  }

  public static ShouldSyncFavorites provideInstance(
      Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider) {
    // Each call invokes the provider's get once and wraps the result in a new ShouldSyncFavorites.
    return new ShouldSyncFavorites(getLocalAndRemoteFavoritesProvider.get());
  }

  public static ShouldSyncFavorites_Factory create(
      Provider<GetLocalAndRemoteFavorites> getLocalAndRemoteFavoritesProvider) {
    return new ShouldSyncFavorites_Factory(getLocalAndRemoteFavoritesProvider);
  }

  /**
   * Bypasses the provider; the given instance goes straight to the constructor.
   */
  public static ShouldSyncFavorites newShouldSyncFavorites(
      GetLocalAndRemoteFavorites getLocalAndRemoteFavorites) {
    return new ShouldSyncFavorites(getLocalAndRemoteFavorites);
  }
}
