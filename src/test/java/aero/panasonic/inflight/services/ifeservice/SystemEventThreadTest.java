/*
 * Exercises the SystemEventThread singleton directly. It covers state parsing, dispatch of raw
 * JSON lines to subscribers, dropping a callback that throws RemoteException, and a reconnection
 * against a bare ServerSocket. Every callback appends one line to the shared calls list, and each
 * test compares that list with an expected sequence. newThread replaces the singleton. tearDown
 * stops and deletes it and clears the address property, so no test inherits another's subscribers
 * or server.
 */
package aero.panasonic.inflight.services.ifeservice;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.app.Application;
import android.os.RemoteException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the System Event Thread delivers by: states, subscriptions, connection resets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemEventThreadTest {

    /**
     * Synchronized because in the socket test the callbacks run on the event thread while the test
     * thread reads the list.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final IFlightDataEventCallback flightData = new IFlightDataEventCallback.Stub() {
        @Override
        public void onFlightDataEventUpdate(int eventId, String data) {
            // eventId is an ordinal of FlightDataV1Info, so values()[eventId] turns it back into
            // the enum name.
            calls.add("flight " + FlightDataV1Info.values()[eventId] + " " + data);
        }

        @Override
        public void onConnectionReset() {
            calls.add("reset");
        }

        @Override
        public void onUnsuscribeDone() {
            calls.add("unsubscribed");
        }
    };

    private final ISystemEventCallback system = new ISystemEventCallback.Stub() {
        @Override
        public void onSubscribeDone() {
        }

        @Override
        public void onUnsubscribeDone() {
        }

        @Override
        public void onPaStatusChanged(int paStatus) {
            calls.add("pa " + paStatus);
        }

        @Override
        public void onDecompressionStatusChanged(boolean decompressionStatus) {
            calls.add("decompression " + decompressionStatus);
        }

        @Override
        public void onSystemEvent(List<EventDetail> events) {
            for (EventDetail detail : events) {
                // myEventId prints as the enum name, for example "event PA".
                calls.add("event " + detail.myEventId);
            }
        }
    };

    @After
    public void tearDown() {
        SystemEventThread thread = SystemEventThread.getInstance();
        // No instance exists when a test never created one, as in the parse test.
        if (thread != null) {
            thread.stopLooper();
        }
        SystemEventThread.deleteInstance();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static SystemEventThread newThread() {
        // Deleting first gives a fresh thread with no subscribers left from an earlier test.
        SystemEventThread.deleteInstance();
        SystemEventThread.initInstance("test");
        return SystemEventThread.getInstance();
    }

    /**
     * For example, event("x", "1") gives {"event_name":"x","data":{"param1":"1"}}. Flight
     * subscribers receive just the data object's text.
     */
    private static String event(String name, String value) {
        return "{\"event_name\":\"" + name + "\",\"data\":{\"param1\":\"" + value + "\"}}";
    }

    @Test
    public void readsTheStatesTheServerWrites() {
        // Surrounding spaces are trimmed, brackets are stripped, true/false are read regardless of
        // case, and anything else gives -1. For example, "[1]" gives 1, while "on" and "" give -1.
        assertEquals(1, SystemEventThread.parseState("1"));
        assertEquals(0, SystemEventThread.parseState(" 0 "));
        assertEquals(1, SystemEventThread.parseState("[1]"));
        assertEquals(1, SystemEventThread.parseState("TRUE"));
        assertEquals(0, SystemEventThread.parseState("false"));
        assertEquals(-1, SystemEventThread.parseState("on"));
        assertEquals(-1, SystemEventThread.parseState(""));
    }

    @Test
    public void deliversOnlyTheSubscribedEventsUntilUnsubscribed() throws Exception {
        SystemEventThread thread = newThread();
        thread.subscribeFlightDataEvent(1, new ArrayList<>(Arrays.asList(FlightDataV1Info.ALTITUDE.ordinal())), flightData);
        thread.subscribe(2, new ArrayList<>(Arrays.asList(SystemV1Events.PA.ordinal())), system);

        // Only the subscribed altitude is delivered. Ground speed and decompression are not
        // subscribed, and the non-JSON line produces no call.
        thread.dispatch(event("core.flightdata.altitude_feet", "35000"));
        thread.dispatch(event("core.flightdata.ground_speed_knots", "480"));
        thread.dispatch(event("core.flightdata.td_id_decompression", "1"));
        // PA produces two calls: onPaStatusChanged with 1, then onSystemEvent listing PA.
        thread.dispatch(event("core.flightdata.td_id_x2_pa_state", "1"));
        thread.dispatch("not an event");
        // Unsubscribing reports "unsubscribed", and the later altitude of 34000 reaches no one.
        thread.unsubscribeFlightDataEvent(1, new ArrayList<>(Arrays.asList(FlightDataV1Info.ALTITUDE.ordinal())));
        thread.dispatch(event("core.flightdata.altitude_feet", "34000"));

        assertEquals(Arrays.asList("flight ALTITUDE {\"param1\":\"35000\"}", "pa 1", "event PA", "unsubscribed"), calls);
        // The thread keeps the last PA state it saw.
        assertEquals(1, thread.getPaStatus());
    }

    @Test
    public void aSubscriberThatIsGoneIsDroppedAndTheOthersStillHearEvents() throws Exception {
        SystemEventThread thread = newThread();
        ISystemEventCallback gone = new ISystemEventCallback.Stub() {
            @Override
            public void onSubscribeDone() {
            }

            @Override
            public void onUnsubscribeDone() {
            }

            @Override
            public void onPaStatusChanged(int paStatus) throws RemoteException {
                calls.add("gone pa " + paStatus);
                // Throws as a dead client's callback would.
                throw new RemoteException("client died");
            }

            @Override
            public void onDecompressionStatusChanged(boolean decompressionStatus) {
            }

            @Override
            public void onSystemEvent(List<EventDetail> events) {
            }
        };
        thread.subscribe(1, new ArrayList<>(Arrays.asList(SystemV1Events.PA.ordinal())), gone);
        thread.subscribe(2, new ArrayList<>(Arrays.asList(SystemV1Events.PA.ordinal())), system);

        thread.dispatch(event("core.flightdata.td_id_x2_pa_state", "1"));
        thread.dispatch(event("core.flightdata.td_id_x2_pa_state", "0"));

        // The failing subscriber is called once and then dropped, so the second PA event of 0
        // never reaches it.
        assertEquals(1, Collections.frequency(calls, "gone pa 1"));
        assertEquals(0, Collections.frequency(calls, "gone pa 0"));
        // The healthy subscriber still receives both events, each as a status call followed by an
        // event call.
        assertEquals(Arrays.asList("pa 1", "event PA", "pa 0", "event PA"), without("gone pa 1"));
    }

    private List<String> without(String call) {
        List<String> rest = new ArrayList<>(calls);
        // Removes only the first matching entry.
        rest.remove(call);
        return rest;
    }

    @Test
    public void aNewConnectionAfterADropIsAConnectionReset() throws Exception {
        // Port 0 picks a free port, bound to loopback. The property then points the event thread
        // at it.
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + server.getLocalPort());
        final List<Socket> open = new ArrayList<>();
        Thread serverThread = new Thread(() -> {
            try {
                // Serves two connections, each sending one event line. The first is closed at once
                // to simulate a drop; the second is kept open until the test closes it.
                for (int n = 0; n < 2; n++) {
                    Socket socket = server.accept();
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/x-ndjson\r\n\r\n"
                            + event("core.flightdata.altitude_feet", String.valueOf(n)) + "\n")
                            .getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    if (n == 0) {
                        socket.close();
                    } else {
                        open.add(socket);
                    }
                }
            } catch (Exception ignored) {
                // the test ends the server
            }
        });
        serverThread.start();
        SystemEventThread thread = newThread();
        thread.subscribeFlightDataEvent(1, new ArrayList<>(Arrays.asList(FlightDataV1Info.ALTITUDE.ordinal())), flightData);
        // The thread's run loop connects and reads on its own thread.
        new Thread(thread, "System Event Thread").start();

        long deadline = System.currentTimeMillis() + 15000;
        // Waits for three calls, or gives up after 15 seconds.
        while (calls.size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // Closing the server makes a pending accept throw, which ends the server thread through
        // the catch.
        server.close();
        for (Socket socket : open) {
            socket.close();
        }

        // The reset is reported between the two events, when the second connection is made after
        // the first one dropped.
        assertEquals(Arrays.asList("flight ALTITUDE {\"param1\":\"0\"}", "reset", "flight ALTITUDE {\"param1\":\"1\"}"),
                new ArrayList<>(calls));
    }
}
