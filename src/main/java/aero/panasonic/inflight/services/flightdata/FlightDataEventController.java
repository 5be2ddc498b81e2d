package aero.panasonic.inflight.services.flightdata;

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
 * This class manages Flight Data subscription/unsubscription on the client (service which is using the
 * Flight Data API) side.<br>
 * To subscribe for Flight Data events, you must instantiate this class and provide an implementation
 * of FlightDataEventListener.
 * 
 */
class FlightDataEventController {
    private static final String TAG = "FlightDataEventController";

    private FlightDataServiceConnection serviceConnection;
    private Context context;
    private FlightDataEventListener listener;
    private List<Integer> subscribedEvents;

    /**
     * Public constructor
     * 
     * @param context The mContext is used to bind/unbind to the service
     * @param listener This listener receives the flight data event notifications
     */
    public FlightDataEventController(Context context, FlightDataEventListener listener) {
        this.context = context;
        this.listener = listener;
        this.serviceConnection = new FlightDataServiceConnection();
        this.subscribedEvents = new ArrayList<Integer>();

        ServiceUtil serviceUtils = new ServiceUtil(this.context);
        // Binding is asynchronous. Until onServiceConnected runs, subscribe only records the
        // events locally, and they are sent on connect.
        serviceUtils.bindToIfeService(this.serviceConnection, 73);
    }

    /**
     * Returns the list of currently subscribed Flight Data events.
     * 
     * @return the list of currently subscribed events
     */
    public final List<Integer> getSubscribedEvents() {
        // Returns the live list of event ordinals, not a copy, so changes by the caller affect
        // what is resubscribed on reconnect.
        return this.subscribedEvents;
    }

    /**
     * Subscribes to the given Flight Data events.<br>
     * The given events replace the currently subscribed ones.
     */
    public final void subscribe(List<FlightDataV1Info> infoList) {
        Log.v(TAG, "subscribe for Flightdata " + infoList.size() + " events");
        this.serviceConnection.subscribe(infoList);
    }

    /**
     * Unsubscribe the given events from the list of Flight Data events that you subscribed to.
     */
    public final void unsubscribe(List<FlightDataV1Info> unsubscribeEvents) {
        Log.v(TAG, "unsubscribe for Flightdata " + unsubscribeEvents.size() + " events");
        this.serviceConnection.unsubscribe(unsubscribeEvents);
    }

    public final void release() {
        if (this.serviceConnection != null) {
            this.serviceConnection.release();

            // Unregisters the callback before unbinding so the service stops sending events first.
            // Once serviceConnection is null, subscribe and unsubscribe must not be called.
            this.context.unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }

        this.context = null;
        this.listener = null;
        if (this.subscribedEvents != null) {
            this.subscribedEvents.clear();
            this.subscribedEvents = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Log.v(TAG, "finalize()");
        super.finalize();

        // release can run a second time here: every field it touches is null-checked, so a call
        // after an explicit release does nothing.
        this.release();
    }

    /**
     * This interface needs to be implemented in order to receive flight data ( events and connection reset ).
     */
    interface FlightDataEventListener {

        /**
         * This is the callback where the service will send you event information.
         * 
         * @param version this is the version of the data payload.
         * @param data this is the json payload corresponding to a flight data event
         */
        public void onFlightDataEventUpdate(int version, String data);

        /**
         * This callback is called by the service when the connection is reset.
         */
        public void onConnectionReset();
    }

    /**
     * This is the descendant of a IFlightDataEventCallback.Stub it implements the interface methods.
     */
    private final IFlightDataEventCallback.Stub callback = new IFlightDataEventCallback.Stub() {

        /**
         * Update of information from the registered/subscribed Flight Data.
         */
        @Override
        public void onFlightDataEventUpdate(int version, String data) throws RemoteException {
            Log.i(TAG, "onFlightDataEventUpdate(" + version + ", " + data + ")");
            if (listener != null) {
                /* Executed on a Binder thread. */
                listener.onFlightDataEventUpdate(version, data);
            } else {
                Log.w(TAG, "mFlightDataEventListener is null");
            }
        }

        @Override
        public void onUnsuscribeDone() throws RemoteException {
            Log.v(TAG, "IFlightDataEventCallback.onUnsuscribeDone()");
        }

        @Override
        public void onConnectionReset() throws RemoteException {
            FlightDataEventListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onConnectionReset();
            } else {
                Log.w(TAG, "mFlightDataEventListener is null");
            }
        }

    };

