/*
 * Hosts the playlist screen: a list with dividers, an empty state, a loading view and a play
 * button, with showEmpty and showMedia switching which one is visible. The first showMedia call
 * creates the adapter around the given list and listeners. The adapter keeps that list and reads
 * it on every bind, so later changes reach the screen only through notifyRemove, undoRemove,
 * notifyItemStateChange or notifyItemsChanged. Each row is a PlaylistItemView1 filled in by the
 * shared PlaylistItemPresenter, and row removals and moves go straight to the presenter's
 * listeners.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistPresenter.ItemMoveListener;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistPresenter.ItemPlayListener;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistPresenter.ItemRemoveListener;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistPresenter.PlaylistMode;
import aero.panasonic.companion.view.widget.RearrangeAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PlaylistViewGroup extends CoordinatorLayout {

    /**
     * Payload that marks a state-only update. A bind carrying it refreshes the row's play state
     * without rebinding the whole row.
     */
    private static final String REFRESH_STATE_PAYLOAD = "refresh_state";

    private RecyclerView       recycler;
    private FrameLayout        empty;
    private ImageView          emptyIcon;
    private TextView           emptyText, emptyTitle;
    private Adapter            adapter;
    private FloatingActionButton fab;
    private View                loading;

    public PlaylistViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recycler = findViewById(R.id.recycler);
        empty = findViewById(R.id.empty);
        emptyIcon = findViewById(R.id.emptyIcon);
        emptyText = findViewById(R.id.emptyText);
        emptyTitle = findViewById(R.id.emptyTitle);
        fab = findViewById(R.id.fab);
        loading = findViewById(R.id.loading);
        // The layout is vertical, and the divider decoration is built with the same orientation so
        // that separators fall between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.pacm_divider);
        // The divider is added only when the drawable resolves, and the list works without it.
        if (dividerDrawable != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
            itemDecoration.setDrawable(dividerDrawable);
            recycler.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Hides the list and the loading view and shows the empty state with the icon and text for the
     * mode. A mode other than AUDIO or VIDEO leaves the icon and text as they were last set.
     */
    public void showEmpty(PlaylistMode playlistMode) {
        recycler.setVisibility(GONE);
        loading.setVisibility(GONE);
        empty.setVisibility(VISIBLE);

        emptyTitle.setVisibility(VISIBLE);

        if (playlistMode == PlaylistMode.AUDIO) {
            emptyIcon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playlist_music_lg,
                    R.color.pacm_black_12));
            emptyText.setText(R.string.pacm_audio_playlist_empty_body);
        } else if (playlistMode == PlaylistMode.VIDEO) {
            emptyIcon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playlist_video_lg,
                    R.color.pacm_black_12));
            emptyText.setText(R.string.pacm_video_playlist_empty_body);
        }
    }

    public void showMedia(List<PlaylistItem> items,
                          PlaylistItemPresenter presenter,
                          PlaylistMode playlistMode,
                          ItemPlayListener itemPlayListener,
                          ItemRemoveListener itemRemoveListener,
                          ItemMoveListener itemMoveListener) {
        recycler.setVisibility(VISIBLE);
        empty.setVisibility(GONE);
        loading.setVisibility(GONE);

        // The adapter is created only on the first call. Later calls just restore visibility and
        // ignore the new list, presenter, mode and listeners, so the adapter keeps reading the
        // first list.
        if (adapter == null) {
            adapter = new Adapter(items, presenter, playlistMode, itemRemoveListener, itemMoveListener, itemPlayListener);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Only notifies the adapter, so the item must already be back in the list at this position.
     * The adapter is not null-checked here, so showMedia must have run first; the same holds for
     * notifyRemove.
     */
    public void undoRemove(int position) {
        adapter.notifyItemInserted(position);
    }

    public void notifyRemove(int position) {
        adapter.notifyItemRemoved(position);
    }

    public void showRemovedSnackbar(Media item, final PlaylistPresenter.UndoClickListener listener) {
        // The message is formatted with the item's title, and the undo action calls back to the
        // listener. The snackbar shows for the short duration.
        Snackbar snackbar = Snackbar.make(this, getResources().getString(R.string.pacm_removed_from_playlist, item.getTitle()), Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.pacm_undo, new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUndoClicked();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.pacm_player_highlight));
        snackbar.show();
    }

    public void showFab(final PlaylistPresenter.PlayButtonClickListener listener) {
        // Each call rebuilds the white play icon and replaces the previous click listener.
        fab.show();
        fab.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_av_play, R.color.pacm_white));
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayButtonClicked();
            }
        });
    }

    public void hideFab() {
        fab.hide();
    }

    public void notifyItemStateChange(int selectedIndex) {
        if (adapter != null) {
            // The payload lets the partial bind below refresh only the state. Before an adapter
            // exists, the call does nothing.
            adapter.notifyItemChanged(selectedIndex, REFRESH_STATE_PAYLOAD);
        }
    }

    public void notifyItemsChanged() {
        if (adapter != null) {
            // Rebinds every row. Before the first showMedia, it does nothing.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the shared item list to rows and implements RearrangeAdapter so that the list can
     * report removals and moves by position.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> implements RearrangeAdapter<PlaylistItem> {

        private List<PlaylistItem>          items;
        private PlaylistItemPresenter       itemPresenter;
        private PlaylistMode                  playlistMode;
        private ItemRemoveListener itemRemoveListener;
        private ItemMoveListener   itemMoveListener;
        private ItemPlayListener   itemPlayListener;

        public Adapter(@NonNull List<PlaylistItem> items,
                       @NonNull PlaylistItemPresenter itemPresenter,
                       @NonNull PlaylistMode playlistMode,
                       @NonNull ItemRemoveListener itemRemoveListener,
                       @NonNull ItemMoveListener itemMoveListener,
                       @NonNull ItemPlayListener itemPlayListener) {
            this.items = items;
            this.itemPresenter = itemPresenter;
            this.playlistMode = playlistMode;
            this.itemRemoveListener = itemRemoveListener;
            this.itemMoveListener = itemMoveListener;
            this.itemPlayListener = itemPlayListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int i) {
            // The layout root is cast to PlaylistItemView1 and inflated against the container
            // without being attached. Its layout params are therefore RecyclerView params whose
            // height can be replaced: VIDEO rows get the video height, and any other mode gets the
            // audio height.
            PlaylistItemView1 itemView = (PlaylistItemView1) LayoutInflater.from(container.getContext()).inflate(R.layout.pacm_playlist_item_1, container, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = itemView.getResources().getDimensionPixelSize(playlistMode == PlaylistMode.VIDEO ? R.dimen.pacm_video_playlist_item_height : R.dimen.pacm_audio_playlist_item_height);
            itemView.setLayoutParams(layoutParams);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.bind(items.get(i), itemPresenter, itemPlayListener, itemRemoveListener);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position,
                                     @NonNull List<Object> payloads) {
            // Only the first payload is checked. If it is the refresh string, the row's state is
            // refreshed, and if it is any other string, nothing is rebound. With no payloads, or a
            // first payload that is not a string, the base method falls back to the full bind
            // above.
            if (payloads.size() > 0 && payloads.get(0) instanceof String) {
                if (((String) payloads.get(0)).equals(REFRESH_STATE_PAYLOAD)) {
                    viewHolder.refresh(items.get(position), itemPresenter);
                }
            } else {
                super.onBindViewHolder(viewHolder, position, payloads);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public List<PlaylistItem> getItems() {
            return items;
        }

        @Override
        public void onItemRemoved(int position, View v) {
            // The item is looked up by position before the listener runs, and the removal is
            // reported as not permanent.
            itemRemoveListener.onItemRemoved(items.get(position), false);
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            // Passes the positions on unchanged; this method does not reorder the items itself.
            itemMoveListener.onItemMoved(fromPosition, toPosition);
        }

    }

    /**
     * Keeps the row typed as PlaylistItemView1 so that it can be handed to the presenter directly.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private PlaylistItemView1 itemView;

        public ViewHolder(PlaylistItemView1 itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind(PlaylistItem item,
                         PlaylistItemPresenter presenter,
                         PlaylistPresenter.ItemPlayListener itemPlayListener,
                         PlaylistPresenter.ItemRemoveListener itemRemoveListener) {
            // Full bind: the presenter fills in the row and wires its play and remove listeners.
            presenter.present(itemView, item, itemPlayListener, itemRemoveListener);
        }

        public void refresh(PlaylistItem item, PlaylistItemPresenter presenter) {
            // State-only bind, used for the refresh payload.
            presenter.refreshState(itemView, item);
        }

    }

}
