/*
 * Fills the two injected fields of an existing PlaybackLocationDialogFragment rather than
 * constructing one. injectMembers resolves the app configuration, then the media player provider
 * factory, and hands each to a static setter. The setters assign the fragment's fields directly,
 * so those fields must stay accessible from this package.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackLocationDialogFragment_MembersInjector
    implements MembersInjector<PlaybackLocationDialogFragment> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  public PlaybackLocationDialogFragment_MembersInjector(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.mediaPlayerProviderFactoryProvider = mediaPlayerProviderFactoryProvider;
  }

  public static MembersInjector<PlaybackLocationDialogFragment> create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider) {
    return new PlaybackLocationDialogFragment_MembersInjector(
        appConfigurationProvider, mediaPlayerProviderFactoryProvider);
  }

  @Override
  public void injectMembers(PlaybackLocationDialogFragment instance) {
    // Each call resolves both providers again and overwrites any values already set, so injecting
    // the same fragment twice replaces its earlier dependencies.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
  }

  /**
   * Static, so a caller holding a ready AppConfiguration can set that one field without any
   * provider.
   */
  public static void injectAppConfiguration(
      PlaybackLocationDialogFragment instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectMediaPlayerProviderFactory(
      PlaybackLocationDialogFragment instance,
      MediaPlayerProviderFactory mediaPlayerProviderFactory) {
    instance.mediaPlayerProviderFactory = mediaPlayerProviderFactory;
  }
}
