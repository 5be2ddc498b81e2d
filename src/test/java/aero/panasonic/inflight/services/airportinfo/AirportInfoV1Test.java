/*
 * Exercises city-name lookups by ICAO code through the AirportInfoV1 facade and through the
 * app-level AirportInfoProviderV1. airportInfo() creates the facade and keeps it in a field. It
 * wires a response listener that queues the airports array and then the invalid codes, and a
 * completion listener that queues DONE; tests read these back in order. A lookup of 251 unknown
 * codes shows the request split into a batch of 250 and a batch of 1, each with its own response,
 * followed by one completion. The provider test makes two requests back to back and expects each
 * answer to be paired with its own codes.
 */
package aero.panasonic.inflight.services.airportinfo;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import aero.panasonic.companion.model.flight.AirportInfoProvider;
import aero.panasonic.companion.model.flight.AirportInfoProviderV1;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.Unit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/** Airport info by ICAO codes (city names of the weather and flight screens) as AirportInfoProviderV1 asks for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirportInfoV1Test {

    /**
     * Queued by the completion listener, so a test can check that completion comes only after
     * every batch's response.
     */
    private static final String DONE = "complete";

    private FacadeStandIn standIn;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();
    /** Held for the whole test, as its user holds it: the facade stops its controller when it is finalized. */
    private AirportInfoV1 service;
    private AirportInfoProvider provider;

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private AirportInfoV1 airportInfo() throws InterruptedException {
        service = standIn.init(AirportInfoV1::initService);
        service.setAirportInfoResponseListener(new AirportInfoV1.AirportInfoResponseListener() {
            @Override
            public void onAirportInfoReceived(JSONArray airports, List<String> invalidIcaos) {
                answers.add(airports);
                // A null list of invalid codes is queued as an empty list, because a BlockingQueue
                // accepts no null elements; the tests then check for size 0.
                answers.add(invalidIcaos == null ? new ArrayList<String>() : invalidIcaos);
            }

            @Override
            public void onAirportInfoError(AirportInfoV1.AirportInfoError error) {
                answers.add(error);
            }
        });
        service.setAirportInfoRequestCompleteListener(() -> answers.add(DONE));
        return service;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cityNamesOfAirportsComeFromTheServer() throws Exception {
        airportInfo().requestCityNamesByIcao(Arrays.asList("EDDF", "KJFK"));

        JSONArray airports = (JSONArray) next(answers);
        assertEquals(2, airports.length());
        assertEquals("Frankfurt", airports.getJSONObject(0).getJSONObject("city").getString("en"));
        // The reply's icao comes back in lower case: kjfk for the KJFK asked for.
        assertEquals("kjfk", airports.getJSONObject(1).getString("icao"));
        assertEquals(0, ((List<String>) next(answers)).size());
        assertEquals(DONE, next(answers));
    }

    /** The app's provider: a request made before the previous one is answered gets its own names. */
    @Test
    public void twoRequestsInARowEachGetTheirOwnCityNames() throws Exception {
        provider = new AirportInfoProviderV1(standIn.app, new InFlight(), new ObjectMapper());
        for (List<String> icaos : Arrays.asList(Arrays.asList("EDDF", "KJFK"), Arrays.asList("KJFK"))) {
            // Kotlin function types need a return value, hence Unit.INSTANCE from each Java
            // lambda. Each callback queues the codes it was asked with, so an assertion shows
            // which request an answer belongs to.
            provider.request(icaos, names -> {
                answers.add(icaos + " " + names);
                return Unit.INSTANCE;
            }, () -> {
                answers.add(icaos + " failed");
                return Unit.INSTANCE;
            });
        }

        // The first request's two names arrive before the second request's single name, each
        // matched to its own list.
        assertEquals("[EDDF, KJFK] [Frankfurt, New York]", next(answers));
        assertEquals("[KJFK] [New York]", next(answers));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unknownCodesComeBackAsInvalidInBatchesOf250() throws Exception {
        List<String> icaos = new ArrayList<>();
        // 251 codes, X000 to X250, one more than the batch size of 250.
        for (int i = 0; i < 251; i++) {
            icaos.add(String.format("X%03d", i));
        }
        airportInfo().requestCityNamesByIcao(icaos);

        // First batch: no airports and 250 invalid codes, lower-cased and starting at x000. Second
        // batch: no airports and only x250. Then DONE once.
        assertEquals(0, ((JSONArray) next(answers)).length());
        List<String> invalid = (List<String>) next(answers);
        assertEquals(250, invalid.size());
        assertEquals("x000", invalid.get(0));
        assertEquals(0, ((JSONArray) next(answers)).length());
        assertEquals(Arrays.asList("x250"), next(answers));
        assertEquals(DONE, next(answers));
        // poll returns null only when nothing more was queued, so no third batch and no second
        // completion arrived.
        assertNull(answers.poll());
    }
}
