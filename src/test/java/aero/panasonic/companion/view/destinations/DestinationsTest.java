/*
 * Drives the destination guide through real screens of a running app. @Before builds an AppRun
 * from its default data and lets the splash finish, so the guide opens on an app that has already
 * started. The first test opens the city picker dialog from the toolbar icon and reads the cities
 * in order. It then taps the fourth and launches each started Intent in turn to reach the detail
 * and attractions screens. The second test recreates the activity with the picker open and checks
 * that the rebuilt dialog fills its list again.
 */
package aero.panasonic.companion.view.destinations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.destination.Destination;
import aero.panasonic.companion.view.AppRun;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** DS1: the destination guide lists its cities and opens a city's detail with its attractions. */
@RunWith(RobolectricTestRunner.class)
public class DestinationsTest {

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

    @Test
    public void theGuideListsCitiesAndACityOpensWithItsAttractions() throws Exception {
        DestinationsActivity guide = run.launch(DestinationsActivity.class, new Intent(run.app, DestinationsActivity.class));
        shadowOf(guide).clickMenuItem(R.id.destinations_icon);
        // The picker appears after the menu click rather than at once, so the test polls the
        // fragment manager by its tag for up to 20 seconds.
        run.await(20000, () -> guide.getSupportFragmentManager().findFragmentByTag("DestinationsPicker") != null);
        DialogFragment picker = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("DestinationsPicker");
        // The list lives in the dialog's own window, so it is looked up through getDialog rather
        // than through the activity.
        RecyclerView cities = picker.getDialog().findViewById(R.id.recyclerView);

        // The current stop first, then the others by name.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.getChildCount(); i++) {
            names.add(((TextView) cities.getChildAt(i).findViewById(R.id.city)).getText().toString());
        }
        // London leads as the current stop, and only the first four names are checked.
        assertEquals(Arrays.asList("London", "Atlanta", "Boston", "Chicago"), names.subList(0, 4));

        // Row index 3 is Chicago, per the order asserted above.
        cities.getChildAt(3).performClick();
        // Robolectric records the started Intent without launching it, so the detail screen is
        // launched from it by hand.
        Intent detailIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals("Chicago", ((Destination) detailIntent.getSerializableExtra("extra_destination")).getCity());
        DestinationDetailActivity detail = run.launch(DestinationDetailActivity.class, detailIntent);
        // The city names the screen in its toolbar, not the app's name.
        assertEquals("Chicago", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());

        // tap returns the Intent that tapping Attractions started, which is then launched as the
        // attractions screen.
        AttractionsActivity attractions = run.launch(AttractionsActivity.class, run.tap(detail, "Attractions"));
        run.waitFor(attractions, "Title #0");
    }

    @Test
    public void theOpenPickerStillListsTheCitiesWhenTheScreenIsRebuilt() throws Exception {
        ActivityController<DestinationsActivity> screen = run.start(DestinationsActivity.class, new Intent(run.app, DestinationsActivity.class));
        shadowOf(screen.get()).clickMenuItem(R.id.destinations_icon);
        run.await(20000, () -> screen.get().getSupportFragmentManager().findFragmentByTag("DestinationsPicker") != null);

        // A rotation: Android rebuilds the screen and the open picker.
        screen.recreate();
        // recreate leaves the controller holding a new activity, so the test waits again until the
        // picker is back in its fragment manager.
        run.await(20000, () -> screen.get().getSupportFragmentManager().findFragmentByTag("DestinationsPicker") != null);
        DialogFragment picker = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("DestinationsPicker");
        RecyclerView cities = picker.getDialog().findViewById(R.id.recyclerView);
        // The restored dialog's list fills after the dialog is back, so the test waits for its
        // first row.
        run.await(20000, () -> cities.getChildCount() > 0);
        assertEquals("London", ((TextView) cities.getChildAt(0).findViewById(R.id.city)).getText().toString());
    }
}
