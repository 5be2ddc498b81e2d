/*
 * Keeps two lists of system services, the available list and the seat list, from a bound data
 * service, and tells listeners when a later list differs from the one before it. A request made
 * before the binding is up waits in a queue, and the queue is sent once the connection arrives.
 * Each sent request is kept under the id the service returns until its answer comes through the
 * registered callback, which passes the raw data back to that request. updateServicesList stores
 * one list per request type, and onStop unregisters the callback and unbinds.
 */
package aero.panasonic.inflight.services.servicecontrol;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SystemServiceV1's worker: binds IfeDataService, fetches the
 * passenger (PED) and the seat lists of system services through its requests, keeps them, and
 * reports changes of a later answer to the listeners.
 */
final class SystemServiceController {

    private static final String TAG = "SystemServiceInfo";

    /**
     * Identifies this controller to the data service in the register, list and unregister calls.
     */
    private final int refId = hashCode();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private IDataApi dataApi;
    /**
     * Requests sent, by request id, until their answer comes.
     */
    private final Map<String, SystemServicesRequestBase> sent = new HashMap<>();
    /**
     * Requests made before IfeDataService was bound.
     */
    private final List<SystemServicesRequestBase> waiting = new ArrayList<>();
    private final Map<RequestType, List<SystemServiceV1.SystemServiceInfo>> lists = new HashMap<>();
    private SystemServiceV1.AvailableServicesListChangedListener listChangedListener;
    private SystemServiceV1.ServiceStateChangedListener stateListener;

