/*
 * Binds to the IFE service and delivers seat pairing events to one SeatEventListener. The
 * constructor starts the bind. When onServiceConnected runs, it registers a callback under
 * subscriberId and subscribes to every SeatEvents constant. Events and connection resets then
 * arrive through that callback and are passed on to the listener. onStop, or finalize if onStop
 * was never called, unsubscribes, unregisters and unbinds, and does so only once because each
 * clears ifeServiceConnection.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Controller for listening seat pairing event updates from the IFE service.
 */
class SeatEventController {
    private final static String TAG = "SeatEventController";

    /**
     * Set only once the binding connects and cleared by unsubscribe; while it is null, unsubscribe
     * makes no remote calls.
     */
    private IIfeServiceApi ifeService;
    private ServiceConnection ifeServiceConnection;

    private Context context;
    private SeatEventListener listener;

    /**
     * Identity hash of this controller, used as the key when it registers, subscribes,
     * unsubscribes and unregisters, so all of these calls refer to the same subscriber.
     */
    private int subscriberId = hashCode();

    /**
     * Holds every SeatEvents constant and is used only to unsubscribe. Subscribing builds its own
     * list of ordinals instead.
     */
    List<SeatEvents> seatEvents;

    public SeatEventController(Context context, SeatEventListener seatEventListener) {
        this.context = context;
        this.listener = seatEventListener;
        //Connection to ifeservice
        ifeServiceConnection = new IfeServiceConnection();

        // With the single constant S_SEAT_EVENTS_NOTIFY, this list holds one element.
        seatEvents = new ArrayList<>(EnumSet.allOf(SeatEvents.class));

        //Bind to IfeService
        ServiceUtil serviceUtil = new ServiceUtil(this.context);
        // Binding is asynchronous, so ifeService stays null until onServiceConnected runs. Calling
        // onStop before then still unbinds, but it makes no unsubscribe calls.
        serviceUtil.bindToIfeService(ifeServiceConnection, 73);
    }

    /**
     * stop service.
     */
    final void onStop() {
        // The null check and the reset below make teardown happen at most once, even though
        // finalize runs the same steps later.
        if(ifeServiceConnection != null) {
            ((IfeServiceConnection) ifeServiceConnection).unsubscribe();
            context.unbindService(ifeServiceConnection);
            ifeServiceConnection = null;
        }
    }

    /**
     * When the object is released.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(ifeServiceConnection != null) {
            ((IfeServiceConnection) ifeServiceConnection).unsubscribe();
            context.unbindService(ifeServiceConnection);
            ifeServiceConnection = null;
        }
    }

    /**
     * SeatEventListener for notifying the SeatEvent Update to SeatPairing.
     */
    interface SeatEventListener {
        void onSeatEventUpdate(int eventid, String message);
        void onConnectionReset();
    }


    private class IfeServiceConnection implements ServiceConnection {

        /**
         * AIDL stub that the remote service calls back into, usually on a binder thread rather
         * than the main thread. The listener is checked for null before each use.
         */
        private final ISeatEventCallback.Stub callback = new ISeatEventCallback.Stub() {
            @Override
            public void onSeatEvent(int eventid, String message) throws RemoteException {
                Log.v(TAG,"Message received for SeatPairing");
                if (listener != null) listener.onSeatEventUpdate(eventid, message);
            }
            @Override
            public void unSubscribeDone() throws RemoteException {

            }

            @Override
            public void onConnectionReset() throws RemoteException {
                if(listener!= null)
                    listener.onConnectionReset();
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "IfeServiceConnection.onServiceConnected(" + name + ")");
            ifeService = IIfeServiceApi.Stub.asInterface(service);
            if (ifeService != null) {
                Log.v(TAG, "bind to IfeService succeed");
                try {
                    // The callback is registered before subscribing, so events sent right after
                    // subscription already have a registered receiver.
                    ifeService.registerSeatPairingController(subscriberId, callback);
                    // start subscribing when the connection established
                    List<Integer> eventids = new ArrayList<>();
                    // Subscribes by ordinal; with the one current constant the list is [0].
                    for(SeatEvents eventid:SeatEvents.values()){
                        eventids.add(eventid.ordinal());
                    }
                    Log.i(TAG ,"start subscribing: " + eventids.toString());
                    ifeService.subscribeSeatPairingEvent(eventids, subscriberId);
                } catch (RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG,"SeatPairingServiceConnection.onServiceConnected() error!");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "IfeServiceConnection.onServiceDisconnected(" + name + ")");
        }

        public final void unsubscribe(){
            if (ifeService != null) {
                try {
                    // unsubscribe  service(s)
                    ifeService.unsubscribeSeatPairingEvent(seatEvents, subscriberId);
                    ifeService.unregisterSeatPairingController(subscriberId);
                } catch (RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG,"SeatPairingServiceConnection.onServiceConnected() error!");
                }
                // release the proxy interface
                ifeService = null;
            }
        }

    }
}
