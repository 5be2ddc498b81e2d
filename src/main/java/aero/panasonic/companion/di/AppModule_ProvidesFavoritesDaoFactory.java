/*
 * Obtains a FavoritesDao from a FavoritesDatabase through AppModule.providesFavoritesDao. get()
 * resolves the database, the proxy asks the module for the DAO, and a null result becomes a
 * NullPointerException.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFavoritesDaoFactory implements Factory<FavoritesDao> {
  private final AppModule module;

  private final Provider<FavoritesDatabase> databaseProvider;

  public AppModule_ProvidesFavoritesDaoFactory(
      AppModule module, Provider<FavoritesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoritesDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static FavoritesDao provideInstance(
      AppModule module, Provider<FavoritesDatabase> databaseProvider) {
    // The database Provider is queried on every get(), so a DAO request also triggers whatever
    // work that Provider does to supply the database.
    return proxyProvidesFavoritesDao(module, databaseProvider.get());
  }

  public static AppModule_ProvidesFavoritesDaoFactory create(
      AppModule module, Provider<FavoritesDatabase> databaseProvider) {
    return new AppModule_ProvidesFavoritesDaoFactory(module, databaseProvider);
  }

  public static FavoritesDao proxyProvidesFavoritesDao(
      AppModule instance, FavoritesDatabase database) {
    // checkNotNull returns the DAO unchanged when non-null and throws a NullPointerException with
    // this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providesFavoritesDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
