/*
 * Fetches images by passing image requests to a bound data service and routing each answer back to
 * its request. The constructor starts binding; until onServiceConnected, sendRequest only queues
 * requests. On connection, the callback is registered under its hashCode and the queued requests
 * are sent. Each request that is sent is tracked by the id the service returns, until a callback,
 * a disconnect or cancelRequest removes it. Removing the entry is what completes a request, so
 * each one finishes at most once.
 */
package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends the image requests of ImageFetcher to the bound IfeDataService and hands each answer (the
 * image as a Bitmap under "data_response") back to its request.
 */
class ImageFetcherController {
    private static final String TAG = ImageFetcherController.class.getSimpleName();

    /**
     * Guards dataApi and pendingRequests. requestsById is a ConcurrentHashMap because the
     * callbacks read and remove entries without taking this lock.
     */
    private final Object lock = new Object();
    private final List<Request<?, ?>> pendingRequests = new ArrayList<>();
    private final Map<String, Request<?, ?>> requestsById = new ConcurrentHashMap<>();
    private IDataApi dataApi;

    /**
     * These methods run on binder threads. remove returns the request only to the first party that
     * takes it, so an answer for a cancelled or already failed request finds null and is dropped.
     */
    private final IMetadataCallback callback = new IMetadataCallback.Stub() {
        @Override
        public void onMetadataSuccess(String requestId, Bundle image) {
            Request<?, ?> request = requestsById.remove(requestId);
            if (request != null) {
                request.onSuccess(image);
            }
        }

        @Override
        public void onMetadataError(String requestId, int errorCode, String errorDesc) {
            Log.e(TAG, "request " + requestId + " failed: " + errorDesc);
            Request<?, ?> request = requestsById.remove(requestId);
            if (request != null) {
                // Only the service-not-found code maps to ERROR_SERVICE_NOT_FOUND; any other code,
                // known or not, becomes ERROR_SERVER_ERROR.
                request.onError(DataError.getDataErrorById(errorCode) == DataError.DATA_ERROR_SERVICE_NOT_FOUND
                        ? ImageFetcher.Error.ERROR_SERVICE_NOT_FOUND : ImageFetcher.Error.ERROR_SERVER_ERROR);
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            List<Request<?, ?>> queued;
            synchronized (lock) {
                dataApi = IDataApi.Stub.asInterface(service);
                try {
                    // callback.hashCode() serves as this client's id in every call to the service,
                    // so the same value must be used when sending and cancelling.
                    dataApi.setAirlineId(callback.hashCode(), HttpAuthConnection.getInstance().getAirlineId());
                    dataApi.registerMetadataImage(callback, callback.hashCode());
                } catch (RemoteException e) {
                    Log.exception(e);
                }
                // If registration threw, the queue is still emptied and sent. The copy lets the
                // sends run after the lock is released, and each send takes the lock again.
                queued = new ArrayList<>(pendingRequests);
                pendingRequests.clear();
            }
            for (Request<?, ?> request : queued) {
                sendRequest(request);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                dataApi = null;
            }
            // A ConcurrentHashMap allows removal during this loop; a null from remove means a
            // callback already completed that request.
            for (String requestId : requestsById.keySet()) {
                Request<?, ?> request = requestsById.remove(requestId);
                if (request != null) {
                    request.onError(ImageFetcher.Error.ERROR_SERVICE_NOT_FOUND);
                }
            }
        }
    };

    ImageFetcherController(Context context) {
        // Binding only starts here; requests sent before the connection wait in pendingRequests.
        new ServiceUtil(context).bindToIfeDataService("metadata", connection);
    }

    /**
     * Sends the request, or keeps it until the service is bound.
     */
    void sendRequest(Request<?, ?> request) {
        synchronized (lock) {
            if (dataApi == null) {
                pendingRequests.add(request);
                return;
            }
            String requestId = null;
            try {
                // The service returns the id under which its answer will arrive.
                requestId = dataApi.sendMetadataRequest(request.toParcelable(), callback.hashCode(), false);
            } catch (RemoteException e) {
                Log.exception(e);
            }
            if (requestId == null) {
                // Fails the request at once when the call threw or the service returned no id; the
                // request is not tracked in that case.
                request.onError(ImageFetcher.Error.ERROR_SERVICE_NOT_FOUND);
                return;
            }
            // The id is set before the entry is stored so that cancelRequest can find the request
            // by it.
            request.setRequestId(requestId);
            requestsById.put(requestId, request);
        }
    }

    /**
     * Cancels a request that is in progress; its answer is dropped.
     */
    void cancelRequest(Request<?, ?> request) {
        synchronized (lock) {
            // A request that was never sent is only removed from the queue; it has no id to
            // cancel.
            pendingRequests.remove(request);
            String requestId = request.getRequestId();
            // The service is told only when this call was the one to remove the entry and the
            // service is still bound; a request that was already answered is left alone.
            if (requestId != null && requestsById.remove(requestId) != null && dataApi != null) {
                try {
                    dataApi.cancelRequest(callback.hashCode(), requestId);
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }
        }
    }
}
