/*
 * Issues a JSON metadata request and routes its reply in one of two ways. A single request goes
 * straight to a MetadataReceivedListener. A batch member goes into the process-wide
 * MediaMetadataListBatchManager and BatchResponseMapper singletons, which store its response, or a
 * built error object, under its requestId and batchRequestId. A reply that arrives when the
 * manager reports nothing pending and has a registered master walks every stored detail, feeds
 * each response string to the mapper, and asks it to process the batch against that master.
 * Callers must set requestId, batchRequestId and the batch flag before dispatch, because the
 * listener reads them only when the reply arrives.
 */
package aero.panasonic.inflight.services.optimizedmetadata.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.BatchRequestDetail;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.MediaMetadataListBatchManager;
import aero.panasonic.inflight.services.optimizedmetadata.batchresponseprocessor.BatchResponseMapper;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the HTTP method and the request path; dispatch setup and reply handling live
 * here.
 */
public abstract class MetadataBaseRequest extends JsonRequest
{
    private static final String TAG = MetadataBaseRequest.class.getSimpleName();
    /**
     * Holds the most recently stringified batch response and is overwritten for each detail during
     * the gather loop.
     */
    private String responseString = "";
    private final JsonRequestListener listener;
    private String requestId;
    private boolean batchRequest;
    private String batchRequestId;
    /**
     * Cleared by onStop, so single-request replies that arrive afterwards are dropped.
     */
    protected MetadataReceivedListener metadataReceivedListener;
    private Map<String, BatchRequestDetail> batchRequestList;
    protected List<String> parentMediaUriList;
    private int batchRequestCount;

    private JSONObject batchResponse;

    /**
     * Keyed by batchRequestId, with the owning requestId as the value; being a ConcurrentHashMap,
     * it rejects null keys or values with a NullPointerException.
     */
    private Map<String, String> pendingBatchRequests;

    /**
     * Both collaborators are singletons fetched in the constructor, so every request object shares
     * the same batch state, keyed by requestId.
     */
    private MediaMetadataListBatchManager batchManager;
    private BatchResponseMapper responseMapper;

