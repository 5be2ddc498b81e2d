/*
 * Fills a playlist row view from a PlaylistItem: image, title, a subtitle that includes rating
 * data only for movies when the app configuration does not hide ratings, and a playback state. It
 * also wires row and overflow clicks to the play and remove listeners supplied by the caller. The
 * state comes from the paired seat's current media and playback state, and refreshState recomputes
 * only that state without rebinding text or listeners.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;

public class VideoPlaylistItemPresenter implements PlaylistItemPresenter {

  private final PairedPlaybackManager pairedPlaybackManager;
  private final PairingManager pairingManager;
  private final List<FilterOption> filterOptions;
  private final AppConfiguration appConfiguration;

  @Inject public VideoPlaylistItemPresenter(PairedPlaybackManager pairedPlaybackManager,
      PairingManager pairingManager, List<FilterOption> filterOptions, AppConfiguration appConfiguration) {

    this.pairedPlaybackManager = pairedPlaybackManager;
    this.pairingManager = pairingManager;
    this.filterOptions = filterOptions;
    this.appConfiguration = appConfiguration;
  }

  @Override
  public void present(@NonNull PlaylistItemView view, @NonNull PlaylistItem item,
      @NonNull PlaylistPresenter.ItemPlayListener itemPlayListener,
      @NonNull PlaylistPresenter.ItemRemoveListener itemRemoveListener) {
    view.setImage(item.getMedia());
    view.setTitle(item.getTitle());
    // Rating code, description and the injected filter options are passed only on this branch;
    // non-movie items, and movies when hideRating() is true, get the plain subtitle.
    if (item.getType() == PlaylistItem.Type.MOVIE && !appConfiguration.hideRating()) {
      view.setSubtitle(item.getSubtitle(), item.getRatingCode(), item.getRatingDescription(),
          filterOptions);
    } else {
      view.setSubtitle(item.getSubtitle());
    }
    view.setState(getRemoteState(item), PlaylistItemPresenter.Mode.VIDEO);
    // Play now and a plain row click both lead to onPlayItem with this item; remove passes the
    // item with true.
    view.setOverflowClickListener(new OverflowClickListener() {
      @Override public void onPlayNowClicked() {
        itemPlayListener.onPlayItem(item);
      }

      @Override public void onRemoveClicked() {
        itemRemoveListener.onItemRemoved(item, true);
      }
    });
    view.setItemClickListener(new ItemClickListener() {
      @Override public void onItemClicked() {
        itemPlayListener.onPlayItem(item);
      }
    });
  }

  @Override
  public void refreshState(@NonNull PlaylistItemView view, @NonNull PlaylistItem item) {
    view.setState(getRemoteState(item), PlaylistItemPresenter.Mode.VIDEO);
  }

  /**
   * Returns INACTIVE unless the seat is paired and its current media URI equals this item's. For a
   * matching item, STATE_PLAYING gives PLAYING, STATE_STOPPED gives INACTIVE, and any other
   * playback state gives PAUSED.
   */
  private State getRemoteState(@NonNull PlaylistItem item) {
    if (pairingManager.isPaired()) {
      // The null check is needed because TextUtils.equals(null, null) is true, so without it an
      // item with a null URI would match when nothing is loaded.
      if (pairedPlaybackManager.getCurrentMediaUri() != null
          && TextUtils.equals(pairedPlaybackManager.getCurrentMediaUri(),
          item.getMedia().getMediaUri())) {
        if (pairedPlaybackManager.getCurrentPlaybackState() ==
            SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING) {
          return State.PLAYING;
        } else if (pairedPlaybackManager.getCurrentPlaybackState()
            != SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED) {
          return State.PAUSED;
        }
      }
      return State.INACTIVE;
    } else {
      return State.INACTIVE;
    }
  }
}
