package aero.panasonic.inflight.services.optimizedmetadata.batchresponseprocessor;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for the controller of the batch response controller
 */
public class BatchResponseController {

    /**
     * TAG for the class.
     */
    private static final String TAG = BatchResponseController.class.getSimpleName();

    /**
     * Instance of Batch Response Controller
     */
    private static BatchResponseController instance;

    /**
     * Requests by their requestId
     */
    private Map<String, JsonRequest> requests;

    /**
     * Messages waiting until the handler is ready
     */
    private Queue<Message> pendingMessages;

    /**
     * Thread that processes the batch responses
     */
    private ResponseThread responseThread;

    /**
     * Default constructor. This constructor is used to initialize the request
     * map and the pending message queue and to start the response handler
     * thread.
     */
    @SuppressWarnings("squid:S1181")
    private BatchResponseController() {
        // Concurrent map because callers write requests on their own thread while the handler
        // reads them on the response thread.
        requests = new ConcurrentHashMap<>();
        pendingMessages = new ConcurrentLinkedQueue<>();
        // The same queue instance is shared with the thread, so messages parked before its handler
        // exists are still reachable from onLooperPrepared.
        responseThread = new ResponseThread(requests, pendingMessages);
        // The handler is created asynchronously in onLooperPrepared, so calls made right after
        // start can find it still null.
        responseThread.start();
    }

