/*
 * Sends ExConnect requests over one binding to the IFE data service and relays ground connectivity
 * events from a second binding to the IFE service. A request goes through sendRequest: while no
 * data service is bound it waits in a pending list, otherwise it is sent and kept under the
 * service's request id until dataCallback removes it and hands it the answer or the error. The
 * controller's lock guards the binder and the pending list, and the active map's own lock pairs
 * each id with its request.
 */
package aero.panasonic.inflight.services.exconnect.v1;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IExConnectCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes ExConnect requests to the IFE data service and relays the ground connectivity change
 * events of the IFE service. Requests made before the data service is bound wait and are sent
 * once it is.
 */
class ExConnectController {
    private static final String TAG = "ExConnectController";

    /**
     * Identifies this controller in both registrations and in every request; it is taken from the
     * controller's hash code.
     */
    private final int clientId;
    private final Handler mainHandler;
    private final List<RequestBase> pendingRequests = new ArrayList<>();
    private final ConcurrentHashMap<String, RequestBase> activeRequests = new ConcurrentHashMap<>();
    private IDataApi dataApi;
    private ExConnect.GroundConnectivityStatusChangedListener changedListener;

    private final IExConnectCallback.Stub dataCallback = new IExConnectCallback.Stub() {
        @Override
        public void onExConnectSuccess(String requestId, Bundle bundle) {
            RequestBase request;
            // Removing under the map's lock gives one outcome per id; an id already removed, e.g.
            // after a disconnection, finds no request and its answer is dropped.
            synchronized (activeRequests) {
                request = activeRequests.remove(requestId);
            }
            if (request != null) {
                request.handleResponse(bundle);
            }
        }

        @Override
        public void onExConnectError(String requestId, Bundle bundle) {
            RequestBase request;
            synchronized (activeRequests) {
                request = activeRequests.remove(requestId);
            }
            if (request != null) {
                request.post(new BundleErrorRunnable(request, bundle));
            }
        }
    };

    private final IExConnectEventCallback.Stub eventCallback = new IExConnectEventCallback.Stub() {
        @Override
        public void onExConnectEventUpdate(final int eventId, String data) {
            // The event id is an ordinal of ExConnectEventType; an id below zero, or at or past
            // the number of values, is ignored.
            final ExConnect.ExConnectEventType[] types = ExConnect.ExConnectEventType.values();
            if (eventId < 0 || eventId >= types.length) {
                return;
            }
            // The listener is read on the main thread when the post runs, so the latest listener
            // set is the one called.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (changedListener != null) {
                        changedListener.onGroundConnectivityStatusChanged(types[eventId]);
                    }
                }
            });
        }

        @Override
        public void onConnectionReset() {
            Log.v(TAG, "onConnectionReset()");
        }
    };

    private final ServiceConnection dataConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.v(TAG, "onServiceConnected() " + name);
            List<RequestBase> waiting;
            // Setting the binder and draining the pending list under one lock means a concurrent
            // sendRequest either lands in the list before the drain or sees the binder and sends
            // itself.
            synchronized (ExConnectController.this) {
                dataApi = IDataApi.Stub.asInterface(binder);
                if (dataApi == null) {
                    return;
                }
                try {
                    dataApi.registerExConnect(dataCallback, clientId);
                } catch (RemoteException e) {
                    // A failed registration is only logged; the waiting requests are still sent.
                    Log.e(TAG, "register ExConnect callback error");
                }
                waiting = new ArrayList<>(pendingRequests);
                pendingRequests.clear();
            }
            // Sent outside the lock, in the order they were made.
            for (RequestBase request : waiting) {
                sendRequest(request);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected() " + name);
            synchronized (ExConnectController.this) {
                // From here on, new requests wait in the pending list again until the next
                // connection.
                dataApi = null;
            }
            List<RequestBase> lost;
            synchronized (activeRequests) {
                lost = new ArrayList<>(activeRequests.values());
                activeRequests.clear();
            }
            // Every request sent but not yet answered is failed with a connection error; requests
            // still waiting stay pending.
            for (RequestBase request : lost) {
                request.sendError(ExConnect.Error.EXCONNECT_ERROR_CONNECTION_ERROR);
            }
        }
    };

    private final ServiceConnection eventConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IIfeServiceApi ifeService = IIfeServiceApi.Stub.asInterface(binder);
            if (ifeService != null) {
                try {
                    ifeService.registerExConnectUpdateEvent(clientId, eventCallback);
                } catch (RemoteException e) {
                    Log.e(TAG, "register ExConnect event error");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected() " + name);
        }
    };

    ExConnectController(Context context) {
        clientId = hashCode();
        // The handler posts connectivity events to the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        ServiceUtil serviceUtil = new ServiceUtil(context);
        serviceUtil.bindToIfeService(eventConnection, Context.BIND_AUTO_CREATE);
        // A failed bind is only logged; requests then stay in the pending list.
        if (!serviceUtil.bindToIfeDataService("exconnect", dataConnection)) {
            Log.e(TAG, "bind error");
        }
    }

    final void setGroundConnectivityStatusChangedListener(ExConnect.GroundConnectivityStatusChangedListener listener) {
        changedListener = listener;
    }

    final void getGroundConnectivityStatus(ExConnect.GroundConnectivityStatusRequestListener listener) {
        new GroundConnectivityStatusRequest(this, listener).executeAsync();
    }

    /**
     * Sends the request, or keeps it until the data service is bound.
     */
    final void sendRequest(RequestBase request) {
        IDataApi api;
        synchronized (this) {
            api = dataApi;
            if (api == null) {
                pendingRequests.add(request);
                return;
            }
        }
        // The answer can come back before the service's call returns: the active requests stay
        // locked until the request is entered under its id, and the callback waits for it.
        try {
            synchronized (activeRequests) {
                String requestId = api.sendExConnectRequest(request.toParcelable(), clientId);
                activeRequests.put(requestId, request);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "remote call error");
            // The request is failed at once and is not kept for a later connection.
            request.sendError(ExConnect.Error.EXCONNECT_ERROR_CONNECTION_ERROR);
        }
    }
}
