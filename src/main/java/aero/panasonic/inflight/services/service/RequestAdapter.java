package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceType;

/**
 * This class will send the request to be queued.
 */

class RequestAdapter {

    private static String TAG = RequestAdapter.class.getSimpleName();

    public RequestAdapter() {
        Log.v(TAG, "RequestAdapter constructor called");
    }


    /**
     * Hands the request to the handler registered under the type that request.getServiceType()
     * returns. If no handler is registered, the request is only logged and then dropped.
     */
    protected static void addRequest(Job request) {

        Log.v(TAG, "job == null ? false");

        Log.v(TAG, "job.getServiceType() = " + request.getServiceType());
        RequestQueueManager requestAdapter = (RequestQueueManager) ServiceRegistry
                .getInstance().get(
                        request.getServiceType());

        if (requestAdapter != null) {
            Log.v(TAG, "addToRequestQueue()");
            requestAdapter.addRequest(request);
        } else {
            Log.e(TAG, "request queue is null");
        }
    }

    /**
     * Cancelling a request for a type with no handler does nothing and reports nothing.
     */
    protected static void cancel(ServiceType serviceType, String reqId) {
        RequestQueueManager requestAdapter = (RequestQueueManager) ServiceRegistry
                .getInstance().get(serviceType);
        if (requestAdapter != null) {
            requestAdapter.cancelRequest(reqId);
        }
    }


    protected static void updateProgress(final int update, ServiceType typeId) {
        RequestQueueManager requestAdapter = (RequestQueueManager) ServiceRegistry
                .getInstance().get(typeId);
        if (requestAdapter != null) {
            // The value is passed on unchanged; no range check is done here.
            requestAdapter.onRemoteRefCancelled(update);
        }
    }
}
