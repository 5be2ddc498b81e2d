/*
 * Builds MediaItemPresenter1 objects for the Dagger object graph from eight stored providers.
 * create or the constructor keeps the providers unresolved. get sends them to provideInstance,
 * which resolves each provider once and passes the values to the MediaItemPresenter1 constructor
 * in a fixed order. newMediaItemPresenter1 takes dependencies that are already resolved. Each get
 * builds a new presenter; whether its dependencies are shared depends on each provider's binding.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MediaItemPresenter1_Factory implements Factory<MediaItemPresenter1> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  /**
   * A plain Executor, passed fourth to the presenter, ahead of the UiExecutor. The two are
   * separate bindings and must not be swapped.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  /**
   * Stores the eight references without checking them. A null provider fails only when
   * provideInstance calls get on it.
   */
  public MediaItemPresenter1_Factory(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.isFavoriteProvider = isFavoriteProvider;
  }

  @Override
  public MediaItemPresenter1 get() {
    // Delegates to the static provideInstance so that instance and static callers share one
    // argument order.
    return provideInstance(
        appConfigurationProvider,
        favoritesConfigurationProvider,
        playbackManagerProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        isFavoriteProvider);
  }

  /**
   * Resolves the providers from left to right, once each, and then constructs. If any get throws,
   * no presenter is created.
   */
  public static MediaItemPresenter1 provideInstance(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    return new MediaItemPresenter1(
        appConfigurationProvider.get(),
        favoritesConfigurationProvider.get(),
        playbackManagerProvider.get(),
        backgroundExecutorProvider.get(),
        uiExecutorProvider.get(),
        addFavoriteProvider.get(),
        removeFavoriteProvider.get(),
        isFavoriteProvider.get());
  }

  /**
   * Static entry point for wiring this factory into the graph. It does the same as calling the
   * constructor.
   */
  public static MediaItemPresenter1_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    return new MediaItemPresenter1_Factory(
        appConfigurationProvider,
        favoritesConfigurationProvider,
        playbackManagerProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        isFavoriteProvider);
  }

  /**
   * Constructs directly from resolved dependencies. The parameter order must match the
   * MediaItemPresenter1 constructor, as it must in provideInstance.
   */
  public static MediaItemPresenter1 newMediaItemPresenter1(
      AppConfiguration appConfiguration,
      FavoritesConfiguration favoritesConfiguration,
      PlaybackManager playbackManager,
      Executor backgroundExecutor,
      UiExecutor uiExecutor,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite,
      IsFavorite isFavorite) {
    return new MediaItemPresenter1(
        appConfiguration,
        favoritesConfiguration,
        playbackManager,
        backgroundExecutor,
        uiExecutor,
        addFavorite,
        removeFavorite,
        isFavorite);
  }
}
