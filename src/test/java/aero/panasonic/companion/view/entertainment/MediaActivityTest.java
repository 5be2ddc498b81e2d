package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;

import android.content.Intent;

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
        MediaScreenIntentDefinition movies = new MediaScreenIntentDefinition.Builder()
                .rootCategory("movies").title("Movies").isTopLevel(true).build();
        Intent intent = MediaActivity.createIntent(run.app, movies);
        ActivityController<MediaActivity> screen = run.start(MediaActivity.class, intent);
        run.waitFor(screen.get(), "New releases");
        run.waitFor(screen.get(), "Northern Lights");
    }
}
