package aero.panasonic.inflight.services.optimizedmetadata.batchresponseprocessor;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.utils.Log;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Class responsible for mapping each requestId to the queue of its batch
 * responses
 */
public class BatchResponseMapper {

    /**
     * Tag for the class.
     */
    private static String TAG = BatchResponseMapper.class.getSimpleName();

    /**
     * Instance of the BatchResponseMapper
     */
    private static BatchResponseMapper instance;

    /**
     * Queue associated with the requestId
     */
    private Map<String, Queue<String>> queues;

    /**
     * Constructor BatchResponseMapper
     */
    private BatchResponseMapper() {
        // Concurrent map because responses are added on caller threads while the controller
        // removes queues on its response thread.
        queues = new ConcurrentHashMap<>();
    }

    /**
     * @return instance of the BatchResponseMapper
     */
    public static synchronized BatchResponseMapper getInstance() {
        if (instance == null) {
            instance = new BatchResponseMapper();
        }
        return instance;
    }

    /**
     * Function to put the requestId with it's Queue in Queues Map
     *
     * @param requestId is the unique identifier of the request
     * @param response  for the request
     */
    public synchronized void put(String requestId, String response) {
        // The first response for a requestId creates its queue; later responses are appended in
        // arrival order.
        if (queues != null && queues.get(requestId) != null) {
            Log.v(TAG, "Queue already exists");
            queues.get(requestId).add(response);
        } else {
            Log.v(TAG, "New queue instantiated");
            Queue<String> responseQueue = new ConcurrentLinkedQueue<>();
            responseQueue.add(response);
            queues.put(requestId, responseQueue);
        }
    }

    /**
     * return the responseQueue for the requestId
     *
     * @param requestId is the unique identifier of the request
     * @return Queue
     */
    public Queue<String> get(String requestId) {
        return queues != null ? queues.get(requestId) : null;
    }

    /**
     * remove the Queue with it's requestId from the Queues Map
     *
     * @param requestId is the unique identifier of the request
     */
    public Queue<String> remove(String requestId) {
        // The caller takes over the queue and the mapper forgets it; the result is null when
        // nothing was stored for the requestId.
        return queues != null ? queues.remove(requestId) : null;
    }

    public void clear() {
        if (queues != null) {
            queues.clear();
        }
    }

    /**
     * Function to check whether Queues Map is empty or not
     *
     * @return true/false is the Map queues is empty of not
     */
    public boolean isEmpty() {
        return queues.isEmpty();
    }

    /**
     * This function is used to hand the request to the controller, which
     * processes its queued responses
     *
     * @param requestId of the request
     * @param request   is the receiver
     */
    public void processBatchResponse(String requestId, JsonRequest request) {
        // Responses stay queued here until the controller's response thread removes them.
        BatchResponseController.getInstance().onBatchResponseMapperReady(requestId, request);
    }

}
