package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.ifedataservice.aidl.IConnectingGateCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICrewOrderCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IEPGCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IRoutesInfoCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceType;

import android.app.Service;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import java.util.HashMap;

/**
 * Hosts one callback list per request kind: routes info, EPG, crew order and connecting gate. Each
 * list reports results, errors and dead clients by client reference id.
 */
public class IfeDataService extends Service {
    private static final String TAG;
    static getOperationType getRequestedScreen;
    private aero.panasonic.inflight.services.service.FileUpload setHighPrice = null;

    /**
     * Holds the routes-info callbacks of connected clients, keyed by client reference id. The map
     * and the list's cookies hold the same ids, with at most one callback per id.
     */
    final class setSessionId extends RemoteCallbackList<IRoutesInfoCallback> {
        private final HashMap<Integer, IRoutesInfoCallback> setContentName = new HashMap<>();

        private setSessionId() {}

        /**
         * Package-visible way into the private constructor; the byte is ignored.
         */
        setSessionId(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(IRoutesInfoCallback callback, Object cookie) {
            // Unboxes the Integer cookie that isUiRunningTest passed to register.
            int referenceId = (int) cookie;
            synchronized (setContentName) {
                setContentName.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            message.what = 181;
            message.arg1 = referenceId;

            // The dead client's reference id travels in arg1. The message is sent only after both
            // the map and the list have dropped the callback.
            getRequestedScreen.sendMessage(message);
        }

        public void isUiRunningTest(int referenceId, IRoutesInfoCallback callback) {
            Log.d(TAG, "IRoutesInfoCallback.setCallback()");
            synchronized (setContentName) {
                IRoutesInfoCallback dest;
                if (callback != null) {
                    // The reference id is stored as the cookie. onCallbackDied and the broadcast
                    // loops use it to find this client again.
                    register(callback, referenceId);
                    Log.v(TAG, "Register routesCallback");
                    dest = setContentName.put(referenceId, callback);
                } else {
                    // A null callback clears the reference id. Its stored callback, if any, is
                    // removed here and unregistered below.
                    dest = setContentName.remove(referenceId);
                }
                // The unregister is skipped when the stored callback is the one just registered,
                // so re-registering the same callback keeps it alive. Any other previous callback
                // for this reference id is dropped, so each id maps to at most one callback.
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (setContentName) {
                // The map is cleared before super.kill unregisters every callback. After kill the
                // list refuses new registrations, so the object cannot be reused.
                setContentName.clear();
                super.kill();
            }
        }

        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            // Every beginBroadcast must be matched by finishBroadcast before the next one on this
            // list. RemoteException is caught per item, so one dead client neither stops delivery
            // to the rest nor skips finishBroadcast.
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                // The int is autoboxed to Integer, so equals compares values. Every cookie is a
                // non-null Integer because register is only called with a reference id.
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onRoutesInfoRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * This is the error counterpart of sendResponse, as the log text shows. Only callbacks
         * whose cookie equals referenceId are notified.
         */
        public void buildDataBundle(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        // Bundle.getInt yields 0 when "error" is absent. The message argument is
                        // always empty.
                        getBroadcastItem(i).onRoutesInfoRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            finishBroadcast();
        }

        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for (int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    // This runs once per matching registration while the broadcast is open. The
                    // callbacks themselves stay registered.
                    IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_ROUTES_INFO);
                }
            }
            finishBroadcast();
        }

        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            // The list's own monitor is taken first through the synchronized method, then the
            // service's. Any code that holds the service monitor and then calls a list's
            // synchronized method takes them in the opposite order and can deadlock.
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);
                if (IfeDataService.this.setHighPrice != null) {
                    // With no specific request id, the whole reference id is passed on; otherwise
                    // only the named request for this service type. When setHighPrice is null, the
                    // call does nothing.
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_ROUTES_INFO);
                    } else {
                        IfeDataService.this.setHighPrice.buildDataBundle(ServiceType.SERVICE_ROUTES_INFO, requestId);
                    }
                }
            }
        }
    }

    /**
     * EPG counterpart of setSessionId, with the same registration, broadcast and cancel rules.
     */
    final class getFileName extends RemoteCallbackList<IEPGCallback> {
        private final HashMap<Integer, IEPGCallback> ConnectingGateRequestParcelable = new HashMap<>();

        private getFileName() {}

        getFileName(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(IEPGCallback callback, Object cookie) {
            int referenceId = (int) cookie;
            synchronized (ConnectingGateRequestParcelable) {
                ConnectingGateRequestParcelable.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            // This is the same what value as the routes list. The handler therefore gets the same
            // message for a dead routes client and a dead EPG client with this id.
            message.what = 181;
            message.arg1 = referenceId;

            getRequestedScreen.sendMessage(message);
        }

        public void TestHelper(int referenceId, IEPGCallback callback) {
            Log.d(TAG, "IEPGCallback.setCallback()");
            synchronized (ConnectingGateRequestParcelable) {
                IEPGCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register epgCallback");
                    dest = ConnectingGateRequestParcelable.put(referenceId, callback);
                } else {
                    dest = ConnectingGateRequestParcelable.remove(referenceId);
                }
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (ConnectingGateRequestParcelable) {
                ConnectingGateRequestParcelable.clear();
                super.kill();
            }
        }

        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onEPGRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public void buildDataBundle(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onEPGRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            finishBroadcast();
        }

        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for(int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_EPG);
                }
            }
            finishBroadcast();
        }

        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);

                if (IfeDataService.this.setHighPrice != null) {
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_EPG);
                    } else {
                        IfeDataService.this.setHighPrice.buildDataBundle(ServiceType.SERVICE_EPG, requestId);
                    }
                }
            }
        }
    }

    /**
     * Crew-order counterpart of setSessionId, with the same rules. Here buildDataBundle is
     * overloaded: with a callback argument it registers, with a Bundle it sends an error.
     */
    final class setFileName extends RemoteCallbackList<ICrewOrderCallback> {
        private final HashMap<Integer, ICrewOrderCallback> ComponentFilterParcelable = new HashMap<>();

        private setFileName() {}

        setFileName(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(ICrewOrderCallback callback, Object cookie) {
            int referenceId = (int) cookie;
            synchronized (ComponentFilterParcelable) {
                ComponentFilterParcelable.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            // Crew-order deaths use their own what value, unlike routes and EPG.
            message.what = 171;
            message.arg1 = referenceId;

            getRequestedScreen.sendMessage(message);
        }

        public void buildDataBundle(int referenceId, ICrewOrderCallback callback) {
            Log.d(TAG, "ICrewOrderCallback.setCallback()");
            synchronized (ComponentFilterParcelable) {
                ICrewOrderCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register crewOrderCallback");
                    dest = ComponentFilterParcelable.put(referenceId, callback);
                } else {
                    dest = ComponentFilterParcelable.remove(referenceId);
                }
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (ComponentFilterParcelable) {
                ComponentFilterParcelable.clear();
                super.kill();
            }
        }

        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onCrewOrderRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public void buildDataBundle(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onCrewOrderRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            finishBroadcast();
        }

        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for(int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_CREW_ORDER);
                }
            }
            finishBroadcast();
        }

        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);

                if (IfeDataService.this.setHighPrice != null) {
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_CREW_ORDER);
                    } else {
                        IfeDataService.this.setHighPrice.buildDataBundle(ServiceType.SERVICE_CREW_ORDER, requestId);
                    }
                }
            }
        }
    }

    /**
     * Connecting-gate counterpart of setSessionId, with the same rules.
     */
    final class triggerEventsUITest extends RemoteCallbackList<IConnectingGateCallback> {
        private final HashMap<Integer, IConnectingGateCallback> ComponentManagerFilterParcelable = new HashMap<>();

        private triggerEventsUITest() {}

        triggerEventsUITest(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(IConnectingGateCallback callback, Object cookie) {
            int referenceId = (int) cookie;
            synchronized (ComponentManagerFilterParcelable) {
                ComponentManagerFilterParcelable.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            message.what = 111;
            message.arg1 = referenceId;

            getRequestedScreen.sendMessage(message);
        }

        public void TestHelper(int referenceId, IConnectingGateCallback callback) {
            // The log text names a different callback type than the one registered here.
            Log.d(TAG, "IPayPerViewCallback.setCallback()");
            synchronized (ComponentManagerFilterParcelable) {
                IConnectingGateCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register connectingGateCallback");
                    dest = ComponentManagerFilterParcelable.put(referenceId, callback);
                } else {
                    dest = ComponentManagerFilterParcelable.remove(referenceId);
                }
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (ComponentManagerFilterParcelable) {
                ComponentManagerFilterParcelable.clear();
                super.kill();
            }
        }

        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onConnectingGateRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public void buildDataBundle(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onConnectingGateRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for(int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_CONNECTING_GATE);
                }
            }
            finishBroadcast();
        }

        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);

                if (IfeDataService.this.setHighPrice != null) {
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.setHighPrice.isUiRunningTest(referenceId, ServiceType.SERVICE_CONNECTING_GATE);
                    } else {
                        IfeDataService.this.setHighPrice.buildDataBundle(ServiceType.SERVICE_CONNECTING_GATE, requestId);
                    }
                }
            }
        }
    }
}
