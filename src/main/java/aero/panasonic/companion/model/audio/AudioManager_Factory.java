/*
 * Builds AudioManager objects for Dagger from a background Executor, a UiExecutor, a MediaDao and
 * an AudioPlaybackStateManager. create stores the providers. get resolves all four through
 * provideInstance on every call. newAudioManager takes ready instances. Every path calls the
 * AudioManager constructor, and that constructor registers a listener on the state manager it
 * receives.
 */
package aero.panasonic.companion.model.audio;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.media.dao.MediaDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * This factory does no caching: each get builds a new AudioManager. Two AudioManagers built on the
 * same state manager register two listeners, each with its own pending action.
 */
public final class AudioManager_Factory implements Factory<AudioManager> {
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> foregroundExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  public AudioManager_Factory(Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider) {
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.audioPlaybackStateManagerProvider = audioPlaybackStateManagerProvider;
  }

  @Override
  public AudioManager get() {
    return provideInstance(backgroundExecutorProvider, foregroundExecutorProvider, mediaDaoProvider, audioPlaybackStateManagerProvider);
  }

  /**
   * Resolves the providers in constructor-argument order: background executor, UI executor, DAO,
   * then state manager.
   */
  public static AudioManager provideInstance(Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider) {
    return new AudioManager(backgroundExecutorProvider.get(), foregroundExecutorProvider.get(), mediaDaoProvider.get(), audioPlaybackStateManagerProvider.get());
  }

  /**
   * Only stores the providers; no AudioManager or dependency is created here.
   */
  public static AudioManager_Factory create(Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider) {
    return new AudioManager_Factory(backgroundExecutorProvider, foregroundExecutorProvider, mediaDaoProvider, audioPlaybackStateManagerProvider);
  }

  /**
   * Skips the providers and hands the given instances to the constructor, which still registers
   * its listener on the given state manager.
   */
  public static AudioManager newAudioManager(Executor backgroundExecutor,
      UiExecutor foregroundExecutor, MediaDao mediaDao,
      AudioPlaybackStateManager audioPlaybackStateManager) {
    return new AudioManager(backgroundExecutor, foregroundExecutor, mediaDao, audioPlaybackStateManager);
  }
}
