/*
 * Singleton that sends every sub-request of a master metadata request onto the shared request
 * queue for METADATA_V1_SERVICE. batchRequest records the master with
 * MediaMetadataListBatchManager before submitting, so a response that comes back quickly can
 * already look up its master. Each StringRequest is tagged with the master's request id, so all
 * sub-requests of one batch share a tag. onStop only drops the static instance; the queue and
 * batch manager state are left as they are.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import java.util.Map;

public class MediaMetadataListBatchProcessor {

    private RequestQueue requestQueue;
    private MediaMetadataListBatchManager batchManager;
    private static MediaMetadataListBatchProcessor instance;
    private static String TAG = MediaMetadataListBatchProcessor.class.getSimpleName();

    private MediaMetadataListBatchProcessor(Context context) {
        this.requestQueue = RequestQueue.getInstance(context, InFlightServices.METADATA_V1_SERVICE);
        this.batchManager = MediaMetadataListBatchManager.getInstance();
    }

    /**
     * The Context is used only when the instance is first built, or first built again after
     * onStop.
     */
    synchronized static public MediaMetadataListBatchProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new MediaMetadataListBatchProcessor(context);
        }
        return instance;
    }

    synchronized public void batchRequest(MetadataBaseRequest masterRequest) {
        Log.v(TAG, "batchRequest: " + masterRequest.getBatchRequestList().isEmpty());
        // An empty batch list registers nothing and submits nothing.
        if (!masterRequest.getBatchRequestList().isEmpty()) {
            batchManager.putBatchMasterRequest(masterRequest.getRequestId(), masterRequest);
            submitBatchRequests(masterRequest);
        }
    }

    private void submitBatchRequests(MetadataBaseRequest masterRequest) {
        for (Map.Entry<String, BatchRequestDetail> map : masterRequest.getBatchRequestList().entrySet()) {
            BatchRequestDetail batchRequestDetail = map.getValue();
            // Entries with a null detail or null request are skipped without any error.
            if (batchRequestDetail != null && batchRequestDetail.getBatchRequest() != null) {
                JsonRequest request = batchRequestDetail.getBatchRequest();
                Log.v(TAG, "submitRequest: " + request);
                StringRequest stringRequest = request.getRequest();
                // The master id as tag groups every sub-request of this batch on the queue.
                stringRequest.setTag(masterRequest.getRequestId());
                JsonRequest.printRequest(stringRequest);
                requestQueue.submitRequest(stringRequest);
            }
        }
    }

    public void onStop(){
        Log.v(TAG, "onStop()");
        // The next getInstance builds a new processor with the Context it is given.
        instance = null;
    }
}
