/*
 * Loads the favorites for one configured category and pushes them to a FavoritesView. present sets
 * the title, shows loading and asks FavoritesManager for media of the category's favorite types.
 * When the callback arrives, one MediaItemViewModel per media is built on a worker pool started
 * from the background executor. The results are then posted through the foreground executor, which
 * hides loading, displays the list and either shows the empty state or scrolls to the requested
 * index. The view field is shared state that setView and detach replace, and each posted step
 * reads whichever view is current when it runs.
 */
package aero.panasonic.companion.view.favorites;

import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.MediaItemViewModel;
import aero.panasonic.companion.view.stringresolver.StringSource;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class FavoritesPresenter {

    private static final Logger LOG =
            LoggerFactory.getLogger(FavoritesPresenter.class);

    private final FavoritesManager favoritesManager;

    /**
     * Used before setView and again after detach, so calls made in those windows go to this object
     * rather than to a null reference.
     */
    private static final FavoritesView NULL_VIEW = NullObject.create(FavoritesView.class);

    private final Executor backgroundExecutor;
    private final Executor foregroundExecutor;

    private final MediaDao mediaDao;
    /**
     * Supplies both the title and the favorite types that present uses.
     */
    private final FavoritesConfiguration.FavoritesCategory category;

    private FavoritesView view = NULL_VIEW;

    public FavoritesPresenter(FavoritesManager favoritesManager, Executor backgroundExecutor,
            Executor foregroundExecutor, MediaDao mediaDao,
            FavoritesConfiguration.FavoritesCategory category) {
        this.favoritesManager = favoritesManager;
        this.backgroundExecutor = backgroundExecutor;
        this.foregroundExecutor = foregroundExecutor;
        this.mediaDao = mediaDao;
        this.category = category;
    }

    public void setView(FavoritesView view) {
        this.view = view;
    }

    public void present() {
        // Same as present(0): when favorites exist, the view scrolls to the first row.
        present(0);
    }

    public void present(final int scrollIndex) {
        // The title and loading state are set before the request, so the view shows loading while
        // FavoritesManager works.
        view.setTitle(category.getTitle());

        view.showLoading();

        // The callback only calls showFavorites, which moves the work to the background executor;
        // no view call is made from the callback thread itself.
        favoritesManager.getFavorites(category.getFavoriteTypes(),
                new FavoritesManager.FavoritesRequestCallback() {
                    @Override
                    public void onFavoritesReceived(List<Media> favorites) {
                        showFavorites(favorites, scrollIndex);
                    }
                });
    }

    private void showFavorites(final List<Media> favorites, final int scrollIndex) {
        backgroundExecutor.execute(new Runnable() {

            // A new four-thread pool is created for each showFavorites call, because this field
            // belongs to the Runnable instance. The shutdown call below lets its threads end once
            // the queued tasks finish.
            private final Executor executor = Executors.newFixedThreadPool(4);

            @Override
            public void run() {
                // filled in favorites order from the slots the pool threads set
                final List<MediaItemViewModel> viewModels =
                        Collections.synchronizedList(new ArrayList<MediaItemViewModel>());
                // Holds one slot per favorite. For example, favorites [m0, m1, m2] give slots 0 to
                // 2, each filled by index no matter which worker finishes first.
                final MediaItemViewModel[] built = new MediaItemViewModel[favorites.size()];
                // Counts down once per built model. With an empty favorites list the count is 0,
                // so await returns at once.
                final CountDownLatch latch = new CountDownLatch(favorites.size());
                int i = 0;
                for (final Media media : favorites) {
                    final int index = i++;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Each worker fills its own slot, so the list keeps the favorites
                            // order.
                            built[index] = new MediaItemViewModel(media, true, true);
                            latch.countDown();
                        }
                    });
                }
                ((ExecutorService) executor).shutdown();

                try {
                    // Blocks the background thread until every worker has counted down.
                    latch.await();
                } catch (InterruptedException e) {
                    // On interruption the wait ends early. Slots not yet filled are still null and
                    // the loop below skips them, so the view may receive fewer items than there
                    // are favorites.
                    LOG.warn("Latch interrupted, we are in a weird state", e);
                }
                for (MediaItemViewModel model : built) {
                    if (model != null) {
                        viewModels.add(model);
                    }
                }

                // View calls are posted to the foreground executor. view is read when this runs,
                // so a detach in between sends them to NULL_VIEW.
                foregroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.displayFavorites(viewModels);

                        // Emptiness is judged from the favorites input, not from the built list.
                        if (favorites.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.hideEmpty();
                            // Scrolls only when there is at least one favorite; scrollIndex is not
                            // checked against the list size.
                            view.scrollToPosition(scrollIndex);
                        }
                    }
                });
            }
        });
    }

    public void detach() {
        // Results that arrive after this point are delivered to NULL_VIEW instead of the detached
        // view.
        view = NULL_VIEW;
    }

    public void saveScrollIndex(SharedPreferences prefs) {
        // Forwards to the current view, which after detach is NULL_VIEW.
        view.saveScrollIndex(prefs);
    }

    public interface FavoritesView {
        void displayFavorites(List<MediaItemViewModel> favorites);

        void showEmpty();

        void hideEmpty();

        void showLoading();

        void hideLoading();

        void setTitle(StringSource title);

        void saveScrollIndex(SharedPreferences prefs);

        void scrollToPosition(int position);
    }
}
