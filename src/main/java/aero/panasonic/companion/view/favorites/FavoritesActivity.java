/*
 * Shows the user's favorites split into the categories from FavoritesConfiguration, one ViewPager
 * page per category under a tab strip. Each page is a FavoritesLayout driven by its own
 * FavoritesPresenter. Presenters and their page positions are kept in two parallel lists, so
 * refreshContent can present every page again when FavoritesManager reports a change or the screen
 * resumes. The selected tab and the first visible item of the active page are stored in the
 * "favorites_index" SharedPreferences, so both are restored on the next visit. A sync action
 * checks pairing and the item limit, then runs the sync behind FavoriteSyncDialogFragment.
 */
package aero.panasonic.companion.view.favorites;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaItemViewModel;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.stringresolver.StringSource;
import aero.panasonic.companion.view.widget.TabContainer;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * A screen that displays a list of user favorites. It contains lists in a ViewPager.
 */
@Deprecated
public class FavoritesActivity extends BaseActivity {
  /**
   * Written by createIntent and read in onCreateInternal.
   */
  private static final String EXTRA_TOP_LEVEL = "extra:top_level";
  private static final String EXTRA_ZONE_PATH = "extra:zone_path";

  /**
   * Keys in the "favorites_index" preferences: KEY_INDEX holds the selected tab, and KEY_SCROLL
   * holds the first visible item saved from the active page.
   */
  private static final String KEY_SCROLL = "scrollPosition";
  private static final String KEY_INDEX = "index";

  private TabContainer tabContainer;
  private ViewPager viewPager;
  private SharedPreferences preferences;
  /**
   * Entries are appended as pages are instantiated. presenterPositions holds the page position of
   * each entry at the same list index.
   */
  private final List<FavoritesPresenter> presenters = new ArrayList<>();
  private final List<Integer> presenterPositions = new ArrayList<>();
  private final CompositeDisposable disposable = new CompositeDisposable();
  /**
   * Registered in onResumeInternal and unregistered in onPauseInternal, so it only fires while the
   * screen is resumed.
   */
  private FavoritesManager.ChangeListener listener;

  @Inject ZoneNameProvider zoneNameProvider;
  @Inject AnalyticsManager analyticsManager;
  @Inject AppConfiguration appConfiguration;
  @Inject FavoritesConfiguration favoritesConfiguration;
  @Inject FavoritesManager favoritesManager;
  @Inject NetworkDao networkDao;
  @Inject PairingManager pairingManager;
  @Inject AnnouncementDelegateFactory announcementDelegateFactory;
  @Inject Executor backgroundExecutor;
  @Inject UiExecutor foregroundExecutor;

  @Inject MediaDao mediaDao;
  @Inject ChromeDelegateFactory chromeDelegateFactory;
  @Inject MiniPlayerDelegateFactory miniPlayerDelegateFactory;
  @Inject ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory;
  @Inject NavToolbarDelegateFactory navToolbarDelegateFactory;
  @Inject ConnectivityDelegateFactory connectivityDelegateFactory;
  @Inject StringResolver stringResolver;

  @Override
  protected void onCreateInternal(Bundle savedInstanceState) {
    super.onCreateInternal(savedInstanceState);
    // Injection has to come before any of the factories and managers below are used.
    ContainerManager.getInstance().getComponent().inject(this);
    final AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
    // Defaults to false, so a missing extra keeps the back arrow visible.
    boolean topLevel = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);
    final ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
    chromeDelegate.setContentLayoutId(R.layout.pacm_activity_favorites);
    chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
    chromeDelegate.setEnableBackNavigationArrow(!topLevel);
    String zoneName = getIntent().getStringExtra(EXTRA_ZONE_PATH);
    // Without a zone path extra, the provider supplies the advertising zone name.
    if (zoneName == null) {
      zoneName = zoneNameProvider.getZoneName(this);
    }
    chromeDelegate.setAdvertisingZoneName(zoneName);
    setDelegates(
        chromeDelegate,
        announcementDelegate,
        parentalIndicatorDelegateFactory.create(this),
        connectivityDelegateFactory.create(this));
    tabContainer = findViewById(R.id.pagerIndicator);
    viewPager = findViewById(R.id.viewPager);
    chromeDelegate.setShadowVisibility(View.GONE);
    boolean expandTabs = true;

    final List<FavoritesConfiguration.FavoritesCategory> favoritesCategories =
        favoritesConfiguration.getFavoriteCategories();

