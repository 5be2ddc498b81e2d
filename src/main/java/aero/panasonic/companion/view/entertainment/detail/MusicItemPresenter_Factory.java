/*
 * Supplies MusicItemPresenter instances through Dagger's Factory, which is a javax.inject
 * Provider. The five stored providers are resolved on each get() and passed in constructor order
 * to a new MusicItemPresenter, so each call returns a fresh presenter. The static methods split
 * this into wrapping providers, resolving and constructing from providers, and constructing from
 * values already resolved.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.view.entertainment.playlist.RemoveItemFromPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicItemPresenter_Factory implements Factory<MusicItemPresenter> {
  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider;

  /**
   * Stores the providers without calling any of them; resolution waits until get().
   */
  public MusicItemPresenter_Factory(Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider) {
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.removeItemFromPlayerProvider = removeItemFromPlayerProvider;
  }

  /**
   * Each call creates a new MusicItemPresenter; only the providers decide whether the five
   * dependencies are shared.
   */
  @Override
  public MusicItemPresenter get() {
    return provideInstance(audioPlaylistManagerProvider, appConfigurationProvider, pairingManagerProvider, audioManagerProvider, removeItemFromPlayerProvider);
  }

  public static MusicItemPresenter provideInstance(
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider) {
    // The arguments are evaluated left to right, so the providers are resolved in this order. If
    // one get() throws, no presenter is built.
    return new MusicItemPresenter(audioPlaylistManagerProvider.get(), appConfigurationProvider.get(), pairingManagerProvider.get(), audioManagerProvider.get(), removeItemFromPlayerProvider.get());
  }

  /**
   * A static equivalent of the constructor that resolves nothing yet.
   */
  public static MusicItemPresenter_Factory create(
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider) {
    return new MusicItemPresenter_Factory(audioPlaylistManagerProvider, appConfigurationProvider, pairingManagerProvider, audioManagerProvider, removeItemFromPlayerProvider);
  }

  /**
   * Builds a presenter directly from the given values, with no provider involved and no null
   * checks here.
   */
  public static MusicItemPresenter newMusicItemPresenter(
      AudioPlaylistManager audioPlaylistManager, AppConfiguration appConfiguration,
      PairingManager pairingManager, AudioManager audioManager,
      RemoveItemFromPlayer removeItemFromPlayer) {
    return new MusicItemPresenter(audioPlaylistManager, appConfiguration, pairingManager, audioManager, removeItemFromPlayer);
  }
}
