/*
 * Binds to the IFE service over an AIDL interface, keeps the set of system events this client has
 * subscribed to, and turns service callbacks into local broadcasts with action
 * aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT. The constructor starts the bind, and
 * subscribe calls made before onServiceConnected are marked pending and sent from there. Incoming
 * events arrive in mCallback, are filtered against subscribedEvents and handed to the listener
 * list, which the constructor seeds with the controller itself. Its onSystemEventUpdate packs each
 * event into an Intent. Once remove() has run, context is null and no further broadcasts go out.
 */
package aero.panasonic.inflight.services.systemevents;

import aero.panasonic.inflight.services.ifeservice.FlightDataDecompressionEventDetail;
import aero.panasonic.inflight.services.ifeservice.FlightDataPAEventDetail;
import aero.panasonic.inflight.services.ifeservice.FlightDataWeightOnWheelsEventDetail;
import aero.panasonic.inflight.services.ifeservice.NetworkConnectivityEventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ISystemEventListener so the controller can sit in its own listeners list and receive
 * the events that mCallback has filtered.
 */
class SystemEventsController implements ISystemEventListener
{
    private static final String TAG = "SystemEventsController";
    /**
     * Remote interface; null until onServiceConnected, and null again after a disconnect or
     * remove().
     */
    private IIfeServiceApi service = null;
    private Context context = null;
    private int clientId = 0;
    private ArrayList<ISystemEventListener> listeners = null;
    /**
     * Ordinals of SystemV1Events currently subscribed, kept without duplicates; this is both the
     * list sent to the service and the filter applied in onSystemEvent.
     */
    private ArrayList<Integer> subscribedEvents = null;

    /**
     * bound becomes true on connect and false on disconnect or remove(); pendingSubscribe records
     * a subscribe made while no service was usable.
     */
    private boolean bound = false;
    private boolean pendingSubscribe = false;

    public interface SystemEventListener {
        void onPaStatusChanged(int paStatus);
        void onDecompressionChanged(boolean decompression);
        void onCapsenseStateChanged(boolean capsenseState);
        void onError(String errorMessage);
    }

    /**
     * Kept as a field because the same ServiceConnection instance must be passed to both
     * bindService and unbindService.
     */
    private IfeServiceConnection connection = new IfeServiceConnection();

    // Declare the stub Callback
    private final ISystemEventCallback.Stub mCallback = new ISystemEventCallback.Stub() {
        @Override
        public void onSubscribeDone() throws RemoteException {
        }

        // Once an unsubscribe has left subscribedEvents empty, the controller unbinds and releases
        // its context through remove().
        @Override
        public void onUnsubscribeDone() throws RemoteException {
            Log.v(TAG, "unSubscribeDone: " + subscribedEvents.size());
            if (subscribedEvents.size() == 0) {
                Log.v(TAG, "calling remove()");
                remove();
            }
        }

        @Override
        public void onPaStatusChanged(int paStatus) throws RemoteException {
            broadcastPaStatus(paStatus);
        }

        @Override
        public void onDecompressionStatusChanged(boolean decompressionStatus) throws RemoteException {
            broadcastDecompressionStatus(decompressionStatus);
        }

        // For each listener, every non-null event whose id ordinal is still in subscribedEvents is
        // passed on with its string name; events the client has unsubscribed from are dropped here
        // even if the service still sends them.
        @Override
        public void onSystemEvent(List<EventDetail> events) throws RemoteException {

            if (listeners == null) {
                return;
            }

            Log.v(TAG, "onSystemEvent: " + events.size());
            for (ISystemEventListener listener : listeners) {
                for (EventDetail notifyEvent : events) {
                    if (notifyEvent != null) {
                        Log.v(TAG, "onSystemEvent: event = " + SystemV1Events.getSystemV1EventName(notifyEvent.myEventId));
                        String eventName = SystemV1Events.getSystemV1EventName(notifyEvent.myEventId);
                        if (subscribedEvents.contains(notifyEvent.myEventId.ordinal())) {
                            listener.onSystemEventUpdate(eventName, notifyEvent);
                        }
                    }
                }

            }
        }

    };
    private String serviceInstanceId;

