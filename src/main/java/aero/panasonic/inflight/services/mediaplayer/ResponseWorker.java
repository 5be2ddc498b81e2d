package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * This class runs the ResponseWorker thread. The thread monitors the response
 * queue MessageQueue, fetches the response to be sent and read all the
 * response from the queue without waiting for the response from the client.
 * Finally after completion of reading all response, it closes the thread.
 */

class ResponseWorker extends Thread {
    /**
     * MessageQueue class as a queue for all the response from the
     * MediaManagerService to be processed and sent to the
     * MediaManagerClient.
     */
    private MessageQueue queue;

    /**
     * Flag which indicates whether the queue worker thread is running or not.
     */
    protected boolean running = false;

    /**
     * Type of the response currently fetched from the MessageQueue
     */
    private Integer reqType = 0;

    /**
     * Response sender object
     */
    private MediaManagerClient responseSender = null;

    /**
     * Status of the response currently fetched from the MessageQueue.
     */
    private Integer status = 0;

    /**
     * Tag for logging.
     */
    private String TAG = ResponseWorker.class.getSimpleName();

    /**
     * Flag which indicates whether the worker thread should process the response
     * fetched from the queue.
     */
    private boolean hasResponse = false;

    /**
     * responseSender may still be null here; run fetches it again before sending.
     */
    public ResponseWorker(MessageQueue queue) {
        this.queue = queue;
        Log.v(TAG, "Worker thread constructor");
        responseSender = MediaManagerClient.getInstance();
        Handler handler =
                new Handler(Looper.getMainLooper());
    }

    /**
     * Start the ResponseWorker thread which monitors the response queue.
     * If any receives fetch them and sends the response to the
     * Application.
     *
     */
    @Override
    public void run() {
        Log.v(TAG, "queueWorker thread started: " + queue);

        String message = null;
        MediaManager mmRef = null;

        // set the running flag.
        running = true;

        // The loop ends as soon as the queue is found empty. A Thread can start only once, so
        // later responses need a new worker.
        while (running) {
            // The lock is held only while polling. Encoding and sending happen after release, so
            // enqueuers are not blocked by slow sends.
            synchronized (queue) {
                // Check whether the queue is empty or not.
                if (queue.isEmpty()) {
                    Log.d(TAG, "Queue empty.Stop the thead: ");

                    // nothing in queue. Just stop the thread.
                    this.running = false;
                } else {
                    Log.v(TAG, "Obtaining lock for the queue ");
                    Log.v(TAG, "Msg available in the Queue");

                    // the queue has something, get the data from the queue.
                    Map<MediaManager, RequestData>
                            msg = queue.poll();

                    // Fields are copied from the polled entry while locked, then used after the
                    // lock is released.
                    if (msg != null) {
                        mmRef = msg.keySet().iterator().next();

                        Log.v(TAG, "mmRef got is: " + mmRef);
                        Log.v(TAG, "mCurrentReqType got is: " + reqType);

                        RequestData reqData = msg.get(mmRef);
                        status = reqData.status;
                        message = reqData.getPayload();
                        reqType = reqData.reqType;

                        // set response flag to true.
                        hasResponse = true;

                        // Wake a thread waiting on the queue.
                        queue.notify();

                    }
                }
            }

            if (hasResponse) {
                //reset hasResponse
                hasResponse = false;

                String response = MediaRequestSender.sendRequest(message, "");

                Log.v(TAG, "Sending response to media manager client: " + responseSender);
                Log.v(TAG, "Sending response to media manager client: " + status);
                Log.d(TAG, "Sending response to media manager client: " + response);
                Log.d(TAG, "Sending response to media manager controller: " + mmRef);

                // The sender may not have been available when the constructor ran.
                if (responseSender == null) {
                    responseSender = MediaManagerClient.getInstance();
                }
                responseSender.deliverResponse(response,
                        mmRef,
                        reqType,
                        status);
            }

        }

        Log.d(TAG, "Leaving the thread");
    }
}
