/*
 * Checks how AirlineRoutesV1 delivers routes and errors to a RoutesListener that only queues what
 * it gets. One test goes through standIn.init to the server and reads the first of three routes,
 * with its airports' IATA codes and an English city name. The other tests build a RoutesRequest
 * over a RoutesInfoController directly and hand a reply string to parsingJson. That way the
 * mapping of error codes, and the rule of one answer per reply, are tested without a server round
 * trip.
 */
package aero.panasonic.inflight.services.airlineinfo;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/** The airline's routes (adding a flight on the ground) as AirlineRoutesProviderV1 loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirlineRoutesV1Test {

    private FacadeStandIn standIn;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    private final AirlineRoutesV1.RoutesListener listener = new AirlineRoutesV1.RoutesListener() {
        @Override
        public void onRouteItemsReceived(List<RouteItem> items) {
            answers.add(items);
        }

        @Override
        public void onError(AirlineRoutesV1.Error error) {
            answers.add(error);
        }
    };

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routesWithTheirAirportsComeFromTheServer() throws Exception {
        AirlineRoutesV1 routes = standIn.init(AirlineRoutesV1::initService);

        routes.getRoutes(new RoutesFilter(), listener);
        List<RouteItem> items = (List<RouteItem>) next(answers);
        assertEquals(3, items.size());
        RouteItem first = items.get(0);
        assertEquals("LH400", first.getFlightNumber());
        assertEquals("FRA", first.getDepartureAirport().getIataCode());
        // City names are a map keyed by language code; the route's departure city is read under
        // en.
        assertEquals("Frankfurt", first.getDepartureAirport().getCityName().get("en"));
        assertEquals("JFK", first.getArrivalAirport().getIataCode());
    }

    @Test
    public void errorCodesInTheReplyReachTheListener() throws Exception {
        // The controller gets null as its second argument, and one request object parses two
        // hand-made replies in turn.
        RoutesRequest request = new RoutesRequest(new RoutesInfoController(standIn.app, null), listener);

        // Code 400 becomes ERROR_REQUIRED_FIELD_MISSING; below, 502 becomes
        // ERROR_SERVICE_NOT_FOUND.
        request.parsingJson("{\"error\":{\"code\":400}}");
        assertEquals(AirlineRoutesV1.Error.ERROR_REQUIRED_FIELD_MISSING, next(answers));
        // Cleared so the next assertion sees only the answer to the second reply.
        answers.clear();
        request.parsingJson("{\"error\":{\"code\":502}}");
        assertEquals(AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND, next(answers));
    }

    @Test
    public void eachReplyReachesTheListenerOnce() throws Exception {
        RoutesInfoController controller = new RoutesInfoController(standIn.app, null);

        new RoutesRequest(controller, listener).parsingJson("{\"data\":{\"routes\":[{\"flight_number\":\"LH400\"}]}}");
        assertEquals(1, ((List<?>) next(answers)).size());
        // A 500 also maps to ERROR_SERVICE_NOT_FOUND.
        new RoutesRequest(controller, listener).parsingJson("{\"error\":{\"code\":500}}");
        assertEquals(AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND, next(answers));
        // Runs every queued main-looper task after both answers. An empty queue afterwards shows
        // that neither reply was delivered a second time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());
    }
}
