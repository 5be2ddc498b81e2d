/*
 * Fills a list screen with media categories. createView wires a RecyclerView and its adapter, then
 * asks NetworkDao whether the app is online. On the background executor it loads the categories
 * named by the intent, drops hidden or empty ones and shows a loading row for each remaining one.
 * Each remaining category is then filled with subcategories or media on a pool of four threads,
 * and the result is put into the adapter on the UI thread. A latch makes the background thread
 * wait for every category before it decides whether to show the empty-state panel instead.
 * viewWrapper and destroyed are shared across threads, and onDestroy stops further view updates
 * and shuts the pool down.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.MediaCategory;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delegate for {@link MediaActivity}, responsible for loading and displaying the media categories.
 */
public class MediaCategoriesDelegate implements MediaActivity.MediaDelegate {

    private static final Logger LOG = LoggerFactory.getLogger(MediaCategoriesDelegate.class);
    private final Activity activity;
    /**
     * Runs the category query and the wait for all per-category loads, so neither blocks the UI
     * thread.
     */
    private final Executor executor;
    /**
     * Every adapter and view change is posted through here so that it happens on the UI thread.
     */
    private final UiExecutor uiExecutor;
    private final MediaDao mediaDao;
    /**
     * Used here only to pause and resume requests tagged "image_load_tag" while the list scrolls.
     */
    private final Picasso picasso;
    private final AppConfiguration appConfiguration;
    private final NetworkDao networkDao;
    private final String categoryTitle;
    private final AdvertisingManager advertisingManager;

    /**
     * Created in createView; every method that touches it assumes createView has already run.
     */
    private MediaCategoryAdapter adapter;
    private RestorePositionRecyclerView recyclerView;

    /**
     * Installed before the category list is known and again by onDestroy, so calls through
     * viewWrapper never need a null check.
     */
    private static final ViewWrapper NULL_VIEW_WRAPPER = NullObject.create(ViewWrapper.class);

    /**
     * Volatile so that a swap made by one thread is seen by whichever thread next reads it.
     */
    private volatile ViewWrapper viewWrapper = NULL_VIEW_WRAPPER;

    /**
     * Set by onDestroy and read by the background task after its latch wait, hence volatile.
     */
    private volatile boolean destroyed;

    /**
     * Four threads load category contents in parallel. After onDestroy shuts the pool down, any
     * new submission throws RejectedExecutionException.
     */
    private final Executor innerExecutor = Executors.newFixedThreadPool(4);

