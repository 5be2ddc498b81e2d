/*
 * Shows one entertainment media screen, configured entirely by Intent extras that createIntent
 * writes from a MediaScreenIntentDefinition. onCreateInternal injects dependencies, builds the
 * chrome and toolbar delegates and calls refreshUI. refreshUI looks up the category on a
 * background executor, then on the UI thread picks the MediaDelegate that owns the content: live
 * TV, a list of subcategories, or a single category. A flight-info subscription only sets a flag;
 * onResumeInternal reruns refreshUI when the flag is set, and every resume calls refreshView on
 * the current delegate. The category dropdown swaps the activity's Intent on selection and
 * rebuilds the view from it.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.configuration.VideoPlaylistScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.MediaCategory;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegate;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.livetv.LiveTVDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.search.SearchActivity;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.ToolBarSpinnerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Note: the title of the activity and toolbar display the category title only, excluding all other information.
 */

public final class MediaActivity extends BaseActivity {

    /**
     * Extra keys that createIntent writes and the methods below read back through getIntent(); the
     * writer and the reader must use the same string.
     */
    public static final String EXTRA_ID = "extra:category_id";
    public static final String EXTRA_TITLE = "extra:category_title";
    /**
     * refreshUI uses a positive resource id here in place of EXTRA_TITLE; 0 or a missing extra
     * falls back to the string title.
     */
    public static final String EXTRA_TITLE_RES = "extra:category_title_res";
    public static final String EXTRA_TOP_LEVEL = "extra:top_level";
    public static final String EXTRA_SHOW_SEARCH = "extra:show_search";
    public static final String EXTRA_SHOW_FEATURED = "extra:show_featured";
    public static final String EXTRA_SIMPLE_KIDS = "extra:simple_kids";
    public static final String EXTRA_PARENT_ID = "extra:parent_id";
    public static final String EXTRA_SHOW_CATEGORIES_DROPDOWN = "extra:show_categories_dropdown";
    public static final String EXTRA_SHOW_AUDIO_PLAYLIST = "extra:show_audio_playlist";
    public static final String EXTRA_SHOW_VIDEO_PLAYLIST = "extra:show_video_playlist";
    public static final String EXTRA_IS_LIVE_TV = "extra:is_live_tv";
    /**
     * Holds a Serializable CategoryIdentifier; refreshUI sends RootCategoryIdentifier values
     * through the root-category DAO lookups and casts every other value to UriCategoryIdentifier.
     */
    public static final String EXTRA_ROOT_CATEGORY = "extra:root_category";
    public static final String EXTRA_PARENT_TITLE = "extra:parent_title";
    public static final String EXTRA_ZONE_NAME = "extra:zone_name";
    public static final String EXTRA_EMPTY_IMAGE_RES = "extra:empty_image_res";

    /**
     * Injected fields are filled by the inject call at the start of onCreateInternal and must not
     * be touched before it.
     */
    @Inject
    ChromeDelegateFactory chromeDelegateFactory;

    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;

    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;

    @Inject
    ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Inject
    MediaCategoriesDelegateFactory mediaCategoriesDelegateFactory;

    @Inject
    MediaCategoryDelegateFactory mediaCategoryDelegateFactory;

    @Inject
    UpcomingFlightManager upcomingFlightManager;

    @Inject
    MediaDao mediaDao;

    @Inject
    Executor executor;

    @Inject
    UiExecutor uiExecutor;

    @Inject
    LiveTVDelegateFactory liveTVDelegateFactory;

    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;

    @Inject
    UpcomingFlightInfoProvider flightInfoProvider;

    /**
     * Initialised through NullObject.create instead of null, because onResumeInternal and the
     * replacement step in refreshUI call methods on it before refreshUI's UI-thread step assigns
     * the first real delegate.
     */
    private MediaDelegate mediaDelegate = NullObject.create(MediaDelegate.class);
    private ChromeDelegate chromeDelegate;

    private NavToolbarDelegate toolbarDelegate;

