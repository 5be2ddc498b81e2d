/*
 * Supplies AudioPlaylistItemPresenter objects to dagger's graph from five Providers that match the
 * presenter's @Inject constructor. create stores the Providers unresolved. Each get goes through
 * provideInstance, which calls every Provider once and builds a new presenter.
 * newAudioPlaylistItemPresenter builds one from values the caller already holds.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlaylistItemPresenter_Factory implements Factory<AudioPlaylistItemPresenter> {
  /**
   * Providers for the playback-state, pairing, configuration, paired-playback and playlist
   * managers; none is resolved until get.
   */
  private final Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<PairedPlaybackManager> pairedPlaybackManagerProvider;

  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  /**
   * Stores the five Providers without calling or null-checking them.
   */
  public AudioPlaylistItemPresenter_Factory(
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider) {
    this.audioPlaybackStateManagerProvider = audioPlaybackStateManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.pairedPlaybackManagerProvider = pairedPlaybackManagerProvider;
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
  }

  @Override
  public AudioPlaylistItemPresenter get() {
    // Returns a new presenter on every call. The presenter reads all row state from its managers,
    // so two presenters given the same managers by these Providers show the same states.
    return provideInstance(audioPlaybackStateManagerProvider, pairingManagerProvider, appConfigurationProvider, pairedPlaybackManagerProvider, audioPlaylistManagerProvider);
  }

  public static AudioPlaylistItemPresenter provideInstance(
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider) {
    // Values go to the presenter's constructor by position, so this order must match its
    // parameters. The Providers are called left to right, and if one throws, the later ones are
    // not asked.
    return new AudioPlaylistItemPresenter(audioPlaybackStateManagerProvider.get(), pairingManagerProvider.get(), appConfigurationProvider.get(), pairedPlaybackManagerProvider.get(), audioPlaylistManagerProvider.get());
  }

  public static AudioPlaylistItemPresenter_Factory create(
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider) {
    // Only wraps the Providers in a factory; nothing is resolved until get.
    return new AudioPlaylistItemPresenter_Factory(audioPlaybackStateManagerProvider, pairingManagerProvider, appConfigurationProvider, pairedPlaybackManagerProvider, audioPlaylistManagerProvider);
  }

  public static AudioPlaylistItemPresenter newAudioPlaylistItemPresenter(
      AudioPlaybackStateManager audioPlaybackStateManager, PairingManager pairingManager,
      AppConfiguration appConfiguration, PairedPlaybackManager pairedPlaybackManager,
      AudioPlaylistManager audioPlaylistManager) {
    // Builds one presenter from resolved values, in the same order as provideInstance.
    return new AudioPlaylistItemPresenter(audioPlaybackStateManager, pairingManager, appConfiguration, pairedPlaybackManager, audioPlaylistManager);
  }
}
