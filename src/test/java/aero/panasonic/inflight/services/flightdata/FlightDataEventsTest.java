/*
 * Checks that a FlightDataEventController subscribed to TIME_TO_DESTINATION passes a server
 * flight-data change to its listener. A BoundIfeService made for each test supplies the
 * application and the server. The test ticks the server until an update of that type arrives, then
 * releases the controller.
 */
package aero.panasonic.inflight.services.flightdata;

import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.ifeservice.BoundIfeService;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A change of the server's flight data reaches the flight data subscriber. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightDataEventsTest {

    private BoundIfeService ife;

    @Before
    public void setUp() throws Exception {
        ife = new BoundIfeService();
    }

    @After
    public void tearDown() {
        ife.stop();
    }

    @Test
    public void flightDataChangeReachesTheSubscriber() throws Exception {
        final List<String> minutesLeft = new ArrayList<>();
        FlightDataEventController controller = new FlightDataEventController(ife.app,
                new FlightDataEventController.FlightDataEventListener() {
                    @Override
                    public void onFlightDataEventUpdate(int informationType, String data) {
                        // Updates are identified by the ordinal of FlightDataV1Info, so updates of
                        // any other type are ignored.
                        if (informationType == FlightDataV1Info.TIME_TO_DESTINATION.ordinal()) {
                            minutesLeft.add(data);
                        }
                    }

                    @Override
                    public void onConnectionReset() {
                    }
                });
        controller.subscribe(Collections.singletonList(FlightDataV1Info.TIME_TO_DESTINATION));

        // Ticks the server on every poll until a matching update arrives, so the test does not
        // depend on when the subscription took effect.
        BoundIfeService.await(() -> {
            ife.standIn.tick();
            return !minutesLeft.isEmpty();
        });
        // The payload is JSON whose param1 must be digits only, such as {"param1":"95"}.
        assertTrue(new JSONObject(minutesLeft.get(0)).getString("param1").matches("\\d+"));
        controller.release();
    }
}
