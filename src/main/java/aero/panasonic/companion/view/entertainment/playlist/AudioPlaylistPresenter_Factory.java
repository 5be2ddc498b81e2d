/*
 * Builds AudioPlaylistPresenter instances for Dagger from eight javax.inject providers, one for
 * each constructor argument. get() delegates to provideInstance, which calls each provider once
 * per presenter and passes the results to the constructor in its declared order. create() wraps a
 * set of providers in a factory, and newAudioPlaylistPresenter() builds a presenter straight from
 * ready instances.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.seatback.QueueLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each provider field feeds the constructor parameter of the same name, and the argument order
 * must match the presenter constructor exactly.
 */
public final class AudioPlaylistPresenter_Factory implements Factory<AudioPlaylistPresenter> {
  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private final Provider<AudioPlaylistItemPresenter> itemPresenterProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private final Provider<PairedPlaybackManager> pairedPlaybackManagerProvider;

  private final Provider<QueueLauncher> queueLauncherProvider;

  public AudioPlaylistPresenter_Factory(
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<AudioPlaylistItemPresenter> itemPresenterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<QueueLauncher> queueLauncherProvider) {
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.itemPresenterProvider = itemPresenterProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.audioPlaybackStateManagerProvider = audioPlaybackStateManagerProvider;
    this.pairedPlaybackManagerProvider = pairedPlaybackManagerProvider;
    this.queueLauncherProvider = queueLauncherProvider;
  }

  /**
   * Each call builds a new presenter; scoping or reuse depends on the providers themselves.
   */
  @Override
  public AudioPlaylistPresenter get() {
    return provideInstance(
        audioPlaylistManagerProvider,
        itemPresenterProvider,
        appConfigurationProvider,
        pairingManagerProvider,
        favoritesManagerProvider,
        audioPlaybackStateManagerProvider,
        pairedPlaybackManagerProvider,
        queueLauncherProvider);
  }

  /**
   * Resolves the providers in constructor order, so a provider that fails stops construction
   * before any later provider is called.
   */
  public static AudioPlaylistPresenter provideInstance(
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<AudioPlaylistItemPresenter> itemPresenterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<QueueLauncher> queueLauncherProvider) {
    return new AudioPlaylistPresenter(
        audioPlaylistManagerProvider.get(),
        itemPresenterProvider.get(),
        appConfigurationProvider.get(),
        pairingManagerProvider.get(),
        favoritesManagerProvider.get(),
        audioPlaybackStateManagerProvider.get(),
        pairedPlaybackManagerProvider.get(),
        queueLauncherProvider.get());
  }

  /**
   * Static entry point that only stores the providers; no dependency is resolved until get() runs.
   */
  public static AudioPlaylistPresenter_Factory create(
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<AudioPlaylistItemPresenter> itemPresenterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<QueueLauncher> queueLauncherProvider) {
    return new AudioPlaylistPresenter_Factory(
        audioPlaylistManagerProvider,
        itemPresenterProvider,
        appConfigurationProvider,
        pairingManagerProvider,
        favoritesManagerProvider,
        audioPlaybackStateManagerProvider,
        pairedPlaybackManagerProvider,
        queueLauncherProvider);
  }

  /**
   * Bypasses providers completely and passes the given instances unchanged to the constructor.
   */
  public static AudioPlaylistPresenter newAudioPlaylistPresenter(
      AudioPlaylistManager audioPlaylistManager,
      AudioPlaylistItemPresenter itemPresenter,
      AppConfiguration appConfiguration,
      PairingManager pairingManager,
      FavoritesManager favoritesManager,
      AudioPlaybackStateManager audioPlaybackStateManager,
      PairedPlaybackManager pairedPlaybackManager,
      QueueLauncher queueLauncher) {
    return new AudioPlaylistPresenter(
        audioPlaylistManager,
        itemPresenter,
        appConfiguration,
        pairingManager,
        favoritesManager,
        audioPlaybackStateManager,
        pairedPlaybackManager,
        queueLauncher);
  }
}
