/*
 * Starts FlightDataV1 with initService against a BoundIfeService and compares its getters with the
 * server's REQUEST_FLIGHT_DATA reply, fetched directly. The success callback stores the service in
 * a one-element array that await polls. The failure callback throws an AssertionError carrying the
 * error.
 */
package aero.panasonic.inflight.services.flightdata;

import static org.junit.Assert.assertEquals;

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

import java.util.Collections;

/** The flight card's data: FlightDataV1 started as the app starts it, answered by the stand-in through IfeDataService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightDataV1Test {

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
    public void initServiceHandsOverTheServersFlight() throws Exception {
        // A one-element array, so the anonymous callback can assign the service while the test
        // keeps a final reference.
        final FlightDataV1[] flight = new FlightDataV1[1];
        // As CurrentFlightInfoProvider asks for the tail number and the flight card.
        FlightDataV1.initService(ife.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                flight[0] = (FlightDataV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        // Blocks until the callback has set the service; no getter is read before then.
        BoundIfeService.await(() -> flight[0] != null);

        // The reply is turned into text and parsed as a JSONObject, so its fields can be read with
        // getString and getDouble.
        JSONObject expected = new JSONObject(ife.standIn.call("REQUEST_FLIGHT_DATA",
                Collections.<String, String>emptyMap(), null).toString());
        assertEquals(expected.getString("tail_number"), flight[0].getTailNumber());
        assertEquals(expected.getString("flight_number"), flight[0].getFlightNumber());
        assertEquals(expected.getString("departure_iata"), flight[0].getOriginIata());
        assertEquals(expected.getString("destination_iata"), flight[0].getDestinationIata());
        assertEquals(expected.getString("destination_icao"), flight[0].getDestinationIcao());
        assertEquals(expected.getString("flight_state"), flight[0].getFlightState());
        // The cruise mach (0.85) keeps its fraction, so it rounds to 1.
        assertEquals(Math.round(expected.getDouble("flight_speed_mach")), flight[0].getFlightdataMach());
    }
}