    public MetadataBaseRequest()
    {
        super();
        final MetadataBaseRequest request = this;
        listener = new JsonRequestListener()
        {
            @Override
            public final void onDataReceived(Bundle data, JSONObject response)
            {
                Log.v(TAG, "onDataReceived: is batch request: " + batchRequest);
                if (batchRequest)
                {
                    // Records this member's reply first, so the pending check below already counts
                    // it as answered.
                    batchManager.setBatchResponse(requestId, batchRequestId, response);
                    // Only the reply that finds no pending members and a registered master goes on
                    // to gather; earlier replies stop after recording.
                    if (!batchManager.hasPendingBatchRequest(requestId) && batchManager.getBatchRequestMaster(requestId) != null)
                    {
                        MetadataBaseRequest baseRequestMaster =
                                batchManager.getBatchRequestMaster(requestId);
                        if (baseRequestMaster != null)
                        {
                            // This is the detail map stored under requestId in the shared manager,
                            // as setBatchRequestList puts it, with one entry per batch member.
                            Map<String, BatchRequestDetail> batchRequestDetailMap =
                                    batchManager.get(requestId);
                            for (Map.Entry<String, BatchRequestDetail> detailEntry : batchRequestDetailMap.entrySet())
                            {
                                if (detailEntry != null && detailEntry.getValue() != null)
                                {
                                    BatchRequestDetail requestDetail = detailEntry.getValue();
                                    if (requestDetail != null)
                                    {
                                        try
                                        {
                                            Log.v(TAG, "notifyResponseParser: " + requestDetail.getBatchRequestId());
                                            // An OutOfMemoryError while stringifying one response
                                            // is logged and skips only that response; the loop
                                            // continues and the batch is still processed.
                                            responseString = requestDetail.getResponse().toString();
                                            responseMapper.put(requestId, responseString);
                                        }
                                        catch (OutOfMemoryError err)
                                        {
                                            Log.e(TAG, "OOM encountered: " + requestId);
                                        }
                                    }
                                }
                            }

                            // Runs after every collected response for this requestId has been
                            // queued in the mapper, and hands over the master request as the
                            // target.
                            responseMapper.processBatchResponse(requestId, baseRequestMaster);
                        }
                    }
                }
                else
                {
                    // Single-request path: with no listener, for instance after onStop, the reply
                    // is discarded.
                    if (metadataReceivedListener != null)
                    {
                        metadataReceivedListener.onMetadataReceived(requestId, response);
                    }
                }
            }

            @Override
            public final void onError(int error)
            {
                if (batchRequest)
                {
                    // The error becomes an {"error":{"code":...}} object so the batch can still
                    // complete, with this member's slot holding the error in place of data.
                    JSONObject errorResponse = createErrorResponse(error);

                    batchManager.setBatchResponse(requestId, batchRequestId, errorResponse);
                    if (!batchManager.hasPendingBatchRequest(requestId) && batchManager.getBatchRequestMaster(requestId) != null)
                    {
                        MetadataBaseRequest baseRequestMaster =
                                batchManager.getBatchRequestMaster(requestId);
                        if (baseRequestMaster != null)
                        {
                            Map<String, BatchRequestDetail> batchRequestDetailMap =
                                    batchManager.get(requestId);
                            for (Map.Entry<String, BatchRequestDetail> detailEntry : batchRequestDetailMap.entrySet())
                            {
                                if (detailEntry != null && detailEntry.getValue() != null)
                                {
                                    BatchRequestDetail requestDetail = detailEntry.getValue();
                                    if (requestDetail != null)
                                    {
                                        try
                                        {
                                            Log.v(TAG, "notifyResponseParser: " + requestDetail.getBatchRequestId());
                                            responseString = requestDetail.getResponse().toString();
                                            responseMapper.put(requestId, responseString);
                                        }
                                        catch (OutOfMemoryError err)
                                        {
                                            Log.e(TAG, "OOM encountered: " + requestId);
                                        }
                                    }
                                }
                            }

                            responseMapper.processBatchResponse(requestId, baseRequestMaster);
                        }
                    }
                }
                else
                {
                    if (metadataReceivedListener != null)
                    {
                        // The listener gets the DataError ordinal, not the raw HTTP status.
                        metadataReceivedListener.onError(requestId, toDataErrorCode(error));
                    }
                }
            }
        };

        // Hands the reply listener to the base request and turns on response caching; the
        // ground-mode value applied is whatever mGroundMode holds at this point in construction.
        setListener(listener);
        setShouldCache(true);
        setGroundMode(mGroundMode);

        parentMediaUriList = new ArrayList<String>();

        batchResponse = new JSONObject();

        pendingBatchRequests = new ConcurrentHashMap<String, String>();

        batchManager = MediaMetadataListBatchManager.getInstance();
        responseMapper = BatchResponseMapper.getInstance();

    }

    public MetadataBaseRequest setMetadataReceivedListener(MetadataReceivedListener metadataReceivedListener)
    {
        this.metadataReceivedListener = metadataReceivedListener;
        return this;
    }

    @Override
    public abstract int getMethod();

    @Override
    protected abstract String getRequestPath();

    /**
     * Both callbacks receive the requestId as their first argument; the int in onError is a
     * DataError ordinal from toDataErrorCode.
     */
    public interface MetadataReceivedListener extends RequestListener
    {
        void onMetadataReceived(String params, org.json.JSONObject jsonObject);
        void onError(String params, int err);
    }

