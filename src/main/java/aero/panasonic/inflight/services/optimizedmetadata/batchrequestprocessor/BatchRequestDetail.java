/*
 * Tracks one sub-request of a batch: its id, the request, its response and whether it is still
 * pending. A new detail starts pending with an empty JSONObject response.
 * MediaMetadataListBatchManager.setBatchResponse stores the response and clears the flag, and
 * hasPendingBatchRequest reads the flag.
 */
package aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor;

import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;

import org.json.JSONObject;

public class BatchRequestDetail {
    private String batchRequestId;
    private MetadataBaseRequest request;
    private JSONObject response;
    private boolean isPending;

    public BatchRequestDetail (MetadataBaseRequest request) {
        // The id is copied from the request once; replacing the request later with setBatchRequest
        // leaves this id unchanged.
        this.batchRequestId = request.getRequestId();
        this.request = request;
        this.response = new JSONObject();
        this.isPending = true;
    }

    public String getBatchRequestId() {
        return batchRequestId;
    }

    public void setBatchRequestId(String batchRequestId) {
        this.batchRequestId = batchRequestId;
    }

    public MetadataBaseRequest getBatchRequest() {
        return request;
    }

    public void setBatchRequest(MetadataBaseRequest request) {
        this.request = request;
    }

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }
}
