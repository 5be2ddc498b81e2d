/*
 * Dagger factory that builds AudioPlaybackStateManager with its no-argument constructor; create
 * always returns the one shared factory, while get, provideInstance and
 * newAudioPlaybackStateManager each build a new manager.
 */
package aero.panasonic.companion.model.audio;

import dagger.internal.Factory;

public final class AudioPlaybackStateManager_Factory implements Factory<AudioPlaybackStateManager> {
  private static final AudioPlaybackStateManager_Factory INSTANCE = new AudioPlaybackStateManager_Factory();

  @Override
  public AudioPlaybackStateManager get() {
    return provideInstance();
  }

  public static AudioPlaybackStateManager provideInstance() {
    return new AudioPlaybackStateManager();
  }

  public static AudioPlaybackStateManager_Factory create() {
    return INSTANCE;
  }

  public static AudioPlaybackStateManager newAudioPlaybackStateManager() {
    return new AudioPlaybackStateManager();
  }
}
