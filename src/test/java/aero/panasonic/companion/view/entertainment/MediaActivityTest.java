/*
 * Tests the entertainment screens on an AppRun whose splash has finished in @Before. The first
 * test opens the movies section through MediaActivity.createIntent and waits for its category and
 * title texts. The second builds MediaItemPresenter2 by hand with a proxy tile that logs every
 * call. Work passed to the presenter's second argument is held in a list, so the test decides when
 * the playback lookup runs. It clears the grid's CompositeDisposable before running that work and
 * then expects no further tile calls.
 */
package aero.panasonic.companion.view.entertainment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.userdata.PersistentEntityManager;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** E1: the movies section, as its menu item opens it, shows its categories and their titles. */
    @Test
    public void movieSectionShowsCategoriesWithTheirTitles() throws Exception {
        // isTopLevel(true) with the movies root builds the same kind of intent that the drawer's
        // Movies item starts.
        MediaScreenIntentDefinition movies = new MediaScreenIntentDefinition.Builder()
                .rootCategory("movies").title("Movies").isTopLevel(true).build();
        Intent intent = MediaActivity.createIntent(run.app, movies);
        ActivityController<MediaActivity> screen = run.start(MediaActivity.class, intent);
        run.waitFor(screen.get(), "New releases");
        run.waitFor(screen.get(), "Northern Lights");
    }

    /**
     * E1, kids layout: a tile's playback lookup that comes back after the grid has let the tile go
     * (its disposable cleared) leaves the tile as it is.
     */
    @Test
    public void kidsTileIgnoresAPlaybackLookupThatEndsAfterTheGridLetItGo() {
        List<String> tileCalls = new ArrayList<>();
        // A dynamic proxy implements every MediaView method by recording the method's name and
        // returning null.
        MediaViewPresenter.MediaView tile = (MediaViewPresenter.MediaView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediaViewPresenter.MediaView.class},
                (proxy, method, args) -> {
                    tileCalls.add(method.getName());
                    return null;
                });
        // Work the presenter hands to lookups::add waits in this list until the test runs it.
        List<Runnable> lookups = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();
        MediaItemPresenter2 presenter = new MediaItemPresenter2(
                new PlaybackManager(mapper, null, new PersistentEntityManager(mapper, run.app)), lookups::add,
                new UiExecutor(new Handler(Looper.getMainLooper())),
                ContainerManager.getInstance().getComponent().getAppConfiguration());
        Movie movie = new Movie();
        movie.setTitle("Northern Lights");
        movie.setMediaUri("movie-1");
        CompositeDisposable grid = new CompositeDisposable();
        // The kids string selects the kids layout path. The grid disposable is where the presenter
        // registers its pending work.
        presenter.present(tile, new MediaItemViewModel(movie, false), "kids",
                new DefaultMediaSubtitleFormatter(), new DefaultMediaClickDelegate(MediaDetailPresenter.Type.KIDS_ZONE, null), grid);

        // Clearing the grid disposes what present added to it, as the grid does when it lets a
        // tile go.
        grid.clear();
        // Drops the calls made during present, so only calls after the lookup can count.
        tileCalls.clear();
        lookups.forEach(Runnable::run);
        // Runs anything the lookups posted to the main looper through UiExecutor before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), tileCalls);
    }
}
