/*
 * Receives ad-logging calls over Binder and turns each one into an HTTP request on a shared
 * request queue. A single instance is created lazily and owns the queue and a map of client
 * callbacks keyed by caller-chosen ids. Registering a callback signals readiness at once. Sending
 * a request builds a LogAdRequest from the parcel, tags it with a generated id, queues it and
 * returns that id, while the outcome is only written to the log.
 */
package aero.panasonic.inflight.services.advertisementlogger;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.advertisementlogger.request.AdLoggerBaseRequest;
import aero.panasonic.inflight.services.advertisementlogger.request.LogAdRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerService;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.os.RemoteException;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdLoggerService extends IAdLoggerService.Stub {

    static final String TAG = AdLoggerService.class.getSimpleName();

    private RequestQueue requestQueue;

    private static AdLoggerService INSTANCE = null;

    /**
     * Synchronized because Binder calls can arrive on several threads at once; null callbacks may
     * be stored, since HashMap accepts null values.
     */
    private Map<Integer, IAdLoggerCallback> callbackMap = Collections.synchronizedMap(new HashMap<Integer, IAdLoggerCallback>());

    /**
     * Incremented only inside the synchronized getRequestId, so two callers never read and
     * increment it at the same time.
     */
    private volatile int reqeustId = 0; // local generator for request id

    /**
     * Constructor
     */
    private AdLoggerService(Context context) {
        requestQueue = RequestQueue.getInstance(context, InFlightServices.INTERNAL);
    }

    /**
     * Lazy singleton: the context passed on the first call is the one the queue is built with, and
     * later contexts are ignored.
     */
    public static AdLoggerService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AdLoggerService(context);
        }
        return INSTANCE;
    }

    @Override
    public boolean isCompatible(int apiVersion, int service) throws RemoteException {
        // Currently, all services are compatible.
        return true;
    }

    @Override
    public void registerAdLoggerCallback(int callbackId, IAdLoggerCallback callback) throws RemoteException {
        callbackMap.put(callbackId, callback);
        if (null != callback) {
            // The readiness notice is a Binder call back into the client, made while this method
            // is still running.
            callback.onAdLoggerReady();
        }

    }

    @Override
    public String sendAdLoggerRequest(int callbackId, AdLoggerRequestParcelable request) throws RemoteException {
        Log.v(TAG, "sendAdLoggerRequest() :" + callbackId + ", request: " + request);
        // Ids run "LOG_AD_IMPRESSION0", "LOG_AD_IMPRESSION1", and so on, one per call.
        String requestId = getRequestId("LOG_AD_IMPRESSION");

        StringRequest adLoggerDataRequest = getAdLoggerRequestByType(request)
                .setAdLoggedListener(new AdLoggerBaseRequest.AdLoggedListener() {

                    @Override
                    public void onAdLogged(JSONObject jsonObject) {
                        Log.v(TAG, "onAdLogged: " + jsonObject);

                    }

                    @Override
                    public void onError(int error) {
                        Log.v(TAG, "Error received while logging ad impression: " + error);

                    }
                }).getRequest();

        // The tag ties the queued request to the id returned to the caller.
        adLoggerDataRequest.setTag(requestId);
        JsonRequest.printRequest(adLoggerDataRequest);
        Log.v(TAG, "Put it to Queue " + callbackId);
        requestQueue.submitRequest(adLoggerDataRequest);
        return requestId;
    }

    @Override
    public void unregisterAdLoggerCallback(int callbackId) throws RemoteException {
        if (null != callbackMap) {
            callbackMap.remove(callbackId);
        }
    }

    private AdLoggerBaseRequest getAdLoggerRequestByType(AdLoggerRequestParcelable requestData) {
        return new LogAdRequest(requestData);
    }

    private synchronized String getRequestId(String requestType) {
        return requestType + reqeustId++;
    }

}
