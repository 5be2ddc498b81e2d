/*
 * Dagger factory that builds a FavoritesStore through AppModule.provideFavoritesStore from an
 * ObjectMapper, a FilterManager and a Context. get delegates to provideInstance, which resolves
 * the three providers in that order. It passes their values, with the module, to the static proxy,
 * where the module's method runs and a null result is rejected.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.favorites.FavoritesStore;
import aero.panasonic.companion.model.media.filter.FilterManager;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFavoritesStoreFactory implements Factory<FavoritesStore> {
  private final AppModule module;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFavoritesStoreFactory(
      AppModule module,
      Provider<ObjectMapper> mapperProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesStore get() {
    return provideInstance(module, mapperProvider, filterManagerProvider, contextProvider);
  }

  public static FavoritesStore provideInstance(
      AppModule module,
      Provider<ObjectMapper> mapperProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<Context> contextProvider) {
    // The mapper, filter manager and Context are passed by position and must match the module
    // method's parameter order. Only the module instance is held directly rather than through a
    // provider.
    return proxyProvideFavoritesStore(
        module, mapperProvider.get(), filterManagerProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideFavoritesStoreFactory create(
      AppModule module,
      Provider<ObjectMapper> mapperProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<Context> contextProvider) {
    // create only stores the arguments; no provider is called until get.
    return new AppModule_ProvideFavoritesStoreFactory(
        module, mapperProvider, filterManagerProvider, contextProvider);
  }

  public static FavoritesStore proxyProvideFavoritesStore(
      AppModule instance,
      ObjectMapper mapper,
      FilterManager filterManager,
      Context context) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideFavoritesStore(mapper, filterManager, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
