/*
 * Dagger factory for VideoPlaylistItemPresenter that stores four providers and builds a presenter
 * from them. create only wraps the providers; get and provideInstance resolve them into a new
 * presenter on each call. newVideoPlaylistItemPresenter builds one from ready-made dependencies
 * without any providers.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.filter.FilterOption;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class VideoPlaylistItemPresenter_Factory implements Factory<VideoPlaylistItemPresenter> {
  private final Provider<PairedPlaybackManager> pairedPlaybackManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Supplies the filter option list that the presenter passes along with rating data when it
   * renders movie subtitles.
   */
  private final Provider<List<FilterOption>> filterOptionsProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public VideoPlaylistItemPresenter_Factory(
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<List<FilterOption>> filterOptionsProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.pairedPlaybackManagerProvider = pairedPlaybackManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.filterOptionsProvider = filterOptionsProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  /**
   * Each call resolves every provider again and returns a new presenter; no instance is kept here.
   */
  @Override
  public VideoPlaylistItemPresenter get() {  return provideInstance(pairedPlaybackManagerProvider, pairingManagerProvider, filterOptionsProvider, appConfigurationProvider);
  }

  /**
   * Calls get() on the providers in constructor order: playback manager, pairing manager, filter
   * options, then app configuration.
   */
  public static VideoPlaylistItemPresenter provideInstance(
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider, 
      Provider<PairingManager> pairingManagerProvider, 
      Provider<List<FilterOption>> filterOptionsProvider, 
      Provider<AppConfiguration> appConfigurationProvider) {
    return new VideoPlaylistItemPresenter(pairedPlaybackManagerProvider.get(), pairingManagerProvider.get(), filterOptionsProvider.get(), appConfigurationProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static VideoPlaylistItemPresenter_Factory create(
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider, 
      Provider<PairingManager> pairingManagerProvider, 
      Provider<List<FilterOption>> filterOptionsProvider, 
      Provider<AppConfiguration> appConfigurationProvider) {
    return new VideoPlaylistItemPresenter_Factory(pairedPlaybackManagerProvider, pairingManagerProvider, filterOptionsProvider, appConfigurationProvider);
  }

  /**
   * Builds the presenter directly from supplied instances, bypassing the providers.
   */
  public static VideoPlaylistItemPresenter newVideoPlaylistItemPresenter(PairedPlaybackManager pairedPlaybackManager, PairingManager pairingManager, List<FilterOption> filterOptions, AppConfiguration appConfiguration) {
    return new VideoPlaylistItemPresenter(pairedPlaybackManager, pairingManager, filterOptions, appConfiguration);
  }
}
