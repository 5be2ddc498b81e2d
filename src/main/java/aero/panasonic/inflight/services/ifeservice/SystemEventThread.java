package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.crew.services.creworder.v1.CrewEvents;
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.ifeservice.internal.ExConnectEvent;
import aero.panasonic.inflight.services.ifeservice.internal.ShoppingEventType;
import aero.panasonic.inflight.services.seatpairing.SeatEvents;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The "System Event Thread" of IfeService off a seatback: it keeps the subscriptions of
 * IfeService's clients (SystemEventHandler hands them over) and delivers the IFE server's events
 * to them.
 * <p>
 * The events come over one long-lived HTTP GET of {@link #STREAM_PATH} on the server that
 * ServerAddress names, answered with newline-delimited JSON, one event a line:
 * {"event_name":"&lt;name&gt;","data":{...}}. The server sends "core.event_server.nop" every few
 * seconds; a connection that stays silent for {@link #STALE_MILLIS} is dropped
 * (TriggerEventsTimerTask checks it). After a drop the reader connects again, and a new connection
 * counts as a connection reset: every subscriber is told (onConnectionReset), and the
 * IIfeServiceEventCallback clients get onConnectionStateChange(DISCONNECTION) on the drop and
 * (RECONNECTION) when it is back.
 */
class SystemEventThread implements Runnable {

    private static final String TAG = "SystemEventThread";

    static final String STREAM_PATH = "/inflight/services/events/v1/stream";
    /**
     * A connection that brings no line (not even the keep-alive) for this long is dropped.
     */
    static final long STALE_MILLIS = 15000;
    /**
     * How often TriggerEventsTimerTask checks the connection.
     */
    static final long CHECK_MILLIS = 5000;
    /**
     * Pause before connecting again after a failed or dropped connection.
     */
    static final long RECONNECT_DELAY_MILLIS = 2000;

    private static SystemEventThread instance;

    private final String packageName;
    private final SystemEventsManager systemEvents = new SystemEventsManager();
    private final FlightDataEventManager flightDataEvents = new FlightDataEventManager();
    private final SeatPairingEventManager seatEvents = new SeatPairingEventManager();
    private final FlightMapImageEventManager mapEvents;
    /**
     * Subscriptions of the kinds whose callbacks IfeService keeps in its own lists: events of a
     * kind are delivered to that list while its count is above 0.
     */
    private final Map<EventType, Integer> listSubscriptions = new EnumMap<>(EventType.class);

    private volatile Handler handler;
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;
    private volatile long lastLineMillis;
    private Timer timer;
    /**
     * The last PA state the server sent, -1 while none came.
     */
    private volatile int paStatus = -1;

    private SystemEventThread(String packageName) {
        this.packageName = packageName;
        // The mapper's tables are filled by its constructor.
        new EventTypeMapper();
        if (FlightMapImageEventManager.getInstance() == null) {
            FlightMapImageEventManager.initInstance();
        }
        mapEvents = FlightMapImageEventManager.getInstance();
    }

    /**
     * The running instance, null before initInstance and after deleteInstance.
     */
    static synchronized SystemEventThread getInstance() {
        return instance;
    }

    /**
     * Creates the instance for the given package unless one exists.
     */
    static synchronized void initInstance(String packageName) {
        if (instance == null) {
            instance = new SystemEventThread(packageName);
        }
    }

    static synchronized void deleteInstance() {
        instance = null;
    }

    @Override
    public void run() {
        Log.v(TAG, "System Event Thread started for " + packageName);
        Looper.prepare();
        handler = new Handler();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readEvents();
            }
        }, "System Event Reader");
        reader.setDaemon(true);
        reader.start();
        timer = new Timer("System Event Watchdog", true);
        timer.schedule(new TriggerEventsTimerTask(this), CHECK_MILLIS, CHECK_MILLIS);
        Looper.loop();
    }

    /**
     * Ends the thread: stops the looper, the watchdog and the event stream.
     */
    final void stopLooper() {
        stopped = true;
        if (timer != null) {
            timer.cancel();
        }
        closeConnection();
        Handler h = handler;
        if (h != null) {
            h.getLooper().quit();
        }
    }

    /**
     * The PA state: 1 on, 0 off, -1 unknown.
     */
    final int getPaStatus() {
        return paStatus;
    }

    /**
     * The watchdog's check (TriggerEventsTimerTask): drops a connection that went silent, so the
     * reader connects again.
     */
    final void dropStaleConnection() {
        if (connection != null && System.currentTimeMillis() - lastLineMillis > STALE_MILLIS) {
            Log.w(TAG, "event stream silent for " + STALE_MILLIS + " ms, reconnecting");
            closeConnection();
        }
    }

    /**
     * Takes one event line as if the server had sent it (IfeTestHelper's way in).
     */
    final void injectEvent(String eventJson) {
        post(eventJson);
    }

    // ------------------------------------------------------------------ subscriptions

    /** Subscribes a client to system events (5001). */
    final void subscribe(int refId, ArrayList<Integer> events, ISystemEventCallback callback) throws RemoteException {
        systemEvents.addSystemEventListener(refId, new ArrayList<>(events), callback);
        if (callback != null) {
            callback.onSubscribeDone();
        }
    }

    /** Unsubscribes a client from system events (5002). */
    final void unsubscribeSystemEvent(int refId, ArrayList<Integer> events) {
        systemEvents.removeSystemEventListener(refId, events);
    }

    /** Subscribes a client to seat pairing events (5003). */
    final void subscribeSeatPairingEvent(int refId, ArrayList<Integer> events, ISeatEventCallback callback) {
        seatEvents.addSeatPairingEventListener(refId, new ArrayList<>(events), callback);
    }

    /** Unsubscribes a client from the given seat pairing events (5004). */
    final void unsubscribeSeatPairingEvent(int refId, ArrayList<Integer> events) throws RemoteException {
        ISeatEventCallback callback = seatCallback(refId);
        seatEvents.unsubscribe(refId, events);
        if (callback != null) {
            callback.unSubscribeDone();
        }
    }

    /** Drops a seat pairing client and all its events (5004 without a list, or its death). */
    final void unregisterSeatPairingEventListener(int refId) {
        seatEvents.unregisterSeatPairingEventListener(refId);
    }

    /** Subscribes a client to flight data events (6001). */
    final void subscribeFlightDataEvent(int refId, ArrayList<Integer> events, IFlightDataEventCallback callback) {
        flightDataEvents.addFlightDataEventListener(refId, new ArrayList<>(events), callback);
    }

    /** Unsubscribes a client from the given flight data events (6002). */
    final void unsubscribeFlightDataEvent(int refId, ArrayList<Integer> events) throws RemoteException {
        IFlightDataEventCallback callback = flightDataCallback(refId);
        flightDataEvents.removeFlightDataEventListener(refId, events);
        if (callback != null) {
            callback.onUnsuscribeDone();
        }
    }

    /** Drops a flight data client and all its events (6002 without a list). */
    final void removeFlightDataEventListener(int refId) {
        List<Integer> events = flightDataEvents.getSubscribedEventForListener(refId);
        if (events != null) {
            flightDataEvents.removeFlightDataEventListener(refId, new ArrayList<>(events));
        }
    }

    /** Subscribes a client to flight map image events (7001). */
    final void subscribeFlightMapImageEvent(int refId, IFlightMapImageEventCallback callback) {
        mapEvents.addFlightMapImageEventListener(refId, callback);
    }

    /** Unsubscribes a client from flight map image events (7002). */
    final void unsubscribeFlightMapImageEvent(int refId) {
        mapEvents.removeFlightMapImageEventListener(refId);
    }

    /** System service events (8001). */
    final void subscribeSystemServiceEvent() {
        count(EventType.SYSTEM_SERVICE, 1);
    }

    /** System service events (8002). */
    final void unsubscribeSystemServiceEvent(int refId) {
        count(EventType.SYSTEM_SERVICE, -1);
    }

    /** Inventory adjustment events (9001). */
    final void subscribeInventoryAdjstEvent() {
        count(EventType.INVT_ADJST, 1);
    }

    /** Inventory adjustment events (9002). */
    final void unsubscribeInventoryAdjstEvent(int refId) {
        count(EventType.INVT_ADJST, -1);
    }

    /** Component activation events (10001). */
    final void subscribeComponentActivationEvent() {
        count(EventType.CMNT_ACTIVATION, 1);
    }

    /** Component activation events (10002). */
    final void unsubscribeComponentActivationEvent() {
        count(EventType.CMNT_ACTIVATION, -1);
    }

    /** Service discovery events (11001). */
    final void subscribeServiceDiscoveryEvent() {
        count(EventType.SERVICE_DISCOVERY, 1);
    }

    /** Service discovery events (11002). */
    final void unsubscribeServiceDiscoveryEvent(int refId) {
        count(EventType.SERVICE_DISCOVERY, -1);
    }

    /** Live text news update events (12001). */
    final void subscribeLiveTextNewsUpdateEvent() {
        count(EventType.LTN_UPDATE, 1);
    }

    /** Live text news update events (12002). */
    final void unsubscribeLiveTextNewsUpdateEvent() {
        count(EventType.LTN_UPDATE, -1);
    }

    /** Station listing events (13001). */
    final void subscribeStationListingChangedEvent() {
        count(EventType.STN_LISTING_CHANGED, 1);
    }

    /** Station listing events (13002). */
    final void unsubscribeStationListingChangedEvent() {
        count(EventType.STN_LISTING_CHANGED, -1);
    }

    /** Catalog status events (14001). */
    final void subscribeCatalogStatusEvent() {
        count(EventType.SHOPPING_AVAILABILITY, 1);
    }

    /** Catalog status events (14002). */
    final void unsubscribeCatalogStatusEvent() {
        count(EventType.SHOPPING_AVAILABILITY, -1);
    }

    /** Connecting gate events (15001). */
    final void subscribeConnectingGateEvent() {
        count(EventType.CG_UPDATE, 1);
    }

    /** Connecting gate events (15002). */
    final void unsubscribeConnectingGateEvent() {
        count(EventType.CG_UPDATE, -1);
    }

    /** Crew order events (16001). */
    final void subscribeCrewOrderEvent() {
        count(EventType.CREW_ORDER, 1);
    }

    /** Crew order events (16002). */
    final void unsubscribeCrewOrderEvent() {
        count(EventType.CREW_ORDER, -1);
    }

    /** ExConnect events (17001). */
    final void subscribeExConnectEvent() {
        count(EventType.EX_CONNECT, 1);
    }

    /** ExConnect events (17002). */
    final void unsubscribeExConnectEvent() {
        count(EventType.EX_CONNECT, -1);
    }

    /** Survey events (18001). */
    final void subscribeSurveyEvent() {
        count(EventType.SURVEYS, 1);
    }

    /** Survey events (18002). */
    final void unsubscribeSurveyEvent() {
        count(EventType.SURVEYS, -1);
    }

    /**
     * EPG events (19001): the server's events carry no EPG kind of their own, so the stored
     * callbacks only hear of connection resets.
     */
    final void subscribeEpgEvent() {
        Log.v(TAG, "EPG subscribers: " + IfeService.getEPGEventCallbackList().size());
    }

    /** EPG events (19002), see subscribeEpgEvent. */
    final void unsubscribeEpgEvent() {
        Log.v(TAG, "EPG subscribers: " + IfeService.getEPGEventCallbackList().size());
    }

    private synchronized void count(EventType type, int delta) {
        Integer old = listSubscriptions.get(type);
        listSubscriptions.put(type, Math.max(0, (old == null ? 0 : old) + delta));
    }

    private synchronized boolean isSubscribed(EventType type) {
        Integer count = listSubscriptions.get(type);
        return count != null && count > 0;
    }

    private ISeatEventCallback seatCallback(int refId) {
        for (SeatPairingEventListenerDetails details : new ArrayList<>(seatEvents.getListenerDetails())) {
            if (details.getRefId() == refId) {
                return details.getCallback();
            }
        }
        return null;
    }

    private IFlightDataEventCallback flightDataCallback(int refId) {
        for (FlightDataEventListenerDetails details : new ArrayList<>(flightDataEvents.getListenerDetails())) {
            if (details.getRefId() == refId) {
                return details.getCallback();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the event stream

    private void readEvents() {
        boolean connectedBefore = false;
        while (!stopped) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.getBaseUrl() + STREAM_PATH).openConnection();
                conn.setConnectTimeout((int) STALE_MILLIS);
                conn.setRequestProperty("Accept", "application/x-ndjson");
                connection = conn;
                lastLineMillis = System.currentTimeMillis();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("event stream answered " + conn.getResponseCode());
                }
                if (connectedBefore) {
                    postConnectionReset();
                }
                connectedBefore = true;
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                for (String line; !stopped && (line = in.readLine()) != null; ) {
                    lastLineMillis = System.currentTimeMillis();
                    if (!line.trim().isEmpty()) {
                        post(line);
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "event stream: " + e.getMessage());
            } finally {
                closeConnection();
            }
            if (stopped) {
                break;
            }
            if (connectedBefore) {
                postConnectionState(IfeService.IfeServiceEvent.DISCONNECTION);
            }
            try {
                Thread.sleep(RECONNECT_DELAY_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void closeConnection() {
        HttpURLConnection conn = connection;
        connection = null;
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * Dispatches on this thread's looper, or at once while the looper is not running yet.
     */
    private void post(final String eventJson) {
        Handler h = handler;
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                dispatch(eventJson);
            }
        };
        if (h != null) {
            h.post(dispatch);
        } else {
            dispatch.run();
        }
    }

    private void postConnectionReset() {
        Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    notifyConnectionReset();
                }
            });
        }
    }

    private void postConnectionState(final IfeService.IfeServiceEvent state) {
        Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    notifyConnectionState(state);
                }
            });
        }
    }

    // ------------------------------------------------------------------ delivery

    /**
     * Delivers one event line to the subscribers of its kind; lines that are not an event are
     * logged and dropped.
     */
    final void dispatch(String eventJson) {
        String name;
        JSONObject data;
        try {
            JSONObject event = new JSONObject(eventJson);
            name = event.getString("event_name");
            data = event.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
        } catch (JSONException e) {
            Log.e(TAG, "not an event: " + eventJson);
            return;
        }
        EventType type = EventTypeMapper.eventTypeFor(name);
        if (type == null) {
            Log.v(TAG, "no subscribers for " + name);
            return;
        }
        String text = data.toString();
        switch (type) {
            case SYSTEM:
                deliverSystemEvent(EventTypeMapper.systemEventFor(name), data);
                break;
            case FLIGHT_DATA:
                deliverFlightData(EventTypeMapper.flightDataInfoFor(name), text);
                break;
            case SEAT_PAIRING:
                deliverSeatEvent(EventTypeMapper.seatEventFor(name), text);
                break;
            case SYSTEM_SERVICE:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getSystemServiceCallbackList(), cb -> cb.onSystemServiceEvent(text));
                }
                break;
            case PAC_INTERNAL:
                broadcast(IfeService.getPacInternalEventCallbackList(), cb -> cb.onPacInternalEventUpdate(text));
                break;
            case INVT_ADJST:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getInventoryAdjstCallbackList(), cb -> cb.onInventoryAdjstEvent(text));
                }
                break;
            case SERVICE_DISCOVERY:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getServiceDiscoveryEventCallbackList(), cb -> cb.onServiceDiscoveryEventUpdate(text));
                }
                break;
            case CMNT_ACTIVATION:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getComponentActivationCallbackList(), cb -> cb.onComponentActivationEvent(text));
                }
                break;
            case LTN_UPDATE:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getLiveTextNewsUpdateEventCallbackList(), cb -> cb.onLiveTextNewsUpdated(text));
                }
                break;
            case STN_LISTING_CHANGED:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getStationListingCallbackList(), cb -> cb.onStationListingChangedEvent(text));
                }
                break;
            case CG_UPDATE:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getConnectingGateEventCallbackList(), cb -> cb.onConnectingGateInfoChangedEvent(text));
                }
                break;
            case SHOPPING_AVAILABILITY:
                if (isSubscribed(type)) {
                    final int status = ShoppingEventType.CATALOG_STATUS_CHANGED.getServerEvent().equals(name)
                            ? ShoppingEventType.CATALOG_STATUS_CHANGED.ordinal() : -1;
                    broadcast(IfeService.getShoppingUpdateEventCallbackList(), cb -> cb.onCatalogStatusUpdate(status, text));
                }
                break;
            case EX_CONNECT:
                if (isSubscribed(type)) {
                    final int eventId = ExConnectEvent.STATUS_CHANGED.getServerEvent().equals(name)
                            ? ExConnectEvent.STATUS_CHANGED.ordinal() : -1;
                    broadcast(IfeService.getExConnectEventCallbackList(), cb -> cb.onExConnectEventUpdate(eventId, text));
                }
                break;
            case SURVEYS:
                if (isSubscribed(type)) {
                    broadcast(IfeService.getSurveyEventCallbackList(), cb -> cb.onSurveyEvent(0, text));
                }
                break;
            case CREW_ORDER:
                if (isSubscribed(type)) {
                    final int orderEvent = CrewEvents.getCrewEventsId(CrewEvents.getCrewOrderEventByServerEvent(name));
                    broadcast(IfeService.getCrewOrderEventCallbackList(), cb -> cb.onOrderStatusChanged(orderEvent, text));
                }
                break;
            default:
                Log.v(TAG, "not delivered here: " + name);
                break;
        }
    }

    /**
     * PA, decompression, weight on wheels and network events; data.param1 holds the state.
     * Subscribers get the event as an EventDetail, and PA and decompression also through their
     * own callback methods.
     */
    private void deliverSystemEvent(SystemV1Events event, JSONObject data) {
        if (event == null) {
            return;
        }
        int state = parseState(data.optString("param1", ""));
        if (event == SystemV1Events.PA) {
            paStatus = state;
        }
        if (event == SystemV1Events.NO_OP && systemEvents.getListenerDetails(event.ordinal()).isEmpty()) {
            return;
        }
        List<EventDetail> details = Collections.singletonList(EventDetail.of(event, state));
        for (SystemEventListenerDetails listener : systemEvents.getListenerDetails(event.ordinal())) {
            ISystemEventCallback callback = listener.getCallback();
            try {
                if (event == SystemV1Events.PA) {
                    callback.onPaStatusChanged(state);
                } else if (event == SystemV1Events.DECOMPRESSION) {
                    callback.onDecompressionStatusChanged(state == 1);
                }
                callback.onSystemEvent(details);
            } catch (RemoteException e) {
                Log.exception(e);
                systemEvents.removeSystemEventListener(listener.getRefId(), new ArrayList<>(listener.getSubscribedEvents()));
            }
        }
    }

    /**
     * A state as the server writes it: "1"/"0", "true"/"false" or a list such as "[1]"; -1 when
     * it is none of these.
     */
    static int parseState(String value) {
        String v = value.replace("[", "").replace("]", "").trim();
        if (v.equalsIgnoreCase("true")) {
            return 1;
        }
        if (v.equalsIgnoreCase("false")) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void deliverFlightData(FlightDataV1Info info, String data) {
        if (info == null) {
            return;
        }
        for (FlightDataEventListenerDetails listener : flightDataEvents.getListenerDetails(info.ordinal())) {
            try {
                listener.getCallback().onFlightDataEventUpdate(info.ordinal(), data);
            } catch (RemoteException e) {
                Log.exception(e);
                removeFlightDataEventListener(listener.getRefId());
            }
        }
    }

    private void deliverSeatEvent(SeatEvents event, String data) {
        for (SeatPairingEventListenerDetails listener : seatEvents.getListenerDetails(event.ordinal())) {
            try {
                if (listener.getCallback() != null) {
                    listener.getCallback().onSeatEvent(event.ordinal(), data);
                }
            } catch (RemoteException e) {
                Log.exception(e);
                unregisterSeatPairingEventListener(listener.getRefId());
            }
        }
    }

    /**
     * Tells every subscriber that the connection to the server was made again, so that they
     * fetch what they may have missed.
     */
    final void notifyConnectionReset() {
        Log.i(TAG, "event stream connected again: connection reset");
        for (FlightDataEventListenerDetails listener : new ArrayList<>(flightDataEvents.getListenerDetails())) {
            try {
                listener.getCallback().onConnectionReset();
            } catch (RemoteException e) {
                Log.exception(e);
            }
        }
        for (SeatPairingEventListenerDetails listener : new ArrayList<>(seatEvents.getListenerDetails())) {
            try {
                if (listener.getCallback() != null) {
                    listener.getCallback().onConnectionReset();
                }
            } catch (RemoteException e) {
                Log.exception(e);
            }
        }
        broadcast(IfeService.getSystemServiceCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getPacInternalEventCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getInventoryAdjstCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getComponentActivationCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getStationListingCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getConnectingGateEventCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getShoppingUpdateEventCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getExConnectEventCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getEPGEventCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getCrewOrderEventCallbackList(), cb -> cb.onConnectionReset());
        broadcast(IfeService.getSurveyEventCallbackList(), cb -> cb.onConnectionReset());
        notifyConnectionState(IfeService.IfeServiceEvent.RECONNECTION);
    }

    private void notifyConnectionState(IfeService.IfeServiceEvent state) {
        broadcast(IfeService.getIfeServiceEventCallbackList(), cb -> cb.onConnectionStateChange(state.ordinal(), state.name()));
    }

    private interface Delivery<T> {
        void deliver(T callback) throws RemoteException;
    }

    /**
     * Calls every callback of one of IfeService's lists; a list that is gone (IfeService
     * destroyed) is skipped.
     */
    private static <T extends IInterface> void broadcast(RemoteCallbackList<T> list, Delivery<T> delivery) {
        if (list == null) {
            return;
        }
        synchronized (list) {
            int n = list.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        delivery.deliver(list.getBroadcastItem(i));
                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                }
            } finally {
                list.finishBroadcast();
            }
        }
    }
}
