/*
 * Dagger factory for the audio launcher factory: get() and provideInstance read the audio manager
 * from its provider at call time and construct a new instance on every call.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.model.audio.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioQueueLauncherFactory_Factory implements Factory<AudioQueueLauncherFactory> {
  private final Provider<AudioManager> audioManagerProvider;

  public AudioQueueLauncherFactory_Factory(Provider<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public AudioQueueLauncherFactory get() {
    return provideInstance(audioManagerProvider);
  }

  public static AudioQueueLauncherFactory provideInstance(Provider<AudioManager> audioManagerProvider) {
    return new AudioQueueLauncherFactory(audioManagerProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get() runs.
   */
  public static AudioQueueLauncherFactory_Factory create(
      Provider<AudioManager> audioManagerProvider) {
    return new AudioQueueLauncherFactory_Factory(audioManagerProvider);
  }

  /**
   * Builds from an already resolved audio manager, with no provider involved.
   */
  public static AudioQueueLauncherFactory newAudioQueueLauncherFactory(AudioManager audioManager) {
    return new AudioQueueLauncherFactory(audioManager);
  }
}
