/*
 * Shows the live TV channel list as a grid of media item cells inside a media activity. createView
 * asks ExtvMetadataProvider for the channels and routes success or failure through the current
 * ViewWrapper. On success the wrapper builds a GridLayoutManager, a shared MediaItemPresenter1 and
 * an adapter whose DefaultHolder cells are sized from the display width. onDestroy swaps in the
 * NullObject wrapper and disposes the CompositeDisposable that every cell's presentation is tied
 * to.
 */
package aero.panasonic.companion.view.entertainment.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaClickDelegate;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaItemView1;
import aero.panasonic.companion.view.entertainment.MediaItemViewModel;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.entertainment.MediaViewPresenter;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.Executor;

public class LiveTVDelegate implements MediaActivity.MediaDelegate {

    /**
     * Wrapper set by onDestroy, so callbacks and refreshes that arrive afterwards reach it instead
     * of the released views.
     */
    private static final ViewWrapper NULL_VIEW_WRAPPER = NullObject.create(ViewWrapper.class);
    /**
     * Passed as the category id for every channel cell, because this list has no category.
     */
    private static final String NULL_CATEGORY_ID = null;

    private final Activity activity;

    private final ExtvMetadataProvider extvMetadataProvider;
    private final UiExecutor uiExecutor;
    private final Executor backgroundExecutor;

    private final DefaultMediaSubtitleFormatter defaultSubtitleFormatter;
    private final AppConfiguration appConfiguration;
    private final FavoritesConfiguration favoritesConfiguration;
    private final PlaybackManager playbackManager;
    private final MediaLauncherFactory mediaLauncherFactory;

    private final AddFavorite addFavorite;
    private final RemoveFavorite removeFavorite;
    private final IsFavorite isFavorite;

    /**
     * Both are null until setUpViews runs, which is why onRefresh checks adapter before using it.
     */
    private RecyclerView.Adapter adapter;
    private RestorePositionRecyclerView recyclerView;
    private MediaClickDelegate mediaClickDelegate;

