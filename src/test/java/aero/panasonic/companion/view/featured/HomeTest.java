package aero.panasonic.companion.view.featured;

import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** H1: Home, the start screen, on a screen tall enough to hold all of its modules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class HomeTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * The showcase header, the flight card with route and time to destination, the ad, the
     * destination's weather and the media tiles; a tile opens its title's detail.
     */
    @Test
    public void homeShowsItsModulesAndATileOpensItsDetail() throws Exception {
        Activity home = run.startApp().get();
        assertEquals(FeaturedActivity.class, home.getClass());

        // The header is added once the home zone's data has arrived.
        run.await(20000, () -> home.findViewById(R.id.headerPager) != null
                && ((RecyclerView) home.findViewById(R.id.headerPager)).getAdapter() != null);
        // The header's first page is the home zone's banner: the passenger swipes to the showcase.
        ((RecyclerView) home.findViewById(R.id.headerPager)).scrollToPosition(1);
        run.waitFor(home, "Northern Lights");

        run.waitFor(home, "FRA");
        run.waitFor(home, "JFK");
        run.waitFor(home, "Duration: ");
        View ad = home.findViewById(R.id.advholder);
        run.await(20000, () -> ad.getVisibility() == View.VISIBLE);
        run.waitFor(home, "New York");
        run.waitFor(home, "Sunny");

        Intent detail = run.tap(home, "The Long Runway");
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