    /**
     * These three flags are read once in onCreateInternal; a later setIntent from the spinner does
     * not change them, so the menu keeps its original items.
     */
    private boolean shouldShowSearch;
    private boolean shouldShowAudioPlaylist;
    private boolean shouldShowVideoPlaylist;

    /**
     * Kept so onDestroyInternal can end the flight-info subscription.
     */
    private Disposable flightInfoDisposable;
    /**
     * Set on the main thread by the flight-info subscriber, cleared by refreshUI and checked in
     * onResumeInternal, so all access stays on one thread.
     */
    private boolean flightInfoChanged = false;

    /**
     * Decides whether the back arrow is shown and whether the parental indicator delegate is
     * added.
     */
    private boolean isTopLevel = false;

    /**
     * The order matters: inject before any injected field is used, and create chromeDelegate and
     * toolbarDelegate before refreshUI, whose UI-thread step calls them.
     */
    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);

        ContainerManager.getInstance().getComponent().inject(this);

        shouldShowSearch = getIntent().getBooleanExtra(EXTRA_SHOW_SEARCH, false);
        shouldShowAudioPlaylist = getIntent().getBooleanExtra(EXTRA_SHOW_AUDIO_PLAYLIST, false);
        shouldShowVideoPlaylist = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO_PLAYLIST, false);

        isTopLevel = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);

        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);

        chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_entertainment);
        // Top-level screens are navigation roots, so they get no back arrow.
        chromeDelegate.setEnableBackNavigationArrow(!isTopLevel);
        toolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate);
        chromeDelegate.setToolbarDelegate(toolbarDelegate);

        ConnectivityDelegate connectivityDelegate = connectivityDelegateFactory.create(this);

        // Only top-level screens add the parental indicator delegate; deeper screens get the same
        // chrome, announcement and connectivity delegates without it.
        if (isTopLevel) {
            setDelegates(chromeDelegate, announcementDelegate, parentalIndicatorDelegateFactory.create(this), connectivityDelegate);
        } else {
            setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate);
        }

        refreshUI();

        // Subscribes on the io scheduler but observes on the main thread, so the flag write
        // happens on the same thread as onResumeInternal's read. Errors are swallowed and leave
        // the flag unchanged.
        flightInfoDisposable = flightInfoProvider.flightInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        flightInfo -> flightInfoChanged = true,
                        throwable -> {
                        });
    }

    /**
     * Reads all extras on the calling thread, runs the category lookups on executor, then posts
     * back through uiExecutor to replace mediaDelegate and set the title. flightInfoChanged is
     * cleared as soon as the work is queued, not when it finishes.
     */
    private void refreshUI() {
        getIntent().getStringExtra(EXTRA_ID);

        int titleResId = getIntent().getIntExtra(EXTRA_TITLE_RES, 0);
        // Example: EXTRA_TITLE_RES 0 or absent, which is the case for intents from createIntent,
        // gives title = EXTRA_TITLE; a positive id gives getString(id).
        String title = titleResId > 0 ? getString(titleResId) : getIntent().getStringExtra(EXTRA_TITLE);

        final boolean isLiveTv = getIntent().getBooleanExtra(EXTRA_IS_LIVE_TV, false);
        final CategoryIdentifier rootCategory = (CategoryIdentifier) getIntent().getSerializableExtra(EXTRA_ROOT_CATEGORY);
        final String parentTitle = getIntent().getStringExtra(EXTRA_PARENT_TITLE);
        getIntent().getStringExtra("extra:analytics_name");
        final String zoneName = getIntent().getStringExtra(EXTRA_ZONE_NAME);

        final String finalTitle = title;
        // The DAO queries run on the injected executor rather than on the calling thread; only
        // final locals are captured, so later Intent changes do not affect this run.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean hasCategories = false;
                MediaCategory mediaCategory = null;

                // Live TV needs no category lookup: mediaCategory stays null and hasCategories
                // false, and the UI step picks the live TV delegate.
                if (isLiveTv) {
                    mediaCategory = null;
                    hasCategories = false;
                } else {
                    if (rootCategory instanceof CategoryIdentifier.RootCategoryIdentifier) {
                        final String identifier = ((CategoryIdentifier.RootCategoryIdentifier) rootCategory).getRootCategory();
                        // A non-empty list of subcategories selects the categories delegate below;
                        // an empty one selects the single-category delegate.
                        hasCategories = !mediaDao.getCategoriesFromRootCategory(identifier).isEmpty();
                        mediaCategory = mediaDao.getRootCategory(identifier);
                    } else {
                        final String identifier = ((CategoryIdentifier.UriCategoryIdentifier) rootCategory).getUri();
                        hasCategories = !mediaDao.getCategoriesForParent(identifier).isEmpty();
                        mediaCategory = mediaDao.getCategoryFromCategoryId(identifier);
                    }
                }

                final MediaCategory finalMediaCategory = mediaCategory;
                final boolean finalHasCategories = hasCategories;
                // Delegate replacement, analytics and title changes must happen on the UI thread,
                // so they are posted back through uiExecutor.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the whole update when the activity is finishing or being
                        // recreated, so no delegate is created for an activity that is going away.
                        if (!isFinishing() && !isChangingConfigurations()) {
                            // An explicit zone-name extra wins over the category's own zone.
                            // Example: extra "a" with category zone "b" gives "a"; a null extra
                            // gives "b"; a null or empty result leaves the advertising zone
                            // unchanged.
                            String zoneNameToUse = finalMediaCategory != null ? ((GenericCategory) finalMediaCategory).getZoneName() : null;
                            zoneNameToUse = zoneName != null ? zoneName : zoneNameToUse;

                            if (!TextUtils.isEmpty(zoneNameToUse)) {
                                chromeDelegate.setAdvertisingZoneName(zoneNameToUse);
                            }

                            // Releases the delegate being replaced.
                            mediaDelegate.onDestroy();

                            // The order is live TV first, then categories with subcategories, then
                            // a single category; each branch reports a screen change to analytics.
                            if (isLiveTv) {
                                mediaDelegate = liveTVDelegateFactory.create(MediaActivity.this);
                                analyticsManager.mediaScreenChange(finalTitle, null);
                            } else if (finalHasCategories) {
                                mediaDelegate = mediaCategoriesDelegateFactory.create(MediaActivity.this, finalTitle);
                                analyticsManager.mediaScreenChange(finalTitle, null);
                            } else {
                                mediaDelegate = mediaCategoryDelegateFactory.create(MediaActivity.this);
                                // Example: parentTitle "Movies" and title "Action" report
                                // ("Movies", "Action"); an empty parentTitle reports ("Action",
                                // null).
                                analyticsManager.mediaScreenChange(TextUtils.isEmpty(parentTitle) ? finalTitle : parentTitle,
                                        TextUtils.isEmpty(parentTitle) ? null : finalTitle);
                            }

                            // Read from the current Intent, which a spinner selection may already
                            // have replaced.
                            boolean showSpinner = getIntent().getBooleanExtra(EXTRA_SHOW_CATEGORIES_DROPDOWN, false);

                            // With the dropdown on, createView is reached only through the
                            // item-selected listener that setUpSpinner installs.
                            if (!showSpinner) {
                                mediaDelegate.createView();
                            }

                            if (showSpinner) {
                                final String parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
                                setUpSpinner(parentId);
                            } else {
                                // set the title to the provided title
                                setTitle(finalTitle);
                            }
                        }
                    }
                });
            }
        });

        // UI has been fully refreshed since any flight info update
        // so reset flag.
        flightInfoChanged = false;
    }

    /**
     * When a refresh was queued here, refreshView below still runs on the previous delegate,
     * because the replacement happens later on the UI executor.
     */
    @Override
    public void onResumeInternal() {
        super.onResumeInternal();

        // if flight info was updated, refresh entire UI to show latest data related to the flight
        if (flightInfoChanged) {
            refreshUI();
        }

        if (mediaDelegate != null) {
            mediaDelegate.refreshView();
        }
    }

    @Override
    protected void onStopInternal() {
        super.onStopInternal();
    }

    /**
     * Menu choice: audio playlist and search together inflate the combined menu; audio playlist
     * alone inflates the playlist menu; search alone inflates the search menu; anything else adds
     * no items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (shouldShowAudioPlaylist && shouldShowSearch) {
            getMenuInflater().inflate(R.menu.pacm_actionbar_search_playlist, menu);
            updateSearchIcon(menu.findItem(R.id.search_icon));
            if (shouldShowAudioPlaylist) {
                updateAudioPlaylistIcon(menu.findItem(R.id.playlist_icon));
            }
            super.onCreateOptionsMenu(menu);
            return true;
        }

        if (shouldShowAudioPlaylist) {
            getMenuInflater().inflate(R.menu.pacm_actionbar_playlist, menu);
            updateAudioPlaylistIcon(menu.findItem(R.id.playlist_icon));
            super.onCreateOptionsMenu(menu);
            return true;
        }

        if (shouldShowSearch) {
            getMenuInflater().inflate(R.menu.pacm_actionbar_search, menu);
            updateSearchIcon(menu.findItem(R.id.search_icon));
            super.onCreateOptionsMenu(menu);
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Tints the search icon with the top-bar icon colour.
     */
    private void updateSearchIcon(MenuItem menuItem) {
        menuItem.setIcon(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_menu_search, R.color.pacm_top_bar_icons));
    }

    /**
     * Tints the playlist icon with the same top-bar colour.
     */
    private void updateAudioPlaylistIcon(MenuItem menuItem) {
        menuItem.setIcon(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_playlist, R.color.pacm_top_bar_icons));
    }

    /**
     * Runs on the UI thread from refreshUI and queries the DAO there. It fills the toolbar
     * dropdown with the sibling categories under parentId that have media. With a null parentId
     * nothing is set up.
     */
    private void setUpSpinner(String parentId) {
        if (parentId != null) {
            // get categories for parent (the previous category that started the stack)
            // and put in list
            final List<MediaCategory> categories = new ArrayList<MediaCategory>(mediaDao.getCategoriesForParent(parentId));
            for (final Iterator<MediaCategory> iterator = categories.iterator(); iterator.hasNext(); ) {
                final MediaCategory category = iterator.next();
                if (mediaDao.getMediaForCategoryId(category.getId()).isEmpty()) {
                    iterator.remove();
                }
            }

            final List<String> titles = new ArrayList<>();
            // Example: after filtering, categories [A, B, C] with current id B give position 1;
            // with no id match the position stays 0.
            int selectedPosition = 0;
            for (int i = 0; i < categories.size(); i++) {
                MediaCategory category = categories.get(i);
                titles.add(category.getTitle());
                // get the position of the current category
                if (category.getId().equals(getIntent().getStringExtra(EXTRA_ID))) {
                    selectedPosition = i;
                }
            }
            final ToolBarSpinnerAdapter spinnerAdapter = new ToolBarSpinnerAdapter(this, titles);
            toolbarDelegate.setSectionSpinnerAdapter(spinnerAdapter);

            // always set the current selection regardless
            spinnerAdapter.setSelectedPosition(selectedPosition);
            // Positions index the filtered list, so titles and categories stay aligned with what
            // the spinner shows.
            toolbarDelegate.setSectionSpinnerOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerAdapter.setSelectedPosition(position);

                    final MediaCategory category = categories.get(position);

                    try {
                        // The new definition keeps the dropdown and the same parent id, so a later
                        // refreshUI takes the spinner path again. Search and playlist values are
                        // not carried over, but the cached flags keep the menu as it was.
                        MediaScreenIntentDefinition definition = new MediaScreenIntentDefinition.Builder()
                                .categoryIdentifier(new CategoryIdentifier.UriCategoryIdentifier(category.getId()))
                                .title(category.getTitle())
                                .showCategoriesDropdown(true)
                                .parentId(getIntent().getStringExtra(EXTRA_PARENT_ID))
                                .build();
                        // The Intent is replaced before createView, and the existing delegate is
                        // reused rather than recreated.
                        MediaActivity.this.setIntent(createIntent(view.getContext(), definition));

                        mediaDelegate.createView();


                    } catch (IllegalArgumentException iae) {
                        // The adapter's selection has already moved even when building the
                        // definition or intent fails here.
                        Toast.makeText(MediaActivity.this, R.string.pacm_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // no-op
                }
            });
        }
    }

    /**
     * Ends the flight-info subscription so its subscriber no longer runs after destroy, then
     * releases the current delegate.
     */
    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();

        if (!flightInfoDisposable.isDisposed()) {
            flightInfoDisposable.dispose();
        }

        mediaDelegate.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens search with the entertainment-specific hint text.
        if (item.getItemId() == R.id.search_icon) {
            startActivity(SearchActivity.Companion.newIntent(this, getString(R.string.pacm_search_hint_entertainment)));
            return true;
        }

        if (item.getItemId() == R.id.playlist_icon) {
            // When both playlist flags are set, the audio playlist wins.
            if (shouldShowAudioPlaylist) {
                AudioPlaylistScreenIntentDefinition definition = new AudioPlaylistScreenIntentDefinition.Builder()
                        .build();
                startActivity(PlaylistActivity.createAudioPlaylistIntent(this, definition));
                return true;
            } else if (shouldShowVideoPlaylist) {
                VideoPlaylistScreenIntentDefinition definition = new VideoPlaylistScreenIntentDefinition.Builder()
                        .build();
                startActivity(PlaylistActivity.createVideoPlaylistIntent(this, definition));
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies every definition field into its extra. EXTRA_TITLE_RES is not written, so refreshUI
     * takes the title from EXTRA_TITLE.
     */
    public static Intent createIntent(Context context, final MediaScreenIntentDefinition intentDefinition) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(EXTRA_TITLE, intentDefinition.title);
        intent.putExtra(EXTRA_TOP_LEVEL, intentDefinition.isTopLevel);
        intent.putExtra(EXTRA_SHOW_SEARCH, intentDefinition.supportsSearch);
        intent.putExtra(EXTRA_SHOW_FEATURED, intentDefinition.showFeaturedSlot);
        intent.putExtra(EXTRA_SIMPLE_KIDS, intentDefinition.showSimplifiedKidsDisplay);
        intent.putExtra(EXTRA_SHOW_CATEGORIES_DROPDOWN, intentDefinition.showCategoriesDropdown);
        intent.putExtra(EXTRA_SHOW_AUDIO_PLAYLIST, intentDefinition.showAudioPlaylist);
        intent.putExtra(EXTRA_SHOW_VIDEO_PLAYLIST, intentDefinition.showVideoPlaylist);
        intent.putExtra(EXTRA_PARENT_ID, intentDefinition.parentId);
        intent.putExtra(EXTRA_IS_LIVE_TV, intentDefinition.isLiveTv);
        intent.putExtra(EXTRA_ROOT_CATEGORY, intentDefinition.categoryIdentifier);
        intent.putExtra(EXTRA_PARENT_TITLE, intentDefinition.parentTitle);
        intent.putExtra("extra:analytics_name", intentDefinition.analyticsName);
        intent.putExtra(EXTRA_ZONE_NAME, intentDefinition.zoneName);
        intent.putExtra(EXTRA_EMPTY_IMAGE_RES, intentDefinition.emptyImageRes);
        return intent;
    }

    /**
     * Returns true; this screen's analytics go through the mediaScreenChange calls in refreshUI
     * instead.
     */
    @Override
    protected boolean overrideBaseAnalytics() {
        return true;
    }

    /**
     * createView may run more than once, once more after each spinner selection. refreshView runs
     * on every resume. onDestroy runs once per delegate, when refreshUI replaces it or from
     * onDestroyInternal.
     */
    public interface MediaDelegate {

        /**
         * Called on the UI thread, after any new Intent from the spinner is in place.
         */
        void createView();

        void refreshView();

        void onDestroy();
    }
}
