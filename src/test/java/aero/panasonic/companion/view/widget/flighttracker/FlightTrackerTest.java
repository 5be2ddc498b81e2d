package aero.panasonic.companion.view.widget.flighttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.AppRun;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** FI2: the flight tracker strip of the start screen follows the plane from origin to destination. */
@RunWith(RobolectricTestRunner.class)
public class FlightTrackerTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theStripShowsTheRouteTheTimeLeftAndThePlanesProgress() throws Exception {
        Activity home = run.startApp().get();
        FlightTrackerView tracker = home.findViewById(R.id.flight_tracker);
        // What the strip says to a screen reader: the route and the time left.
        run.await(20000, () -> String.valueOf(tracker.getContentDescription()).endsWith("remaining"));
        assertEquals("FRA", ((TextView) tracker.findViewById(R.id.dept_city_name)).getText().toString());
        assertEquals("JFK", ((TextView) tracker.findViewById(R.id.arrival_city_name)).getText().toString());
        assertTrue(String.valueOf(tracker.getContentDescription()),
                String.valueOf(tracker.getContentDescription()).matches("Frankfurt to New York, (\\d+ hours? )?(\\d+ minutes? )?remaining"));

        float first = progress(tracker);
        assertTrue("the stand-in's flight starts 30% along: " + first, first >= 0.3f && first < 0.5f);
        // The flight moves on: the plane moves along the strip.
        run.standIn.tick();
        run.await(20000, () -> progress(tracker) > first);
    }

    /** Where the strip draws the plane, 0 at the origin and 1 at the destination. */
    private static float progress(FlightTrackerView tracker) throws Exception {
        FlightTrackerView.FlightTrackerProgress strip = tracker.findViewById(R.id.flight_progress);
        Field progress = FlightTrackerView.FlightTrackerProgress.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getFloat(strip);
    }
}
