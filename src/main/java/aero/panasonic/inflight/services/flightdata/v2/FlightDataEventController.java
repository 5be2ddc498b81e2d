package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Used by clients to send flight data subscribe requests to IfeService.
 * Forwards flight data updates from IfeService to the client via callback.
 */
class FlightDataEventController {

    interface FlightDataEventListener {
        /**
         * Called when an update from IfeService is received.
         *
         * @param name
         *            flight data event id
         * @param value
         *            flight data event value
         */
        void onFlightDataEventUpdate(int name, String value);

        /**
         * Called when the connection to IfeService is reset.
         */
        void onConnectionReset();
    }

    private static final String TAG = "FlightDataEventController";

    /** Key of an event's value in its data, as the event stream carries it: {"param1":"..."}. */
    static final String PARAM_KEY = "param1";

    /**
     * The callback for flight data updates, forwards them to the listener.
     */
    private final IFlightDataEventCallback.Stub callback = new IFlightDataEventCallback.Stub() {

        /**
         * Called when updated from IfeService.
         */
        @Override
        public void onFlightDataEventUpdate(final int name, final String value) throws RemoteException {
            Log.i(TAG, "V2 onFlightDataEventUpdate(" + name + ", " + value + ")");

            // The listener is null after release(); updates that arrive later are dropped with a
            // warning.
            if (listener != null) {
                listener.onFlightDataEventUpdate(name, value);
                return;
            }

            Log.w(TAG, "mFlightDataEventListener is null");
        }

        @Override
        public void onUnsuscribeDone() throws RemoteException {
            Log.v(TAG, "IFlightDataEventCallback.onUnsuscribeDone()");
        }

        @Override
        public void onConnectionReset() throws RemoteException {
            final FlightDataEventListener current = listener;
            if (current != null) {
                current.onConnectionReset();
                return;
            }

            Log.w(TAG, "mFlightDataEventListener is null");

        }
    };

    private Context context;

    private FlightDataEventListener listener;

    /**
     * Reference to the Service connection object for flight data update subscription.
     */
    private FlightDataServiceConnection serviceConnection;

    /** The ordinals of the flight data events subscribed by the client. */
    private List<Integer> subscribedEvents;

    /**
     * Binding is asynchronous, so subscribe() may run before onServiceConnected(); the list kept
     * in subscribedEvents is replayed once the connection comes up.
     */
    public FlightDataEventController(final Context context,
            final FlightDataEventListener flightDataEventListener) {
        this.context = context;
        listener = flightDataEventListener;
        serviceConnection = new FlightDataServiceConnection();
        subscribedEvents = new ArrayList<Integer>();
        ServiceUtil serviceUtil = new ServiceUtil(context);
        serviceUtil.bindToIfeService(serviceConnection, 73);
    }

    /**
     * Returns the ordinals of the subscribed flight data events.
     */
    public final List<Integer> getSubscribedEvents() {
        // Returns the live list, not a copy, and null after release().
        return subscribedEvents;
    }

    /**
     * Subscribes for flight data event updates.
     *
     * @param eventsList
     *            of events to be subscribed for updates
     */
    public final void subscribe(final List<FlightDataV2Info> eventsList) {
        Log.v(TAG, "subscribe for Flightdata " + eventsList.size() + " events");
        serviceConnection.subscribe(eventsList);
    }


    /**
     * Unsubscribes from receiving flight data event updates.
     *
     * @param eventList
     *            of events to be unsubscribed
     */
    public final void unsubscribe(final List<FlightDataV2Info> eventList) {
        Log.v(TAG, "unsubscribe for Flightdata " + eventList.size() + " events");
        serviceConnection.unsubscribe(eventList);
    }

