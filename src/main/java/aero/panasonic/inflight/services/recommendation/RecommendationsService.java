/*
 * Exposes the recommendation calls through a Binder stub. A client first registers a callback
 * under an integer id, then sends a request parcelable. The request type picks a request builder,
 * and the built HTTP request is tagged with a generated id, submitted to the shared queue, and
 * that id is returned at once. Results arrive later on a listener. It looks the callback up by id
 * at delivery time, wraps the JSON in a Bundle and reports either success or an error code.
 */
package aero.panasonic.inflight.services.recommendation;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.IRecommendationCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.IRecommendationService;
import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.requestparcelable.RecommendationRequestParcelable;
import aero.panasonic.inflight.services.recommendation.request.GetEnsembleMediaRequest;
import aero.panasonic.inflight.services.recommendation.request.GetRecommendationRequest;
import aero.panasonic.inflight.services.recommendation.request.GetSimilarMediaRequest;
import aero.panasonic.inflight.services.recommendation.request.GetTrendingMediaRequest;
import aero.panasonic.inflight.services.recommendation.request.RecommendationBaseRequest;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Recommendation Service
 */
public class RecommendationsService extends IRecommendationService.Stub {

    private static final String TAG = RecommendationsService.class.getSimpleName();
    /**
     * Created lazily by getInstance, so the Context from the first call builds the queue and
     * Context arguments on later calls are ignored.
     */
    private static RecommendationsService INSTANCE;
    private RequestQueue requestQueue;
    /**
     * Keyed by the client's callback id and wrapped as synchronized, since Binder calls and
     * response listeners may touch it from different threads. A null entry is allowed and simply
     * means nothing is delivered for that id.
     */
    private Map<Integer, IRecommendationCallback> callbackMap = Collections.synchronizedMap(new HashMap<Integer, IRecommendationCallback>());
    /**
     * One counter shared by all request types, so ids are unique across types rather than per
     * type. It is only advanced inside getRequestId.
     */
    private volatile int reqeustId = 0;

    private RecommendationsService(Context context) {
        requestQueue = RequestQueue.getInstance(context, InFlightServices.RECOMMENDATION_V1_SERVICE);
    }

    /**
     * Gets an instance for this class.
     */
    public static RecommendationsService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new RecommendationsService(context);
        }

        return INSTANCE;
    }

    @Override
    public void registerRecommendationCallback(int callbackId, IRecommendationCallback callback) throws RemoteException {
        // Replaces any callback already stored under this id. A null callback is stored too, which
        // makes later results for this id be skipped.
        callbackMap.put(Integer.valueOf(callbackId), callback);
        if (callback != null) {
            callback.onRecommendationServiceReady();
        }
    }

    @Override
    public String sendRecommendationRequest(final int callbackId, RecommendationRequestParcelable requestParcelable) throws RemoteException {
        Log.v(TAG, "sendRecommendationRequest() " + callbackId);
        final RequestType requestType = requestParcelable.getRequestType();
        // The id is generated before the request is built so both listener closures below can
        // report it back.
        final String requestId = getRequestId(requestType.name());
        RecommendationBaseRequest recommendationBaseRequest = getRecommendationRequestByType(requestType, requestParcelable);
        StringRequest request = recommendationBaseRequest.setRecommendationReceivedListener(new RecommendationBaseRequest.RecommendationReceivedListener() {

            @Override
            public void onRecommendationReceived(JSONObject recommendationResponse) {
                Bundle bundle = new Bundle();
                bundle.putString("data_response", recommendationResponse.toString());
                // Looked up when the result arrives, not when the request was sent. A callback
                // unregistered in between gets nothing, and a replacement registered under the
                // same id gets the result.
                IRecommendationCallback callback = callbackMap.get(callbackId);
                if (callback != null) {
                    try {
                        Log.v(TAG, "onRecommendationReceived: " + bundle);
                        callback.onRecommendationRequestSuccess(requestId, bundle);
                    } catch (RemoteException e) {
                        Log.exception(e);
                        // A failed remote call is taken as a lost client. Removing it stops
                        // further deliveries to this id until the client registers again.
                        callbackMap.remove(Integer.valueOf(callbackId));
                    }
                }
            }

            @Override
            public void onError(int error) {
                Log.v(TAG, "Error received: " + error);
                IRecommendationCallback callback = callbackMap.get(callbackId);
                if (callback != null) {
                    try {
                        callback.onRecommendationRequestError(requestId, error);
                    } catch (RemoteException e) {
                        Log.exception(e);
                        callbackMap.remove(Integer.valueOf(callbackId));
                    }
                }
            }
        }).getRequest();
        // Tagging with the returned id ties the queued request to the same string the client
        // holds.
        request.setTag(requestId);
        JsonRequest.printRequest(request);
        Log.v(TAG, "Put it to Queue " + callbackId);
        requestQueue.submitRequest(request);
        // Returned before any response exists. Success or error arrives later through the
        // registered callback, carrying this same id.
        return requestId;
    }

    private RecommendationBaseRequest getRecommendationRequestByType(RequestType requestType, RecommendationRequestParcelable requestParcelable) {
        // Any request type without its own case falls back to a plain recommendations request.
        switch (requestType) {
            case REQUEST_RECOMMENDATIONS:
                return new GetRecommendationRequest(requestParcelable);
            case REQUEST_SIMILAR_MEDIA:
                return new GetSimilarMediaRequest(requestParcelable);
            case REQUEST_TRENDING_MEDIA:
                return new GetTrendingMediaRequest(requestParcelable);
            case REQUEST_ENSEMBLE_MEDIA:
                return new GetEnsembleMediaRequest(requestParcelable);
            default:
                return new GetRecommendationRequest(requestParcelable);
        }
    }

    @Override
    public boolean isCompatible(int apiVersion) throws RemoteException {
        // Every API version is reported as compatible.
        return true;
    }

    @Override
    public void unregisterRecommendationCallback(int callbackId) throws RemoteException {
        if (callbackMap != null) {
            callbackMap.remove(Integer.valueOf(callbackId));
        }
    }

    /**
     * Synchronized so concurrent senders never draw the same number. For example, a first call
     * with REQUEST_TRENDING_MEDIA gives REQUEST_TRENDING_MEDIA0, and a following
     * REQUEST_SIMILAR_MEDIA call gives REQUEST_SIMILAR_MEDIA1.
     */
    private synchronized String getRequestId(String prefix) {
        return prefix + reqeustId++;
    }

}
