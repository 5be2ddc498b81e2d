/*
 * Implements the crew-cart binder service, which turns client request parcelables into HTTP
 * requests and answers them asynchronously. A client first registers a callback under its client
 * id. Each sendCrewCartRequest call then picks one of three request classes, attaches a listener,
 * queues the request and returns a request id at once. When the response arrives, the listener
 * looks up the callback by client id, delivers success or error with that id, and hands a tagging
 * bundle to the hosting IfeDataService. The callback map is the state shared between registration
 * calls and response handling, and a callback whose remote call throws is removed from it.
 */
package aero.panasonic.inflight.crew.services.crewcart;

import aero.panasonic.inflight.crew.services.crewcart.request.CrewCartBaseRequest;
import aero.panasonic.inflight.crew.services.crewcart.request.EmptyCrewCartRequest;
import aero.panasonic.inflight.crew.services.crewcart.request.ShowCrewCartRequest;
import aero.panasonic.inflight.crew.services.crewcart.request.UpdateCrewCartRequest;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.ICrewCartCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.ICrewCartService;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CrewCartService extends ICrewCartService.Stub
{
    private static final String                     TAG = CrewCartService.class.getSimpleName();
    /**
     * Shared instance, created by the first getInstance call; later calls return it and ignore
     * their context argument.
     */
    private static CrewCartService                  INSTANCE;
    /**
     * Callbacks keyed by client id, wrapped in a synchronized map so puts, gets and removes made
     * from different threads do not interleave.
     */
    private Map<Integer, ICrewCartCallback>         callbackMap  = Collections.synchronizedMap(new HashMap<Integer, ICrewCartCallback>());
    private RequestQueue                            requestQueue;
    /**
     * Counter appended to the request type name to form request ids; it is read and advanced only
     * inside the synchronized getRequestId.
     */
    private volatile int                            reqeustId = 0;
    private IfeDataService mIfeDataService;


    private CrewCartService(Context context)
    {
        requestQueue = RequestQueue.getInstance(context, InFlightServices.CREW_CART_V1_SERVICE);
        // The context must be the IfeDataService itself, or this cast throws ClassCastException;
        // the service is used afterwards to receive tagging bundles.
        mIfeDataService = (IfeDataService) context;
    }

    public static CrewCartService getInstance(Context context)
    {
        if (INSTANCE == null) {
            INSTANCE = new CrewCartService(context);
        }
        return INSTANCE;
    }

    @Override
    public void registerCrewCartCallback(int clientId, ICrewCartCallback callback) throws RemoteException
    {
        // Registering again under the same client id replaces the earlier callback. A null
        // callback is stored but gets no ready notification, and later lookups treat it as absent.
        callbackMap.put(clientId, callback);
        if (callback != null) {
            // The ready notification is sent synchronously, before this binder call returns.
            callback.onCrewCartsReady();
        }
    }

    @Override
    public String sendCrewCartRequest(final int clientId, CrewCartRequestParcelable crewCartRequestParcelable) throws RemoteException
    {
        Log.v(TAG, "sendCrewCartRequest() of service  " + clientId);

        final CrewCartRequestParcelable parcelable = crewCartRequestParcelable;
        // For example, a REQUEST_CREW_CART_LIST request made while the counter is 3 gets the id
        // "REQUEST_CREW_CART_LIST3". That same id is returned to the caller, set as the request
        // tag and passed back in every callback.
        final String requestId = getRequestId(parcelable.getRequestType().name());
        // Built before the listener because getBundle inside the listener checks its concrete
        // class.
        final CrewCartBaseRequest crewCartRequestByType = getCrewCartRequestByType(crewCartRequestParcelable);

        CrewCartBaseRequest.CrewCartReceivedListener listener = new CrewCartBaseRequest.CrewCartReceivedListener() {

            @Override
            public void onCrewCartsReceived(JSONObject jsonObj)
            {
                // The callback is looked up when the response arrives, not when the request is
                // sent. A client that unregistered in between gets nothing, but tagging still
                // happens.
                ICrewCartCallback callback = callbackMap.get(clientId);

                Bundle responseBundle = new Bundle();
                responseBundle.putString("data", jsonObj.toString());
                if (callback != null) {
                    try {
                        Log.v(TAG, "onCrewCartsReceived: " + clientId);
                        callback.onCrewCartRequestSuccess(requestId, responseBundle);
                    } catch (RemoteException e) {
                        // After a failed remote call the callback is removed, so later responses
                        // for this client skip it.
                        callbackMap.remove(clientId);
                    }
                }
                Bundle bundle = getBundle();
                bundle.putBoolean("is_error", false);
                mIfeDataService.tagging(bundle);
            }

            // For list requests the params are the query string ShowCrewCartRequest stored when it
            // built its URL, for example "?seat=12A". For every other type they are the filter
            // parcelable's concise string.
            private Bundle getBundle()
            {
                Bundle bundle = new Bundle();
                bundle.putString("request_type", parcelable.getRequestType().name());
                if (crewCartRequestByType instanceof ShowCrewCartRequest) {
                    bundle.putString("params", ((ShowCrewCartRequest) crewCartRequestByType).getParam());
                } else {
                    bundle.putString("params", parcelable.getFilterParcelable().getConciseString());
                }
                return bundle;
            }

            @Override
            public void onError(int errorCode)
            {
                Log.v(TAG, "Error received: " + errorCode);
                ICrewCartCallback callback = callbackMap.get(clientId);
                if (callback != null)
                {
                    try
                    {
                        callback.onError(requestId, errorCode);
                    }
                    catch (RemoteException e)
                    {
                        Log.exception(e);
                        callbackMap.remove(clientId);
                    }
                }

                Bundle bundle = getBundle();
                // The error code is stored as a DataError ordinal; for example 429 maps to
                // DATA_ERROR_SERVICE_NOT_FOUND.
                bundle.putInt("error", convertVolleyErrortoDataError(errorCode).ordinal());
                bundle.putBoolean("is_error", true);
                mIfeDataService.tagging(bundle);
            }
        };
        // The listener has to be attached before queuing, because the base request forwards
        // responses only to a listener that is set.
        crewCartRequestByType.setCrewCartReceivedListener(listener);
        StringRequest request = crewCartRequestByType.getRequest();
        request.setTag(requestId);
        JsonRequest.printRequest(request);
        Log.v(TAG, "Put it to Queue " + clientId);
        requestQueue.submitRequest(request);
        return requestId;
    }

    /**
     * Maps HTTP status codes to DataError values. 403 and 405 both become access forbidden, and
     * 404 and 429 both become service not found. Any other code, including the 4098 fallback from
     * CrewCartBaseRequest, becomes a network error.
     */
    private DataError convertVolleyErrortoDataError(int errorCode)
    {
        switch (errorCode) {
            case 401:
                return DataError.DATA_ERROR_MISSING_INVALID_TOKEN;
            case 400:
                return DataError.DATA_ERROR_REQUIRED_FIELD_MISSING;
            case 405:
            case 403:
                return DataError.DATA_ERROR_ACCESS_FORBIDDEN;
            case 404:
            case 429:
                return DataError.DATA_ERROR_SERVICE_NOT_FOUND;
            default:
                return DataError.DATA_ERROR_NETWORK_ERROR;
        }
    }

    @Override
    public void unregisterCrewCartCallback(int clientId) throws RemoteException
    {
        if (callbackMap != null) {
            callbackMap.remove(clientId);
        }
    }

    /**
     * List requests use a GET to "show"; update, create and submit share the POST to "modify";
     * empty uses its own POST. Any other type falls back to a list request.
     */
    private CrewCartBaseRequest getCrewCartRequestByType(CrewCartRequestParcelable crewCartRequestParcelable)
    {
        switch (crewCartRequestParcelable.getRequestType()) {

            case REQUEST_CREW_CART_LIST:
                return new ShowCrewCartRequest(crewCartRequestParcelable);
            case REQUEST_CREW_CART_UPDATE:
            case REQUEST_CREW_CART_CREATE:
            case REQUEST_CREW_CART_SUBMIT:
                return new UpdateCrewCartRequest(crewCartRequestParcelable);
            case REQUEST_CREW_CART_EMPTY:
                return new EmptyCrewCartRequest(crewCartRequestParcelable);

            default:
                return new ShowCrewCartRequest(crewCartRequestParcelable);
        }
    }


    /**
     * Synchronized so two concurrent binder calls never read the same counter value.
     */
    private synchronized String getRequestId(String operation)
    {
        return operation + (reqeustId++);
    }

    @Override
    public boolean isCompatible(int clientId, int clientVersion, String callerId) throws RemoteException {
        return true;
    }
}