    /**
     * Clear all the elements stored in lists and disconnect flight data service callback.
     */
    public final void release() {
        // clear flight data service callback
        if (serviceConnection != null) {
            // Unregisters while the binder is still bound, before unbindService() drops it.
            serviceConnection.disconnect();
            // unbind from IfeService
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }

        // Every field is nulled and checked, so a second release(), including the one from
        // finalize(), does nothing. After this, subscribe() and unsubscribe() must not be called,
        // because serviceConnection is null.
        context = null;
        listener = null;

        if (subscribedEvents != null) {
            subscribedEvents.clear();
            subscribedEvents = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Log.v(TAG, "finalize()");
        super.finalize();
        release();
    }

    /**
     * The connection to IfeService.
     */
    private final class FlightDataServiceConnection implements ServiceConnection {

        /**
         * The IFE service proxy object
         */
        private IIfeServiceApi service = null;


        @Override
        public void onServiceConnected(final ComponentName className, final IBinder servicebinder) {
            Log.v(TAG, "FlightDataEventController.onServiceConnected(" + className + ")");
            service = IIfeServiceApi.Stub.asInterface(servicebinder);
            if (service != null) {
                Log.v(TAG, "bind to IfeService succeed");
                try {
                    // The service keys this controller by callback.hashCode() in every register,
                    // subscribe, unsubscribe and unregister call, so the same callback object must
                    // be used throughout. Registration comes before the subscription replay below;
                    // a failed registration is only logged and the replay is still attempted.
                    service.registerFlightDataEventController(callback.hashCode(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Replays the stored subscription after every connect or reconnect; an empty list
                // sends nothing.
                if (subscribedEvents.size() > 0) {
                    try {
                        service.subscribeFlightDataEvent(subscribedEvents, callback.hashCode(), callback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            Log.v(TAG, "FlightDataEventController.onServiceDisconnected(" + className + ")");
            // subscribedEvents is left intact here so the next onServiceConnected() can
            // resubscribe.
            service = null;
        }

        /**
         * Replaces the current subscription with the given events.
         *
         * @param eventsList
         *            of events to be subscribed for updates
         */
        public void subscribe(final List<FlightDataV2Info> eventsList) {
            try {
                if (service != null) {
                    // The whole previous list is unsubscribed before it is replaced, so events
                    // missing from the new list stop being delivered.
                    service.unsubscribeFlightDataEvent(subscribedEvents, callback.hashCode(), callback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The local list is replaced even with no service; it is sent when the connection
            // comes up.
            subscribedEvents.clear();
            for (FlightDataV2Info eventKey : eventsList) {
                subscribedEvents.add(eventKey.ordinal());
            }
            if (service != null) {

                try {
                    Log.i(TAG, "start subscribing: " + subscribedEvents.toString());
                    service.subscribeFlightDataEvent(subscribedEvents, callback.hashCode(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "mIfeServiceApi is null");
            }
        }

        /**
         * Removes the given events from the subscription and unsubscribes them at IfeService.
         *
         * @param eventsList
         *            of events to be unsubscribed
         */
        public void unsubscribe(final List<FlightDataV2Info> eventsList) {
            // With no service nothing is removed locally either, so these events stay in
            // subscribedEvents and are replayed on the next connect.
            if (service != null) {
                try {
                    List<Integer> stringArray = new ArrayList<>();
                    for (FlightDataV2Info eventKey : eventsList) {
                        stringArray.add(eventKey.ordinal());
                        if (subscribedEvents.contains(eventKey.ordinal())) {
                            // Removes by index, because remove() with an int argument would treat
                            // the ordinal as a position. Only the first matching entry goes, so a
                            // duplicate ordinal leaves a copy behind.
                            subscribedEvents.remove(subscribedEvents.indexOf(eventKey.ordinal()));
                        }
                    }
                    Log.i(TAG, "start unsubscribing: " + stringArray.toString());
                    service.unsubscribeFlightDataEvent(stringArray, callback.hashCode(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "mIfeServiceApi is null");
            }
        }

        /**
         * Disconnect this object and methods from the service.
         */
        public void disconnect() {
            if (service != null) {
                try {
                    service.unregisterFlightDataEventController(callback.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "FlightDataServiceConnection.onServiceConnected() error!");
                }
                // Cleared even when unregistering fails, so a second disconnect() makes no remote
                // call.
                service = null;
            }
        }
    }
}
