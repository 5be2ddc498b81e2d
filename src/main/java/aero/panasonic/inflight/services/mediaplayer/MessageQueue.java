package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class maintains a request queue.
 */
class MessageQueue {
    private String TAG = MessageQueue.class.getSimpleName();

    /*
     * Message Queue which holds the LinkedHashMap of message data as its value
     */
    private LinkedHashMap<MediaManager, LinkedHashMap<Integer, RequestData>> queue = new LinkedHashMap<>();

    /**
     * Enqueue the Message.
     * @param mmRef MMRef of the controller of the client.
     * @param reqType Type of Request.
     * @param msgData MessageData of the request.
     */
    final protected void enqueue(MediaManager mmRef, int reqType, RequestData msgData) {
        // The caller must hold this instance's lock, as ResponseWorker does. MessageQueue has no
        // locking of its own. Each controller keeps one entry per request type, in arrival order.
        printQueue();
        // If queue contains the value for the Key, modify the value of the
        // Map
        if (queue.containsKey(mmRef)) {
            Log.d(TAG, "Key exists already.Adding to the list");

            // Types other than 1, 2 and 4 are stored only when the controller has no entry yet.
            // Once it has one, they match no case and are not queued.
            switch (reqType) {
                /*
                 * LOAD request will flush all the existing requests from the
                 * client
                 */
                case 1:
                    Log.d(TAG, "ReqType is load.Remove all the messages in "
                            + "the queue for this controller");

                    LinkedHashMap<Integer, RequestData> loadMap = new LinkedHashMap<>();
                    loadMap.put(reqType, msgData);

                    // Removing before putting moves the controller to the end of the insertion
                    // order. poll then serves every other controller first. A plain put would keep
                    // the old position.
                    queue.remove(mmRef);

                    queue.put(mmRef, loadMap);
                    break;
                /*
                 * STOP request is added, or replaces an existing STOP request.
                 */
                case 2:
                    Log.d(TAG, "ReqType is Stop.");

                    // Keyed by type, so a second 2 replaces the first one's data but keeps the
                    // first one's position.
                    queue.get(mmRef).put(reqType, msgData);

                    break;
                /*
                 * Need to coalesce the add LOOKUP requests
                 */
                case 4:
                    Log.d(TAG, "ReqType is lookup.Combine lookups and load.");

                    /*
                     * Check if lookup exists already exists in the queue
                     */
                    if (queue.get(mmRef).containsKey(4)) {
                        Log.d(TAG, "Already lookup exists.Combine them.");

                        LinkedHashMap<Integer, RequestData> tmpMap = new LinkedHashMap<>();
                        tmpMap.put(reqType, msgData);
                        queue.get(mmRef);

                        mergeRequests(mmRef, tmpMap, 4);
                    }

                    /*
                     * Check if load exists already exists in the queue
                     */
                    if (queue.get(mmRef).containsKey(1)) {
                        Log.d(TAG, "Already load exists.Combine them.");

                        LinkedHashMap<Integer, RequestData> tmpMap = new LinkedHashMap<>();
                        tmpMap.put(reqType, msgData);
                        mergeRequests(mmRef, tmpMap, 1);
                    }

                    /*
                     * No lookup or load to combine with, so queue the lookup on its own
                     */
                    if (!queue.get(mmRef).containsKey(4) && !queue.get(mmRef).containsKey(1)) {
                        queue.get(mmRef).put(reqType, msgData);
                    }

                    break;
            }

        } else {
            // create a new LinkedHashMap
            Log.d(TAG, "Key does not exist.Create a new entry in the list: " + reqType);

            LinkedHashMap<Integer, RequestData> tmpMap = new LinkedHashMap<>();
            tmpMap.put(reqType, msgData);
            queue.put(mmRef, tmpMap);
        }
        printQueue();
    }

