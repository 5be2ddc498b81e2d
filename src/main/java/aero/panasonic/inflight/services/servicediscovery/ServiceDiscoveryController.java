/*
 * Keeps a cached list of services fetched through a bound remote data service and reports changes
 * to optional listeners. The constructor starts the binding. onServiceConnected registers the
 * callback under refId and requests the list. Callback results arrive on binder threads and are
 * posted to a main-looper handler, so the cached state and all listener calls are handled on the
 * main thread. The ready listener hears once, on the first parsed list or the first failure, and
 * is then cleared. getServerStatus and checkHost are a separate static HTTP probe that shares no
 * state with the instance.
 */
package aero.panasonic.inflight.services.servicediscovery;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * ServiceDiscoveryV1's worker: binds IfeDataService, asks it for the services of the aircraft's
 * server and keeps the answer, and tells the listeners of changes. A reconnection of the server
 * fetches the list again; services whose state differs from the last list are reported.
 */
final class ServiceDiscoveryController {

    private static final String TAG = "ServiceDiscovery";
    private static final int PROBE_TIMEOUT_MILLIS = 5000;

    /**
     * The same refId is used to register, request and unregister, so all three calls refer to this
     * controller.
     */
    private final int refId = hashCode();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private ServiceDiscoveryV1.ServiceDiscoveryListReadyListener readyListener;
    private ServiceDiscoveryV1.ServiceStateChangedListener stateListener;
    private ServiceDiscoveryV1.ServerStatusChangedListener serverStatusListener;
    private ServiceDiscoveryV1.ServiceDiscoveryListChangedListener listListener;
    /**
     * Each new list replaces this field rather than being edited in place, so readers on other
     * threads see either the old list or the new one whole.
     */
    private volatile List<ServiceDiscoveryV1.ServiceInfo> services = new ArrayList<>();
    private volatile boolean serverAvailable;
    private IDataApi dataApi;

