/*
 * Dagger factory for AudioSelectorDelegateFactory. get() and provideInstance fetch a
 * PairingManager from the provider and pass it to the injected constructor, so each call builds a
 * new instance. create wraps a provider in this factory, and newAudioSelectorDelegateFactory
 * builds the object directly from a PairingManager that has already been resolved.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.connectivity.PairingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSelectorDelegateFactory_Factory implements Factory<AudioSelectorDelegateFactory> {
  private final Provider<PairingManager> pairingManagerProvider;

  public AudioSelectorDelegateFactory_Factory(Provider<PairingManager> pairingManagerProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public AudioSelectorDelegateFactory get() {
    return provideInstance(pairingManagerProvider);
  }

  public static AudioSelectorDelegateFactory provideInstance(
      Provider<PairingManager> pairingManagerProvider) {
    return new AudioSelectorDelegateFactory(pairingManagerProvider.get());
  }

  public static AudioSelectorDelegateFactory_Factory create(
      Provider<PairingManager> pairingManagerProvider) {
    return new AudioSelectorDelegateFactory_Factory(pairingManagerProvider);
  }

  public static AudioSelectorDelegateFactory newAudioSelectorDelegateFactory(
      PairingManager pairingManager) {
    return new AudioSelectorDelegateFactory(pairingManager);
  }
}
