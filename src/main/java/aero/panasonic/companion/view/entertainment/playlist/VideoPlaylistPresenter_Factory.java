/*
 * Dagger factory that builds VideoPlaylistPresenter from four providers, one per constructor
 * argument. get() forwards to the static provideInstance, which asks each provider for its value
 * and builds a new presenter on every call. create() wraps the providers in a factory, and
 * newVideoPlaylistPresenter builds a presenter from ready instances without any providers.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlaylistPresenter_Factory implements Factory<VideoPlaylistPresenter> {
  /**
   * The providers are stored unresolved; get() is not called on them until a presenter is built.
   */
  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private final Provider<VideoPlaylistItemPresenter> itemPresenterProvider;

  private final Provider<PairedPlaybackManager> pairedPlaybackManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public VideoPlaylistPresenter_Factory(
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<VideoPlaylistItemPresenter> itemPresenterProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.itemPresenterProvider = itemPresenterProvider;
    this.pairedPlaybackManagerProvider = pairedPlaybackManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public VideoPlaylistPresenter get() {
    // Each call builds a new presenter; whether its dependencies are shared between calls is up to
    // the providers.
    return provideInstance(
        videoPlaylistManagerProvider,
        itemPresenterProvider,
        pairedPlaybackManagerProvider,
        pairingManagerProvider);
  }

  public static VideoPlaylistPresenter provideInstance(
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<VideoPlaylistItemPresenter> itemPresenterProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    // The arguments are passed in constructor order: playlist manager, item presenter, playback
    // manager, pairing manager.
    return new VideoPlaylistPresenter(
        videoPlaylistManagerProvider.get(),
        itemPresenterProvider.get(),
        pairedPlaybackManagerProvider.get(),
        pairingManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static VideoPlaylistPresenter_Factory create(
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<VideoPlaylistItemPresenter> itemPresenterProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new VideoPlaylistPresenter_Factory(
        videoPlaylistManagerProvider,
        itemPresenterProvider,
        pairedPlaybackManagerProvider,
        pairingManagerProvider);
  }

  /**
   * Builds a presenter from instances the caller already has, skipping the providers.
   */
  public static VideoPlaylistPresenter newVideoPlaylistPresenter(
      VideoPlaylistManager videoPlaylistManager,
      VideoPlaylistItemPresenter itemPresenter,
      PairedPlaybackManager pairedPlaybackManager,
      PairingManager pairingManager) {
    return new VideoPlaylistPresenter(
        videoPlaylistManager, itemPresenter, pairedPlaybackManager, pairingManager);
  }
}