    /**
     * Handed to the presenter and cleared in onDestroy, which disposes every subscription added to
     * it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public MediaCategoriesDelegate(Activity activity,
                            Executor executor,
                            UiExecutor uiExecutor,
                            MediaDao mediaDao,
                            Picasso picasso,
                            AppConfiguration appConfiguration,
                            NetworkDao networkDao,
                            String categoryTitle,
                            AdvertisingManager advertisingManager) {
        this.activity = activity;
        this.executor = executor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.picasso = picasso;
        this.appConfiguration = appConfiguration;
        this.networkDao = networkDao;
        this.categoryTitle = categoryTitle;
        this.advertisingManager = advertisingManager;
    }

    /**
     * Must run after the activity's layout is set, because it looks up the recycler view, the
     * loading view and the empty-state views by id. It returns as soon as the adapter is attached;
     * all loading continues asynchronously once the ping answers.
     */
    @Override
    public void createView() {
        recyclerView = (RestorePositionRecyclerView) activity.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, pauses tagged image requests. Only
                // reaching idle resumes them, so images load once the list stops.
                if(newState != RecyclerView.SCROLL_STATE_IDLE){
                    picasso.pauseTag("image_load_tag");
                } else {
                    picasso.resumeTag("image_load_tag");
                }
            }
        });
        // Both flags default to false when the extra is missing and are only forwarded to the
        // presenter.
        final boolean shouldShowAudioPlaylist = activity.getIntent().getBooleanExtra("extra:show_audio_playlist", false);
        final boolean shouldShowVideoPlaylist = activity.getIntent().getBooleanExtra("extra:show_video_playlist", false);
        // Resource-defined item count per category row; both loaders ask for one more than this.
        final int maxItems = activity.getResources().getInteger(R.integer.pacm_entertainment_item_cell_count);

        adapter = new MediaCategoryAdapter(activity,
                shouldShowAudioPlaylist,
                shouldShowVideoPlaylist,
                categoryTitle,
                maxItems,
                advertisingManager,
                appConfiguration.supportsSectionsIcons(),
                disposable);
        recyclerView.setAdapter(adapter);

        // Built from intent extras and passed as the parent category for every row the adapter
        // presents.
        final GenericCategory categoriesCategory = new GenericCategory();
        categoriesCategory.setId(activity.getIntent().getStringExtra("extra:category_id"));
        categoriesCategory.setTitle(activity.getIntent().getStringExtra("extra:category_title"));

        // The ping result decides which hide flag applies in shouldHideCategory. Everything after
        // this runs from the listener, on executor.
        networkDao.ping(new NetworkDao.PingListener() {
            @Override
            public void onConnectionReceived(final boolean isOnline) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<GenericCategory> mCategories;
                        // The extra decides the query: a RootCategoryIdentifier reads the
                        // categories under a root, and anything else is cast to
                        // UriCategoryIdentifier and reads the children of that URI.
                        final CategoryIdentifier categoryIdentifier = ( CategoryIdentifier ) activity.getIntent().getSerializableExtra("extra:root_category");
                        final boolean isRootCategoryRequest = (categoryIdentifier instanceof CategoryIdentifier.RootCategoryIdentifier);
                        if(isRootCategoryRequest) {
                            CategoryIdentifier.RootCategoryIdentifier rootCategoryIdentifier = ( CategoryIdentifier.RootCategoryIdentifier ) categoryIdentifier;
                            mCategories = mediaDao.getCategoriesFromRootCategory(rootCategoryIdentifier.getRootCategory());
                        } else {
                            CategoryIdentifier.UriCategoryIdentifier categoryUriIdentifier = (CategoryIdentifier.UriCategoryIdentifier) categoryIdentifier;
                            mCategories = mediaDao.getCategoriesForParent(categoryUriIdentifier.getUri());
                        }

                        final List<EntertainmentCategoryPresenter.EntertainmentCategoryViewModel> viewModels = new ArrayList<>();

                        // Hidden categories are removed from the DAO's list in place, so
                        // afterwards mCategories holds exactly the categories that got a loading
                        // row, in the same order.
                        Iterator<GenericCategory> iterator = mCategories.iterator();
                        while(iterator.hasNext()) {
                            GenericCategory category = iterator.next();
                            if(shouldHideCategory(category, isOnline)) {
                                iterator.remove();
                            } else {
                                // One loading view model per kept category; its content arrives
                                // later through updateCategoryViewModel.
                                viewModels.add(new EntertainmentCategoryPresenter.CategoryLoadingViewModel(category));
                            }
                        }

                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the null wrapper only once the list is known, so
                                // refreshView does nothing before this. Skipped after onDestroy.
                                if (!destroyed) {
                                    viewWrapper = new ViewWrapperImpl();
                                }
                                // Avoids race condition if activity has already been
                                // destroyed by the time the dao returns the viewmodels.
                                if (activity.findViewById(R.id.loading) != null) {
                                    viewWrapper.displayMediaCategories(viewModels, categoriesCategory);
                                }
                            }
                        });

                        final List<GenericCategory> finalMCategories = mCategories;

                        // Set by any task that found media or subcategories. Because
                        // shouldHideCategory already dropped categories that have neither, every
                        // task that runs sets it, so it stays false only when no category survived
                        // filtering.
                        final AtomicBoolean atomicBoolean = new AtomicBoolean();
                        // One count per kept category. Each count is released either on the UI
                        // thread after that category's refresh, or directly when the pool rejects
                        // the task. With zero categories, await returns at once.
                        final CountDownLatch countDownLatch = new CountDownLatch(finalMCategories.size());
                        for(final GenericCategory category : finalMCategories) {
                            try {
                            innerExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if(category != null) {
                                        // Media URIs win: a category with child media loads its
                                        // media even if it also lists subcategories, and only a
                                        // category with no media URIs loads its subcategories.
                                        if(category.getChildMediaUris().isEmpty()) {
                                            if(!category.getSubcategoryIds().isEmpty()) {
                                                loadSubcategories(category, maxItems);
                                                atomicBoolean.set(true);
                                            }
                                        } else {
                                            atomicBoolean.set(true);
                                            loadCategoryMedia(category, maxItems);
                                        }
                                        // The count is released in the same UI task that refreshes
                                        // the list, so the background wait ends only after every
                                        // category's refresh task has run.
                                        uiExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                countDownLatch.countDown();
                                                // Goes through viewWrapper, so the refresh reaches
                                                // the adapter only while the real wrapper is
                                                // installed.
                                                viewWrapper.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            });
                            } catch (RejectedExecutionException e) {
                                // The pool is shut down in onDestroy; count this category as done.
                                countDownLatch.countDown();
                            }
                        }

                        // Blocks this executor thread, not the UI thread. On interrupt the stack
                        // trace is printed and the empty check runs anyway.
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Skipped after onDestroy, when the views belong to another delegate.
                        if(!atomicBoolean.get() && !destroyed) {
                            // The empty-state title comes from the category itself, looked up the
                            // same way the list was chosen: by root for a root request, otherwise
                            // by passing the URI as the category id.
                            final GenericCategory fallbackCategory = isRootCategoryRequest ? mediaDao.getRootCategory(( (CategoryIdentifier.RootCategoryIdentifier ) categoryIdentifier ).getRootCategory()) :
                                    mediaDao.getCategoryFromCategoryId(( ( CategoryIdentifier.UriCategoryIdentifier ) categoryIdentifier ).getUri());

                            uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Swaps the spinner for the empty-state panel, then fills in
                                    // its icon and texts.
                                    activity.findViewById(R.id.loading).setVisibility(View.GONE);
                                    activity.findViewById(R.id.emptyCategoryContainer).setVisibility(View.VISIBLE);
                                    TextView title = (TextView) activity.findViewById(R.id.entertainmentEmptyTitle);
                                    TextView description = (TextView) activity.findViewById(R.id.entertainmentEmptyCopy);
                                    ImageView image = (ImageView) activity.findViewById(R.id.emptyCategoryIcon);
                                    // Integer.MIN_VALUE marks an absent extra; only in that case
                                    // is the configured icon provider asked, using the fallback
                                    // category's title.
                                    int imageResource = activity.getIntent().getIntExtra("extra:empty_image_res", Integer.MIN_VALUE);
                                    if(imageResource == Integer.MIN_VALUE){
                                        imageResource = appConfiguration.getEmptyIconProvider().getIconForTitle(fallbackCategory.getTitle());
                                    }
                                    // Both -1 and MIN_VALUE mean no icon, so the image is hidden;
                                    // any other value is used as a drawable resource id. For
                                    // example, an extra of -1 skips the provider and hides the
                                    // image.
                                    if((imageResource != -1) && (imageResource != Integer.MIN_VALUE)){
                                        image.setBackground(ContextCompat.getDrawable(activity, imageResource));
                                        image.setVisibility(View.VISIBLE);
                                    } else {
                                        image.setVisibility(View.GONE);
                                    }

                                    // The category's title fills the format argument of the
                                    // not-available string.
                                    title.setText(String.format(activity.getString(R.string.pacm_media_not_available_category),
                                            fallbackCategory.getTitle()));
                                    description.setText(String.format(activity.getString(R.string.pacm_media_not_available)));

                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true for a null category and for one hidden in the current mode: hideAirMode applies
     * when the ping said online, hideGroundMode when offline. It also returns true for a category
     * with neither child media URIs nor subcategory ids. Example: online, hideAirMode false and
     * two media URIs gives false, so the category is kept.
     */
    private boolean shouldHideCategory(MediaCategory category, boolean isOnline) {
        if(category == null) {
            return true;
        } else {
            if(isOnline) {
                if(category.hideAirMode()) {
                    return true;
                }
            } else {
                if(category.hideGroundMode()) {
                    return true;
                }
            }
            return category.getChildMediaUris().isEmpty() && category.getSubcategoryIds().isEmpty();
        }
    }


    /**
     * Resolves subcategory ids one at a time on a pool thread, skipping ids for which the DAO
     * returns null, and stops once 1+maxItems have been found. With maxItems 4 and ten ids, it
     * stops after the fifth found subcategory. The list is then handed to the adapter on the UI
     * thread under the category's id.
     */
    @WorkerThread
    private void loadSubcategories(final GenericCategory category, final int maxItems) {
        List<GenericCategory> subcategories = new ArrayList<>();
        int count = 0;
        for (String subcategoryId: category.getSubcategoryIds()) {
            GenericCategory subcategory = mediaDao.getCategoryFromCategoryId(subcategoryId);
            if(subcategory != null) {
                subcategories.add(subcategory);
                count++;
            }
            if(count == 1+maxItems) {
                break;
            }
        }
        final List<GenericCategory> filteredCategories = subcategories;
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                adapter.updateCategoryViewModel(new EntertainmentCategoryPresenter.CategoryWithSubcategoriesViewModel(category.getId(),
                        category.getTitle(),
                        filteredCategories,
                        category.getDividerAdZoneName(),
                        category.getImages()));
            }
        });
    }


    /**
     * Fetches the media on a pool thread and also stores it on the shared category object. It then
     * posts a media view model for this category to the adapter.
     */
    @WorkerThread
    private void loadCategoryMedia(final GenericCategory category, final int maxItems) {
        // load up to maxItems + 1 media entries
        final List mediaToDisplay = mediaDao.getMediaForCategoryId(category.getId(), maxItems+1);
        category.setMedia(mediaToDisplay);
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                adapter.updateCategoryViewModel(new EntertainmentCategoryPresenter.CategoryWithMediaViewModel(category.getId(),
                        category.getTitle(),
                        mediaToDisplay,
                        category.getDividerAdZoneName(),
                        category.getImages()));
            }
        });
    }

    /**
     * Forwards to the current wrapper, so it reaches the adapter only between the list's first
     * display and onDestroy.
     */
    @Override
    public void refreshView() {
        viewWrapper.notifyDataSetChanged();
    }

    /**
     * Setting destroyed and resetting the wrapper first make posted UI tasks and the waiting
     * background thread skip view work. shutdown lets queued pool tasks finish but makes later
     * submissions throw RejectedExecutionException, which the submit loop counts down for. The
     * cast holds because innerExecutor is a fixed thread pool.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        viewWrapper = NULL_VIEW_WRAPPER;
        disposable.clear();
        ((ExecutorService) innerExecutor).shutdown();
    }

    /**
     * Carries the list display and refreshes, so onDestroy can cut both off by swapping in the
     * null wrapper.
     */
    private interface ViewWrapper {
        void displayMediaCategories(List<EntertainmentCategoryPresenter.EntertainmentCategoryViewModel> viewModels, GenericCategory parentCategory);
        void notifyDataSetChanged();
    }

    /**
     * Created on the UI thread once the categories are known, unless the delegate is already
     * destroyed.
     */
    private class ViewWrapperImpl implements ViewWrapper {

        @Override
        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        /**
         * Hides the loading spinner and gives the adapter its rows, then calls restorePosition on
         * the list now that it has content.
         */
        @Override
        public void displayMediaCategories(List<EntertainmentCategoryPresenter.EntertainmentCategoryViewModel> viewModels, GenericCategory parentCategory) {
            activity.findViewById(R.id.loading).setVisibility(View.GONE);
            adapter.setViewModels(viewModels, parentCategory);
            recyclerView.restorePosition();
        }
    }

    /**
     * Rows are view models kept in a LinkedHashMap by id. Insertion order gives the row order, and
     * a later put with the same id replaces a row's content without moving it.
     */
    private static class MediaCategoryAdapter extends RecyclerView.Adapter {

        private final EntertainmentCategoryPresenter presenter;

        private GenericCategory parentCategory;

        private LinkedHashMap<String, EntertainmentCategoryPresenter.EntertainmentCategoryViewModel> viewModelMap = new LinkedHashMap<>();

        /**
         * Kept for its context; onCreateViewHolder builds a fresh inflater from that context.
         */
        private final LayoutInflater inflater;

        MediaCategoryAdapter(Context context, boolean shouldShowAudioPlaylist, boolean shouldShowVideoPlaylist, String categoryTitle, int maxItems, AdvertisingManager advertisingManager, boolean supportsSectionIcons, CompositeDisposable disposable) {
            this.inflater = LayoutInflater.from(context);
            this.presenter = new EntertainmentCategoryPresenter(shouldShowAudioPlaylist, shouldShowVideoPlaylist, categoryTitle, maxItems, advertisingManager, supportsSectionIcons, disposable);
        }

        /**
         * Adds to the map without clearing it, so earlier rows stay, and a model whose id is
         * already present overwrites that entry in place. The parent category is shared by all
         * rows at bind time.
         */
        void setViewModels(List<EntertainmentCategoryPresenter.EntertainmentCategoryViewModel> models, GenericCategory parentCategory) {
            for (EntertainmentCategoryPresenter.EntertainmentCategoryViewModel viewModel : models) {
                viewModelMap.put(viewModel.getId(), viewModel);
            }
            this.parentCategory = parentCategory;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater =  LayoutInflater.from(this.inflater.getContext());
            // The inflated root must be an EntertainmentCategoryLayout, and onBindViewHolder
            // further casts it to EntertainmentCategoryView.
            EntertainmentCategoryLayout view = (EntertainmentCategoryLayout) inflater.inflate(R.layout.pacm_entertainment_media_category, parent, false);
            return new EntertainmentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EntertainmentCategoryPresenter.EntertainmentCategoryView view = (EntertainmentCategoryPresenter.EntertainmentCategoryView) holder.itemView;
            // The position is turned into a key by copying the key set into a list on every bind,
            // so position n is the nth id inserted.
            EntertainmentCategoryPresenter.EntertainmentCategoryViewModel viewModel = viewModelMap.get(new ArrayList<String>(viewModelMap.keySet()).get(position));
            presenter.present(viewModel, parentCategory, view);
        }

        @Override
        public int getItemCount() {
            return viewModelMap.keySet().size();
        }

        public void updateCategoryViewModel(EntertainmentCategoryPresenter.EntertainmentCategoryViewModel viewModel) {
            viewModelMap.put(viewModel.getId(), viewModel);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position is its own view type, so a holder is never rebound to another position's
         * row and each position inflates its own view.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private static final class EntertainmentViewHolder extends RecyclerView.ViewHolder {

            EntertainmentViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