    protected final Boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Combine the requests.
     * @param mmRef MMRef of the controller of the client.
     * @param tmpMap LinkedHashMap which contains the request which need to be combined.
     * @param load Request type set on the combined request.
     */
    private void mergeRequests(MediaManager mmRef,
                               LinkedHashMap<Integer, RequestData> tmpMap,
                               int load) {


        // Entries are rewritten in place and no key is added or removed, so iterating is not
        // disturbed. The map key stays 1 or 4 while reqType takes the passed value, so the two can
        // differ. Example: queued list "a" with new list "b" becomes "a,b".
        for (Map.Entry<Integer, RequestData> entry : queue.get(mmRef).entrySet()) {

            Integer data = entry.getKey();

            if (data.intValue() == 1 ||
                    data.intValue() == 4) {
                // Callers put exactly one entry in tmpMap, so the first entry is the new request.
                Map.Entry<Integer, RequestData> itr = tmpMap.entrySet().iterator().next();

                RequestData reqDataToAdd = entry.getValue();

                Integer key = itr.getKey();
                RequestData msgToAdd = tmpMap.get(key);

                Log.d(TAG, "Key received is: " + key);
                Log.d(TAG, "reqDataToAdd received is: " + msgToAdd.reqData);

                String finalMsg = reqDataToAdd.reqDataList +
                        "," +
                        msgToAdd.reqDataList;

                Log.d(TAG, "msgData.mReqURITypeList: " + reqDataToAdd.reqURITypeList);

                String finalReqURITypeList = reqDataToAdd.reqURITypeList +
                        "," +
                        msgToAdd.reqURITypeList;

                String request = reqDataToAdd.buildRequest(load,
                        reqDataToAdd.reqURI,
                        finalMsg,
                        finalReqURITypeList);
                // The new request's status replaces the queued one.
                reqDataToAdd.status = msgToAdd.status;
                reqDataToAdd.reqData = request;
                reqDataToAdd.reqDataList = finalMsg;
                reqDataToAdd.reqURITypeList = finalReqURITypeList;
                reqDataToAdd.reqType  = load;

            }
        }

    }

    /**
     * Remove and return the first entry from the Map.
     * @return MessageData
     */
    protected final Map<MediaManager, RequestData> poll() {
        Log.d(TAG, "Get next Request from the Queue");

        Map<MediaManager, RequestData> returnMap = new LinkedHashMap<>();

        // Returns null rather than an empty map when nothing is queued, so callers must check for
        // null.
        if (queue.isEmpty()) {
            Log.d(TAG, "Queue empty");
            return null;
        }

        /*
         * Remove the first entry from the queue.
         */
        MediaManager mmRef = queue.keySet().iterator().next();
        // The oldest controller is served first, with its oldest request type.
        LinkedHashMap<Integer, RequestData> tmpMap =
                queue.get(mmRef);
        Integer msgType = tmpMap.keySet().iterator().next();
        returnMap.put(mmRef, tmpMap.get(msgType));
        tmpMap.remove(msgType);

        /*
         * Remove the key from the Queue if there are no value set exists
         */
        if (queue.get(mmRef).isEmpty()) {
            Log.d(TAG, "No more msg for the MMCRef: " + mmRef);

            queue.remove(mmRef);
        }

        return returnMap;
    }

    /**
     * Print all the request in the queue.
     */
    private void printQueue() {
        if (!queue.isEmpty()) {
            Log.d(TAG, "-------PRINTQUEUE-----------");
            for (Map.Entry<MediaManager, LinkedHashMap<Integer, RequestData>> entry : queue.entrySet()) {
                MediaManager mmRef = entry.getKey();
                Log.d(TAG, "mmRef returned is: " + mmRef);
                LinkedHashMap<Integer, RequestData> tmpMap =
                        entry.getValue();
                for (Map.Entry<Integer, RequestData> dataEntry : tmpMap.entrySet()) {
                    Log.d(TAG, "msg type is: " + dataEntry.getKey());
                    Log.d(TAG, "msg value is: " + dataEntry.getValue());
                }
            }
        }
    }
}
