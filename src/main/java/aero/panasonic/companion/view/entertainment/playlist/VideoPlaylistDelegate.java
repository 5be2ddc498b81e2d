/*
 * Connects a video playlist screen to its presenter. onCreate finds the PlaylistViewGroup,
 * attaches this object as the presenter's view, asks it to present, sets the title and builds a
 * MediaLauncher. After that, the presenter's display calls are handed to the view group, and menu
 * callbacks read the VideoPlaylistManager's item list to dim the clear icon and to decide whether
 * to offer the clear dialog. Launch requests go to the MediaLauncher, whose callback shows pairing
 * or connection dialogs. The playlist and launcher fields are null until onCreate runs, so the
 * forwarding methods and onMediaLaunch depend on it having run first.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.entertainment.MediaLauncher;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.widget.MessageDialogFragment;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class VideoPlaylistDelegate
    implements PlaylistActivity.PlaylistDelegate, PlaylistPresenter.PlaylistView {

  /**
   * The activity is used for view lookup, the title, menu invalidation, dialogs, the fragment
   * manager and resources.
   */
  private final AppCompatActivity activity;
  private final VideoPlaylistPresenter presenter;
  private final MediaLauncherFactory mediaLauncherFactory;
  private final VideoPlaylistManager videoPlaylistManager;
  private final ToolbarDelegate toolbarDelegate;

  /**
   * Assigned in onCreate; every forwarding method below dereferences it.
   */
  private PlaylistViewGroup playlist;
  /**
   * Assigned at the end of onCreate; onMediaLaunch and its dialog callbacks use it.
   */
  private MediaLauncher mediaLauncher;

  public VideoPlaylistDelegate(AppCompatActivity activity, VideoPlaylistPresenter presenter,
      VideoPlaylistManager videoPlaylistManager, MediaLauncherFactory mediaLauncherFactory,
      ToolbarDelegate toolbarDelegate) {
    this.activity = activity;
    this.presenter = presenter;
    this.videoPlaylistManager = videoPlaylistManager;
    this.mediaLauncherFactory = mediaLauncherFactory;
    this.toolbarDelegate = toolbarDelegate;
  }

  @Override public void onCreate() {
    playlist = activity.findViewById(R.id.playlist);

    // Attaching comes before present() so that whatever the presenter shows is delivered to this
    // object's PlaylistView methods.
    presenter.attach(this);
    presenter.present();
    activity.setTitle(R.string.pacm_video_playlist);

    mediaLauncher = mediaLauncherFactory.create(activity);
  }

  @Override public void onDestroy() {
    // Pairs with the attach call in onCreate.
    presenter.detach();
  }

  @Override public void onCreateOptionsMenu(Menu menu) {
    MenuItem sync = menu.findItem(R.id.sync);
    MenuItem clear = menu.findItem(R.id.clear);

    // The icon is rebuilt each time the menu is created, and refreshMenu invalidates the menu to
    // rerun this, so the alpha follows the current list.
    Drawable clearIcon = VectorDrawableUtils.createVectorDrawable(activity,
        R.drawable.pacm_ic_playlist_clear, R.color.pacm_top_bar_icons);
    // An empty list gives alpha (int) 127.5 = 127, about half transparent; otherwise the icon is
    // fully opaque at 255.
    clearIcon.setAlpha(
        videoPlaylistManager.getPlaylistItems().isEmpty() ? (int) (255 * 0.5f) : 255);
    clear.setIcon(clearIcon);

    // The sync action is hidden unconditionally on this screen.
    sync.setVisible(false);
  }

  @Override public void onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.clear) {
      // With an empty playlist a tap on clear does nothing; otherwise a confirmation dialog tagged
      // "CLEAR" calls presenter.clear() only when the user confirms.
      if (videoPlaylistManager.getPlaylistItems().size() > 0) {
        MessageDialogFragment.newInstance(new MessageDialogFragment.Callback() {
          @Override public void onOkay() {
            presenter.clear();
          }
        }, R.string.pacm_clear_playlist, R.string.pacm_playlist_clear_message, R.string.pacm_clear_all,
            R.string.pacm_cancel).show(activity.getSupportFragmentManager(), "CLEAR");
      }
    }
  }

  @Override public void showEmpty(PlaylistPresenter.PlaylistMode playlistMode) {
    playlist.showEmpty(playlistMode);
  }

  @Override public void showMedia(List<PlaylistItem> items, PlaylistItemPresenter itemPresenter,
      PlaylistPresenter.PlaylistMode playlistMode, PlaylistPresenter.ItemPlayListener playListener,
      PlaylistPresenter.ItemRemoveListener playlistRemoveListener,
      PlaylistPresenter.ItemMoveListener playlistMoveListener) {
    playlist.showMedia(items, itemPresenter, playlistMode, playListener, playlistRemoveListener,
        playlistMoveListener);
  }

  @Override public void showRemovedSnackbar(Media added,
      PlaylistPresenter.UndoClickListener undoClickListener) {
    playlist.showRemovedSnackbar(added, undoClickListener);
  }

  /**
   * Only the position is passed on; the Media argument is not used here.
   */
  @Override public void undoRemove(int position, Media added) {
    playlist.undoRemove(position);
  }

  @Override public void onLocalItemRemoved(Media removed) {

  }

  @Override public void showFab(PlaylistPresenter.PlayButtonClickListener onClickListener) {
    playlist.showFab(onClickListener);
  }

  @Override public void hideFab() {
    playlist.hideFab();
  }

  @Override public void notifyItemStateChange(int position) {
    playlist.notifyItemStateChange(position);
  }

  @Override public void notifyRemove(int position) {
    playlist.notifyRemove(position);
  }

  @Override public void onRefresh() {

  }

  @Override public void refreshMenu() {
    activity.invalidateOptionsMenu();
  }

  @Override public void onReorder(int fromPosition, int toPosition) {

  }

  @Override public void stopLocalPlayback() {

  }

  @Override public void onMediaLaunch(List<Media> videoList, int index, String sourceName) {
    // Forwards the whole list with the start index; of the callback's outcomes, only the two
    // dialog requests act, each by reusing the same launcher with this activity.
    mediaLauncher.launchVideoList(videoList, index, new MediaLauncher.LaunchMediaCallback() {
      @Override public void launchError() {

      }

      @Override public void showSeatbackPairingRequiredDialog() {
        mediaLauncher.showSeatbackPairingRequiredDialog(activity, false);
      }

      @Override public void showConnectionToPlaneRequiredDialog() {
        mediaLauncher.showConnectionToPlaneRequiredDialog(activity);
      }

      @Override public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback callback) {

      }

      @Override public void onSuccess() {

      }
    });
  }

  @Override public void showPairDialog() {
  }

  @Override public void showSyncing() {
  }

  @Override public void showSyncError() {
  }

  @Override public void showSyncSuccess() {
  }

  @Override public void updateSubtitle(int numVideos, int duration) {
    // Duration is taken as seconds and converted to milliseconds in int arithmetic, so values
    // above 2,147,483 seconds wrap before reaching Period.
    Period p = new Period(duration * 1000);

    // Built from milliseconds, the period fills hours, minutes, seconds and millis, so hours can
    // exceed 24. Only hours and minutes print, and zeros always show: 5400 s gives "1h 30m", 600 s
    // gives "0h 10m", 90000 s gives "25h 0m", and 59 s gives "0h 0m".
    PeriodFormatter fmt = new PeriodFormatterBuilder().printZeroAlways()
        .appendHours()
        .appendSuffix("h")
        .appendSeparator(" ")
        .printZeroAlways()
        .appendMinutes()
        .appendSuffix("m")
        .toFormatter();

    String formattedDuration = p.toString(fmt);

    // numVideos both selects the plural form and fills the first format argument; the formatted
    // duration fills the second.
    String subtitle = activity.getResources()
        .getQuantityString(R.plurals.pacm_video_playlist_subtitle, numVideos, numVideos,
            formattedDuration);
    toolbarDelegate.getToolbar().setSubtitle(subtitle);
  }
}