    public String getRequestId()
    {
        return requestId;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public String getBatchRequestId()
    {
        return batchRequestId;
    }

    public void setBatchRequestId(String batchRequestId)
    {
        this.batchRequestId = batchRequestId;
    }

    /**
     * Also registers the map in the shared manager under the current requestId, so setRequestId
     * must be called first or the map lands under another key.
     */
    public void setBatchRequestList(Map<String, BatchRequestDetail> batchRequestList)
    {
        this.batchRequestList = batchRequestList;
        batchManager.put(requestId, this.batchRequestList);
    }

    public Map<String, BatchRequestDetail> getBatchRequestList()
    {
        return batchRequestList;
    }

    public boolean isBatchRequest()
    {
        return batchRequest;
    }

    public void setParentMediaUriList(List<String> parentMediaUriList)
    {
        this.parentMediaUriList = parentMediaUriList;
    }

    public List<String> getParentMediaUriList()
    {
        return parentMediaUriList;
    }

    public void setBatchRequest(boolean batchRequest)
    {
        this.batchRequest = batchRequest;
    }

    public int getBatchRequestCount()
    {
        return batchRequestCount;
    }

    public void setBatchRequestCount(int batchRequestCount)
    {
        this.batchRequestCount = batchRequestCount;
    }

    public Map<String, String> getPendingBatchRequest()
    {
        return pendingBatchRequests;
    }

    /**
     * The batchRequestId is the key and the requestId the value; a repeated batchRequestId
     * replaces the earlier requestId.
     */
    public void addPendingBatchRequest(String batchRequestId, String requestId)
    {
        pendingBatchRequests.put(batchRequestId, requestId);
    }

    public JSONObject getBatchResponse()
    {
        return batchResponse;
    }

    public void setBatchResponse(JSONObject batchResponse)
    {
        this.batchResponse = batchResponse;
    }

    // Wraps the mapped error code as {"error": {"code": ...}}.
    private static JSONObject createErrorResponse(int err)
    {
        JSONObject response = new JSONObject();
        try
        {
            JSONObject error = new JSONObject();
            error.put("code", toDataErrorCode(err));
            response.put("error", error);
        }
        catch (JSONException e)
        {
            Log.exception(e);
        }
        return response;
    }

    // Maps an HTTP status code to a DataError ordinal.
    private static int toDataErrorCode(int err)
    {
        // For example, 403 and 405 both yield the ACCESS_FORBIDDEN ordinal, while an unlisted
        // status such as 502 falls through to SERVER_ERROR, the same as 500.
        switch (err)
        {
            case 401:
                return DataError.DATA_ERROR_MISSING_INVALID_TOKEN.ordinal();
            case 403:
            case 405:
                return DataError.DATA_ERROR_ACCESS_FORBIDDEN.ordinal();
            case 404:
                return DataError.DATA_ERROR_SERVICE_NOT_FOUND.ordinal();
            case 400:
                return DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.ordinal();
            case 500:
            default:
                return DataError.DATA_ERROR_SERVER_ERROR.ordinal();
        }
    }

    @Override
    public String toString()
    {
        return TAG + ": [ "
                + "RequestId: " + requestId
                + ", is Ground mode: " + mGroundMode
                + ", BatchRequestId: " + batchRequestId
                + ", isBatchRequest: " + batchRequest
                + ", Batch Request List: " + batchRequestList
                + ", response: " + batchResponse;
    }

    /**
     * Produces a comma-separated string: ["a","b"] first becomes "a,b," and the trailing comma is
     * then cut to give "a,b"; a null or empty list yields "".
     */
    static String joinMediaUris(List<String> mediaUriList)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if (mediaUriList != null && !mediaUriList.isEmpty())
        {
            for (String uri : mediaUriList)
            {
                stringBuilder.append(uri);
                stringBuilder.append(",");
            }
        }
        String mediaUriListString = stringBuilder.toString();
        return (mediaUriListString.length() > 1 && mediaUriListString.endsWith(",")) ?
                mediaUriListString.substring(0, mediaUriListString.length() - 1) : mediaUriListString;
    }


    /**
     * Drops the listener so single-request replies stop being delivered; batch handling goes
     * through the shared singletons and is unaffected.
     */
    public void onStop()
    {
        Log.v(TAG, "onStop()");
        metadataReceivedListener=null;
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Also runs onStop when the object is garbage-collected, releasing the listener reference
        // even if onStop was never called.
        onStop();
        super.finalize();
    }
}
