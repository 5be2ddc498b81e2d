/*
 * Singleton registry of batch state shared by the batch classes, keyed by master request id.
 * masterRequests maps that id to the master request. batchDetails maps it to an inner map of
 * sub-request details keyed by batch request id. The expected order is put for the details,
 * setBatchResponse as each sub-response arrives, hasPendingBatchRequest to detect completion, then
 * remove. Every instance method is synchronized on the one instance, so these steps do not
 * interleave.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class MediaMetadataListBatchManager {

    private static MediaMetadataListBatchManager instance;
    private static final String TAG = MediaMetadataListBatchManager.class.getSimpleName();
    /**
     * LinkedHashMap keeps master ids in insertion order.
     */
    private Map<String, Map<String, BatchRequestDetail>> batchDetails;
    private Map<String, MetadataBaseRequest> masterRequests;

    private MediaMetadataListBatchManager(){
        batchDetails = new LinkedHashMap<>();
        masterRequests = new LinkedHashMap<>();
    }

    synchronized public static MediaMetadataListBatchManager getInstance(){
        if (instance == null){
            instance = new MediaMetadataListBatchManager();
        }
        return instance;
    }

    synchronized public void putBatchMasterRequest(String requestId, MetadataBaseRequest request) {
        Log.v(TAG, "putBatchMasterRequest: " + requestId + ", request: " + request);
        if (masterRequests != null) {
            masterRequests.put(requestId, request);
        }
    }

    synchronized public MetadataBaseRequest getBatchRequestMaster(String requestId) {
        Log.v(TAG, "getBatchRequestMaster: " + requestId + ", is request available: " + masterRequests.containsKey(requestId));
        if (masterRequests != null && masterRequests.containsKey(requestId)) {
            return masterRequests.get(requestId);
        }
        return null;
    }

    synchronized public void put(String requestId, Map<String, BatchRequestDetail> details){
        Log.v(TAG, "put: " + requestId + ", request: " + details);
        if (batchDetails != null)
            batchDetails.put(requestId, details);
    }

    /**
     * An unknown id yields a new empty map that is not stored, so entries added to it are lost.
     */
    synchronized public Map<String, BatchRequestDetail> get(String requestId){
        Log.v(TAG, "get: " + requestId + ", is request available: " + batchDetails.containsKey(requestId));
        if (batchDetails != null) {
            if (batchDetails.containsKey(requestId))
                return batchDetails.get(requestId);
            else
                return new ConcurrentHashMap<>();
        }
        else
            return new ConcurrentHashMap<>();
    }

    /**
     * As with get, an unknown id returns a fresh empty map instead of null.
     */
    synchronized public Map<String, BatchRequestDetail> remove(String requestId){
        if (batchDetails != null) {
            if (batchDetails.containsKey(requestId))
                return batchDetails.remove(requestId);
            else
                return new ConcurrentHashMap<>();
        }
        else
            return new ConcurrentHashMap<>();
    }

    /**
     * After clearing, responses for batches still in flight find no entry, and setBatchResponse
     * ignores them.
     */
    synchronized public void clear(){
        if (batchDetails != null)
            batchDetails.clear();
        if (masterRequests != null)
            masterRequests.clear();
    }

    /**
     * Does nothing unless both ids are known. For example, a response for batch id "b2" under a
     * master holding only "b1" is dropped.
     */
    synchronized public void setBatchResponse(String masterRequestId, String batchRequestId, JSONObject response) {
        if (batchDetails != null && batchDetails.containsKey(masterRequestId)) {
            Map<String, BatchRequestDetail> detail = batchDetails.get(masterRequestId);
            if(detail != null && detail.containsKey(batchRequestId)){
                BatchRequestDetail batchRequestDetail = detail.get(batchRequestId);
                if (batchRequestDetail != null) {
                    // The detail is changed in place, so the following re-puts store the same
                    // objects again.
                    batchRequestDetail.setResponse(response);
                    batchRequestDetail.setPending(false);
                    detail.put(batchRequestId, batchRequestDetail);
                }
                batchDetails.put(masterRequestId, detail);
            }
        }
    }

    /**
     * Returns true as soon as one detail is still pending. With three details and two responses
     * set, this gives true; after the third response, false. An unknown id or an empty map also
     * gives false, which looks like a finished batch.
     */
    synchronized public boolean hasPendingBatchRequest(String requestId) {
        if (batchDetails != null && batchDetails.containsKey(requestId)) {
            Map<String, BatchRequestDetail> map = batchDetails.get(requestId);
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, BatchRequestDetail> entry : map.entrySet()) {
                    BatchRequestDetail detail = entry.getValue();
                    if (detail.isPending()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
