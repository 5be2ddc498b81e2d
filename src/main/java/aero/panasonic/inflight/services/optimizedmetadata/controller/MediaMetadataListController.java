/*
 * Turns a media metadata list request into either one queued HTTP request or a set of batched
 * sub-requests handed to a shared batch processor. processRequest builds a
 * GetMediaMetadataListRequest and gives it an id from a static counter. When the filter's media
 * URI list is longer than MetadataService.MAX_REQUEST_LIMIT, the list is cut into consecutive
 * slices, each wrapped in its own batched request with a separate batch id, and the parent goes to
 * the batch processor. Otherwise the request's StringRequest goes straight onto the RequestQueue.
 * The controller is a process-wide singleton whose counters are static and shared by every call.
 */
package aero.panasonic.inflight.services.optimizedmetadata.controller;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.optimizedmetadata.MetadataService;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.BatchRequestDetail;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.MediaMetadataListBatchProcessor;
import aero.panasonic.inflight.services.optimizedmetadata.request.GetBatchedMediaMetadataListRequest;
import aero.panasonic.inflight.services.optimizedmetadata.request.GetMediaMetadataListRequest;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for metadata list request
 *
 */
public class MediaMetadataListController extends MetadataBaseController {
    private static String TAG = "MediaMetadataListController";

    private RequestQueue requestQueue;

    /**
     * Suffix for parent request ids. It is incremented only inside buildRequestId under the class
     * lock, so each parent id is distinct until the int wraps past Integer.MAX_VALUE.
     */
    private static volatile int requestCount;

    /**
     * Separate sequence for batch ids, so parent and batch suffixes count independently: the first
     * parent is "-0" and its first child is "-batch-0".
     */
    private static volatile int batchCount;
    private static MediaMetadataListController instance;
    /**
     * Taken from the processor's own getInstance with the same context. Every oversized request
     * from this controller goes through it.
     */
    private final MediaMetadataListBatchProcessor batchProcessor;

    /**
     * Private, so instances come only from getInstance. The context passed on the first creation
     * is the only one used for the queue and processor; later getInstance calls ignore their
     * context.
     */
    private MediaMetadataListController(Context context) {
        requestQueue = RequestQueue.getInstance(context,
                InFlightServices.METADATA_V1_SERVICE);
        batchProcessor = MediaMetadataListBatchProcessor.getInstance(context);
    }

    /**
     * Returns the singleton instance, creating it on first use.
     *
     * @param context The Context, in place.
     * @return Singleton instance
     */
    public synchronized static MediaMetadataListController getInstance(Context context) {
        // The method is synchronized, so two threads calling at once cannot each create an
        // instance.
        if (null == instance) {
            Log.v(TAG, "Creating a new instance.");
            instance = new MediaMetadataListController(context);
        }
        return instance;
    }