    /**
     * Starts as a NullObject wrapper, so refreshView calls made before createView do not touch the
     * real views.
     */
    private ViewWrapper viewWrapper = NullObject.create(ViewWrapper.class);
    /**
     * Handed to every cell's presenter, so one dispose in onDestroy ends all of their
     * subscriptions.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public LiveTVDelegate(
            Activity activity,
            ExtvMetadataProvider extvMetadataProvider,
            UiExecutor uiExecutor,
            Executor backgroundExecutor,
            DefaultMediaSubtitleFormatter defaultSubtitleFormatter,
            AppConfiguration appConfiguration,
            FavoritesConfiguration favoritesConfiguration,
            final PlaybackManager playbackManager,
            MediaLauncherFactory mediaLauncherFactory,
            final AddFavorite addFavorite,
            final RemoveFavorite removeFavorite,
            final IsFavorite isFavorite
    ) {
        this.activity = activity;
        this.extvMetadataProvider = extvMetadataProvider;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;

        this.defaultSubtitleFormatter = defaultSubtitleFormatter;
        this.appConfiguration = appConfiguration;
        this.favoritesConfiguration = favoritesConfiguration;
        this.playbackManager = playbackManager;
        this.mediaLauncherFactory = mediaLauncherFactory;
        this.addFavorite = addFavorite;
        this.removeFavorite = removeFavorite;
        this.isFavorite = isFavorite;
    }

    @Override
    public void createView() {
        // Built here rather than in the constructor because mediaLauncherFactory needs the
        // activity, and the DefaultHolder binds read this field.
        mediaClickDelegate = new DefaultMediaClickDelegate(MediaDetailPresenter.Type.NORMAL, mediaLauncherFactory.create(activity));
        // The lambdas read viewWrapper each time they run, not when they are registered, so they
        // use whichever wrapper is current at that moment. After onDestroy that is the NullObject
        // wrapper, so late results are not drawn. The callback types return a value, so each
        // lambda returns null.
        extvMetadataProvider.requestChannelList(
                liveTVChannels -> {
                    viewWrapper.setUpViews(liveTVChannels, NULL_CATEGORY_ID);
                    return null;
                },
                () -> {
                    viewWrapper.showError();
                    return null;
                }
        );

        // Assigned after the request is issued. Results take effect only through the wrapper
        // current when a callback runs.
        viewWrapper = new ViewWrapperImpl();
    }

    @Override
    public void refreshView() {
        // Before setUpViews has run there is no adapter, so a refresh does nothing.
        viewWrapper.onRefresh();
    }

    @Override
    public void onDestroy() {
        viewWrapper = NULL_VIEW_WRAPPER;
        // Subscriptions that presenters add after this point are disposed as soon as they are
        // added, because the CompositeDisposable is already disposed.
        disposable.dispose();
    }

    /**
     * Uses the full display width in pixels, not the measured width of the recycler view.
     */
    private int getScreenWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public class ViewWrapperImpl implements ViewWrapper {

        @Override
        public void onRefresh() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void setUpViews(List<LiveTVChannel> channelList, String categoryId) {
            // Hides the loading indicator before the grid becomes visible.
            activity.findViewById(R.id.loading).setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, activity.getResources().getInteger(R.integer.pacm_entertainment_item_cell_count));
            // Every position spans one column, so each channel fills exactly one grid cell.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });

            recyclerView = activity.findViewById(R.id.recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter does not override getItemViewType, so all of its cells use view type 0.
            // This lets up to 10 unused cells be kept for reuse.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);

            // Announces the number of channels for accessibility. An empty list shows no cells and
            // announces zero.
            recyclerView.setContentDescription(recyclerView.getContext().getString(R.string.pacm_showing_item_size, channelList.size()));

            // A single presenter is shared by all cells, and each bind passes the target view in.
            final MediaViewPresenter presenter = new MediaItemPresenter1(
                    appConfiguration,
                    favoritesConfiguration,
                    playbackManager,
                    backgroundExecutor,
                    uiExecutor,
                    addFavorite,
                    removeFavorite,
                    isFavorite
            );

            // Splits the usable width evenly across the columns. For example, a 1080 px display
            // with 16 px padding on each side and 3 columns gives (1080 - 32) / 3 = 349 px.
            // Integer division drops the leftover pixel.
            final int cellWidth = (getScreenWidth() - (recyclerView.getPaddingStart() + recyclerView.getPaddingEnd())) / layoutManager.getSpanCount();

            adapter = new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
                    final View view = activity.getLayoutInflater().inflate(R.layout.pacm_media_item_1, viewGroup, false);
                    return new DefaultHolder(view, cellWidth);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int index) {
                    // The cast holds because onCreateViewHolder only ever creates DefaultHolder.
                    final DefaultHolder holder = (DefaultHolder) viewHolder;
                    // categoryId is the null category id passed from createView.
                    holder.bind(channelList.get(index), categoryId, presenter);
                }

                @Override
                public int getItemCount() {
                    // Reads the list captured at setup, so the cell count changes only if that
                    // same list object changes.
                    return channelList.size();
                }
            };
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void showError() {
            activity.findViewById(R.id.loading).setVisibility(View.GONE);
            // Only hides the loader and shows a short message. The grid stays hidden and is not
            // retried.
            Toast.makeText(activity, R.string.pacm_error_loading_tv, Toast.LENGTH_SHORT).show();
        }
    }

    private class DefaultHolder extends RecyclerView.ViewHolder {
        private final MediaItemView1 mediaItemView1;

        public DefaultHolder(View view, int cellWidth) {
            super(view);
            // The root of the pacm_media_item_1 layout must be a MediaItemView1, or this cast
            // throws ClassCastException.
            this.mediaItemView1 = (MediaItemView1) view;
            // Fixes the cell width so that every column is equal. The height wraps its content.
            mediaItemView1.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void bind(final Media channel, String categoryId, MediaViewPresenter presenter) {
            // A new MediaItemViewModel is built on each bind, with false as its second argument.
            // The delegate's shared disposable is passed in, so the work started here is cleared
            // in onDestroy.
            presenter.present(
                mediaItemView1,
                new MediaItemViewModel(channel, false),
                categoryId,
                defaultSubtitleFormatter,
                mediaClickDelegate, disposable);
        }
    }

    public interface ViewWrapper {
        void onRefresh();

        void setUpViews(List<LiveTVChannel> channelList, String categoryId);

        void showError();
    }
}
