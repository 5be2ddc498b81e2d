/*
 * Serves content-discovery queries to client processes over an AIDL binder interface. A client
 * registers a callback under a reference id, then sends request parcels that become HTTP requests
 * on a shared RequestQueue. sendContentDiscoveryRequest picks one of ten request builders by the
 * parcel's request type, tags the built request with a generated id such as "CD-0", queues it and
 * returns that id at once. When the reply or an error comes back, the listener looks up the
 * callback registered under the reference id at that moment and passes it a Bundle or an error id.
 * The same id lets cancelContentDiscoveryRequest cancel the request through the queue.
 */
package aero.panasonic.inflight.services.contentdiscovery;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.contentdiscovery.request.CdBundleRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdCategoryRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdContentTypeRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdItemDetailRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdItemsRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdLanguageRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdSearchByFieldRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdSearchByTextRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdTagNameRequest;
import aero.panasonic.inflight.services.contentdiscovery.request.CdTagRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.globalcart.data.ShoppingCart;
import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryService;
import aero.panasonic.inflight.services.service.DataError;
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
 * IFE Data Service Content Discovery Service
 */
public class ContentDiscoveryService extends IContentDiscoveryService.Stub
{
    private final static String TAG = ContentDiscoveryService.class.getSimpleName();
    /**
     * Prefix of every request id this service hands out.
     */
    private static final String SERVICE_TYPE_CD = "CD";

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static ContentDiscoveryService INSTANCE;
    /**
     * Counter behind the numeric part of request ids; it is changed only in the synchronized
     * getRequestId.
     */
    private volatile int serviceId = 0;
    private RequestQueue requestQueue;
    private Map<Integer, String> packageNames = new HashMap<>();
    /**
     * Client callbacks keyed by reference id; the synchronized wrapper lets registration, lookup
     * and removal come from different calls without interleaving on the HashMap.
     */
    private Map<Integer, IContentDiscoveryCallback> callbacks = Collections.synchronizedMap(new HashMap<Integer, IContentDiscoveryCallback>());
    private Map<String, Map<String, ShoppingCart>> shoppingCarts = new HashMap<>();
    private volatile int reqeustId = 0;
    private int hashCode = hashCode();

