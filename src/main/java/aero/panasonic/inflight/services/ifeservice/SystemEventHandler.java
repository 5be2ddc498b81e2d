/*
 * Routes messages on its looper to the subscribe and unsubscribe methods of one SystemEventThread,
 * choosing the action by msg.what. Codes come in pairs, N001 to subscribe and N002 to unsubscribe
 * one event family. Event lists arrive in the message Bundle as "subscribedEvents" or
 * "unsubscribedEvents", msg.arg1 is passed as the first argument to methods that take one, and
 * msg.obj carries an AIDL callback. Since handleMessage runs on the handler's looper thread,
 * subscription changes reach the SystemEventThread one at a time, in the order they were posted.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;

class SystemEventHandler extends Handler {

	private static final String TAG = SystemEventHandler.class.getName();

	/**
	 * Target of every dispatched call; set once in the constructor.
	 */
	private SystemEventThread eventSource = null;

	SystemEventHandler(SystemEventThread eventSource) {

		this.eventSource = eventSource;
    }

    /**
     * Most cases wrap the target call in a try and log any exception, so one failing subscription
     * does not leave handleMessage and reach Looper.loop. The cases without a try let such
     * exceptions escape.
     */
    @Override
	public void handleMessage(Message msg) {

        Bundle b = null;
        switch (msg.what) {

        case 5001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_SYSTEM_EVENTS");
            // The cast happens before any try, so msg.obj must be null or an ISystemEventCallback
            // here.
            ISystemEventCallback callback = (ISystemEventCallback) msg.obj;
            Log.v(TAG, "Callback received is: " + callback);
            ArrayList<Integer> subscribedEvents = msg.getData()
                    .getIntegerArrayList("subscribedEvents");
            // Without a "subscribedEvents" list nothing is subscribed, and nothing is reported
            // back to the callback.
            if (subscribedEvents != null) {
                for (Integer subscribedEvent : subscribedEvents) {
                    Log.v(TAG, "Subscribed events: " + subscribedEvent);
                }
                try {
                    // msg.arg1 is forwarded unchanged together with the list and the callback; any
                    // exception, including a remote one, is logged and the message counts as
                    // handled.
                    eventSource.subscribe(msg.arg1, subscribedEvents,
                            callback);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
            break;
        case 5002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_SYSTEM_EVENTS");
            b = msg.getData();
            ISystemEventCallback callback = (ISystemEventCallback) msg.obj;
            ArrayList<Integer> unsubscribedEvents = b
                    .getIntegerArrayList("unsubscribedEvents");
            try {
                // The list may be null here; unlike 5004 there is no fallback to removing a whole
                // listener, so the null case is left to unsubscribeSystemEvent.
                eventSource.unsubscribeSystemEvent(msg.arg1, unsubscribedEvents);
            } catch (Exception e) {
                Log.exception(e);
            }

            try {
                // Runs even when the unsubscribe above threw, so the caller still hears that the
                // request finished. Only RemoteException is caught, so msg.obj must be a non-null
                // ISystemEventCallback.
                callback.onUnsubscribeDone();
            } catch (RemoteException e) {
                Log.exception(e);
            }
        }
            break;
        case 5003: {
            ISeatEventCallback callback = (ISeatEventCallback) msg.obj;
            Log.v(TAG,
                    "Received MSG_SUBSCRIBE_SEAT_PAIRING_SYSTEM_EVENTS");
            Log.v(TAG, "Callback received is: " + callback);
            ArrayList<Integer> subscribedEvents = msg.getData()
                    .getIntegerArrayList("subscribedEvents");
            // Same guard as 5001: a missing list means no seat-pairing subscription is made.
            if (subscribedEvents != null) {
                for (Integer subscribedEvent : subscribedEvents) {
                    Log.v(TAG, "Subscribed events: " + subscribedEvent);
                }
                try {

                    eventSource.subscribeSeatPairingEvent(msg.arg1, subscribedEvents,
                            callback);

                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
            break;
        case 5004: {
            Log.v(TAG,
                    "Received MSG_UNSUBSCRIBE_SYSTEM_EVENTS");
            ArrayList<Integer> subscribedEvents = msg.getData()
                    .getIntegerArrayList("unsubscribedEvents");
            try {
                // A missing list means unsubscribe everything: the whole seat-pairing listener for
                // msg.arg1 is unregistered instead of removing listed events. For example, arg1 =
                // 3 with no "unsubscribedEvents" key calls unregisterSeatPairingEventListener(3).
                if (subscribedEvents != null)

                {
                    eventSource.unsubscribeSeatPairingEvent(msg.arg1,
                            subscribedEvents);
                } else

                {
                    eventSource.unregisterSeatPairingEventListener(msg.arg1);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        // The logging loop runs before the try and is skipped when "subscribedEvents" is missing.
        case 6001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_FLIGHTDATA_EVENTS");
            IFlightDataEventCallback callback = (IFlightDataEventCallback) msg.obj;
            Log.v(TAG, "Callback received for FlightData is: " + callback);
            Bundle data = msg.getData();
            ArrayList<Integer> subscribedEvents = data
                    .getIntegerArrayList("subscribedEvents");
            if (subscribedEvents != null) {
                for (Integer subscribedEvent : subscribedEvents) {
                    Log.v(TAG, "Subscribed FlightData events: " + subscribedEvent);
                }
            }
            try {
                // Called even when the list is null, unlike 5001 and 5003, so handling of a
                // missing list is up to subscribeFlightDataEvent.
                eventSource.subscribeFlightDataEvent(msg.arg1, subscribedEvents,
                        callback);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 6002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_FLIGHTDATA_EVENTS");
            b = msg.getData();
            Object callback = null;
            if (msg.obj != null) {
                callback = msg.obj;

            }

            ArrayList<Integer> unsubscribedEvents = b
                    .getIntegerArrayList("unsubscribedEvents");

            try {
                // Same fallback as 5004: without a list, the flight data listener for msg.arg1 is
                // removed as a whole.
                if (unsubscribedEvents != null) {
                    eventSource.unsubscribeFlightDataEvent(msg.arg1,
                            unsubscribedEvents);
                } else {
                    eventSource.removeFlightDataEventListener(msg.arg1);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 7001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_FLIGHT_MAP_IMAGE_EVENTS");
            IFlightMapImageEventCallback callback = (IFlightMapImageEventCallback) msg.obj;
            Log.v(TAG, "Callback received for FlightMapImage is: " + callback);
            b = msg.getData();

            try {
                // Flight map image subscriptions take no event list; only msg.arg1 and the
                // callback are forwarded.
                eventSource.subscribeFlightMapImageEvent(
                        msg.arg1, callback);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 7002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_FLIGHT_MAP_IMAGE_EVENTS");
            b = msg.getData();
            Object callback = msg.obj;

            try {

                // Unsubscribing is keyed by msg.arg1 alone, with no event list.
                eventSource.unsubscribeFlightMapImageEvent(msg.arg1);

            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 8001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_SYSTEM_SERVICE_EVENTS");
            // The cast sits outside the try, so msg.obj must be null or an
            // ISystemServiceEventCallback. subscribeSystemServiceEvent takes no arguments, while
            // the matching unsubscribe in 8002 takes msg.arg1.
            ISystemServiceEventCallback callback = (ISystemServiceEventCallback) msg.obj;
            Log.v(TAG, "Callback received for System service is: " + callback);

            try {
                eventSource.subscribeSystemServiceEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 8002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_SYSTEM_SERVICE_EVENTS");
            Object callback = msg.obj;
            try {
                eventSource.unsubscribeSystemServiceEvent(
                        msg.arg1);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 9001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_INVT_ADJUSTMENT_EVENT");
            // Same shape as 8001: the cast must succeed outside the try, and the subscribe call
            // takes no arguments while its unsubscribe takes msg.arg1.
            IInventoryAdjstEventCallback callback = (IInventoryAdjstEventCallback) msg.obj;
            Log.v(TAG, "Callback received for Inventory Adjustment is: "
                    + callback);

            try {
                eventSource.subscribeInventoryAdjstEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 9002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_INVT_ADJUSTMENT_EVENT");
            Object callback = msg.obj;
            try {
                eventSource.unsubscribeInventoryAdjstEvent(
                        msg.arg1);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 10001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_COMPONENT_ACTIVATION_EVENT");

            // Component activation carries no payload in either direction; the call depends only
            // on msg.what.
            try {
                eventSource.subscribeComponentActivationEvent();

            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 10002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_COMPONENT_ACTIVATION_EVENT");
            try {
                eventSource
                        .unsubscribeComponentActivationEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
        }
            break;
        case 11001: {
            Log.v(TAG, "Received MSG_SUBSCRIBE_SERVICE_DISCOVERY_EVENTS");
            Object callback = msg.obj;
            try {
                int temp = msg.arg1;
                eventSource.subscribeServiceDiscoveryEvent();
            } catch (Exception e) {
                // Failures in the service discovery pair are logged with Log.e and the exception
                // text instead of Log.exception.
                Log.e(TAG, "mSystemEventThread.subscribeServiceDiscoveryEvent() error: "
                        + e);
            }
        }
            break;

        case 11002: {
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_SERVICE_DISCOVERY_EVENTS");
            Object callback = msg.obj;
            try {
                eventSource.unsubscribeServiceDiscoveryEvent(
                        msg.arg1);
            } catch (Exception e) {
                Log.e(TAG, "mSystemEventThread.subscribeServiceDiscoveryEvent() error: "
                        + e);
            }
        }
            break;

        case 12001:
            // This case and the 12xxx, 14xxx, 16xxx, 17xxx, 18xxx and 19xxx cases have no try, so
            // an exception from the SystemEventThread call propagates out of handleMessage into
            // Looper.loop on this thread.
            eventSource
                    .subscribeLiveTextNewsUpdateEvent();
            break;
        case 12002:
            eventSource.unsubscribeLiveTextNewsUpdateEvent();
            break;

        case 13001:
            Log.v(TAG, "Received MSG_SUBSCRIBE_STATION_LISTING_CHANGED_EVENT");

            try {
                // Guarded like the earlier cases even though no payload is read.
                eventSource
                        .subscribeStationListingChangedEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
            break;
        case 13002:
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_STATION_LISTING_CHANGED_EVENT");

            try {
                eventSource
                        .unsubscribeStationListingChangedEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
            break;

        case 14001:

            // Unguarded like 12001; no Bundle, arg1 or obj is read.
            eventSource.subscribeCatalogStatusEvent();

            break;

        case 14002:
            eventSource.unsubscribeCatalogStatusEvent();
            break;

        case 15001:
            Log.v(TAG, "Received MSG_SUBSCRIBE_CG_INFO_CHANGED_EVENT");

            try {
                eventSource.subscribeConnectingGateEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
            break;
        case 15002:
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_CG_INFO_CHANGED_EVENT");

            try {
                eventSource.unsubscribeConnectingGateEvent();
            } catch (Exception e) {
                Log.exception(e);
            }
            break;

        case 16001:
            // Unguarded; the crew order pair depends only on msg.what.
            eventSource.subscribeCrewOrderEvent();
            break;

        case 16002:
           eventSource.unsubscribeCrewOrderEvent();
            break;

        case 17001:
            eventSource.subscribeExConnectEvent();
            break;
        case 17002:
            eventSource
                    .unsubscribeExConnectEvent();
            break;

        case 18001:
            Log.v(TAG, "Received MSG_SURVEY_EVENT_SUBSCRIBE");
            // Logged before the call, so the log line appears even if the call then throws out of
            // handleMessage.
            eventSource
                    .subscribeSurveyEvent();
            break;
        case 18002:
            Log.v(TAG, "Received MSG_SURVEY_EVENT_UNSUBSCRIBE");
           eventSource
                    .unsubscribeSurveyEvent();
            break;
        case 19001:
            Log.v(TAG, "Received MSG_SUBSCRIBE_EPG_INFO_CHANGED_EVENT");
            // Unguarded like the survey pair; the message is logged first.
            eventSource
                    .subscribeEpgEvent();
            break;
        case 19002:
            Log.v(TAG, "Received MSG_UNSUBSCRIBE_EPG_INFO_CHANGED_EVENT");
            eventSource
                    .unsubscribeEpgEvent();
            break;
        default:
            // Any code outside the pairs above is logged at debug level and otherwise ignored.
            Log.d(TAG, "Received Unknown msg");
            break;
        }

    }
}
