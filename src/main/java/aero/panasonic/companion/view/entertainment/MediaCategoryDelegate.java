/*
 * Shows one media category in an activity as a grid. The category and display options come from
 * intent extras, and the media list is loaded off the UI thread through the DAO. The UI executor
 * then hands the loaded category to the view wrapper, which builds the empty state or the
 * RecyclerView. When the featured extra is set, the first item is swapped for its detailed version
 * and drawn three cells wide. A kids flag switches the background, the column count, the presenter
 * and the detail type. All holders pass one shared CompositeDisposable to their presenters, and
 * onDestroy clears it.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public class MediaCategoryDelegate implements MediaActivity.MediaDelegate {
    /**
     * Placeholder used before createView installs the real wrapper and again after onDestroy, so
     * calls through viewWrapper need no null checks.
     */
    private static final ViewWrapper NULL_VIEW_WRAPPER = NullObject.create(ViewWrapper.class);

    private final Activity activity;
    private final MediaDao mediaDao;
    private final DefaultMediaSubtitleFormatter defaultSubtitleFormatter;
    private final FeaturedMediaSubtitleFormatter featuredSubtitleFormatter;
    private final UiExecutor uiExecutor;
    private final Executor executor;
    private final AppConfiguration appConfiguration;
    private final FavoritesConfiguration favoritesConfiguration;
    private final PlaybackManager playbackManager;
    private final MediaLauncherFactory mediaLauncherFactory;
    private final AddFavorite addFavorite;
    private final RemoveFavorite removeFavorite;
    private final IsFavorite isFavorite;

    private ViewWrapper viewWrapper = NULL_VIEW_WRAPPER;
    /**
     * Handed to every presenter call made by the holders; onDestroy clears it rather than
     * disposing it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private MediaClickDelegate mediaClickDelegate;
    private RestorePositionRecyclerView recyclerView;
    /**
     * Kept so onRefresh can notify it; null until setupViews has run.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Set from the intent in createView before the background load is submitted; read by that load
     * and by the adapter's view-type and span logic.
     */
    private boolean shouldShowFeatured;
    /**
     * These three views are looked up only when the loaded category turns out to be empty.
     */
    private TextView entertainmentEmptyTitle;
    private TextView entertainmentEmptyCopy;
    private ImageView emptyCategoryIcon;

    /**
     * Only stores dependencies; nothing is read from the activity until createView.
     */
    public MediaCategoryDelegate(
            Activity activity,
            MediaDao mediaDao,
            DefaultMediaSubtitleFormatter defaultSubtitleFormatter,
            FeaturedMediaSubtitleFormatter featuredSubtitleFormatter,
            UiExecutor uiExecutor,
            Executor executor,
            AppConfiguration appConfiguration,
            FavoritesConfiguration favoritesConfiguration,
            PlaybackManager playbackManager,
            MediaLauncherFactory mediaLauncherFactory, AddFavorite addFavorite, RemoveFavorite removeFavorite, IsFavorite isFavorite) {

        this.activity = activity;
        this.mediaDao = mediaDao;
        this.defaultSubtitleFormatter = defaultSubtitleFormatter;
        this.featuredSubtitleFormatter = featuredSubtitleFormatter;
        this.uiExecutor = uiExecutor;
        this.executor = executor;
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
        shouldShowFeatured = activity.getIntent().getBooleanExtra("extra:show_featured", false);
        mediaClickDelegate = getMediaClickDelegate();

        final GenericCategory category = new GenericCategory();
        // The extra may hold a root or a URI identifier. Only a URI identifier gives the category
        // an id, and that id later goes to every holder's bind.
        final CategoryIdentifier categoryId = (CategoryIdentifier) activity.getIntent().getSerializableExtra("extra:root_category");
        if (categoryId instanceof CategoryIdentifier.UriCategoryIdentifier) {
            final String uri = ((CategoryIdentifier.UriCategoryIdentifier) categoryId).getUri();
            category.setId(uri);
        }
        final String categoryTitle = activity.getIntent().getStringExtra("extra:category_title");
        if (categoryTitle != null) {
            category.setTitle(categoryTitle);
        }
        // The raw extra is used here even when it is null; setupViews sets the title again from
        // the category.
        activity.setTitle(categoryTitle);

        if (showSimplifiedKidsDisplay()) {
            final View activityView = activity.findViewById(R.id.root);
            activityView.setBackgroundResource(R.drawable.pacm_kids_zone_bg_tiled);
        }

        // Loads media on the background executor. If the identifier is neither a root nor a URI
        // kind (including a missing extra), no media is set on the category here.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Showing category media list
                // check if root category. If it is, get media from root category,
                if (categoryId instanceof CategoryIdentifier.RootCategoryIdentifier) {
                    final CategoryIdentifier.RootCategoryIdentifier rootCategoryId = (CategoryIdentifier.RootCategoryIdentifier) categoryId;
                    category.setMedia(mediaDao.getMediaFromRootCategory(rootCategoryId.getRootCategory()));
                }
                // else get media for category
                else if (categoryId instanceof CategoryIdentifier.UriCategoryIdentifier) {
                    final CategoryIdentifier.UriCategoryIdentifier uriCategoryId = (CategoryIdentifier.UriCategoryIdentifier) categoryId;
                    // get media for category
                    category.setMedia(mediaDao.getMediaForCategoryId(uriCategoryId.getUri()));
                }
                // if we are supposed to show a featured item, replace the first item with its detailed version when available
                if (shouldShowFeatured && category.getMedia().size() > 0) {
                    final Media featuredMedia = category.getMedia().remove(0);
                    final Media detailMedia = mediaDao.getMediaDetail(featuredMedia.getMediaUri());
                    if (detailMedia != null) {
                        category.getMedia().add(0, detailMedia);
                    }
                    // no detail found, keep the original item
                    else {
                        category.getMedia().add(0, featuredMedia);
                    }
                }
                // Builds views back on the UI thread, and only if the layout still has both views
                // that setupViews looks up.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.findViewById(R.id.loading) != null && activity.findViewById(R.id.recyclerView) != null) {
                            viewWrapper.setupViews(category);
                        }
                    }
                });
            }
        });

        // Assigned after the load is submitted. The UI task reads this field when it runs, not
        // when it is posted, so after onDestroy its call goes to the placeholder.
        this.viewWrapper = new ViewWrapperImpl();
    }

    private boolean showSimplifiedKidsDisplay() {
        return activity.getIntent().getBooleanExtra("extra:simple_kids", false);
    }

    @Override
    public void refreshView() {
        // Before createView or after onDestroy this reaches the placeholder; before the first load
        // finishes, the real wrapper does nothing because adapter is still null.
        viewWrapper.onRefresh();
    }

    @Override
    public void onDestroy() {
        // From here on, a pending load result and later refreshes reach the placeholder instead of
        // the real wrapper.
        this.viewWrapper = NULL_VIEW_WRAPPER;
        this.disposable.clear();
    }

    private MediaClickDelegate getMediaClickDelegate() {
        // Kids mode opens details as KIDS_ZONE, otherwise as NORMAL; built once per createView and
        // shared by every holder.
        return new DefaultMediaClickDelegate(showSimplifiedKidsDisplay() ? MediaDetailPresenter.Type.KIDS_ZONE : MediaDetailPresenter.Type.NORMAL, mediaLauncherFactory.create(activity));
    }

    /**
     * Returns a new presenter on each call. Kids mode gets MediaItemPresenter2 without the
     * favorites use cases; otherwise MediaItemPresenter1 gets them. setupViews and each
     * FeaturedHolder constructor call this separately.
     */
    private MediaViewPresenter getMediaViewPresenter() {
        if (showSimplifiedKidsDisplay()) {
            return new MediaItemPresenter2(playbackManager, executor, uiExecutor, appConfiguration);
        } else {
            return new MediaItemPresenter1(appConfiguration, favoritesConfiguration, playbackManager, executor, uiExecutor, addFavorite, removeFavorite, isFavorite);
        }
    }

    private int getScreenWidth() {
        // Full display width in pixels, used as the grid's total width before padding.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Lets the delegate switch between the real view builder and the placeholder.
     */
    public interface ViewWrapper {

        void setupViews(GenericCategory category);

        void onRefresh();
    }

    public class ViewWrapperImpl implements ViewWrapper {

        /**
         * Runs on the UI thread once the category is loaded. It builds either the empty-state
         * views or one view model per item, then always sets up the grid and its adapter.
         */
        @Override
        public void setupViews(final GenericCategory category) {
            activity.setTitle(category.getTitle());
            activity.findViewById(R.id.loading).setVisibility(View.GONE);
            // The copy fixes the count the adapter reports. viewModels gets one entry per item in
            // the same order, so a position indexes both lists.
            final List<Media> media = new ArrayList<>(category.getMedia());
            final List<MediaItemViewModel> viewModels = new ArrayList<>();

            // Empty category: the grid below is still set up, with zero items.
            if (media.isEmpty()) {
                activity.findViewById(R.id.emptyCategoryContainer).setVisibility(View.VISIBLE);
                entertainmentEmptyTitle = (TextView) activity.findViewById(R.id.entertainmentEmptyTitle);
                entertainmentEmptyCopy = (TextView) activity.findViewById(R.id.entertainmentEmptyCopy);
                emptyCategoryIcon = (ImageView) activity.findViewById(R.id.emptyCategoryIcon);

                // -1 means no icon is configured for this title
                if (appConfiguration.getEmptyIconProvider().getIconForTitle(category.getTitle()) != -1) {
                    Drawable mDrawableCat = ContextCompat.getDrawable(activity,
                            appConfiguration.getEmptyIconProvider().getIconForTitle(category.getTitle()));
                    emptyCategoryIcon.setVisibility(View.VISIBLE);
                    emptyCategoryIcon.setBackground(mDrawableCat);
                } else {
                    emptyCategoryIcon.setVisibility(View.GONE);
                }

                // The content description and the visible title use the same string with the
                // category title filled in.
                emptyCategoryIcon.setContentDescription(
                        String.format(activity.getString(R.string.pacm_media_not_available_category), category.getTitle()));
                entertainmentEmptyTitle.setText(String.format(activity.getString(R.string.pacm_media_not_available_category), category.getTitle()));
                entertainmentEmptyCopy.setText(activity.getString(R.string.pacm_media_not_available));
            } else {
                for (Media item : media) {
                    viewModels.add(new MediaItemViewModel(item, false));
                }
            }
            // Kids mode uses the home-screen column count, otherwise the entertainment cell count.
            int spanCount = showSimplifiedKidsDisplay() ? activity.getResources().getInteger(R.integer.pacm_home_columns_2) : activity.getResources().getInteger(R.integer.pacm_entertainment_item_cell_count);

            final GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);

            // Position 0 spans three columns in featured mode. GridLayoutManager rejects an item
            // wider than spanCount, so featured mode needs at least three columns.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 && shouldShowFeatured ? 3 : 1;
                }
            });

            recyclerView = (RestorePositionRecyclerView) activity.findViewById(R.id.recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            // View type 0 is the regular item, and its pool may hold up to 10 spare holders.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
            // Announces how many items the category holds.
            recyclerView.setContentDescription(activity.getString(R.string.pacm_showing_item_size, category.getMedia().size()));
            final MediaViewPresenter presenter = getMediaViewPresenter();
            // Example: a 1080 px screen with 24 px padding on each side and 3 spans gives (1080 -
            // 48) / 3 = 344 px; integer division drops any remainder.
            final int cellWidth = (getScreenWidth() - (recyclerView.getPaddingStart() + recyclerView.getPaddingEnd())) / layoutManager.getSpanCount();

            recyclerView.setAdapter(adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Type 1 only ever occurs at position 0 in featured mode, so the featured
                    // holder is built with the first view model.
                    if (viewType != 1) {
                        return new DefaultHolder(activity.getLayoutInflater().inflate(R.layout.pacm_media_item_1, parent, false), cellWidth);
                    } else {
                        return new FeaturedHolder(activity.getLayoutInflater().inflate(R.layout.pacm_media_item_featured_1, parent, false),
                                cellWidth, viewModels.get(0), category.getId());
                    }
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Non-recyclable holders are discarded when they leave the screen instead of
                    // being rebound to other positions.
                    holder.setIsRecyclable(false);
                    if (holder instanceof FeaturedHolder) {
                        final MediaItemViewModel model = viewModels.get(position);
                        ((FeaturedHolder) holder).bind(model, category.getId(), presenter);
                    } else if (holder instanceof DefaultHolder) {
                        final MediaItemViewModel model = viewModels.get(position);
                        ((DefaultHolder) holder).bind(model, category.getId(), presenter);
                    }
                }

                @Override
                public int getItemCount() {
                    // Equal to viewModels.size(), since both lists hold one entry per item.
                    return media.size();
                }

                @Override
                public int getItemViewType(int position) {
                    // Must agree with the span lookup above, because the featured item is both
                    // type 1 and three spans wide.
                    return position == 0 && shouldShowFeatured ? 1 : 0;
                }
            });

            recyclerView.restorePosition();
        }

        @Override
        public void onRefresh() {
            // adapter is null until setupViews has run, which makes a refresh before then a no-op.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Maps a category title to a navigation icon and never returns without one.
         */
        private Drawable getIconForTitle(String title) {
            //Const strings
            final String MOVIES_STRING = "movies";
            final String VIDEO_NEWS_STRING = "video news";
            final String KIDS_STRING = "kids zone";
            final String TV_PROGRAMS_STRING = "tv programs";
            final String RADIO_STRING = "radio";
            final String MUSIC_STRING = "music";

            // Lower-cased with the default locale before matching, so a null title throws. The
            // local finals above have constant values, which lets them act as case labels. Unknown
            // titles get the music icon, the same as "music".
            switch (title.toLowerCase(Locale.getDefault())) {
                case MOVIES_STRING:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_movies);
                case VIDEO_NEWS_STRING:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_news);
                case KIDS_STRING:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_kids);
                case RADIO_STRING:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_radio);
                case TV_PROGRAMS_STRING:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_tv);
                case MUSIC_STRING:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_music);
                default:
                    return ContextCompat.getDrawable(activity, R.drawable.pacm_ic_nav_music);
            }

        }

    }

    /**
     * Holder for the wide first item. Its height is copied from a regular item laid out in one
     * cell, so the featured row matches the height of a regular item.
     */
    private class FeaturedHolder extends RecyclerView.ViewHolder {

        private final MediaItemFeaturedView1 mediaItemFeaturedView1;

        public FeaturedHolder(View itemView, int cellWidth, MediaItemViewModel mediaItemViewModel, String category) {
            super(itemView);

            // Inflated with no parent, so it is only measured and never attached. The root's
            // layout params from the XML are dropped, hence the explicit measure specs below.
            final MediaItemView1 mediaItemView1 = (MediaItemView1) activity.getLayoutInflater().inflate(R.layout.pacm_media_item_1, null);

            // Filled with the same view model and the default formatter, so the measured height is
            // what a regular cell for this item would need.
            getMediaViewPresenter().present(
                    mediaItemView1,
                    mediaItemViewModel,
                    category,
                    defaultSubtitleFormatter,
                    mediaClickDelegate,
                    disposable
            );

            // Exactly one cell wide, with unconstrained height.
            mediaItemView1.measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            this.mediaItemFeaturedView1 = (MediaItemFeaturedView1) itemView;
            // Example: a cellWidth of 344 gives a 1032 px wide view at the regular cell's measured
            // height.
            this.mediaItemFeaturedView1.setLayoutParams(new RecyclerView.LayoutParams(cellWidth * 3, mediaItemView1.getMeasuredHeight()));
        }

        /**
         * Uses the featured formatter. The presenter here is the one from setupViews, not the one
         * built in the constructor.
         */
        public void bind(MediaItemViewModel mediaItemViewModel, String category, MediaViewPresenter presenter) {
            presenter.present(
                    mediaItemFeaturedView1,
                    mediaItemViewModel,
                    category,
                    featuredSubtitleFormatter,
                    mediaClickDelegate,
                    disposable
            );
        }

    }

    /**
     * Holder for every non-featured item: one cell wide, with wrapped height.
     */
    private class DefaultHolder extends RecyclerView.ViewHolder {

        private final MediaItemView1 mediaItemView1;

        public DefaultHolder(View itemView, int cellWidth) {
            super(itemView);
            this.mediaItemView1 = (MediaItemView1) itemView;
            this.mediaItemView1.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Same presenter call as the featured holder, but with the default formatter.
         */
        public void bind(MediaItemViewModel mediaItemViewModel, String category, MediaViewPresenter presenter) {
            presenter.present(
                    mediaItemView1,
                    mediaItemViewModel,
                    category,
                    defaultSubtitleFormatter,
                    mediaClickDelegate,
                    disposable
            );
        }

    }

}