    private ContentDiscoveryService(Context context)
    {
        // All requests of this service go through the queue instance kept for the content
        // discovery service.
        requestQueue = RequestQueue.getInstance(context,InFlightServices.CONTENT_DISCOVERY);
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static ContentDiscoveryService getInstance(Context context)
    {
        if (INSTANCE == null)
        {
            INSTANCE = new ContentDiscoveryService(context);
        }
        return INSTANCE;
    }

    /**
     * Ids have the form section-counter, so the first two calls with "CD" give "CD-0" and "CD-1";
     * the lock keeps two concurrent calls from getting the same number.
     */
    private synchronized String getRequestId(String section)
    {
        return section + "-" + serviceId++;
    }

    /**
     * Register for callbacks from the service.
     *
     * @param callback:
     *            Callback Interface for transferring the events
     * @param refId:
     *            Registration id
     * @throws RemoteException
     */
    @Override
    public void registerContentDiscovery(IContentDiscoveryCallback callback, int refId)
            throws RemoteException
    {
        // A second registration with the same refId replaces the earlier callback.
        this.callbacks.put(refId, callback);
    }

    /**
     * Returns the request id right after queueing; the result reaches the client later through the
     * callback registered under refId, carrying the same id so the client can match it.
     */
    @Override
    public String sendContentDiscoveryRequest(final ContentDiscoveryRequestParcelable data,
                                              final int refId, boolean overWrite) throws RemoteException
    {
        Log.v(TAG, "sendContentDiscoveryRequest");

        final RequestType requestType = data.getRequestType();

        // The id is made before the listener so the listener, the queue tag and the return value
        // all share it.
        final String requestId = getRequestId(SERVICE_TYPE_CD);

        JsonRequestListener listener = new JsonRequestListener()
        {

            @Override
            public void onDataReceived(Bundle receivedResponse, JSONObject jsonObject)
            {
                Log.d(TAG, "onDataReceived");
                // The callback is looked up when the reply arrives, not when the request was sent,
                // so a client that unregistered in between gets nothing.
                IContentDiscoveryCallback callback = callbacks.get(refId);
                if (callback != null)
                {
                    // Type 0 marks success and makes getResponseBundle include the JSON text under
                    // data_response.
                    Bundle response = getResponseBundle(0, requestType, requestId, jsonObject.toString());
                    try
                    {
                        callback.onContentDiscoverySuccess(requestId, response);
                    } catch (RemoteException e)
                    {
                        Log.exception(e);
                        // A failed remote call drops the callback, so later replies for this refId
                        // are discarded until the client registers again.
                        callbacks.remove(refId);
                    }
                }
            }


            @Override
            public void onError(int error)
            {
                Log.d(TAG, "onError:" + error);
                IContentDiscoveryCallback callback = callbacks.get(refId);
                // The client gets the error id of DATA_ERROR_SERVICE_NOT_FOUND whatever code the
                // queue passed; that code only reaches the log.
                DataError de = DataError.DATA_ERROR_SERVICE_NOT_FOUND;
                if (callback != null)
                {
                    try
                    {
                        callback.onContentDiscoveryError(requestId,
                                de.getErrorId());
                    } catch (RemoteException e)
                    {
                        Log.exception(e);
                        callbacks.remove(refId);
                    }
                }
            }
        };

        StringRequest req = null;

        // Each branch wraps the parcel in the builder for one endpoint and attaches the shared
        // listener; getRequest gives the StringRequest that is queued.
        if (requestType == RequestType.REQUEST_CD_CATEGORY) {
            req = new CdCategoryRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_ITEM) {
            req = new CdItemsRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_ITEM_DETAIL) {
            req = new CdItemDetailRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_LANGUAGE) {
            req = new CdLanguageRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_CONTENTTYPE) {
            req = new CdContentTypeRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_TAG_NAME) {
            req = new CdTagNameRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_BUNDLE) {
            req = new CdBundleRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_TAG) {
            req = new CdTagRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_SEARCH_BY_TEXT) {
            req = new CdSearchByTextRequest(data).setListener(listener).getRequest();
        } else if (requestType == RequestType.REQUEST_CD_SEARCH_BY_FIELD) {
            req = new CdSearchByFieldRequest(data).setListener(listener).getRequest();
        }

        // The tag is what cancelContentDiscoveryRequest hands to the queue to find this request.
        req.setTag(requestId);

        JsonRequest.printRequest(req);
        Log.v(TAG, "Put it to Queue " + refId);
        requestQueue.submitRequest(req);

        // Returned before any reply has arrived.
        return requestId;
    }

    /**
     * Only type 0 stores the response text; any other type yields just request_type, the enum
     * constant's name such as REQUEST_CD_TAG, and request_id.
     */
    private Bundle getResponseBundle(int type, RequestType requestType, String requestId, String response)
    {
        Bundle responseBundle = new Bundle();
        if (type == 0)
        {
            responseBundle.putString("data_response", response);
        }
        responseBundle.putString("request_type", requestType.name());
        responseBundle.putString("request_id", requestId);
        return responseBundle;
    }

    @Override
    public void unregisterContentDiscovery(int refId) throws RemoteException
    {
        // Replies still in flight for this refId are dropped afterwards, since the listener finds
        // no callback.
        this.callbacks.remove(refId);
    }

    @Override
    public void cancelContentDiscoveryRequest(int refId, String requestId) throws RemoteException
    {
        // Cancels by request id alone; refId is only logged. The lock is the same instance lock
        // that getRequestId takes.
        synchronized (this)
        {
            Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

            requestQueue.cancelRequest(requestId);
        }
    }

}
