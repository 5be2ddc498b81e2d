/*
 * Sets out the contract between a playlist presenter and its screen. The presenter attaches to a
 * PlaylistView and pushes list, empty, sync, snackbar and play-button state into it. It receives
 * user actions back through the listener objects it passes in showMedia, showRemovedSnackbar and
 * showFab.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.playlist.PlaylistItem;

import java.util.List;

public interface PlaylistPresenter {

    void attach(PlaylistView view);

    void detach();

    void sync();

    void present();

    void clear();

    /**
     * Chooses between the audio and the video playlist. The list view uses it for the empty-state
     * icon and text and for the height of each row.
     */
    enum PlaylistMode {
        AUDIO,
        VIDEO
    }

    interface PlaylistView {

        void showMedia(List<PlaylistItem> items,
                       PlaylistItemPresenter presenter,
                       PlaylistMode playlistMode,
                       ItemPlayListener itemPlayListener,
                       ItemRemoveListener itemRemoveListener,
                       ItemMoveListener itemMoveListener);

        void onMediaLaunch(List<Media> items, int index, String playlistName);

        void onReorder(int from, int to);

        void onLocalItemRemoved(Media item);

        void showEmpty(PlaylistMode playlistMode);

        void updateSubtitle(int playlistSize, int playlistTotalLength);

        void undoRemove(int position, Media originalItem);

        void notifyRemove(int position);

        void showRemovedSnackbar(Media item, UndoClickListener listener);

        void showFab(PlayButtonClickListener listener);

        void hideFab();

        void notifyItemStateChange(int position);

        void refreshMenu();

        void showSyncing();

        void showSyncSuccess();

        void showSyncError();

        void showPairDialog();

        void stopLocalPlayback();

    }

    interface ItemPlayListener {

        void onPlayItem(PlaylistItem item);

    }

    interface ItemRemoveListener {

        /**
         * permanent tells whether the removal is final. The list adapter's removal callback always
         * passes false.
         */
        void onItemRemoved(PlaylistItem item, boolean permanent);

    }

    interface ItemMoveListener {

        /**
         * Positions are adapter indexes, passed on exactly as the rearranging list reports them.
         */
        void onItemMoved(int fromPosition, int toPosition);

    }

    interface PlayButtonClickListener {

        void onPlayButtonClicked();

    }

    interface UndoClickListener {

        void onUndoClicked();

    }

}
