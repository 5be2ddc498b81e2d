/*
 * Binder service that receives metadata requests from remote clients and routes each to the
 * controller chosen by its request type. A client first registers an IMetadataCallback under a
 * reference id with registerMetadataCallback. sendMetadataRequest then sets ground mode on the
 * shared HttpAuthConnection, lets the controller build and start a request, and attaches a
 * listener. That listener later pushes the response or error to the callback stored under the same
 * reference id. The request id returned to the client is the same id that accompanies the
 * delivered response or error, so the client can match them.
 */
package aero.panasonic.inflight.services.optimizedmetadata;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.optimizedmetadata.IMetadataService;
import aero.panasonic.inflight.services.optimizedmetadata.callbacklist.MediaMetadataListRemoteCallbackList;
import aero.panasonic.inflight.services.optimizedmetadata.controller.MetadataBaseController;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONObject;

public class MetadataService extends IMetadataService.Stub {
    private static final String TAG = MetadataService.class.getSimpleName();

    /**
     * Created lazily by getInstance; the Context passed on the first call is the one kept for
     * every later call.
     */
    private static MetadataService INSTANCE;
    public static int MAX_REQUEST_LIMIT = 30;
    private Context mContext;
    /**
     * Holds client callbacks keyed by reference id; filled by registerMetadataCallback and read by
     * the listener attached in sendMetadataRequest.
     */
    private MediaMetadataListRemoteCallbackList remoteCallbackList;

    private MetadataService(Context c) {
        mContext = c;
        remoteCallbackList = new MediaMetadataListRemoteCallbackList();
    }

    public static MetadataService getInstance(Context c) {
        if (INSTANCE == null) {
            INSTANCE = new MetadataService(c);
        }
        return INSTANCE;
    }

    @Override
    public boolean isCompatible(int versionCode, int debugVersionCode, String versionName) throws RemoteException {
        return false;
    }

    @Override
    public void registerMetadataCallback(IMetadataCallback imetadataCallback, int refId, boolean isWlan) throws RemoteException {
        // isWlan is not used here; callbacks are looked up later only by refId.
        remoteCallbackList.setCallback(refId, imetadataCallback);
    }

    @Override
    public String sendMetadataRequest(final MetadataRequestParcelable request, final int refId, boolean isWlan) throws android.os.RemoteException {
        final MetadataService service = this;
        Log.v(TAG, "sendMetadataRequest() " + refId);
        RequestType type = request.getRequestType();
        // Ground mode lives on the process-wide connection singleton, so each request sets it
        // before processing, and the last caller's isWlan applies to every request that follows.
        HttpAuthConnection.getInstance().setGroundMode(isWlan);
        MetadataBaseController controller = MetadataBaseController.getInstance(mContext, type);
        MetadataBaseRequest requestResponse = controller.processRequest(refId, request, isWlan);
        // The listener is attached after processRequest returns. The returned string is the id
        // later passed to sendResponse and sendError.
        return requestResponse.setMetadataReceivedListener(new MetadataBaseRequest.MetadataReceivedListener() {

            @Override
            public void onMetadataReceived(String requestId, JSONObject jsonObject) {
                Bundle response = new Bundle();
                Log.v(TAG, "jsonObject=" + jsonObject);
                if (!jsonObject.optString("data").isEmpty()) {
                    String data = jsonObject.optString("data");
                }
                // The whole JSON object is sent as one string under "data_response", whatever its
                // "data" field holds.
                response.putString("data_response", jsonObject.toString());
                try {
                    // If delivery throws, the callback for this refId is cleared, so the client
                    // must register again to receive further results.
                    service.remoteCallbackList.sendResponse(refId, requestId, response);
                } catch (Exception e) {
                    Log.exception(e);
                    service.remoteCallbackList.clearCallbackByReferenceId(refId);
                }
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onError(String requestId, int errorCode) {
                try {
                    service.remoteCallbackList.sendError(refId, requestId, errorCode);
                } catch (Exception e) {
                    Log.exception(e);
                    service.remoteCallbackList.clearCallbackByReferenceId(refId);
                }
            }
        }).getRequestId();
    }

    @Override
    public void unregisterMetadataCallback (int refId) throws RemoteException{
        // Unregistering an unknown refId is passed to clearCallbackByReferenceId like any other.
        if(remoteCallbackList != null) {
            remoteCallbackList.clearCallbackByReferenceId(refId);
        }
    }
}
