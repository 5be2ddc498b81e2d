/*
 * Shows a list of MediaItemViewModel entries in a RecyclerView, where every row is a
 * MediaItemView1 inflated from a single layout. The constructor builds one presenter, one subtitle
 * formatter and one click delegate, and all rows share them. onBindViewHolder passes each row and
 * its model to that presenter together with the caller's CompositeDisposable. setMedia replaces
 * the list and rebinds all rows unless the new list equals the current one.
 */
package aero.panasonic.companion.view.favorites;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaClickDelegate;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaItemView1;
import aero.panasonic.companion.view.entertainment.MediaItemViewModel;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.entertainment.MediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FavoritesAdapter extends RecyclerView.Adapter {

    /**
     * Passed as the category id on every bind, so the presenter always receives null here.
     */
    private static final String NULL_CATEGORY_ID = null;

    /**
     * Supplied by the caller; the adapter only passes it to the presenter on each bind and never
     * clears or disposes it.
     */
    private final CompositeDisposable disposable;

    private final LayoutInflater inflater;

    private final MediaItemPresenter1 favoriteItemPresenter;
    private final MediaSubtitleFormatter subtitleFormatter;
    private final MediaClickDelegate mediaClickDelegate;

    /**
     * Starts empty, so getItemCount returns 0 until setMedia supplies a list. setMedia keeps the
     * given list by reference.
     */
    private List<MediaItemViewModel> mediaList = new ArrayList<>();

    public FavoritesAdapter(Context context, AppConfiguration appConfiguration,
            FavoritesConfiguration favoritesConfiguration, PlaybackManager playbackManager,
            Executor backgroundExecutor, UiExecutor foregroundExecutor,
            MediaLauncherFactory mediaLauncherFactory, AddFavorite addFavorite,
            RemoveFavorite removeFavorite, IsFavorite isFavorite,
            CompositeDisposable disposable) {
        this.disposable = disposable;

        inflater = LayoutInflater.from(context);

        favoriteItemPresenter = new MediaItemPresenter1(appConfiguration, favoritesConfiguration,
                playbackManager, backgroundExecutor, foregroundExecutor, addFavorite, removeFavorite,
                isFavorite);

        subtitleFormatter = new DefaultMediaSubtitleFormatter();

        mediaClickDelegate = new DefaultMediaClickDelegate(MediaDetailPresenter.Type.NORMAL,
                mediaLauncherFactory.create(context));
    }

    public void setMedia(List<MediaItemViewModel> mediaList) {
        // List.equals compares the lists element by element in order. A new list [a, b] with equal
        // items therefore counts as unchanged, while [b, a] counts as changed and triggers a
        // rebind.
        if (this.mediaList.equals(mediaList)) {
            // the media list hasn't changed, so we don't want to update the UI
            return;
        }
        this.mediaList = mediaList;
        // Rebinds every visible row, because no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, because every row uses the same layout.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the view itself; the cast
        // requires the layout's root to be a MediaItemView1.
        MediaItemView1 view = (MediaItemView1) LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.pacm_media_item_1, parent, false);
        ImageView overflow = view.findViewById(R.id.overflow);
        // The overflow icon is set once per created holder rather than on every bind, so recycled
        // rows keep it.
        overflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(parent.getContext(),
                R.drawable.pacm_ic_overflow, R.color.pacm_black_54));
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        favoriteItemPresenter.present((MediaItemView1) holder.itemView, mediaList.get(position),
                NULL_CATEGORY_ID, subtitleFormatter, mediaClickDelegate, disposable);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    /**
     * Holds only the item view; onBindViewHolder reads holder.itemView directly.
     */
    private static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public FavoriteViewHolder(View itemView) {
            super(itemView);
        }
    }
}