    /*
     * Refreshes the pages whenever the favorites change.
     */
    listener =
        new FavoritesManager.ChangeListener() {
          @Override
          public void onChange() {
            // The refresh touches presenters and views, so it is posted to the UI thread whichever
            // thread reports the change.
            runOnUiThread(
                new Runnable() {
                  @Override
                  public void run() {
                    refreshContent();
                  }
                });
          }
        };

    // Keep every category page alive.
    viewPager.setOffscreenPageLimit(favoritesCategories.size());

    viewPager.setAdapter(
        new PagerAdapter() {
          @Override
          public int getCount() {
            return favoritesCategories.size();
          }

          @Override
          public Object instantiateItem(ViewGroup container, int position) {
            FavoritesLayout favoritesLayout =
                (FavoritesLayout)
                    getLayoutInflater()
                        .inflate(R.layout.pacm_activity_favorites_cell, container, false);
            // A new presenter is built for every instantiated page and bound to that page's
            // category.
            FavoritesPresenter presenter =
                new FavoritesPresenter(
                    favoritesManager,
                    backgroundExecutor,
                    foregroundExecutor,
                    mediaDao,
                    favoritesCategories.get(position));
            presenter.setView(favoritesLayout);
            // Only the page whose position matches the stored tab gets the saved scroll index; the
            // others are presented without one.
            if (position == getCurrentIndex()) {
              presenter.present(getScrollIndex());
            } else {
              presenter.present();
            }
            // Both lists grow together, so index i of presenters matches index i of
            // presenterPositions; destroyItem removes from neither.
            presenters.add(presenter);
            presenterPositions.add(position);
            container.addView(favoritesLayout);
            return favoritesLayout;
          }

          @Override
          public CharSequence getPageTitle(int position) {
            return stringResolver.resolve(favoritesCategories.get(position).getTitle());
          }

          @Override
          public void destroyItem(ViewGroup container, int position, Object view) {
            // Only the view is removed; its presenter stays in presenters.
            container.removeView((View) view);
          }

          @Override
          public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the layout itself as the page key, so an identity comparison
            // is enough.
            return view == object;
          }
        });

    // instantiateItem and onPageSelected both read this field, so it has to be set before any page
    // is built or selected.
    preferences = getSharedPreferences("favorites_index", MODE_PRIVATE);

    // tabs are expanded only when there are at most 3 categories
    expandTabs = favoritesCategories.size() > 3 ? false : expandTabs;
    // For example, 3 categories give expanded tabs, while 4 or more do not.
    tabContainer.setExpand(expandTabs);

    tabContainer.setViewPager(
        viewPager,
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {
            // Persisting the selection makes getCurrentIndex follow the visible tab. That tab
            // decides which page gets the scroll index on the next refresh.
            preferences.edit().putInt(KEY_INDEX, position).apply();
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });

    // Reopens the last selected tab without animation, or tab 0 when none was stored.
    viewPager.setCurrentItem(preferences.getInt(KEY_INDEX, 0), false);
  }

  @Override
  protected void onDestroyInternal() {
    // Saved before presenters are detached and cleared, when the stored tab has a presenter.
    FavoritesPresenter active = getActivePresenter();
    if (active != null) {
      active.saveScrollIndex(preferences);
    }
    super.onDestroyInternal();

    // Every presenter is detached, including any left from removed pages, before both lists are
    // emptied.
    for (FavoritesPresenter fp : presenters) {
      fp.detach();
    }
    disposable.clear();
    presenters.clear();
    presenterPositions.clear();
  }

  @Override
  protected void onPauseInternal() {
    super.onPauseInternal();
    // Changes made while paused are still picked up, because onResumeInternal refreshes all pages
    // after registering again.
    favoritesManager.unregisterListener(listener);
  }

  @Override
  public void onResumeInternal() {
    super.onResumeInternal();
    favoritesManager.registerListener(listener);
    // Refreshes right away to catch changes missed while the listener was unregistered.
    refreshContent();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The sync item is added only when syncing is enabled, and its visibility then follows the
    // result of the asynchronous ping.
    if (appConfiguration.canInitiateFavoritesSyncing()) {
      getMenuInflater().inflate(R.menu.pacm_actionbar_favorites_sync, menu);
      final MenuItem sync = menu.findItem(R.id.sync);
      sync.setIcon(
          VectorDrawableUtils.createVectorDrawable(
              this, R.drawable.pacm_ic_playlist_sync, R.color.pacm_top_bar_icons));
      networkDao.ping(
          new NetworkDao.PingListener() {
            @Override
            public void onConnectionReceived(boolean connected) {
              sync.setVisible(connected);
            }
          });
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.sync) {
      // An unpaired user gets a prompt offering to open SeatbackPairActivity instead of a sync.
      if (pairingManager.isPaired()) {
        syncFavorites();
      } else {
        String favorites = getResources().getString(R.string.pacm_sync_unpaired_favorites);
        String favoritesTitle = getResources().getString(R.string.pacm_favorites);
        // pacm_sync_unpaired is a format string filled with the two resolved strings.
        String message = getResources().getString(R.string.pacm_sync_unpaired, favorites, favoritesTitle);
        new AlertDialog.Builder(this)
            .setTitle(R.string.pacm_pair_with_seatback_title)
            .setMessage(message)
            .setPositiveButton(
                R.string.pacm_pair,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(FavoritesActivity.this, SeatbackPairActivity.class));
                  }
                })
            .setNegativeButton(
                R.string.pacm_cancel,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                })
            .show();
      }
      // The sync item is reported as handled whether or not a sync started.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private FavoriteSyncDialogFragment showSyncDialog() {
    // The analytics event is sent each time the dialog opens, including after the too-many-items
    // warning.
    analyticsManager.onScreenEvent(AnalyticsManager.EventType.FAVORITES_SYNC);
    FavoriteSyncDialogFragment syncDialog = FavoriteSyncDialogFragment.newInstance(getString(R.string.pacm_syncing,
            getString(R.string.pacm_favorites)));
    // The returned dialog receives the sync outcome through showSuccess or showFail.
    syncDialog.show(getSupportFragmentManager(), "SyncDialog");
    return syncDialog;
  }

  private void syncFavorites() {
    // Above the limit, a warning is shown first and the sync proceeds only when OK is pressed;
    // cancelling the dialog skips it. For example, with a limit of 50, 51 favorites show the
    // warning and 50 sync straight away.
    if (favoritesManager.getFavorites().size() > appConfiguration.getMaxFavoriteSyncItems()) {
      String content = getResources().getString(R.string.pacm_too_many_tracks, appConfiguration.getMaxFavoriteSyncItems());
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(content);
      builder.setCancelable(true);
      builder.setPositiveButton(R.string.pacm_okay,
              new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          final FavoriteSyncDialogFragment syncDialog = showSyncDialog();
          // Same sync as below, started only after the warning is confirmed.
          favoritesManager.syncNonAudioFavorites(new FavoritesManager.SyncCallback() {
            @Override public void onSuccess() {
              syncDialog.showSuccess();
            }

            @Override public void onError() {
              syncDialog.showFail();
            }
          });
        }
      });
      builder.show();
      return;
    }

    final FavoriteSyncDialogFragment syncDialog = showSyncDialog();
    // The callback forwards the outcome to the dialog, which then closes itself after its delay.
    favoritesManager.syncNonAudioFavorites(new FavoritesManager.SyncCallback() {
      @Override public void onSuccess() {
        syncDialog.showSuccess();
      }

      @Override public void onError() {
        syncDialog.showFail();
      }
    });
  }

  /**
   * Presents every known page again, giving the stored scroll index only to the one whose position
   * equals the stored tab. For example, with stored tab 1 and positions [0,1,2], only
   * presenters[1] gets present(scrollIndex).
   */
  private void refreshContent() {
    for (int i = 0; i < presenters.size(); i++) {
      FavoritesPresenter presenter = presenters.get(i);

      // The Integer from the list is unboxed, so the positions compare by value.
      if (presenterPositions.get(i) == getCurrentIndex()) {
        presenter.present(getScrollIndex());
      } else {
        presenter.present();
      }
    }
  }

  /**
   * Finds the presenter for the stored tab. lastIndexOf picks the most recently added one if that
   * position was instantiated more than once. For example, stored tab 2 with positions [0,1,2]
   * returns presenters[2], and a tab with no presenter yields null.
   */
  private FavoritesPresenter getActivePresenter() {
    int index = presenterPositions.lastIndexOf(Integer.valueOf(preferences.getInt(KEY_INDEX, 0)));
    return index < 0 ? null : presenters.get(index);
  }

  private int getCurrentIndex() {
    return preferences.getInt(KEY_INDEX, 0);
  }

  /**
   * Saved by the active page's FavoritesLayout on destroy; 0 when nothing was saved.
   */
  private int getScrollIndex() {
    return preferences.getInt(KEY_SCROLL, 0);
  }

  @Override
  public String accept(AnalyticsVisitor visitor) {
    return visitor.visit(this);
  }

  /**
   * Page view for one category: a grid of favorites with empty and loading states that records its
   * first visible item for the scroll restore.
   */
  public static class FavoritesLayout extends RelativeLayout
      implements FavoritesPresenter.FavoritesView {

    private RecyclerView recyclerView;
    private View empty;
    private TextView emptyTitle;
    private View loading;
    private ImageView favoriteIcon;
    private final FavoritesAdapter adapter;
    private AppConfiguration appConfiguration;
    /**
     * Updated on every scroll, so it stays 0 for a page that was never scrolled.
     */
    private int firstVisibleItem = 0;

    public FavoritesLayout(
        Context context,
        AttributeSet attrs,
        AppConfiguration appConfiguration,
        FavoritesConfiguration favoritesConfiguration,
        PlaybackManager playbackManager,
        Executor backgroundExecutor,
        UiExecutor foregroundExecutor,
        MediaLauncherFactory mediaLauncherFactory,
        AddFavorite addFavorite,
        RemoveFavorite removeFavorite,
        IsFavorite isFavorite) {
      super(context, attrs);
      // Each page owns its adapter, with a fresh CompositeDisposable.
      adapter =
          new FavoritesAdapter(
              context,
              appConfiguration,
              favoritesConfiguration,
              playbackManager,
              backgroundExecutor,
              foregroundExecutor,
              mediaLauncherFactory,
              addFavorite,
              removeFavorite,
              isFavorite,
              new CompositeDisposable());
      // Stable ids let RecyclerView match items across setMedia updates, which requires the
      // adapter to give each item a unique id.
      adapter.setHasStableIds(true);
      this.appConfiguration = appConfiguration;
    }

    @Override
    public void onFinishInflate() {
      super.onFinishInflate();
      recyclerView = findViewById(R.id.recyclerView);
      empty = findViewById(R.id.empty);
      emptyTitle = findViewById(R.id.emptyTitle);
      loading = findViewById(R.id.loading);
      favoriteIcon =  findViewById(R.id.favorite_icon);
      // The empty-state icon comes from the configuration, tinted with pacm_empty_icon.
      favoriteIcon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(favoriteIcon.getContext(),
              appConfiguration.getFavoritesIconLargeResId(), R.color.pacm_empty_icon));

      // The column count comes from an integer resource.
      recyclerView.setLayoutManager(
          new GridLayoutManager(
              getContext(),
              getResources().getInteger(R.integer.pacm_entertainment_item_cell_count)));
      recyclerView.setAdapter(adapter);
      recyclerView.addOnScrollListener(
          new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              // The cast holds because GridLayoutManager extends LinearLayoutManager. The result
              // is -1 (RecyclerView.NO_POSITION) when no item is visible.
              firstVisibleItem =
                  ((LinearLayoutManager) recyclerView.getLayoutManager())
                      .findFirstVisibleItemPosition();
            }
          });
    }

    @Override
    public void showEmpty() {
      empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
      empty.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
      // The list and the loading indicator are shown in turn; hideLoading reverses both.
      recyclerView.setVisibility(View.GONE);
      loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
      recyclerView.setVisibility(View.VISIBLE);
      loading.setVisibility(View.GONE);
    }

    @Override
    public void displayFavorites(List<MediaItemViewModel> favorites) {
      adapter.setMedia(favorites);
    }

    @Override
    public void saveScrollIndex(SharedPreferences prefs) {
      // Writes to the preferences the activity passes in, under the same KEY_SCROLL that
      // getScrollIndex reads back.
      prefs.edit().putInt(KEY_SCROLL, firstVisibleItem).apply();
    }

    @Override
    public void setTitle(StringSource source) {
    }

    @Override
    public void scrollToPosition(int index) {
      // Jumps to the item without animating.
      recyclerView.getLayoutManager().scrollToPosition(index);
    }
  }

  /**
   * onCreateInternal uses isTopLevel to decide the back arrow and zonePath for the advertising
   * zone; a null zonePath falls back to ZoneNameProvider.
   */
  public static Intent createIntent(Context context, FavoritesScreenIntentDefinition definition) {
    Intent intent = new Intent(context, FavoritesActivity.class);
    intent.putExtra(EXTRA_TOP_LEVEL, definition.isTopLevel);
    intent.putExtra(EXTRA_ZONE_PATH, definition.zonePath);
    intent.putExtra("extra:title", definition.title);
    intent.putExtra("extra:analytics_name", definition.analyticsName);
    return intent;
  }
}