    /**
     * Returns the list request in every case. When the parcelable, its filter or its URI list is
     * null or empty, nothing is submitted and the caller just gets the unsent request. The id is
     * assigned before branching so batch children can copy it.
     */
    @Override
    public MetadataBaseRequest processRequest(final int pRequestId,
                                              MetadataRequestParcelable requestParcelable,
                                              boolean isGround) {
        StringRequest stringRequest;
        GetMediaMetadataListRequest request = new GetMediaMetadataListRequest(requestParcelable, isGround);
        request.setRequestId(buildRequestId(false));
        if (null != requestParcelable) {
            if (null != requestParcelable.getMetadataFilterParcelable()) {
                int startIndex, endIndex, subListCount;
                MetadataFilterParcelable metadataFilterParcelable = requestParcelable.getMetadataFilterParcelable();
                if (metadataFilterParcelable.getMediaUriList() != null &&
                        !metadataFilterParcelable.getMediaUriList().isEmpty()) {
                    // Only lists strictly longer than the limit are batched; a list exactly at the
                    // limit goes out as a single request.
                    if (metadataFilterParcelable.getMediaUriList().size() > MetadataService.MAX_REQUEST_LIMIT) {
                        // Ceiling division. If the limit were 50, then 120 URIs give 120/50 = 2
                        // with remainder 20, so 3 batches, while 100 URIs give exactly 2.
                        if ((metadataFilterParcelable.getMediaUriList().size() % MetadataService.MAX_REQUEST_LIMIT)
                                > 0) {
                            request.setBatchRequestCount((metadataFilterParcelable.getMediaUriList().size()
                                    / MetadataService.MAX_REQUEST_LIMIT)
                                    + 1);
                        } else {
                            request.setBatchRequestCount(
                                    metadataFilterParcelable.getMediaUriList().size()
                                    / MetadataService.MAX_REQUEST_LIMIT);
                        }
                        // One request for each MAX_REQUEST_LIMIT items
                        startIndex = 0;
                        int count = 0;
                        // Insertion order is kept, so iterating the map visits the batches in the
                        // same order as their URI slices.
                        Map<String, BatchRequestDetail> batchRequestMap = new LinkedHashMap<>();
                        // Reads the filter back through the request's getter, which returns the
                        // same parcelable passed to its constructor.
                        MetadataFilterParcelable filterParcelable = request.getMetadataRequestParcelable().
                                getMetadataFilterParcelable();
                        List<String> mediaUriList = filterParcelable.getMediaUriList();
                        // Check for the parent mid list
                        List<String> parentMediaUriList = filterParcelable.getParentMediaUriList();

                        // Parent URIs are sliced only when the two lists have equal length, so
                        // parent and media slices line up index for index. Otherwise every batch
                        // gets an empty parent list.
                        boolean parentMidPresent = false;
                        if (mediaUriList.size() == ((parentMediaUriList != null) ?
                                parentMediaUriList.size() : 0)) {
                            parentMidPresent = true;
                        }

                        // Starts empty rather than null, so batches without aligned parents still
                        // receive a list.
                        List<String> parentUriSubList = new ArrayList<>();
                        Log.v(TAG, "Batch parent mid?  = " + parentMidPresent);
                        while (count < request.getBatchRequestCount()) {
                            // Clamps the slice end to the list size. With 120 URIs and a limit of
                            // 50, the slices are [0,50), [50,100) and [100,120).
                            subListCount = startIndex + MetadataService.MAX_REQUEST_LIMIT;
                            if (subListCount > mediaUriList.size()) {
                                subListCount = mediaUriList.size();
                            }
                            Log.v(TAG, "getBatchedRequest: count = " + count);
                            Log.v(TAG, "getBatchedRequest: sublist from = " + startIndex + "" + subListCount);
                            endIndex = subListCount;
                            // subList returns a view backed by mediaUriList, so the batches share
                            // that list's storage rather than holding copies.
                            List<String> subList = mediaUriList.subList(startIndex, endIndex);
                            if (parentMidPresent) {
                                parentUriSubList = parentMediaUriList.subList(startIndex, endIndex);
                            }
                            // Advances by the actual slice size, so the last, shorter slice ends
                            // exactly at the list end.
                            startIndex += subList.size();
                            Log.v(TAG, "getBatchedRequest: sublist = " + subList);
                            Log.v(TAG, "getBatchedParentMediaRequest: sublist = " + parentUriSubList);
                            MetadataBaseRequest batchRequest = new GetBatchedMediaMetadataListRequest(
                                    request.getMetadataRequestParcelable(), isGround, subList);
                            batchRequest.setParentMediaUriList(parentUriSubList);
                            // Each child carries the parent's request id. Its own batch id, from
                            // the batch counter, is the key in batchRequestMap.
                            batchRequest.setRequestId(request.getRequestId());
                            batchRequest.setBatchRequestId(buildRequestId(true));
                            batchRequest.setBatchRequest(true);
                            batchRequestMap.put(batchRequest.getBatchRequestId(), new BatchRequestDetail(batchRequest));
                            count++;
                        }
                        // Set the batch request list to the request
                        request.setBatchRequestList(batchRequestMap);
                        Log.v(TAG, "batchRequest: " + request);
                        request.getRequest().setTag(request.getRequestId());
                        // Just submit the batch request to the common processor
                        batchProcessor.batchRequest(request);
                    } else {
                        stringRequest = request.getRequest();
                        stringRequest.setTag(request.getRequestId());
                        JsonRequest.printRequest(stringRequest);
                        requestQueue.submitRequest(stringRequest);
                    }
                }
            }
        }
        return request;
    }

    /**
     * Builds ids such as "REQUEST_MEDIA_METADATA_LIST-0" for parents and
     * "REQUEST_MEDIA_METADATA_LIST-batch-0" for batches. Static synchronization keeps the
     * post-increment of each counter atomic across threads.
     */
    private synchronized static String buildRequestId(boolean isBatch) {
        if (isBatch) {
            return RequestType.REQUEST_MEDIA_METADATA_LIST.name() + "-batch-" + batchCount++;
        }
        return RequestType.REQUEST_MEDIA_METADATA_LIST.name() + "-" + requestCount++;
    }



    /**
     * When the instance is collected, this stops the batch processor and clears the static
     * reference, so the next getInstance builds a fresh controller.
     */
    @Override
    protected void finalize() throws Throwable {
            Log.v(TAG, "onStop()");
            if (batchProcessor != null) batchProcessor.onStop();
            instance = null;
            super.finalize();
    }

}
