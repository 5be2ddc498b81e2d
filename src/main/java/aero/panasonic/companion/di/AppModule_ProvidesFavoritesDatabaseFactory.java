/*
 * Builds a FavoritesDatabase from an Android Context by calling
 * AppModule.providesFavoritesDatabase. get() resolves the Context, the proxy invokes the module,
 * and a null result is turned into a NullPointerException.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFavoritesDatabaseFactory implements Factory<FavoritesDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFavoritesDatabaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoritesDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static FavoritesDatabase provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched fresh from its Provider on each call, so the module receives whatever
    // Context that Provider currently supplies.
    return proxyProvidesFavoritesDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvidesFavoritesDatabaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesFavoritesDatabaseFactory(module, contextProvider);
  }

  public static FavoritesDatabase proxyProvidesFavoritesDatabase(
      AppModule instance, Context context) {
    // The module method runs on every call; this class keeps no database instance between calls.
    return Preconditions.checkNotNull(
        instance.providesFavoritesDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
