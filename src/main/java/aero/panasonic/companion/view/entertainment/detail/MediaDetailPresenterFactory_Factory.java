/*
 * Supplies MediaDetailPresenterFactory instances through the javax.inject Provider contract used
 * by Dagger. The constructor only stores eighteen providers. Each get() resolves all eighteen and
 * passes the results to a new MediaDetailPresenterFactory, in the order of its constructor. The
 * static methods offer the same two steps separately: one wraps a set of providers in this
 * factory, one resolves and constructs without a factory instance, and one constructs from values
 * the caller already holds. The final provider fields are the only state, so this class caches
 * nothing between calls; any sharing of dependencies depends on how each provider behaves.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.CanFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MediaDetailPresenterFactory_Factory implements Factory<MediaDetailPresenterFactory> {
  private final Provider<MediaDao> mediaDaoProvider;

  /**
   * Kept apart from executorProvider: this one resolves the UiExecutor argument, the next resolves
   * the plain java.util.concurrent.Executor argument.
   */
  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * The field name has no extra suffix, so payPerViewProvider.get() returns a PayPerViewProvider
   * object, not a further Provider.
   */
  private final Provider<PayPerViewProvider> payPerViewProvider;

  /**
   * As with payPerViewProvider, get() here returns the FlightInfoProvider dependency itself.
   */
  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  private final Provider<CanFavorite> canFavoriteProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory resolves no
   * dependency; that happens later, in get().
   */
  public MediaDetailPresenterFactory_Factory(
      Provider<MediaDao> mediaDaoProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> executorProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PayPerViewProvider> payPerViewProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<CanFavorite> canFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.executorProvider = executorProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.payPerViewProvider = payPerViewProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.isFavoriteProvider = isFavoriteProvider;
    this.canFavoriteProvider = canFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
  }

  /**
   * Each call goes through provideInstance, so every call returns a new
   * MediaDetailPresenterFactory. Whether the injected objects are shared between those instances
   * depends on the providers.
   */
  @Override
  public MediaDetailPresenterFactory get() {
    return provideInstance(mediaDaoProvider, uiExecutorProvider, executorProvider, pairingManagerProvider, audioManagerProvider, playbackManagerProvider, audioPlaylistManagerProvider, videoPlaylistManagerProvider, favoritesConfigurationProvider, appConfigurationProvider, payPerViewProvider, flightInfoProvider, networkDaoProvider, isFavoriteProvider, canFavoriteProvider, addFavoriteProvider, removeFavoriteProvider, mediaPlayerControllerProvider);
  }

  /**
   * Static so that code holding the providers can build an instance without first creating this
   * factory. The parameters follow the same order as the constructor.
   */
  public static MediaDetailPresenterFactory provideInstance(
      Provider<MediaDao> mediaDaoProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> executorProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PayPerViewProvider> payPerViewProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<CanFavorite> canFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider) {
    // The providers are resolved left to right while the argument list is evaluated. If one get()
    // throws, the exception propagates and no MediaDetailPresenterFactory is created.
    return new MediaDetailPresenterFactory(mediaDaoProvider.get(), uiExecutorProvider.get(), executorProvider.get(), pairingManagerProvider.get(), audioManagerProvider.get(), playbackManagerProvider.get(), audioPlaylistManagerProvider.get(), videoPlaylistManagerProvider.get(), favoritesConfigurationProvider.get(), appConfigurationProvider.get(), payPerViewProvider.get(), flightInfoProvider.get(), networkDaoProvider.get(), isFavoriteProvider.get(), canFavoriteProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), mediaPlayerControllerProvider.get());
  }

  /**
   * A static equivalent of the constructor: it wraps the given providers and resolves none of them
   * yet.
   */
  public static MediaDetailPresenterFactory_Factory create(
      Provider<MediaDao> mediaDaoProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> executorProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PayPerViewProvider> payPerViewProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<CanFavorite> canFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider) {
    return new MediaDetailPresenterFactory_Factory(mediaDaoProvider, uiExecutorProvider, executorProvider, pairingManagerProvider, audioManagerProvider, playbackManagerProvider, audioPlaylistManagerProvider, videoPlaylistManagerProvider, favoritesConfigurationProvider, appConfigurationProvider, payPerViewProvider, flightInfoProvider, networkDaoProvider, isFavoriteProvider, canFavoriteProvider, addFavoriteProvider, removeFavoriteProvider, mediaPlayerControllerProvider);
  }

  /**
   * Skips the providers entirely and passes the given values straight to the
   * MediaDetailPresenterFactory constructor. This method does no null checks of its own.
   */
  public static MediaDetailPresenterFactory newMediaDetailPresenterFactory(MediaDao mediaDao,
      UiExecutor uiExecutor, Executor executor, PairingManager pairingManager,
      AudioManager audioManager, PlaybackManager playbackManager,
      AudioPlaylistManager audioPlaylistManager, VideoPlaylistManager videoPlaylistManager,
      FavoritesConfiguration favoritesConfiguration, AppConfiguration appConfiguration,
      PayPerViewProvider payPerViewProvider, FlightInfoProvider flightInfoProvider,
      NetworkDao networkDao, IsFavorite isFavorite, CanFavorite canFavorite, AddFavorite addFavorite,
      RemoveFavorite removeFavorite, MediaPlayerController mediaPlayerController) {
    return new MediaDetailPresenterFactory(mediaDao, uiExecutor, executor, pairingManager, audioManager, playbackManager, audioPlaylistManager, videoPlaylistManager, favoritesConfiguration, appConfiguration, payPerViewProvider, flightInfoProvider, networkDao, isFavorite, canFavorite, addFavorite, removeFavorite, mediaPlayerController);
  }
}