    /**
     * This class handles the service connection and the communication to the service.
     */
    private final class FlightDataServiceConnection implements ServiceConnection {
        private IIfeServiceApi ifeService = null;

        /**
         * This method is called when the service is connected or reconnected. Here we register again to the flight data
         * api and re-subscribe to the events we had subscribed.
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "FlightDataEventController.onServiceConnected(" + name + ")");

            ifeService = IIfeServiceApi.Stub.asInterface(service);
            if (ifeService == null) {
                return;
            }
            Log.v(TAG, "bind to IfeService succeed");
            try {
                // The callback's hashCode is the id the service keys this controller by. Register,
                // subscribe, unsubscribe and unregister must all pass the same value.
                ifeService.registerFlightDataEventController(callback.hashCode(), callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Resends the stored subscription on every connect or reconnect. This restores events
            // subscribed before binding finished or before a connection reset.
            if (subscribedEvents.size() > 0) {
                try {
                    ifeService.subscribeFlightDataEvent(subscribedEvents, callback.hashCode(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "FlightDataEventController.onServiceDisconnected(" + name + ")");
            // subscribedEvents is kept so that the next onServiceConnected can resubscribe it.
            this.ifeService = null;
        }

        /**
         * Replaces the subscription with the given events and subscribes to them
         */
        public final void subscribe(List<FlightDataV1Info> infoList) {
            // The local list is replaced even when not bound. An empty infoList clears it and, if
            // bound, sends an empty subscription.
            subscribedEvents.clear();
            for (FlightDataV1Info info : infoList) {
                // Events are identified by enum ordinal, so reordering FlightDataV1Info changes
                // the ids sent to the service.
                subscribedEvents.add(info.ordinal());
            }

            if (this.ifeService != null) {
                try {
                    Log.i(TAG, "start subscribing: " + subscribedEvents.toString());
                    this.ifeService.subscribeFlightDataEvent(subscribedEvents, callback.hashCode(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "mIfeServiceApi is null");
            }
        }

        /**
         * Removes "unsubscribableEvents" from the internal subscribed event list and unsubscribes them
         */
        public final void unsubscribe(List<FlightDataV1Info> unsubscribeEvents) {
            // When not bound, the events are still removed locally, so they are not
            // resubscribed on the next connect.
            List<Integer> ids = new ArrayList<Integer>();
            // drop the events from the subscribed list where present
            for (FlightDataV1Info info : unsubscribeEvents) {
                // ids holds every requested event, including ones that were never
                // subscribed.
                ids.add(info.ordinal());
                if (subscribedEvents.contains(info.ordinal())) {
                    // Removes by index to hit the int overload of remove. Only the first
                    // matching entry goes, so a duplicate from subscribe stays in the
                    // list.
                    subscribedEvents.remove(subscribedEvents.indexOf(info.ordinal()));
                }
            }
            if (this.ifeService != null) {
                try {
                    Log.i(TAG, "start unsubscribing: " + ids.toString());
                    this.ifeService.unsubscribeFlightDataEvent(ids, callback.hashCode(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "mIfeServiceApi is null");
            }
        }

        /**
         * Unregisters from the Flight Data API
         */
        public final void release() {
            if (this.ifeService != null) {
                try {
                    this.ifeService.unregisterFlightDataEventController(callback.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "FlightDataServiceConnection.onServiceConnected() error!");
                }
                // Dropping the binding makes a second release skip the remote call.
                this.ifeService = null;
            }
        }
    }

}
