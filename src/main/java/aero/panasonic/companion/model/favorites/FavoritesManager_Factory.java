/*
 * Dagger factory for FavoritesManager: the constructor stores ten providers, and get pulls one
 * value from each and hands them to the FavoritesManager constructor. Values are read on every
 * get, so each call yields a new manager built from whatever the providers supply at that moment.
 * create wraps the providers in a new factory, and newFavoritesManager skips providers entirely
 * for callers that already hold the dependencies.
 */
package aero.panasonic.companion.model.favorites;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import android.content.Context;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FavoritesManager_Factory implements Factory<FavoritesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  /**
   * Supplies the backgroundExecutor constructor argument, kept apart from the UiExecutor provider
   * that follows.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  /**
   * Supplies the deprecated FavoritesStore used for favorites storage.
   */
  private final Provider<FavoritesStore> favoritesStoreProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AddFavoritesLocal> addFavoritesLocalProvider;

  /**
   * Only stores the providers without calling them, so building the factory creates no dependency
   * yet.
   */
  public FavoritesManager_Factory(Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<FavoritesStore> favoritesStoreProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AddFavoritesLocal> addFavoritesLocalProvider) {
    this.contextProvider = contextProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.favoritesStoreProvider = favoritesStoreProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.addFavoritesLocalProvider = addFavoritesLocalProvider;
  }

  @Override
  public FavoritesManager get() {
    // Delegates to the static provideInstance, so the instance and static paths build the manager
    // the same way.
    return provideInstance(contextProvider, pairingManagerProvider, favoritesConfigurationProvider,
        backgroundExecutorProvider, uiExecutorProvider, mediaDaoProvider,
        audioPlaylistManagerProvider, favoritesStoreProvider, appConfigurationProvider,
        addFavoritesLocalProvider);
  }

  public static FavoritesManager provideInstance(Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<FavoritesStore> favoritesStoreProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AddFavoritesLocal> addFavoritesLocalProvider) {
    // Arguments follow the FavoritesManager constructor order: context, pairing manager, favorites
    // configuration, background executor, UI executor, media DAO, audio playlist manager,
    // favorites store, app configuration, add-favorites-local. Adding a dependency means changing
    // the fields, this constructor call, create and newFavoritesManager together.
    return new FavoritesManager(contextProvider.get(), pairingManagerProvider.get(),
        favoritesConfigurationProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get(), mediaDaoProvider.get(), audioPlaylistManagerProvider.get(),
        favoritesStoreProvider.get(), appConfigurationProvider.get(),
        addFavoritesLocalProvider.get());
  }

  public static FavoritesManager_Factory create(Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<FavoritesStore> favoritesStoreProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AddFavoritesLocal> addFavoritesLocalProvider) {
    // Each call returns a new factory; nothing is cached here.
    return new FavoritesManager_Factory(contextProvider, pairingManagerProvider, favoritesConfigurationProvider, backgroundExecutorProvider, uiExecutorProvider, mediaDaoProvider, audioPlaylistManagerProvider, favoritesStoreProvider, appConfigurationProvider, addFavoritesLocalProvider);
  }

  public static FavoritesManager newFavoritesManager(Context context,
      PairingManager pairingManager, FavoritesConfiguration favoritesConfiguration,
      Executor backgroundExecutor, UiExecutor uiExecutor, MediaDao mediaDao,
      AudioPlaylistManager audioPlaylistManager, FavoritesStore favoritesStore,
      AppConfiguration appConfiguration, AddFavoritesLocal addFavoritesLocal) {
    // Same argument order as provideInstance, but with values the caller already holds.
    return new FavoritesManager(context, pairingManager, favoritesConfiguration, backgroundExecutor, uiExecutor, mediaDao, audioPlaylistManager, favoritesStore, appConfiguration, addFavoritesLocal);
  }
}
