/*
 * Declares how one playlist row is presented. present binds a PlaylistItem to a PlaylistItemView
 * and receives the playlist's play and remove listeners with it. refreshState takes the same view
 * and item but no listeners.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.playlist.PlaylistItem;

import androidx.annotation.NonNull;

import java.util.List;

public interface PlaylistItemPresenter {
    interface PlaylistItemView {
        void setTitle(String title);
        void setSubtitle(String subtitle);
        /**
         * Overload for rows that also show a position, a duration string and ordered filter
         * options.
         */
        void setSubtitle(String subtitle, int position, String duration, List<FilterOption> orderedFilterOptions);
        void setImage(Media image);
        /**
         * State and Mode arrive together, so a row can show both its playing or paused status and
         * whether it is audio or video.
         */
        void setState(State state, Mode mode);
        void setItemClickListener(ItemClickListener listener);
        void setOverflowClickListener(OverflowClickListener listener);
    }

    interface ItemClickListener {
        void onItemClicked();
    }

    interface OverflowClickListener {
        void onRemoveClicked();
        void onPlayNowClicked();
    }

    enum Mode {
        AUDIO,
        VIDEO
    }

    enum State {
        PLAYING,
        PAUSED,
        INACTIVE
    }

    void present(
            @NonNull PlaylistItemView view,
            @NonNull PlaylistItem item,
            @NonNull PlaylistPresenter.ItemPlayListener itemPlayListener,
            @NonNull PlaylistPresenter.ItemRemoveListener itemRemoveListener
    );

    void refreshState(@NonNull PlaylistItemView view, @NonNull PlaylistItem item);
}