    /**
     * Creates the controller and binds to the IFE service.
     *
     * @param context           context used for binding and broadcasting
     * @param serviceInstanceId id added to every broadcast system event
     */
    SystemEventsController(Context context, String serviceInstanceId) {
        this.context = context;
        // The object's hash code is the client id sent with every subscribe and unsubscribe call
        // from this controller.
        this.clientId = this.hashCode();
        this.serviceInstanceId=serviceInstanceId;
        listeners = new ArrayList<ISystemEventListener>();
        subscribedEvents = new ArrayList<Integer>();
        // Registering itself is what routes onSystemEvent into onSystemEventUpdate and from there
        // into a broadcast.
        if (listeners != null && !listeners.contains(this)) {
            Log.v(TAG, "Adding a listener");
            this.listeners.add(this);
        }
        // Binds to IFEService
        Log.v(TAG, "SystemEventsController calling bindService");
        ServiceUtil serviceUtil = new ServiceUtil(this.context);
        // BIND_AUTO_CREATE starts the service if it is not running, and BIND_ABOVE_CLIENT and
        // BIND_IMPORTANT raise its priority relative to this client. The result arrives later in
        // IfeServiceConnection.
        serviceUtil.bindToIfeService(connection,
                Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
    }


    /**
     * Merges the requested events into subscribedEvents by ordinal, then sends the whole merged
     * list rather than only the new events. For example, with PA (0) already subscribed,
     * subscribe([PA, DECOMPRESSION]) leaves [0, 1] and sends [0, 1]. An empty request on an empty
     * set sends nothing.
     */
    protected final void subscribe(List<SystemV1Events> events) {
        ArrayList<Integer> subEvents = new ArrayList<Integer>();
        for(int index =0 ; index < events.size(); index++ )
        {
            subEvents.add(events.get(index).ordinal());
        }

        for (Integer event : subEvents) {
            if (!subscribedEvents.contains(event)) {
                subscribedEvents.add(event);
            }
        }
        if (subscribedEvents.size() > 0) {
            Log.v(TAG, "Subscribing to the server from SystemEventsController" + bound);
            try {
                // Without a connected service the request is only remembered; onServiceConnected
                // later sends the accumulated subscribedEvents.
                if (service != null && bound) {
                    Log.v(TAG, "Subscribing to the server from SystemEventsController");
                    service.subscribe(subscribedEvents, clientId, mCallback);
                    // After a send, the list still holds every subscribed event.
                } else {
                    pendingSubscribe = true;
                }

            } catch (RemoteException e) {
                Log.exception(e);
            }
        }
    }

    /***
     * Method used to unsubscribe from events on the server.
     *
     * @param events events to unsubscribe from
     */
    protected final void unSubscribe(List<SystemV1Events> events) {
        // Removes the requested ordinals from subscribedEvents and sends the service exactly the
        // requested list, including events that were never subscribed.
        ArrayList<Integer> eventsList =  new ArrayList<Integer>();
        int size = events.size();
        for(int index =0 ; index < size; index++ )
        {
            eventsList.add(events.get(index).ordinal());
        }
        for (Integer event : eventsList) {
            if (subscribedEvents.contains(event)) {
                // event is an Integer, so List.remove(Object) removes the matching value, not the
                // element at that index. With [0, 4], unsubscribing WEIGHT_ON_WHEELS (4) leaves
                // [0] rather than failing on index 4.
                subscribedEvents.remove(event);
            }
        }
        try {
            // With no service the change stays local: nothing is sent and nothing is queued,
            // unlike in subscribe.
            if(service != null){
                service.unsubscribe(eventsList, clientId, mCallback);
            }
        } catch (RemoteException e) {
            Log.exception(e);
        }
    }


    /**
     * Receives the bind results. On connect it sets service and bound and replays a pending
     * subscribe; on disconnect it clears both.
     */
    final class IfeServiceConnection implements ServiceConnection {

        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            bound = true;
            Log.d(TAG, "Service connected");
            // asInterface wraps the binder in an IIfeServiceApi proxy; a null result is only
            // logged, and the controller stays without a service.
            SystemEventsController.this.service = IIfeServiceApi.Stub.asInterface(service);
            if (SystemEventsController.this.service != null) {
                Log.v(TAG, "initialize IfeServiceApi succeed!");
                // Replays the pending subscribe with the full subscribedEvents list gathered while
                // unbound.
                if (pendingSubscribe) {
                    Log.v(TAG, "Subscribing to the server after service is bound. " + pendingSubscribe);
                    try {
                        if (SystemEventsController.this.service != null && bound) {
                            SystemEventsController.this.service.subscribe(subscribedEvents, clientId, mCallback);
                        } else {
                            pendingSubscribe = true;
                        }
                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                }
                // broadcast the current PA and decompression status
                broadcastPaStatus(getPaStatus());
                broadcastDecompressionStatus(getDecompressionStatus());

            } else {
                Log.e(TAG, "initialize IfeServiceApi error!");
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected.
            Log.i(TAG, "IFEService stopped unexpectedly");
            // The binding is kept so the system reconnects when the service restarts.
            // With service null and bound false, later subscribe calls are queued again.
            SystemEventsController.this.service = null;
            bound = false;
        }


        /**
         * Returns -1 when there is no service or the remote call throws; SystemV1 maps that value
         * to PA_STATUS_UNKNOWN.
         */
        final int getPaStatus() {
            Log.v(TAG, "getPaStatus()");
            int paStatus = -1;
            Log.v(TAG, "mService != null ? " + (SystemEventsController.this.service != null));
            if (SystemEventsController.this.service != null) {
                try {
                    paStatus = SystemEventsController.this.service.getPaStatus();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "calling remote method getPaStatus() error: " + e.getLocalizedMessage());
                }
            }
            return paStatus;
        }

        /**
         * Defaults to false when there is no service or the remote call fails, so a failure reads
         * the same as decompression being finished.
         */
        final boolean getDecompressionStatus() {
            boolean decompressionStatus = false;
            if (SystemEventsController.this.service != null) {
                try {
                    decompressionStatus = SystemEventsController.this.service.getDecompressionStatus();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "calling remote method getDecompressionStatus() error: " + e.getLocalizedMessage());
                }
            }
            return decompressionStatus;
        }


    }