    private final ISystemServiceInfoCallback callback = new ISystemServiceInfoCallback.Stub() {
        @Override
        public void onSystemServicesListSuccess(Bundle response) {
            // An answer whose request is no longer held, because it was cancelled, failed or never
            // matched, is dropped here.
            SystemServicesRequestBase request = take(response.getString("request_id"), response.getString("request_type"));
            if (request == null) {
                return;
            }
            String data = response.getString("data_response");
            if (request.getRequestType() == RequestType.REQUEST_SEAT_SERVICES_LIST) {
                request.onSeatServicesListReceived(data);
            } else {
                request.onAvailableServicesListReceived(data);
            }
        }

        @Override
        public void onSystemServicesInfoRequestError(int errorCode, String errorMsg) {
            Log.e(TAG, "system services request failed: " + errorCode + " " + errorMsg);
            // Only codes from zero up to the enum's count are mapped by id, so a negative or too
            // large code becomes the unknown error rather than being looked up.
            SystemServiceV1.SystemServiceInfoError error = errorCode >= 0
                    && errorCode < SystemServiceV1.SystemServiceInfoError.values().length
                    ? SystemServiceV1.SystemServiceInfoError.getSystemServiceInfoErrorById(errorCode)
                    : SystemServiceV1.SystemServiceInfoError.SYSTEM_SERVICE_INFO_ERROR_UNKNOWN;
            // The error carries no request id, so every request still waiting for an answer fails,
            // seat requests included.
            List<SystemServicesRequestBase> failed;
            synchronized (sent) {
                failed = new ArrayList<>(sent.values());
                sent.clear();
            }
            // Callbacks run after the lock is released, so a request that cancels or resends from
            // its error handler does not run while the sent lock is held.
            for (SystemServicesRequestBase request : failed) {
                request.onAvailableServicesListError(error);
            }
            if (listChangedListener != null) {
                listChangedListener.onSystemServiceInfoError(error);
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            dataApi = IDataApi.Stub.asInterface(service);
            try {
                // The callback is registered before the queued requests go out, so their answers
                // have a receiver; if registering throws, the queue is still sent.
                dataApi.registerSystemServiceInfo(callback, refId);
            } catch (RemoteException e) {
                Log.exception(e);
            }
            List<SystemServicesRequestBase> requests;
            synchronized (waiting) {
                requests = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (SystemServicesRequestBase request : requests) {
                sendRequest(request);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            dataApi = null;
        }
    };

    SystemServiceController(Context context, SystemServiceV1.AvailableServicesListReadyListener listener) {
        this.context = context;
        new AvailableServicesListRequest(this, listener).executeAsync();
        new SeatServicesListRequest(this, listener).executeAsync();
        new ServiceUtil(context).bindToIfeDataService("systemservice", connection);
    }

    /**
     * The handler the requests answer their listeners on.
     */
    Handler getHandler() {
        return handler;
    }

    /**
     * Sends a request, or keeps it until IfeDataService is bound.
     */
    void sendRequest(SystemServicesRequestBase request) {
        // The null check and the add share the waiting lock with the drain in onServiceConnected,
        // which runs after dataApi is set, so a request queued here is picked up by that drain.
        IDataApi api;
        synchronized (waiting) {
            api = dataApi;
            if (api == null) {
                waiting.add(request);
                return;
            }
        }
        try {
            // The id the service returns becomes the key that answers are matched against in take.
            String requestId = request.getRequestType() == RequestType.REQUEST_SEAT_SERVICES_LIST
                    ? api.getSeatServiceList(refId) : api.getAvailableServiceList(refId);
            request.setRequestId(requestId);
            synchronized (sent) {
                sent.put(request.getRequestId(), request);
            }
        } catch (RemoteException e) {
            Log.exception(e);
            // A request whose remote call fails is not kept in sent and is failed at once with the
            // connection error.
            request.onAvailableServicesListError(SystemServiceV1.SystemServiceInfoError.SYSTEM_SERVICE_INFO_ERROR_CONNECTION_ERROR);
        }
    }

    /**
     * Forgets a request: its answer, if one comes, is dropped.
     */
    void cancelRequest(SystemServicesRequestBase request) {
        synchronized (waiting) {
            waiting.remove(request);
        }
        synchronized (sent) {
            // A request that was only queued and never sent has no id yet, so this removes nothing
            // from sent.
            sent.remove(request.getRequestId());
        }
    }

    /**
     * Keeps a list a request received and tells the listeners what changed against the list of
     * the same kind before it.
     */
    void updateServicesList(List<SystemServiceV1.SystemServiceInfo> services) {
        // An empty list keeps the stored list of its type and notifies no one.
        if (services.isEmpty()) {
            return;
        }
        // The kind is read from the first entry only, so a list counts as the seat list when that
        // entry's service type is "seat".
        RequestType type = "seat".equals(services.get(0).getServiceType())
                ? RequestType.REQUEST_SEAT_SERVICES_LIST : RequestType.REQUEST_AVAILABLE_SYSTEM_SERVICES;
        List<SystemServiceV1.SystemServiceInfo> received = new ArrayList<>(services);
        List<SystemServiceV1.SystemServiceInfo> old;
        synchronized (lists) {
            old = lists.put(type, received);
        }
        // The first list of each kind is stored silently, so the listeners only hear about lists
        // that follow it.
        if (old == null) {
            return;
        }
        // Both kinds share one changed-list listener, and it gets the whole new list, not the
        // difference.
        if (!old.equals(received) && listChangedListener != null) {
            listChangedListener.onAvailableServicesListChanged(received);
        }
        for (SystemServiceV1.SystemServiceInfo info : received) {
            int index = old.indexOf(info);
            // For example, if the old list held A and the new one holds A and B, B is not found,
            // so index is -1 and it is reported; A is reported only if its old entry's state
            // differs. Entries dropped from the new list are not reported.
            if (stateListener != null && (index < 0 || old.get(index).getServiceState() != info.getServiceState())) {
                stateListener.onServiceStateChanged(info);
            }
        }
    }

    List<SystemServiceV1.SystemServiceInfo> getAvailableServicesList() {
        return list(RequestType.REQUEST_AVAILABLE_SYSTEM_SERVICES);
    }

    List<SystemServiceV1.SystemServiceInfo> getSeatServicesList() {
        return list(RequestType.REQUEST_SEAT_SERVICES_LIST);
    }

    void setAvailableServicesListChangedListener(SystemServiceV1.AvailableServicesListChangedListener listener) {
        listChangedListener = listener;
    }

    void setServiceStateChangedListener(SystemServiceV1.ServiceStateChangedListener listener) {
        stateListener = listener;
    }

    SystemServiceV1.ServiceState getServiceState(String serviceCode) throws SystemServiceInvalidServiceCodeException {
        List<SystemServiceV1.SystemServiceInfo> all = getAvailableServicesList();
        // list returns copies, so adding to this one leaves the stored lists unchanged.
        all.addAll(getSeatServicesList());
        // The available list is searched first, so a code found in both lists yields its available
        // state; entries without a code are skipped.
        for (SystemServiceV1.SystemServiceInfo info : all) {
            if (info.getServiceCode() != null && info.getServiceCode().equals(serviceCode)) {
                return info.getServiceState();
            }
        }
        // Also thrown before any list has arrived, since both lists are empty then.
        throw new SystemServiceInvalidServiceCodeException(serviceCode);
    }

    /**
     * Releases the binding to IfeDataService.
     */
    void onStop() {
        if (dataApi != null) {
            try {
                dataApi.unregisterSystemServiceInfo(refId);
            } catch (RemoteException e) {
                Log.exception(e);
            }
        }
        // Clearing context makes a second onStop skip the unbind.
        if (context != null) {
            context.unbindService(connection);
            context = null;
        }
        // With dataApi null, later requests wait in the queue instead of calling the service.
        dataApi = null;
    }

    private List<SystemServiceV1.SystemServiceInfo> list(RequestType type) {
        synchronized (lists) {
            List<SystemServiceV1.SystemServiceInfo> list = lists.get(type);
            // Callers get a copy, or an empty list if no list of this type has arrived.
            return list == null ? new ArrayList<SystemServiceV1.SystemServiceInfo>() : new ArrayList<>(list);
        }
    }

    /**
     * The request an answer belongs to: by its id, else the only one sent of its type.
     */
    private SystemServicesRequestBase take(String requestId, String requestType) {
        synchronized (sent) {
            // A null or unknown id falls back to matching the answer's type name against each
            // request's type, taking the first match in the map's iteration order.
            if (requestId != null && sent.containsKey(requestId)) {
                return sent.remove(requestId);
            }
            for (Map.Entry<String, SystemServicesRequestBase> entry : sent.entrySet()) {
                if (entry.getValue().getRequestType().toString().equals(requestType)) {
                    return sent.remove(entry.getKey());
                }
            }
        }
        return null;
    }
}
