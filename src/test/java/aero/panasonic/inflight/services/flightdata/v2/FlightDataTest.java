/*
 * Covers the v2 FlightData facade, started with initService against a BoundIfeService. Its getters
 * must match the server's REQUEST_FLIGHT_DATA reply, and a TIME_TO_DESTINATION subscription must
 * report a change after the server ticks. With the server stopped, initialization must fail with
 * ERROR_SERVICE_INTERNAL. Results from the init callbacks reach the test through one-element
 * arrays that await polls.
 */
package aero.panasonic.inflight.services.flightdata.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The v2 flight data facade: the server's flight through IfeDataService, then its changes through IfeService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightDataTest {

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
    public void givesTheServersFlightAndItsChanges() throws Exception {
        final FlightData[] flight = new FlightData[1];
        FlightData.initService(ife.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                flight[0] = (FlightData) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        BoundIfeService.await(() -> flight[0] != null);

        JSONObject expected = new JSONObject(ife.standIn.call("REQUEST_FLIGHT_DATA",
                Collections.<String, String>emptyMap(), null).toString());
        FlightData data = flight[0];
        assertEquals(expected.getString("tail_number"), data.getTailNumber());
        assertEquals(expected.getString("departure_iata"), data.getDepartureIata());
        assertEquals(expected.getString("destination_icao"), data.getDestinationIcao());
        // The state is checked against the fixed OPEN constant. The phase is matched by
        // upper-casing the reply's text to an enum name, so a reply of "cruise" would have to map
        // to CRUISE.
        assertEquals(FlightData.FlightState.OPEN, data.getFlightState());
        assertEquals(FlightData.FlightPhase.valueOf(expected.getString("flight_phase").toUpperCase()), data.getFlightPhase());
        assertEquals(expected.getInt("altitude_feet"), data.getAltitude().getFeet());
        assertEquals(expected.getInt("ground_speed_knots"), data.getGroundSpeed().getKnots());
        // Doubles are compared within 1e-9, so here the mach keeps its fraction, unlike the
        // rounded FlightDataV1 getter.
        assertEquals(expected.getDouble("flight_speed_mach"), data.getFlightSpeed().getMach(), 1e-9);
        // Cast to int to match the reply's integer percentage.
        assertEquals(expected.getInt("distance_covered_percentage"), (int) data.getDistanceCoveredPercentage());
        assertEquals(expected.getJSONObject("destination_coordinates").getDouble("longitude"),
                data.getDestinationCoordinates().getLongitude(), 1e-9);

        final List<FlightDataInfo> changed = new ArrayList<>();
        // Wrapped in an ArrayList, so subscribe gets a resizable list rather than the fixed-size
        // Arrays.asList view.
        data.subscribe(new ArrayList<>(Arrays.asList(FlightDataInfo.TIME_TO_DESTINATION)), new FlightData.FlightDataListener() {
            @Override
            public void onFlightDataChanged(FlightData who, FlightDataInfo token) {
                changed.add(token);
            }

            @Override
            public void onFlightDataError(String errorToken) {
            }
        });
        // Captured before ticking. The poll succeeds only once a change has been reported and the
        // getter shows fewer minutes than the first reply, for example 95 and then 94.
        final int before = expected.getInt("time_to_destination_minutes");
        BoundIfeService.await(() -> {
            ife.standIn.tick();
            return !changed.isEmpty() && data.getTimeToDestination() < before;
        });
        assertTrue(changed.contains(FlightDataInfo.TIME_TO_DESTINATION));
    }

    @Test
    public void aServerThatCannotBeReachedFailsTheInitialization() throws Exception {
        // The server is stopped before init, so the initial data request gets no answer.
        ife.standIn.stop();
        final InFlight.Error[] failed = new InFlight.Error[1];
        FlightData.initService(ife.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                // Throws if init succeeds, so only the failure path can let the test pass.
                throw new AssertionError("initialized without a server");
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                failed[0] = error;
            }
        }, null);
        // Waits for the failure callback, whose error must be ERROR_SERVICE_INTERNAL.
        BoundIfeService.await(() -> failed[0] != null);
        assertEquals(InFlight.Error.ERROR_SERVICE_INTERNAL, failed[0]);
    }
}
