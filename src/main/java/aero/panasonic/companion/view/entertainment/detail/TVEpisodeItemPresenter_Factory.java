/*
 * Creates TVEpisodeItemPresenter instances from seven Providers that the constructor stores
 * without resolving. get forwards to provideInstance, which calls get on every Provider and passes
 * the results to the presenter's constructor in its declared order. Each get therefore builds a
 * new presenter and resolves all seven dependencies again. create is the static way to build the
 * factory, and newTVEpisodeItemPresenter builds a presenter from values that are already resolved.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for the presenter, whose constructor is marked with Inject.
 */
public final class TVEpisodeItemPresenter_Factory implements Factory<TVEpisodeItemPresenter> {
  /**
   * Each Provider feeds one constructor argument of the presenter. Nothing is resolved while the
   * factory is being built.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  /**
   * Stores the seven Providers as given, with no null checks.
   */
  public TVEpisodeItemPresenter_Factory(Provider<AppConfiguration> appConfigurationProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<IsFavorite> isFavoriteProvider, Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.isFavoriteProvider = isFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
  }

  /**
   * Each call produces a separate presenter. No instance is cached here.
   */
  @Override
  public TVEpisodeItemPresenter get() {
    return provideInstance(appConfigurationProvider, videoPlaylistManagerProvider, pairingManagerProvider, playbackManagerProvider, isFavoriteProvider, addFavoriteProvider, removeFavoriteProvider);
  }

  /**
   * Static so that other factories can build the presenter from their own Providers without
   * creating this factory.
   */
  public static TVEpisodeItemPresenter provideInstance(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<IsFavorite> isFavoriteProvider, Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    // The arguments run in the constructor's order: configuration, playlist manager, pairing,
    // playback, then the three favorite operations. Reordering them would misbind same-typed
    // parameters only if the types matched, but here every type differs, so a mismatch fails to
    // compile.
    return new TVEpisodeItemPresenter(appConfigurationProvider.get(), videoPlaylistManagerProvider.get(), pairingManagerProvider.get(), playbackManagerProvider.get(), isFavoriteProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get());
  }

  /**
   * Forwards to the constructor with the Providers in the same order.
   */
  public static TVEpisodeItemPresenter_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<IsFavorite> isFavoriteProvider, Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    return new TVEpisodeItemPresenter_Factory(appConfigurationProvider, videoPlaylistManagerProvider, pairingManagerProvider, playbackManagerProvider, isFavoriteProvider, addFavoriteProvider, removeFavoriteProvider);
  }

  /**
   * Bypasses the Providers for callers that already hold all seven dependencies, and builds the
   * presenter directly.
   */
  public static TVEpisodeItemPresenter newTVEpisodeItemPresenter(AppConfiguration appConfiguration,
      VideoPlaylistManager videoPlaylistManager, PairingManager pairingManager,
      PlaybackManager playbackManager, IsFavorite isFavorite, AddFavorite addFavorite,
      RemoveFavorite removeFavorite) {
    return new TVEpisodeItemPresenter(appConfiguration, videoPlaylistManager, pairingManager, playbackManager, isFavorite, addFavorite, removeFavorite);
  }
}
