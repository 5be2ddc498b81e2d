package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.Screens;
import aero.panasonic.inflight.services.FacadeStandIn;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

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

    /** E1: the movies section, as its menu item opens it, shows its categories and their titles. */
    @Test
    public void movieSectionShowsCategoriesWithTheirTitles() throws Exception {
        MediaScreenIntentDefinition movies = new MediaScreenIntentDefinition.Builder()
                .rootCategory("movies").title("Movies").isTopLevel(true).build();
        Intent intent = MediaActivity.createIntent(standIn.app, movies);
        ActivityController<MediaActivity> screen = Robolectric.buildActivity(MediaActivity.class, intent).setup();
        Screens.waitFor(screen.get(), "New releases");
        Screens.waitFor(screen.get(), "Northern Lights");
        screen.pause().stop().destroy();
    }
}
