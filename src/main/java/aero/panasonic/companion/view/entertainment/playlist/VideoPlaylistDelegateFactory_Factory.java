/*
 * Dagger factory for VideoPlaylistDelegateFactory that stores three providers and builds an
 * instance from them. create only wraps the providers, and dependencies are resolved when get or
 * provideInstance runs. newVideoPlaylistDelegateFactory takes ready-made dependencies and skips
 * the providers entirely.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlaylistDelegateFactory_Factory implements Factory<VideoPlaylistDelegateFactory> {
  private final Provider<VideoPlaylistPresenter> presenterProvider;

  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  public VideoPlaylistDelegateFactory_Factory(
      Provider<VideoPlaylistPresenter> presenterProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
  }

  /**
   * Each call resolves all three providers again and returns a new factory; nothing is cached
   * here, so instance sharing depends only on what the providers return.
   */
  @Override
  public VideoPlaylistDelegateFactory get() {  return provideInstance(presenterProvider, videoPlaylistManagerProvider, mediaLauncherFactoryProvider);
  }

  /**
   * Calls get() on each provider in constructor-parameter order: presenter, then manager, then
   * launcher factory.
   */
  public static VideoPlaylistDelegateFactory provideInstance(
      Provider<VideoPlaylistPresenter> presenterProvider, 
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider, 
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider) {
    return new VideoPlaylistDelegateFactory(presenterProvider.get(), videoPlaylistManagerProvider.get(), mediaLauncherFactoryProvider.get());
  }

  /**
   * Wraps the providers without calling them, so no dependency is built until get() is called.
   */
  public static VideoPlaylistDelegateFactory_Factory create(
      Provider<VideoPlaylistPresenter> presenterProvider, 
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider, 
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider) {
    return new VideoPlaylistDelegateFactory_Factory(presenterProvider, videoPlaylistManagerProvider, mediaLauncherFactoryProvider);
  }

  /**
   * Builds the factory directly from supplied instances, with no provider lookup.
   */
  public static VideoPlaylistDelegateFactory newVideoPlaylistDelegateFactory(VideoPlaylistPresenter presenter, VideoPlaylistManager videoPlaylistManager, MediaLauncherFactory mediaLauncherFactory) {
    return new VideoPlaylistDelegateFactory(presenter, videoPlaylistManager, mediaLauncherFactory);
  }
}
