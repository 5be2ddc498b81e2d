package aero.panasonic.companion.view.search;

import static org.junit.Assert.assertFalse;

import aero.panasonic.companion.view.Screens;
import aero.panasonic.inflight.services.FacadeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private FacadeStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new FacadeStandIn();
        Screens.startApp(standIn.app);
    }

    @After
    public void tearDown() {
        Screens.stopApp();
        standIn.stop();
    }

    /** S1: a word lists the titles that match it; a word that matches none shows the empty state. */
    @Test
    public void wordListsMatchingTitlesAndUnknownWordShowsEmptyState() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.Companion.newIntent(standIn.app, "Search")).setup();
        Screens.type(screen.get(), "Northern");
        Screens.waitFor(screen.get(), "Northern Lights");
        assertFalse(Screens.texts(screen.get()).contains("The Long Runway"));

        Screens.type(screen.get(), "zeppelin");
        Screens.waitFor(screen.get(), "No results for \"zeppelin\"");
        assertFalse(Screens.texts(screen.get()).contains("Northern Lights"));
        screen.pause().stop().destroy();
    }
}
