/*
 * Keeps one survey navigation holder per survey id and runs each navigation and answer-saving
 * request for them on a single background HandlerThread. The public methods look up the holder,
 * wrap it with the caller's listener or answer in a SurveyRequest and hand it to RequestThread,
 * which turns it into a Message whose what code selects the operation: 1 next, 2 previous, 3
 * is-next, 4 is-previous, 5 save. Messages sent before the thread's looper is ready wait in a list
 * and are flushed once RequestHandler exists. RequestHandler unpacks each message and calls the
 * matching holder method, so holder state changes on one thread in arrival order and listeners are
 * called back on that thread.
 */
package aero.panasonic.inflight.services.surveys.manager;

import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyDetails;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.SurveyRequestParcelable;
import aero.panasonic.inflight.services.surveys.request.SurveyGetNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyGetPreviousRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsPreviousRequest;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SurveyManager {

    /**
     * Lower-cased constants; SURVEY_ID is the Bundle key read by getSurveyQuestionCollection.
     */
    public final static String SEQUENTIAL = "SEQUENTIAL".toLowerCase();

    public final static String SURVEY_ID = "SURVEY_ID".toLowerCase();

    public final static String COLLECTION_ID = "COLLECTION_ID".toLowerCase();

    public final static String QUESTION_ID = "QUESTION_ID".toLowerCase();

    public final static String SUB_QUESTION_ID = "QUESTION_ID".toLowerCase();

    private static final String TAG = SurveyManager.class.getSimpleName();

    /**
     * Holders keyed by survey id; ConcurrentHashMap lets callers add and look up holders from any
     * thread while the request thread reads them, and it rejects null keys and values.
     */
    private Map<Integer, SurveyDetailsHolder> holders;

    private RequestThread requestThread;

    private static SurveyManager instance = null;

    /**
     * The request thread is started once, here, so the singleton has one running looper until
     * finalize quits it.
     */
    private SurveyManager() {
        holders = new ConcurrentHashMap<>();

        requestThread = new RequestThread();
        requestThread.start();
    }

    /**
     * Synchronized so concurrent first calls create only one manager and therefore one request
     * thread.
     */
    public synchronized static SurveyManager getInstance() {
        if (instance == null) {
            instance = new SurveyManager();
        }

        return instance;
    }

    public void addSurveyDetails(Integer surveyId, SurveyDetails details) {
        // Replaces any holder already stored under the same id, discarding its navigation state.
        holders.put(surveyId, SurveyDetailsHolder.getSurvey(details));
    }

    public void addAll(Map<Integer, SurveyDetails> allSurveys) {

        for (Integer key : allSurveys.keySet()) {
            holders.put(key, SurveyDetailsHolder.getSurvey(allSurveys.get(key)));
        }
    }

    public SurveyDetailsHolder getSurveyDetails(int surveyId) {
        return holders.get(surveyId);
    }

    public SurveyQuestionCollection getSurveyQuestionCollection(Bundle requestData, int requestType) {

        if (requestData != null) {
            // Bundle.getInt yields 0 when the key is absent, so a bundle without SURVEY_ID looks
            // up survey 0; this read runs on the caller's thread, not through the request thread.
            int surveyId = requestData.getInt(SURVEY_ID);

            if (holders.containsKey(surveyId)) {

                return holders.get(surveyId).getCurrentSurveyCollection();
            }

        }

        return null;
    }

    public void isNextAvailable(int surveyId, SurveyIsNextRequest.NextAvailabilityStatusReceivedListener surveyRequestListener) {

        // A request for an unknown survey id is dropped without calling the listener back.
        if (holders.containsKey(surveyId) && requestThread != null) {
            requestThread.sendIsNextAvailable(new SurveyRequest(holders.get(surveyId), surveyRequestListener, null));
        }
    }

    public void isPreviousAvailable(int surveyId, SurveyIsPreviousRequest.PreviousAvailabilityStatusReceivedListener surveyRequestListener) {

        if (holders.containsKey(surveyId) && requestThread != null) {
            requestThread.sendIsPreviousAvailable(new SurveyRequest(holders.get(surveyId), surveyRequestListener, null));
        }
    }

    public void next(int surveyId, SurveyGetNextRequest.NextQuestionReceivedListener surveyRequestListener) {

        if (holders.containsKey(surveyId) && requestThread != null) {
            requestThread.sendNext(new SurveyRequest(holders.get(surveyId), surveyRequestListener, null));
        }
    }

    public void previous(int surveyId, SurveyGetPreviousRequest.PreviousQuestionReceivedListener surveyRequestListener) {

        if (holders.containsKey(surveyId) && requestThread != null) {
            requestThread.sendPrevious(new SurveyRequest(holders.get(surveyId), surveyRequestListener, null));
        }
    }

    public void saveAnswer(SurveyRequestParcelable parcelable) {

        // The survey id comes from the answer itself; the SurveyRequest carries no listener, so no
        // callback reports the save.
        if (holders.containsKey(parcelable.getSurveyId()) && requestThread != null) {
            requestThread.sendSaveAnswer(new SurveyRequest(holders.get(parcelable.getSurveyId()), null, parcelable));
        }
    }

    @Override
    protected void finalize() throws Throwable {

        // Quits the request thread's looper when the manager is collected; no request is processed
        // after that.
        if (requestThread != null) {
            requestThread.quit();
        }

        requestThread = null;
        super.finalize();
    }

    /**
     * Carries one request to the handler: navigation requests set a listener and leave the answer
     * null, save requests do the reverse, and the handler checks only the field its operation
     * needs.
     */
    public static class SurveyRequest {

        private SurveyDetailsHolder holder;

        private RequestListener listener;

        private SurveyRequestParcelable parcelable;

        SurveyRequest(SurveyDetailsHolder holder, RequestListener listener, SurveyRequestParcelable parcelable) {
            this.listener = listener;
            this.holder = holder;
            this.parcelable = parcelable;
        }

        protected SurveyDetailsHolder getSurveyDetailsHolder() {
            return holder;
        }

        protected RequestListener getRequestListener() {
            return listener;
        }


        protected SurveyRequestParcelable getRequestParcelable() {
            return this.parcelable;
        }
    }


    static final class RequestThread extends HandlerThread {

        /**
         * Created in onLooperPrepared and null until then; the send methods test it to choose
         * between posting directly and queueing.
         */
        private RequestHandler handler;

        /**
         * Messages sent before the looper was ready, kept in send order.
         */
        private List<Message> pendingMessages;

        public RequestThread() {
            super(TAG);
            pendingMessages = new ArrayList<>();
        }

        /**
         * Runs on the new thread once its looper exists; because it and the send methods share the
         * same lock, a send waits until the flush finishes, so queued messages reach the handler
         * ahead of later ones.
         */
        @Override
        protected final synchronized void onLooperPrepared() {
            super.onLooperPrepared();

            // The no-argument Handler constructor binds to the calling thread's Looper, which here
            // is this HandlerThread's, so every handleMessage call runs on it.
            handler = new RequestHandler();

            while (!pendingMessages.isEmpty()) {
                Message message = pendingMessages.remove(0);

                if (handler == null) {
                    pendingMessages.add(message);
                }
                handler.sendMessage(message);
            }
        }

        protected final synchronized void sendIsNextAvailable(SurveyRequest request) {
            Log.v(TAG, "sendIsNextAvailable() " + request.toString());

            Bundle data = new Bundle();
            Message msg = new Message();
            msg.obj = request;
            // Code 3 makes RequestHandler call isNextAvailable; the empty Bundle carries nothing,
            // the request travels in obj.
            msg.what = 3;
            msg.setData(data);

            Log.v(TAG, "Send message");

            if (handler == null) {
                pendingMessages.add(msg);
            } else {
                handler.sendMessage(msg);
            }
        }

        protected final synchronized void sendIsPreviousAvailable(SurveyRequest request) {

            Log.v(TAG, "sendIsPreviousAvailable() " + request.toString());

            Bundle data = new Bundle();
            Message msg = new Message();
            msg.obj = request;
            // Code 4 selects isPreviousAvailable in RequestHandler.
            msg.what = 4;
            msg.setData(data);

            Log.v(TAG, "Send message");
            if (handler == null) {
                pendingMessages.add(msg);
            } else {
                handler.sendMessage(msg);
            }
        }

        protected final synchronized void sendNext(SurveyRequest request) {
            Log.v(TAG, "sendNextSurveyRequest() " + request.toString());

            Bundle data = new Bundle();
            Message msg = new Message();
            msg.obj = request;
            // Code 1 selects moveNext in RequestHandler.
            msg.what = 1;
            msg.setData(data);

            Log.v(TAG, "Send message");
            if (handler == null) {
                pendingMessages.add(msg);
            } else {
                handler.sendMessage(msg);
            }
        }

        protected final synchronized void sendPrevious(SurveyRequest request) {
            Log.v(TAG, "sendPreviousSurveyRequest() " + request.toString());

            Bundle data = new Bundle();
            Message msg = new Message();
            msg.obj = request;
            // Code 2 selects movePrevious in RequestHandler.
            msg.what = 2;
            msg.setData(data);

            if (handler == null) {
                pendingMessages.add(msg);
            } else {
                handler.sendMessage(msg);
            }
        }

        public final synchronized void sendSaveAnswer(SurveyRequest request) {
            Log.v(TAG, "sendSaveAnswerRequest() " + request);

            Bundle data = new Bundle();
            Message msg = new Message();
            msg.obj = request;
            // Code 5 selects saveAnswer, which reads the parcelable instead of a listener.
            msg.what = 5;
            msg.setData(data);

            if (handler == null) {
                pendingMessages.add(msg);
            } else {
                handler.sendMessage(msg);
            }
        }
    }

    static final class RequestHandler extends Handler {

        public RequestHandler() {
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());

            // A message without a SurveyRequest in obj is ignored.
            SurveyRequest request = (SurveyRequest) msg.obj;
            if (request == null) {
                return;
            }

            switch (msg.what) {
                // Moving Next
                case 1:
                    // The listener is cast to the type the holder method expects, so code 1 must
                    // be paired with a NextQuestionReceivedListener or the cast throws on this
                    // thread.
                    if (request.getSurveyDetailsHolder() != null && request.getRequestListener() != null) {
                        request.getSurveyDetailsHolder().moveNext(
                                (SurveyGetNextRequest.NextQuestionReceivedListener) request.getRequestListener());
                    }
                    break;

                // Moving Previous
                case 2:
                    if (request.getSurveyDetailsHolder() != null && request.getRequestListener() != null) {
                        request.getSurveyDetailsHolder().movePrevious(
                                (SurveyGetPreviousRequest.PreviousQuestionReceivedListener) request.getRequestListener());
                    }
                    break;

                // Is Next available
                case 3:
                    if (request.getSurveyDetailsHolder() != null && request.getRequestListener() != null) {
                        Log.v(TAG, "Is Next available:");
                        request.getSurveyDetailsHolder().isNextAvailable(
                                (SurveyIsNextRequest.NextAvailabilityStatusReceivedListener) request.getRequestListener());
                    }
                    break;

                // Is Previous available
                case 4:
                    if (request.getSurveyDetailsHolder() != null && request.getRequestListener() != null) {
                        request.getSurveyDetailsHolder().isPreviousAvailable(
                                (SurveyIsPreviousRequest.PreviousAvailabilityStatusReceivedListener) request.getRequestListener());
                    }
                    break;

                // Save answer
                case 5:
                    if (request.getSurveyDetailsHolder() != null && request.getRequestParcelable() != null) {
                        request.getSurveyDetailsHolder().saveAnswer(request.getRequestParcelable());
                    }
                    break;
                case 6:

                    Log.v(TAG, "Notify the client of error");
                    // Code 6 reports an error: when arg1 is -1 the listener's onError receives
                    // arg2 as the error value.
                    if (msg.arg1 == -1 && request.getRequestListener() != null) {
                        request.getRequestListener().onError(msg.arg2);
                    }
                    break;

            }
        }
    }
}
