/*
 * Holds the injected presenter, playlist manager and launcher factory, and combines them with a
 * screen's activity and toolbar delegate to build a VideoPlaylistDelegate.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

public class VideoPlaylistDelegateFactory {
  private final VideoPlaylistPresenter presenter;
  private final VideoPlaylistManager videoPlaylistManager;
  private final MediaLauncherFactory mediaLauncherFactory;

  @Inject public VideoPlaylistDelegateFactory(VideoPlaylistPresenter presenter,
      VideoPlaylistManager videoPlaylistManager, MediaLauncherFactory mediaLauncherFactory) {
    this.presenter = presenter;
    this.videoPlaylistManager = videoPlaylistManager;
    this.mediaLauncherFactory = mediaLauncherFactory;
  }

  /**
   * Each call creates a new delegate, but every delegate from this factory receives the same
   * presenter and manager instances held here.
   */
  public VideoPlaylistDelegate create(AppCompatActivity activity,
      ToolbarDelegate toolbarDelegate) {
    return new VideoPlaylistDelegate(activity, presenter, videoPlaylistManager,
        mediaLauncherFactory, toolbarDelegate);
  }
}
