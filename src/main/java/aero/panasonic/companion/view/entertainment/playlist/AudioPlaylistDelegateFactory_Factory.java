/*
 * Builds AudioPlaylistDelegateFactory objects for dagger's graph from nine Providers, covering the
 * playlist presenter, configuration, playlist and audio managers, media launching, network access,
 * item removal and in-flight pairing availability. create keeps the Providers unresolved. Each get
 * goes through provideInstance, which resolves all nine and constructs a new
 * AudioPlaylistDelegateFactory. newAudioPlaylistDelegateFactory does the same from values the
 * caller already holds.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a dagger.internal.Factory, this object can be handed to anything in the graph that needs a
 * Provider of AudioPlaylistDelegateFactory.
 */
public final class AudioPlaylistDelegateFactory_Factory implements Factory<AudioPlaylistDelegateFactory> {
  /**
   * Fields hold Providers, not instances. The AudioPlaylistPresenter and the other dependencies
   * are first requested when get runs, never at construction.
   */
  private final Provider<AudioPlaylistPresenter> presenterProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  private final Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider;

  private final Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider;

  /**
   * Stores the nine Providers as given, with no null checks. A missing Provider fails only on the
   * first get, as a NullPointerException in provideInstance.
   */
  public AudioPlaylistDelegateFactory_Factory(
      Provider<AudioPlaylistPresenter> presenterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<AudioManager> audioManagerProvider, Provider<NetworkDao> networkDaoProvider,
      Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    this.presenterProvider = presenterProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.mediaPlayerProviderFactoryProvider = mediaPlayerProviderFactoryProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.removeItemFromPlayerProvider = removeItemFromPlayerProvider;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  @Override
  public AudioPlaylistDelegateFactory get() {
    // Every call builds a new AudioPlaylistDelegateFactory and asks all nine Providers again.
    // Whether two results share a presenter or managers depends on what those Providers return.
    return provideInstance(presenterProvider, appConfigurationProvider, audioPlaylistManagerProvider, mediaLauncherFactoryProvider, mediaPlayerProviderFactoryProvider, audioManagerProvider, networkDaoProvider, removeItemFromPlayerProvider, pairingAvailabilityProvider);
  }

  /**
   * Static entry point for callers holding the Providers but no factory object.
   */
  public static AudioPlaylistDelegateFactory provideInstance(
      Provider<AudioPlaylistPresenter> presenterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<AudioManager> audioManagerProvider, Provider<NetworkDao> networkDaoProvider,
      Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    // Values go to the constructor by position, so this order must match
    // AudioPlaylistDelegateFactory's parameters. The Providers are called left to right; if one
    // throws, the later ones are not asked and nothing is built.
    return new AudioPlaylistDelegateFactory(presenterProvider.get(), appConfigurationProvider.get(), audioPlaylistManagerProvider.get(), mediaLauncherFactoryProvider.get(), mediaPlayerProviderFactoryProvider.get(), audioManagerProvider.get(), networkDaoProvider.get(), removeItemFromPlayerProvider.get(), pairingAvailabilityProvider.get());
  }

  /**
   * Wraps the Providers without calling any of them, so creating the factory has no effect on the
   * dependencies.
   */
  public static AudioPlaylistDelegateFactory_Factory create(
      Provider<AudioPlaylistPresenter> presenterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AudioPlaylistManager> audioPlaylistManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<AudioManager> audioManagerProvider, Provider<NetworkDao> networkDaoProvider,
      Provider<RemoveItemFromPlayer> removeItemFromPlayerProvider,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    return new AudioPlaylistDelegateFactory_Factory(presenterProvider, appConfigurationProvider, audioPlaylistManagerProvider, mediaLauncherFactoryProvider, mediaPlayerProviderFactoryProvider, audioManagerProvider, networkDaoProvider, removeItemFromPlayerProvider, pairingAvailabilityProvider);
  }

  /**
   * Builds a single AudioPlaylistDelegateFactory straight from resolved values, in the same order
   * as provideInstance, with no Provider involved.
   */
  public static AudioPlaylistDelegateFactory newAudioPlaylistDelegateFactory(
      AudioPlaylistPresenter presenter, AppConfiguration appConfiguration,
      AudioPlaylistManager audioPlaylistManager, MediaLauncherFactory mediaLauncherFactory,
      MediaPlayerProviderFactory mediaPlayerProviderFactory, AudioManager audioManager,
      NetworkDao networkDao, RemoveItemFromPlayer removeItemFromPlayer,
      InFlightPairingAvailabilityProvider pairingAvailabilityProvider) {
    return new AudioPlaylistDelegateFactory(presenter, appConfiguration, audioPlaylistManager, mediaLauncherFactory, mediaPlayerProviderFactory, audioManager, networkDao, removeItemFromPlayer, pairingAvailabilityProvider);
  }
}
