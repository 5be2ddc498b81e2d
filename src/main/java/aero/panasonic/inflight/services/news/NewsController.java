package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.ILiveTextNewsCallback;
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
 * Routes live text news requests to the IFE data service and relays the news update events of the
 * IFE service. Requests made before the data service is bound wait and are sent once it is.
 */
class NewsController {
    private static final String TAG = "NewsController";

    private final int clientId;
    /** Handler of the main thread; the update callback (LiveTextNewsUpdateCallback) posts on it. */
    Handler mainHandler;
    /** The client's update listener, read by the update callback when its task runs. */
    NewsV1.LiveTextNewsUpdateListener updateListener;
    private final List<RequestBase> pendingRequests = new ArrayList<>();
    private final ConcurrentHashMap<String, RequestBase> activeRequests = new ConcurrentHashMap<>();
    private IDataApi dataApi;

    private final ILiveTextNewsCallback.Stub dataCallback = new ILiveTextNewsCallback.Stub() {
        @Override
        public void onLiveTextNewsRequestSuccess(String requestId, Bundle data) {
            RequestBase request;
            synchronized (activeRequests) {
                request = activeRequests.remove(requestId);
            }
            if (request != null) {
                request.handleResponse(data);
            }
        }

        @Override
        public void onLiveTextNewsRequestError(String requestId, Bundle errorExtras) {
            RequestBase request;
            synchronized (activeRequests) {
                request = activeRequests.remove(requestId);
            }
            if (request != null && request.handler != null) {
                request.handler.post(new ErrorBundleDispatch(request, errorExtras));
            }
        }
    };

    private final ServiceConnection dataConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.v(TAG, "onServiceConnected() " + name);
            List<RequestBase> waiting;
            synchronized (NewsController.this) {
                dataApi = IDataApi.Stub.asInterface(binder);
                if (dataApi == null) {
                    return;
                }
                try {
                    dataApi.registerLiveTextNewsCallback(dataCallback, clientId);
                } catch (RemoteException e) {
                    Log.e(TAG, "register Live Text News callback error");
                }
                waiting = new ArrayList<>(pendingRequests);
                pendingRequests.clear();
            }
            for (RequestBase request : waiting) {
                sendRequest(request);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected() " + name);
            synchronized (NewsController.this) {
                dataApi = null;
            }
        }
    };

    NewsController(Context context) {
        clientId = hashCode();
        mainHandler = new Handler(Looper.getMainLooper());
        ServiceUtil serviceUtil = new ServiceUtil(context);
        serviceUtil.bindToIfeService(new IfeServiceConnection(this), Context.BIND_AUTO_CREATE);
        if (!serviceUtil.bindToIfeDataService("news", dataConnection)) {
            Log.e(TAG, "bind error");
        }
    }

    final void setLiveTextNewsUpdateListener(NewsV1.LiveTextNewsUpdateListener listener) {
        updateListener = listener;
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
                request.token = api.sendLiveTextNewsRequest(request.toParcelable(), clientId);
                activeRequests.put(request.token, request);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "remote call error");
        }
    }

    /**
     * Cancels a sent request; its answer, if one still comes, is dropped.
     */
    final void cancelRequest(RequestBase request) {
        IDataApi api;
        synchronized (this) {
            if (pendingRequests.remove(request)) {
                return;
            }
            api = dataApi;
        }
        if (api != null && request.token != null) {
            activeRequests.remove(request.token);
            try {
                api.cancelLiveTextNewsRequest(request.token, clientId);
            } catch (RemoteException e) {
                Log.e(TAG, "remote call error");
            }
        }
    }

    /**
     * The connection to the IFE service; it subscribes the news update event.
     */
    static final class IfeServiceConnection implements ServiceConnection {
        final NewsController controller;

        IfeServiceConnection(NewsController controller) {
            this.controller = controller;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IIfeServiceApi ifeService = IIfeServiceApi.Stub.asInterface(binder);
            if (ifeService != null) {
                try {
                    ifeService.subscribeLiveTextNewsUpdateEvent(controller.clientId, new LiveTextNewsUpdateCallback(this));
                } catch (RemoteException e) {
                    Log.e(TAG, "subscribe Live Text News Update event error");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected() " + name);
        }
    }
}
