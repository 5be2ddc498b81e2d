/*
 * Root category row inflated from XML. onFinishInflate looks up the title, more and scrolling
 * media child views. The presenter then sets the title, attaches the more listener and passes the
 * item list to the ScrollingMediaLayout. The nested Adapter binds MediaItemView1 items of a fixed
 * width through its own MediaItemPresenter1, subtitle formatter and click delegate, and it draws
 * rows only after setItems has supplied a list.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.ItemViewModel;
import aero.panasonic.companion.view.entertainment.MediaClickDelegate;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaItemView1;
import aero.panasonic.companion.view.entertainment.MediaLauncher;
import aero.panasonic.companion.view.entertainment.MediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.widget.ScrollingMediaLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A custom view implementation for a root category that shows its media in a
 * {@link ScrollingMediaLayout}.
 */
public class RootCategoryLayout2 extends LinearLayout implements RootCategoryView {

    /**
     * Set in onFinishInflate, so the RootCategoryView methods must only be called on an instance
     * that has finished inflating.
     */
    private TextView title;
    private TextView more;
    private ScrollingMediaLayout scrollingMediaLayout;

    /**
     * This two-argument constructor is the one the layout inflater uses to create the view from
     * XML.
     */
    public RootCategoryLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must provide children with ids title, more and recycler, and the recycler
        // child must be a ScrollingMediaLayout.
        title = findViewById(R.id.title);
        more = findViewById(R.id.more);
        scrollingMediaLayout = findViewById(R.id.recycler);
    }

    @Override
    public void setCategory(GenericCategory category) {
        title.setText(category.getTitle());
    }

    @Override
    public void setMoreClickListener(final RootCategoryPresenter.MoreClickListener clickListener) {
        // Replaces any earlier listener on the more view; the presenter's listener receives this
        // view's context.
        more.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                clickListener.onClick(getContext());
            }
        });
    }

    @Override
    public void displayMedia(List<ItemViewModel> items, String categoryId, CompositeDisposable disposable) {
        // The category id and disposable container are passed along unchanged so the item views
        // can use them.
        scrollingMediaLayout.setMedia(items, categoryId, disposable);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Unlike the row itself, this adapter takes every dependency in its constructor and builds its
     * own presenter and click delegate.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Null until setItems runs; getItemCount reports zero meanwhile.
         */
        private List<ItemViewModel> items;
        private final MediaItemPresenter1 presenter;
        private final MediaSubtitleFormatter subtitleFormatter;
        private final MediaClickDelegate mediaClickDelegate;
        /**
         * Width in pixels that onCreateViewHolder forces onto every item view.
         */
        private final int itemWidth;
        private String categoryId;
        private final CompositeDisposable disposable;

        public Adapter(int itemWidth,
                       AppConfiguration appConfiguration,
                       FavoritesConfiguration favoritesConfiguration,
                       PlaybackManager playbackManager,
                       Executor backgroundExecutor,
                       UiExecutor uiExecutor,
                       MediaLauncher mediaLauncher,
                       AddFavorite addFavorite,
                       RemoveFavorite removeFavorite,
                       IsFavorite isFavorite,
                       CompositeDisposable disposable) {
            this.disposable = disposable;
            this.presenter = new MediaItemPresenter1(appConfiguration, favoritesConfiguration,
                    playbackManager, backgroundExecutor, uiExecutor,
                    addFavorite, removeFavorite, isFavorite);
            this.subtitleFormatter = new DefaultMediaSubtitleFormatter();
            // Item clicks go through DefaultMediaClickDelegate with the NORMAL detail type and the
            // supplied launcher.
            this.mediaClickDelegate = new DefaultMediaClickDelegate(
                    MediaDetailPresenter.Type.NORMAL,
                    mediaLauncher);

            this.itemWidth = itemWidth;
        }

        /**
         * Replaces the list and the category id together and redraws all rows, because no per-item
         * change is computed.
         */
        public void setItems(List<ItemViewModel> items, String categoryId) {
            this.items = items;
            this.categoryId = categoryId;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast requires the root of pacm_media_item_1 to be a MediaItemView1.
            final MediaItemView1 itemView = (MediaItemView1) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pacm_media_item_1, parent, false);
            final ImageView overflow = itemView.findViewById(R.id.overflow);
            // The overflow icon is tinted once, when the holder is created, so recycled holders
            // keep it and binding does not redo it.
            overflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(parent.getContext(),
                    R.drawable.pacm_ic_overflow, R.color.pacm_black_54));
            // Inflating with the parent supplies layout params, and overwriting their width makes
            // every item equally wide whatever width the layout file declares.
            itemView.getLayoutParams().width = itemWidth;
            // setPaddingRelative takes pixels, so this is a 10-pixel top gap with zero start, end
            // and bottom padding.
            itemView.setPaddingRelative(0, 10, 0, 0);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each bind passes the adapter's current category id, so items always reflect the
            // latest setItems call.
            presenter.present((MediaItemView1) holder.itemView, items.get(position), categoryId,
                    subtitleFormatter, mediaClickDelegate, disposable);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