    @SuppressWarnings({"squid:S1161", "squid:S1182"})
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.v(TAG, "finalize()");
        if (responseThread != null) {
            // Quitting the looper stops dispatch; messages still queued are dropped without being
            // processed.
            responseThread.quit();
            if (responseThread.handler != null) {
                responseThread.handler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                responseThread.handler.removeMessages(RequestHandler.MessageId.MsgProcessBatchResponse.ordinal());
                responseThread.handler.removeCallbacksAndMessages(null);
                // Clearing the handler makes later processBatchResponse calls park messages in
                // pendingMessages instead of sending them.
                responseThread.handler = null;
            }
            responseThread = null;
        }
    }

    /**
     * This function is used to store the instance of the BatchResponse
     * controller Class. And will return the same instance for any subsequent
     * calls to the same method
     *
     * @return instance of the BatchResponseController.
     */
    public static BatchResponseController getInstance() {
        // The first call creates the controller and starts its background thread; later calls
        // reuse both.
        if (instance == null) {
            instance = new BatchResponseController();
        }
        return instance;
    }

    /**
     * This function is used to store the JsonRequest for the requestId and to
     * schedule the processing of its batch response
     *
     * @param requestId is the unique identifier of the request
     * @param request   is the JsonRequest associated with the requestId
     */
    public void onBatchResponseMapperReady(String requestId, JsonRequest request) {
        // Stored before scheduling so the request is already in the map when the handler looks it
        // up on the response thread.
        requests.put(requestId, request);
        try {
            Log.v(TAG, "Started response parser handler thread.");
            responseThread.processBatchResponse(requestId);
        } catch (IllegalThreadStateException e) {
            Log.exception(e);
        }
    }

    /**
     * Class for the RequestHandler that extends Handler.
     */
    static final class RequestHandler extends Handler {

        /**
         * Messages each with an integer identifier.
         */
        public enum MessageId {
            /**
             * Process Batch Response
             */
            MsgProcessBatchResponse,
            /**
             * responded
             */
            MsgNotifyResponse
        }

        /**
         * Requests by their requestId
         */
        private Map<String, JsonRequest> requests;

        /**
         * RequestHandler Constructor
         *
         * @param looper   for this Handler to process messages.
         * @param requests is the map of JsonRequests by requestId
         */
        public RequestHandler(Looper looper, Map<String, JsonRequest> requests) {
            super(looper);
            this.requests = requests;
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.v(TAG, new StringBuilder().append("handleMessage() ").append(msg.toString()).toString());
            // msg.what carries the MessageId ordinal, so reordering the enum constants changes the
            // meaning of every message; an out-of-range value throws.
            MessageId id = MessageId.values()[msg.what];
            Bundle reqmsg = msg.getData();
            String requestId = reqmsg.getString("requestId");
            switch (id) {
                case MsgProcessBatchResponse:
                    processBatchResponse(requestId);
                    break;
                // MsgNotifyResponse and any other id are ignored here.
                default:
                    break;
            }
        }

        /**
         * Function that merges the queued responses of a request and passes
         * the data or the first error code to the request's listener
         *
         * @param requestId is the unique identifier of the request
         */
        private void processBatchResponse(String requestId) {
            Log.v(TAG, "Request received for: " + requestId);
            // First initialize JSON object that we received from result response.
            JSONObject responseObject = new JSONObject();
            JSONArray dataArray = new JSONArray();
            JSONArray errorArray = new JSONArray();
            // Removing the queue hands it to this handler; responses put afterwards for the same
            // requestId start a new queue in the mapper.
            Queue<String> responseQueue = BatchResponseMapper.getInstance().remove(requestId);
            while (!responseQueue.isEmpty()) {
                String responseString = responseQueue.remove();
                if (responseString != null) {
                    try {
                        JSONObject responseJson = new JSONObject(responseString);
                        if (responseJson.has("data")) {
                            Log.v(TAG, "Creating data object");
                            String dataString = responseJson.optString("data");
                            if (dataString.startsWith("content://")) {
                                responseObject.put("data", dataString);
                            } else {
                                // Any other data value must be a JSON array; otherwise the
                                // JSONException skips the rest of this response, including its
                                // error part.
                                JSONArray perObject = responseJson.getJSONArray("data");
                                for (int objectIndex = 0; objectIndex < perObject.length(); objectIndex++) {
                                    Log.v(TAG, "Putting object: " + perObject.get(objectIndex));
                                    dataArray.put(perObject.get(objectIndex));
                                }
                                responseObject.put("data", dataArray);
                            }
                        }
                        if (responseJson.has("error")) {
                            Log.v(TAG, "Creating Error object");
                            // An error may be a single object or an array of objects; any other
                            // type is ignored.
                            if (responseJson.get("error") instanceof JSONArray) {
                                JSONArray perObject = responseJson.getJSONArray("error");
                                for (int objectIndex = 0; objectIndex < perObject.length(); objectIndex++) {
                                    Log.v(TAG, "Putting object: " + perObject.get(objectIndex));
                                    errorArray.put(perObject.get(objectIndex));
                                }
                            } else if (responseJson.get("error") instanceof JSONObject) {
                                Log.v(TAG, "Putting object: " + responseJson.get("error").toString());
                                errorArray.put(responseJson.get("error"));
                            }
                            // "error" is written only after at least one error has been collected.
                            if (errorArray.length() > 0) {
                                responseObject.put("error", errorArray);
                            }
                        }
                    } catch (JSONException e) {
                        Log.exception(e);
                    }
                }
            }
            if (requests != null) {
                // Any data means success: errors collected alongside travel inside responseObject
                // and onError is not called.
                if (responseObject.has("data")) {
                    requests.remove(requestId).getListener().onDataReceived(new Bundle(), responseObject);
                } else {
                    try {
                        // Stays -1 when no error was collected or the first one has no "code";
                        // with [{"code":404},{"code":500}] it becomes 404.
                        int errorCode = -1;
                        JSONObject errorObject = new JSONObject();
                        if (errorArray.length() > 0) {
                            errorObject = errorArray.getJSONObject(0);
                        }
                        if (errorObject.has("code")) {
                            errorCode = errorObject.getInt("code");
                        }
                        requests.remove(requestId).getListener().onError(errorCode);
                    } catch (JSONException e) {
                        Log.exception(e);
                    }
                }
            }
        }

    }

    /**
     * Class for the ResponseThread that extends HandlerThread.
     */
    static final class ResponseThread extends HandlerThread {

        /**
         * Requests by their requestId
         */
        private Map<String, JsonRequest> requests;

        /**
         * Messages waiting until the handler is ready
         */
        private Queue<Message> pendingMessages;

        /**
         * RequestHandler
         */
        private RequestHandler handler = null;

        /**
         * ResponseThread Constructor
         *
         * @param requests        is the map of JsonRequests by requestId
         * @param pendingMessages is the queue of messages sent before the handler exists
         */
        public ResponseThread(Map<String, JsonRequest> requests, Queue<Message> pendingMessages) {
            // Runs at background priority so merging responses does not compete with foreground
            // work.
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.requests = requests;
            this.pendingMessages = pendingMessages;
        }

        @Override
        protected final void onLooperPrepared() {
            Log.v(TAG, "Called onLooperPrepared");
            super.onLooperPrepared();
            synchronized (this) {
                handler = new RequestHandler(getLooper(), requests);
                while (pendingMessages != null && !pendingMessages.isEmpty()) {
                    Log.v(TAG, "Remove from Pending Queue");
                    handler.sendMessage(pendingMessages.remove());
                }
            }
        }

        /**
         * This method is processBatchResponse
         *
         * @param requestId this is the uniqueId of the request
         */
        protected final void processBatchResponse(String requestId) {
            Log.v(TAG, "processBatchResponse " + requestId);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("requestId", requestId);
            message.setData(bundle);
            // The ordinal is decoded back through MessageId.values() in handleMessage.
            message.what = RequestHandler.MessageId.MsgProcessBatchResponse.ordinal();
            // handler may be null.
            synchronized (this) {
                if (handler != null) {
                    handler.sendMessage(message);
                } else {
                    pendingMessages.add(message);
                }
            }
        }
    }

}
