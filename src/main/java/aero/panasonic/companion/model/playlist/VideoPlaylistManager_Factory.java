/*
 * Builds VideoPlaylistManager instances for Dagger from eight providers, one for each constructor
 * parameter. get() delegates to provideInstance, which resolves every provider and calls the
 * constructor. create() only wraps providers, and newVideoPlaylistManager takes dependencies that
 * are already resolved. Every building path runs the manager's constructor, so each new instance
 * registers a pairing listener and queues a restore of the saved playlist.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.userdata.UserDataStore;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class VideoPlaylistManager_Factory implements Factory<VideoPlaylistManager> {
  /**
   * The providers follow the manager's constructor order, and provideInstance resolves them in
   * that same order.
   */
  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<PlaylistItemFactory> playlistItemFactoryProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  public VideoPlaylistManager_Factory(Provider<UserDataStore> userDataStoreProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PlaylistItemFactory> playlistItemFactoryProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.playlistItemFactoryProvider = playlistItemFactoryProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public VideoPlaylistManager get() {
    return provideInstance(userDataStoreProvider, playbackManagerProvider, backgroundExecutorProvider, mediaDaoProvider, pairingManagerProvider, appConfigurationProvider, playlistItemFactoryProvider, uiExecutorProvider);
  }

  public static VideoPlaylistManager provideInstance(
      Provider<UserDataStore> userDataStoreProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PlaylistItemFactory> playlistItemFactoryProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    // All eight providers are resolved before construction; the background executor must be usable
    // by then, because the constructor queues the restore on it straight away.
    return new VideoPlaylistManager(userDataStoreProvider.get(), playbackManagerProvider.get(), backgroundExecutorProvider.get(), mediaDaoProvider.get(), pairingManagerProvider.get(), appConfigurationProvider.get(), playlistItemFactoryProvider.get(), uiExecutorProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved or built until get() is called.
   */
  public static VideoPlaylistManager_Factory create(Provider<UserDataStore> userDataStoreProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PlaylistItemFactory> playlistItemFactoryProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new VideoPlaylistManager_Factory(userDataStoreProvider, playbackManagerProvider, backgroundExecutorProvider, mediaDaoProvider, pairingManagerProvider, appConfigurationProvider, playlistItemFactoryProvider, uiExecutorProvider);
  }

  /**
   * Builds directly from resolved dependencies, with the same side effects as get(): a pairing
   * listener is registered and an asynchronous restore is queued.
   */
  public static VideoPlaylistManager newVideoPlaylistManager(UserDataStore userDataStore,
      PlaybackManager playbackManager, Executor backgroundExecutor, MediaDao mediaDao,
      PairingManager pairingManager, AppConfiguration appConfiguration,
      PlaylistItemFactory playlistItemFactory, UiExecutor uiExecutor) {
    return new VideoPlaylistManager(userDataStore, playbackManager, backgroundExecutor, mediaDao, pairingManager, appConfiguration, playlistItemFactory, uiExecutor);
  }
}
