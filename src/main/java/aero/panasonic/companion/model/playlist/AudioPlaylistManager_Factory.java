/*
 * Dependency-injection factory that builds AudioPlaylistManager from five providers: the playlist
 * DAO, a background Executor, AudioManager, PairingManager and UiExecutor. get() delegates to the
 * static provideInstance, which reads each provider once per call, in constructor order, and
 * passes the values to the constructor, so every get() returns a new manager. create wraps a set
 * of providers in a new factory, and newAudioPlaylistManager builds a manager directly from ready
 * instances. FavoritesManager is not among the inputs, so it has to be attached afterwards with
 * setFavoritesManager.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioManager;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AudioPlaylistManager_Factory implements Factory<AudioPlaylistManager> {
  private final Provider<AudioPlaylistDao> audioPlaylistDaoProvider;

  /**
   * Supplies the executor that runs add and remove tasks off the UI thread.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Supplies the executor that runs add callbacks and listener notifications.
   */
  private final Provider<UiExecutor> uiExecutorProvider;

  public AudioPlaylistManager_Factory(
      Provider<AudioPlaylistDao> audioPlaylistDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    this.audioPlaylistDaoProvider = audioPlaylistDaoProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public AudioPlaylistManager get() {
    // Goes through the static method, so injection and direct calls build the manager identically.
    return provideInstance(
        audioPlaylistDaoProvider,
        backgroundExecutorProvider,
        audioManagerProvider,
        pairingManagerProvider,
        uiExecutorProvider);
  }

  public static AudioPlaylistManager provideInstance(
      Provider<AudioPlaylistDao> audioPlaylistDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new AudioPlaylistManager(
        audioPlaylistDaoProvider.get(),
        backgroundExecutorProvider.get(),
        audioManagerProvider.get(),
        pairingManagerProvider.get(),
        uiExecutorProvider.get());
  }

  public static AudioPlaylistManager_Factory create(
      Provider<AudioPlaylistDao> audioPlaylistDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new AudioPlaylistManager_Factory(
        audioPlaylistDaoProvider,
        backgroundExecutorProvider,
        audioManagerProvider,
        pairingManagerProvider,
        uiExecutorProvider);
  }

  public static AudioPlaylistManager newAudioPlaylistManager(
      AudioPlaylistDao audioPlaylistDao,
      Executor backgroundExecutor,
      AudioManager audioManager,
      PairingManager pairingManager,
      UiExecutor uiExecutor) {
    // Uses no providers: the caller passes ready instances and keeps ownership of them.
    return new AudioPlaylistManager(
        audioPlaylistDao, backgroundExecutor, audioManager, pairingManager, uiExecutor);
  }
}