    /**
     * Get the PA status.
     */
    final int getPaStatus() {
        // Delegates to the connection, so the public accessors and the broadcast after connecting
        // use the same fallback values.
        return connection.getPaStatus();
    }

    /**
     * Get the decompression process status
     *
     * @return Value that indicates if the server is still decompressing or not.<br>
     * true if the server is still decompressing, false otherwise.
     */


    final boolean getDecompressionStatus() {
        return connection.getDecompressionStatus();
    }


    /**
     * broadcast system events as local application event
     *
     * @param eventName SystemV1Events:
     * @param paStatus  int value sent as the event state
     */
    private void broadcastSystemEvent(SystemV1Events eventName, int paStatus) {
        Log.v(TAG, "broadcastSystemEvent() event = " + eventName.toString() + ", value = " + paStatus);
        Log.v(TAG, "broadcastSystemEvent() context = " + context);
        // Builds the same Intent shape as onSystemEventUpdate: the action, eventName, a data
        // Bundle holding an int under state, and serviceInstanceId. It is skipped once remove()
        // has cleared context.
        if (context != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("state", paStatus);
            intent.setAction("aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT");
            intent.putExtra("eventName", eventName.toString());
            intent.putExtra("data", bundle);
            intent.putExtra("serviceInstanceId", serviceInstanceId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

    }


    /**
     * broadcast PA
     *
     * @param paStatus int paStatus
     */
    final void broadcastPaStatus(int paStatus) {
        broadcastSystemEvent(SystemV1Events.PA, paStatus);
    }


    /**
     * broadcast decompression
     *
     * @param decompressionStatus boolean true/false
     */
    final void broadcastDecompressionStatus(boolean decompressionStatus) {
        // Booleans travel as ints, so decompression true is broadcast with state 1 and false with
        // state 0.
        broadcastSystemEvent(SystemV1Events.DECOMPRESSION, decompressionStatus ? 1 : 0);
    }


    /**
     * Unbinds and drops context, connection and service. unbindService throws
     * IllegalArgumentException when the connection is not registered; that exception is logged
     * instead of propagated.
     */
    protected final void remove() {
        if (context != null) {
            if (connection != null) {
                Log.d(TAG, "SystemEventsController calling unbindService");
                bound = false;
                try {
                    context.unbindService(connection);
                } catch (IllegalArgumentException e) {
                    Log.exception(e);
                }
                connection = null;
                service = null;
            }
            context = null;
        }
    }

    /**
     * Chooses the detail type by comparing eventName case-insensitively with each event's name,
     * then casts eventDetail to that type. The name and the Parcelable's class must therefore
     * agree, or a ClassCastException follows.
     */
    @Override
    public void onSystemEventUpdate(String eventName, Parcelable eventDetail) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.d(TAG, "onSystemEventUpdate");
        if (eventName.equalsIgnoreCase(SystemV1Events.getSystemV1EventName(SystemV1Events.PA))) {
            FlightDataPAEventDetail flightData = (FlightDataPAEventDetail) eventDetail;
            // Only states 1 and 0 are copied; any other PA value leaves the bundle without a state
            // key, and the Intent is still sent.
            if (flightData.getState() == 1) {
                Log.d(TAG, "onSystemEventUpdate: PA = 1");
                bundle.putInt("state", 1);
            } else if (flightData.getState() == 0) {
                Log.d(TAG, "onSystemEventUpdate: PA = 0");
                bundle.putInt("state", 0);
            }
        } else if (eventName.equalsIgnoreCase(SystemV1Events.getSystemV1EventName(SystemV1Events.DECOMPRESSION))) {
            FlightDataDecompressionEventDetail flightData = (FlightDataDecompressionEventDetail) eventDetail;
            bundle.putInt("state", flightData.getState() ? 1 : 0);
        } else if (eventName.equalsIgnoreCase(SystemV1Events.getSystemV1EventName(SystemV1Events.WEIGHT_ON_WHEELS))) {
            FlightDataWeightOnWheelsEventDetail flightData = (FlightDataWeightOnWheelsEventDetail) eventDetail;
            // The weight-on-wheels state is passed through as an int without any mapping.
            bundle.putInt("state", flightData.getState());
        } else if (eventName.equalsIgnoreCase(SystemV1Events.getSystemV1EventName(SystemV1Events.LOCAL_NETWORK_AVAILABILITY))){
            NetworkConnectivityEventDetail networkConnectivity = (NetworkConnectivityEventDetail)eventDetail;
            bundle.putInt("state", networkConnectivity.getState() ?  1 : 0);
        }

        // An event name that matches none of the branches, such as NO_OP, is still broadcast, with
        // an empty data bundle.
        intent.setAction("aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT");
        intent.putExtra("eventName", eventName);
        intent.putExtra("data", bundle);
        intent.putExtra("serviceInstanceId", serviceInstanceId);

        if (context != null) {
            Log.d(TAG, "Broadcast " + intent.getAction());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

    }
}
