/*
 * Checks that the news screen, opened as a top-level menu item after the splash, shows its
 * empty-state text once run.standIn has been stopped.
 */
package aero.panasonic.companion.view.news;

import aero.panasonic.companion.configuration.NewsScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news screen as its menu item opens it, when the aircraft's news service can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own AppRun, and splash runs before any screen is launched.
        run = new AppRun();
        run.splash();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void withoutTheNewsServiceTheScreenShowsItsEmptyState() throws Exception {
        // This is stopped before the launch, so the screen's first load already finds the news
        // service gone.
        run.standIn.stop();

        NewsActivity news = run.launch(NewsActivity.class, NewsActivity.Companion.createIntent(run.app,
                new NewsScreenIntentDefinition.Builder().title("News").isTopLevel(true).build()));

        run.waitFor(news, "This content is not available right now.");
    }
}
