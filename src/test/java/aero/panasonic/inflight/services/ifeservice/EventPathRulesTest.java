package aero.panasonic.inflight.services.ifeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.flightdata.FlightDataV1;
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.servicediscovery.ServiceDiscoveryV1;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.Context;
import android.os.Binder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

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

/** Rules the event path rests on, through IfeService as the app's facades use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventPathRulesTest {

    /**
     * Built fresh per test. Its constructor sets the server address system property, which its
     * stop clears again.
     */
    private BoundIfeService ife;
    /**
     * Only the reconnection test creates this, so it is null in the other tests.
     */
    private IfeStandIn secondServer;

    @Before
    public void setUp() throws Exception {
        ife = new BoundIfeService();
    }

    @After
    public void tearDown() {
        ife.stop();
        if (secondServer != null) {
            secondServer.stop();
        }
    }

    /**
     * Matches the signature of the facades' static initService, so method references such as
     * FlightDataV1::initService fit.
     */
    private interface Init {
        void initService(Context context, IInFlightCallback callback, InFlight inFlight);
    }

    /**
     * The one-element array lets the anonymous callback hand the service out. await runs the main
     * looper until the service is set. A failed init throws an AssertionError from the callback
     * instead.
     */
    private <T> T start(Init init, Class<T> type) throws Exception {
        final Object[] service = new Object[1];
        init.initService(ife.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object started, String serviceName) {
                service[0] = started;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        BoundIfeService.await(() -> service[0] != null);
        // A service of the wrong type fails here with a ClassCastException.
        return type.cast(service[0]);
    }

    @Test
    public void closingTheFlightClosesItForTheFlightCard() throws Exception {
        FlightDataV1 flight = start(FlightDataV1::initService, FlightDataV1.class);
        final List<FlightDataV1Info> told = Collections.synchronizedList(new ArrayList<FlightDataV1Info>());
        flight.subscribe(new ArrayList<>(Arrays.asList(FlightDataV1Info.OPEN_FLIGHT, FlightDataV1Info.CLOSE_FLIGHT)),
                (data, info) -> told.add(info));

        // The end of a flight carries the flight's id, not a param1.
        BoundIfeService.await(() -> {
            // The injection repeats on every await round until the listener has seen CLOSE_FLIGHT.
            // told may therefore hold duplicates; contains only checks presence.
            SystemEventThread.getInstance().injectEvent(
                    "{\"event_name\":\"core.route_control.close_flight_complete\",\"data\":{\"flight_id\":\"LH401\"}}");
            return told.contains(FlightDataV1Info.CLOSE_FLIGHT);
        });
        // CurrentFlightInfoProvider shows no flight for this state.
        assertEquals("close", flight.getFlightState());
        // The flight id comes from the event's flight_id field.
        assertEquals("LH401", flight.getFlightId());
    }

    @Test
    public void aDropIsReportedAndAReconnectionFetchesTheFlightAgain() throws Exception {
        // Discovery is started first, so its status listener is in place before the drop.
        ServiceDiscoveryV1 discovery = start(ServiceDiscoveryV1::initService, ServiceDiscoveryV1.class);
        FlightDataV1 flight = start(FlightDataV1::initService, FlightDataV1.class);
        // As CurrentFlightInfoProvider follows the flight; the tail number is not among the events.
        flight.subscribe(new ArrayList<>(Collections.singletonList(FlightDataV1Info.ALTITUDE)), (data, info) -> {
        });
        // Records every status change. The final assertion expects exactly false then true, so a
        // repeated report would fail it.
        final List<Boolean> serverStatus = Collections.synchronizedList(new ArrayList<Boolean>());
        discovery.setServerStatusChangedListener(serverStatus::add);
        String firstTail = flight.getTailNumber();

        ife.standIn.stop();
        BoundIfeService.await(() -> serverStatus.contains(false));
        // The available services are still listed after the server is lost.
        assertTrue(discovery.getAvailableServices().size() > 0);

        // The aircraft's server is back, now with another aircraft and no clock that pushes it.
        ObjectNode data = (ObjectNode) new ObjectMapper().readTree(getClass().getResourceAsStream("/ife-standin.json"));
        ((ObjectNode) data.get("flight")).put("tail_number", "D-AIXB");
        ((ObjectNode) data.get("clock")).put("period_seconds", 0);
        // The second server loads the same resource data, with another tail number and a clock
        // period of 0. The property points the SDK at its new address.
        secondServer = new IfeStandIn(data);
        System.setProperty(ServerAddress.PROPERTY, secondServer.start());
        // Passes only once the SDK has connected at the new address and fetched the flight again,
        // showing D-AIXB.
        BoundIfeService.await(() -> serverStatus.contains(true) && "D-AIXB".equals(flight.getTailNumber()));

        assertEquals(Arrays.asList(false, true), serverStatus);
        // Confirms the tail number really changed, so seeing D-AIXB shows a fresh fetch.
        assertTrue(!"D-AIXB".equals(firstTail));
    }

    @Test
    public void aCallerThatDoesNotDeclareIfeServiceGetsNoEvents() throws Exception {
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        // Uses the AIDL interface directly, with no facade in between.
        IIfeServiceApi api = IIfeServiceApi.Stub.asInterface(ife.ifeServiceBinder);
        List<Integer> pa = new ArrayList<>(Collections.singletonList(SystemV1Events.PA.ordinal()));

        // The calling uid is renamed to an undeclared package for the first subscribe only. It is
        // then restored so the second subscribe comes from this app.
        shadowOf(ife.app.getPackageManager()).setNameForUid(Binder.getCallingUid(), "com.example.other");
        api.subscribe(pa, 1, new Recorder("refused", calls));
        shadowOf(ife.app.getPackageManager()).setNameForUid(Binder.getCallingUid(), ife.app.getPackageName());
        api.subscribe(pa, 2, new Recorder("app", calls));

        // PA is pushed on every round until the app's recorder has received status 1.
        BoundIfeService.await(() -> {
            ife.standIn.setPaAnnouncement(true);
            return calls.contains("app pa 1");
        });
        // Iterates over a copy of the synchronized list. Every recorded line must come from the
        // "app" recorder, so the refused subscriber produced neither a subscribe-done nor a PA
        // call.
        for (String call : new ArrayList<>(calls)) {
            assertTrue(call, call.startsWith("app "));
        }
    }

    /**
     * Records subscribe-done and PA status calls, each prefixed with its name. The other callbacks
     * are ignored.
     */
    private static final class Recorder extends ISystemEventCallback.Stub {
        private final String name;
        private final List<String> calls;

        Recorder(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onSubscribeDone() {
            calls.add(name + " subscribed");
        }

        @Override
        public void onUnsubscribeDone() {
        }

        @Override
        public void onPaStatusChanged(int paStatus) {
            calls.add(name + " pa " + paStatus);
        }

        @Override
        public void onDecompressionStatusChanged(boolean decompressionStatus) {
        }

        @Override
        public void onSystemEvent(List<EventDetail> events) {
        }
    }
}
