/*
 * A Dagger Factory that builds RemoveItemFromPlayer from an AudioManager provider. get delegates
 * to provideInstance, which asks the provider for an AudioManager on every call, so each get
 * returns a new instance. create wraps a provider in a factory, and newRemoveItemFromPlayer builds
 * an instance straight from an AudioManager without any provider.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.model.audio.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link RemoveItemFromPlayer} instances.
 */
public final class RemoveItemFromPlayer_Factory implements Factory<RemoveItemFromPlayer> {
  private final Provider<AudioManager> audioManagerProvider;

  public RemoveItemFromPlayer_Factory(Provider<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public RemoveItemFromPlayer get() {
    return provideInstance(audioManagerProvider);
  }

  public static RemoveItemFromPlayer provideInstance(Provider<AudioManager> audioManagerProvider) {
    return new RemoveItemFromPlayer(audioManagerProvider.get());
  }

  public static RemoveItemFromPlayer_Factory create(Provider<AudioManager> audioManagerProvider) {
    return new RemoveItemFromPlayer_Factory(audioManagerProvider);
  }

  public static RemoveItemFromPlayer newRemoveItemFromPlayer(AudioManager audioManager) {
    return new RemoveItemFromPlayer(audioManager);
  }
}
