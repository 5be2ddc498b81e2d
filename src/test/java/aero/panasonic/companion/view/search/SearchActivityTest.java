package aero.panasonic.companion.view.search;

import static org.junit.Assert.assertFalse;

import aero.panasonic.companion.view.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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

    /** S1: a word lists the titles that match it; a word that matches none shows the empty state. */
    @Test
    public void wordListsMatchingTitlesAndUnknownWordShowsEmptyState() throws Exception {
        ActivityController<SearchActivity> screen = run.start(SearchActivity.class, SearchActivity.Companion.newIntent(run.app, "Search"));
        AppRun.type(screen.get(), "Northern");
        run.waitFor(screen.get(), "Northern Lights");
        assertFalse(AppRun.texts(screen.get()).contains("The Long Runway"));

        AppRun.type(screen.get(), "zeppelin");
        run.waitFor(screen.get(), "No results for \"zeppelin\"");
        // The list empties as the new results arrive.
        run.await(20000, () -> !AppRun.texts(screen.get()).contains("Northern Lights"));
    }
}
