/*
 * Dagger factory for FavoritesStoreSharedPreferences: it stores providers for an ObjectMapper, a
 * FilterManager and a Context, and each get pulls one value from each and passes them to the
 * constructor in that order. Because the constructor reads SharedPreferences, every instance built
 * here loads the saved favorites when it is created.
 */
package aero.panasonic.companion.model.favorites;

import aero.panasonic.companion.model.media.filter.FilterManager;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesStoreSharedPreferences_Factory implements Factory<FavoritesStoreSharedPreferences> {
  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only keeps the providers; nothing is resolved until get or provideInstance runs.
   */
  public FavoritesStoreSharedPreferences_Factory(Provider<ObjectMapper> mapperProvider,
      Provider<FilterManager> filterManagerProvider, Provider<Context> contextProvider) {
    this.mapperProvider = mapperProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesStoreSharedPreferences get() {
    return provideInstance(mapperProvider, filterManagerProvider, contextProvider);
  }

  public static FavoritesStoreSharedPreferences provideInstance(
      Provider<ObjectMapper> mapperProvider, Provider<FilterManager> filterManagerProvider,
      Provider<Context> contextProvider) {
    return new FavoritesStoreSharedPreferences(mapperProvider.get(), filterManagerProvider.get(), contextProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static FavoritesStoreSharedPreferences_Factory create(
      Provider<ObjectMapper> mapperProvider, Provider<FilterManager> filterManagerProvider,
      Provider<Context> contextProvider) {
    return new FavoritesStoreSharedPreferences_Factory(mapperProvider, filterManagerProvider, contextProvider);
  }

  /**
   * For callers that already hold the three dependencies; it goes straight to the constructor.
   */
  public static FavoritesStoreSharedPreferences newFavoritesStoreSharedPreferences(
      ObjectMapper mapper, FilterManager filterManager, Context context) {
    return new FavoritesStoreSharedPreferences(mapper, filterManager, context);
  }
}
