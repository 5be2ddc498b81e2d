/*
 * Supplies GetItemViewModelsForCategory to Dagger by pulling a MediaDao and a GetAllFavorites from
 * their providers. get() routes through the static provideInstance, so every call builds a new
 * instance. create packages the two providers as a factory, and newGetItemViewModelsForCategory
 * builds an instance directly from given values.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.domain.favorites.GetAllFavorites;
import aero.panasonic.companion.model.media.dao.MediaDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetItemViewModelsForCategory_Factory implements Factory<GetItemViewModelsForCategory> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<GetAllFavorites> getAllFavoritesProvider;

  public GetItemViewModelsForCategory_Factory(Provider<MediaDao> mediaDaoProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.getAllFavoritesProvider = getAllFavoritesProvider;
  }

  @Override
  public GetItemViewModelsForCategory get() {
    return provideInstance(mediaDaoProvider, getAllFavoritesProvider);
  }

  public static GetItemViewModelsForCategory provideInstance(
      Provider<MediaDao> mediaDaoProvider, Provider<GetAllFavorites> getAllFavoritesProvider) {
    // The DAO provider is read first and the favorites provider second, matching the constructor's
    // parameter order.
    return new GetItemViewModelsForCategory(mediaDaoProvider.get(), getAllFavoritesProvider.get());
  }

  public static GetItemViewModelsForCategory_Factory create(Provider<MediaDao> mediaDaoProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    return new GetItemViewModelsForCategory_Factory(mediaDaoProvider, getAllFavoritesProvider);
  }

  public static GetItemViewModelsForCategory newGetItemViewModelsForCategory(
      MediaDao mediaDao, GetAllFavorites getAllFavorites) {
    return new GetItemViewModelsForCategory(mediaDao, getAllFavorites);
  }
}
