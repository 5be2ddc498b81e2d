/*
 * Builds ExpandedMiniPlayerPresenter objects by holding fourteen providers, one per constructor
 * argument, and resolving every one of them on each request. The graph obtains the factory through
 * create; get then delegates to provideInstance, which dereferences the providers in constructor
 * order and invokes the presenter's constructor. Compared with the collapsed presenter's factory,
 * this one also supplies app configuration, audio and video playlist managers, four favorites
 * types and a mini-player state helper. newExpandedMiniPlayerPresenter takes already-resolved
 * values for direct construction.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.CanFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, whose get contract comes from javax.inject.Provider, so this object
 * can be handed wherever a Provider of the presenter is expected.
 */
public final class ExpandedMiniPlayerPresenter_Factory implements Factory<ExpandedMiniPlayerPresenter> {
  /**
   * All fourteen fields are final and set once in the constructor; none is resolved until get
   * runs.
   */
  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  /**
   * The presenter takes two executors of different types, a plain Executor and a UiExecutor, held
   * in separate providers so each can be bound independently.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  /**
   * The four favorites dependencies are distinct types, each from its own provider, so each can be
   * bound independently of the others.
   */
  private final Provider<IsFavorite> isFavoriteProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<CanFavorite> canFavoriteProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<ExtvMetadataProvider> extvMetadataProvider;

  /**
   * Last constructor slot. A new dependency must be added in the same position to the constructor,
   * the fields, create, provideInstance and newExpandedMiniPlayerPresenter.
   */
  private final Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider;

  public ExpandedMiniPlayerPresenter_Factory(
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<CanFavorite> canFavoriteProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider) {
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.isFavoriteProvider = isFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.canFavoriteProvider = canFavoriteProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.extvMetadataProvider = extvMetadataProvider;
    this.miniPlayerStateUtilProvider = miniPlayerStateUtilProvider;
  }

  @Override
  public ExpandedMiniPlayerPresenter get() {
    // Creates a fresh presenter on every call; the factory itself holds no instance, so sharing,
    // if any, must be arranged by whoever calls get.
    return provideInstance(mediaPlayerControllerProvider, pairingManagerProvider, appConfigurationProvider, audioPlaylistManagerProvider, videoPlaylistManagerProvider, backgroundExecutorProvider, uiExecutorProvider, isFavoriteProvider, addFavoriteProvider, removeFavoriteProvider, canFavoriteProvider, mediaDaoProvider, extvMetadataProvider, miniPlayerStateUtilProvider);
  }

  /**
   * Static, so code holding only the providers, and no factory instance, can still build a
   * presenter.
   */
  public static ExpandedMiniPlayerPresenter provideInstance(
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<CanFavorite> canFavoriteProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider) {
    // Every provider is asked for its value before construction begins, left to right. If one
    // throws, the presenter is not built, and any objects already obtained from earlier providers
    // are not released.
    return new ExpandedMiniPlayerPresenter(mediaPlayerControllerProvider.get(), pairingManagerProvider.get(), appConfigurationProvider.get(), audioPlaylistManagerProvider.get(), videoPlaylistManagerProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get(), isFavoriteProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), canFavoriteProvider.get(), mediaDaoProvider.get(), extvMetadataProvider.get(), miniPlayerStateUtilProvider.get());
  }

  /**
   * Wraps the providers without touching them, so the factory can be created before any presenter
   * dependency is available.
   */
  public static ExpandedMiniPlayerPresenter_Factory create(
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<IsFavorite> isFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<CanFavorite> canFavoriteProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<MiniPlayerStateUtil> miniPlayerStateUtilProvider) {
    return new ExpandedMiniPlayerPresenter_Factory(mediaPlayerControllerProvider, pairingManagerProvider, appConfigurationProvider, audioPlaylistManagerProvider, videoPlaylistManagerProvider, backgroundExecutorProvider, uiExecutorProvider, isFavoriteProvider, addFavoriteProvider, removeFavoriteProvider, canFavoriteProvider, mediaDaoProvider, extvMetadataProvider, miniPlayerStateUtilProvider);
  }

  /**
   * For callers holding concrete values; it performs the same constructor call as provideInstance,
   * so both must change together when the presenter's constructor does.
   */
  public static ExpandedMiniPlayerPresenter newExpandedMiniPlayerPresenter(
      MediaPlayerController mediaPlayerController, PairingManager pairingManager,
      AppConfiguration appConfiguration,
      AudioPlaylistManager audioPlaylistManager,
      VideoPlaylistManager videoPlaylistManager,
      Executor backgroundExecutor, UiExecutor uiExecutor, IsFavorite isFavorite,
      AddFavorite addFavorite, RemoveFavorite removeFavorite,
      CanFavorite canFavorite, MediaDao mediaDao,
      ExtvMetadataProvider extvMetadataProvider,
      MiniPlayerStateUtil miniPlayerStateUtil) {
    return new ExpandedMiniPlayerPresenter(mediaPlayerController, pairingManager, appConfiguration, audioPlaylistManager, videoPlaylistManager, backgroundExecutor, uiExecutor, isFavorite, addFavorite, removeFavorite, canFavorite, mediaDao, extvMetadataProvider, miniPlayerStateUtil);
  }
}