    private final IServiceDiscoveryCallback callback = new IServiceDiscoveryCallback.Stub() {
        @Override
        public void onServiceDiscoverySuccess(final Bundle response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onServicesReceived(response.getString("data_response"));
                }
            });
        }

        @Override
        public void onServiceDiscoveryError(int errorCode, String errorMsg) {
            Log.e(TAG, "service discovery failed: " + errorCode + " " + errorMsg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    failDiscovery();
                }
            });
        }

        @Override
        public void onReconnect() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Availability is set before the refetch, so the status listener fires before
                    // any list or state events from the new list.
                    setServerAvailable(true);
                    requestServices();
                }
            });
        }

        @Override
        public void onDisconnect() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setServerAvailable(false);
                }
            });
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            dataApi = IDataApi.Stub.asInterface(service);
            try {
                // A failed registration is only logged, and the list is still requested below.
                dataApi.registerServiceDiscovery(callback, refId);
            } catch (RemoteException e) {
                Log.exception(e);
            }
            requestServices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With dataApi null, requestServices returns at once until the service connects again.
            dataApi = null;
        }
    };

    ServiceDiscoveryController(Context context, ServiceDiscoveryV1.ServiceDiscoveryListReadyListener readyListener) {
        this.context = context;
        this.readyListener = readyListener;
        // If binding fails, the error reaches the ready listener inside the constructor, and
        // clearing it stops failDiscovery from reporting a second time.
        if (!new ServiceUtil(context).bindToIfeDataService("servicediscovery", connection)) {
            readyListener.onServiceDiscoveryError();
            this.readyListener = null;
        }
    }

    /**
     * Probes the server on a worker thread and hands the answer to the callback on the main
     * thread.
     */
    static void getServerStatus(ServiceDiscoveryV1.ServerStatusCallback callback) {
        new Thread(new ServerStatusTask(new Handler(Looper.getMainLooper()), callback), "ServerStatusTask").start();
    }

    /**
     * Whether the server answers an HTTP request. host is the compiled-in name of the server, for
     * which ServerAddress gives the address in use; path is the probe's path, and the server's
     * root when it is not an absolute path.
     */
    static boolean checkHost(String host, String path) {
        // For example, null or "status" becomes "/", while "/ping" is kept.
        String probe = path != null && path.startsWith("/") ? path : "/";
        Log.v(TAG, "probing the server");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerAddress.getBaseUrl() + probe).openConnection();
            connection.setConnectTimeout(PROBE_TIMEOUT_MILLIS);
            connection.setReadTimeout(PROBE_TIMEOUT_MILLIS);
            // Any positive status counts as reachable, including 404 or 500. getResponseCode gives
            // -1 only when the reply is not valid HTTP.
            return connection.getResponseCode() > 0;
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "server not reachable: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    List<ServiceDiscoveryV1.ServiceInfo> getAvailableServices() {
        // A copy is returned, so callers cannot change the cached list.
        return new ArrayList<>(services);
    }

    ServiceDiscoveryV1.ServiceState getServiceState(String serviceName) throws ServiceDiscoveryInvalidServiceNameException {
        // This is a linear scan, so with duplicate names the first entry wins. A null or unknown
        // name throws.
        for (ServiceDiscoveryV1.ServiceInfo info : services) {
            if (info.getServiceName().equals(serviceName)) {
                return info.getServiceState();
            }
        }
        throw new ServiceDiscoveryInvalidServiceNameException(serviceName);
    }

    boolean isServerAvailable() {
        return serverAvailable;
    }

    void setServiceStateChangedListener(ServiceDiscoveryV1.ServiceStateChangedListener listener) {
        stateListener = listener;
    }

    void setServerStatusChangedListener(ServiceDiscoveryV1.ServerStatusChangedListener listener) {
        serverStatusListener = listener;
    }

    void setServiceDiscoveryListChangedListener(ServiceDiscoveryV1.ServiceDiscoveryListChangedListener listener) {
        listListener = listener;
    }

    /**
     * Releases the binding to IfeDataService (the object is being finalized).
     */
    void onStop() {
        // A second call does nothing, because dataApi and context are both null after the first.
        if (dataApi != null) {
            try {
                dataApi.unregisterServiceDiscovery(refId);
            } catch (RemoteException e) {
                Log.exception(e);
            }
        }
        if (context != null) {
            context.unbindService(connection);
            context = null;
        }
        dataApi = null;
    }

    private void requestServices() {
        // The field is read once, so a disconnect that nulls it cannot cause a null dereference
        // between the check and the call.
        IDataApi api = dataApi;
        if (api == null) {
            return;
        }
        try {
            api.getAvailableServices(refId);
        } catch (RemoteException e) {
            Log.exception(e);
        }
    }

    private void failDiscovery() {
        if (readyListener != null) {
            readyListener.onServiceDiscoveryError();
            readyListener = null;
        }
    }

    private void setServerAvailable(boolean available) {
        // The listener fires only on a real change. For example, two onDisconnect calls in a row
        // report false once.
        boolean changed = serverAvailable != available;
        serverAvailable = available;
        if (changed && serverStatusListener != null) {
            serverStatusListener.onServerStatusChangedListener(available);
        }
    }

    /**
     * Takes a new list of services (a JSON array of {name, state, capability}), reports what
     * changed and completes the discovery.
     */
    private void onServicesReceived(String response) {
        List<ServiceDiscoveryV1.ServiceInfo> received = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                received.add(new ServiceDiscoveryV1.ServiceInfo(array.getJSONObject(i)));
            }
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "not a list of services: " + response);
            // After the first discovery, readyListener is null, so a bad response only logs and
            // keeps the old list.
            failDiscovery();
            return;
        }
        // The previous list is held for the comparison below.
        List<ServiceDiscoveryV1.ServiceInfo> old = services;
        services = received;
        setServerAvailable(true);
        // The first list only completes discovery, so it produces no list-changed or state-changed
        // events.
        if (readyListener != null) {
            readyListener.onServiceDiscovered();
            readyListener = null;
            return;
        }
        // ArrayList.equals compares elements in order using ServiceInfo.equals, so a reordering
        // alone also counts as a change.
        if (!old.equals(received) && listListener != null) {
            listListener.onServiceDiscoveryListChanged(getAvailableServices());
        }
        for (ServiceDiscoveryV1.ServiceInfo info : received) {
            // A service missing from the old list gets index -1 and is reported. An old service
            // A:on that comes back as A:off is reported too. Services dropped from the list
            // produce no state event.
            int index = old.indexOf(info);
            if (stateListener != null && (index < 0 || old.get(index).getServiceState() != info.getServiceState())) {
                stateListener.onServiceStateChanged(info);
            }
        }
    }
}
