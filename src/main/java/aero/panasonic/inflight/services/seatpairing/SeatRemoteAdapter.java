/*
 * Turns a blocking sync request into an asynchronous seat transaction call, and holds the caller
 * until the reply arrives. sendRequest wraps the Bundle in a PendingRequest, and the RequestThread
 * posts it as a message to its RequestHandler. The handler builds a JSON request, passes it to the
 * SeatTransactionV1 with a listener, and stores the request under a generated id. When that
 * listener fires, the request is removed by id and answered through another message, which fills
 * its one-slot queue and releases the waiting caller. Messages sent before the thread's looper is
 * ready are buffered and replayed once it is.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatRemoteAdapter implements IRemoteSyncAdapter
{
    private static final String TAG = SeatRemoteAdapter.class.getSimpleName();

    /**
     * Starts at 1 and changes only through setPriority; this class reads it nowhere else.
     */
    private int priority = 1;

    private int refId;

    private RemoteSyncAdapterManager.GroupName groupName;

    private RequestThread requestThread;

    private SeatPairingV1 seatPairing;

    private SeatTransactionV1 transaction;

    SeatRemoteAdapter(SeatPairingV1 seatPairing, RemoteSyncAdapterManager.GroupName groupName)
    {
        this.seatPairing = seatPairing;

        this.groupName = groupName;

        // The identity hash serves as the adapter's reference id, so each adapter instance reports
        // its own value.
        refId = hashCode();

        transaction = seatPairing.getSeatTransacionV1();

        // The thread is started here, but its handler exists only after its looper is prepared, so
        // requests sent right after construction go into the thread's buffer.
        requestThread = new RequestThread(transaction, TAG);

        requestThread.start();
    }

    @Override
    public int getRefId() {
        return refId;
    }

    @Override
    public RemoteSyncAdapterManager.GroupName getGroupName() {
        return groupName;
    }

    @Override
    public boolean isAvailable() {
        // Availability depends only on the pairing session, so the adapter reports unavailable
        // whenever the seat is not in the PAIRED state.
        if (seatPairing.getPairStatus() != SeatPairingV1.PairStatus.PAIRED) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isActive()
    {
        return isAvailable();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Sends the request to the request thread and blocks until a response or error arrives.
     */
    @Override
    public String sendRequest(Bundle bundle)
    {
        Handler handler = requestThread.currentHandler();

        PendingRequest requestSync = new PendingRequest();

        requestSync.setData(bundle);

        // Runs on the caller's thread and blocks it until the handler thread supplies a response
        // or an error message string.
        return requestSync.sendAndAwait();
    }

    public void onStop()
    {
        // quit stops the looper first; releaseHandler then drops every queued message of the four
        // handled kinds and clears the handler reference.
        if (requestThread != null) {
            requestThread.quit();
            requestThread.releaseHandler();
            requestThread = null;
        }
        if (transaction != null) {
            transaction = null;
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        Log.v(TAG, "finalize()");
        // Finalization runs the same shutdown, so a thread that was never stopped is stopped when
        // the adapter is collected.
        onStop();
    }

    /**
     * Carries one request's Bundle to the handler thread and carries the reply string back. A
     * caller waits on it through sendAndAwait, and the handler thread completes it through
     * setResponse.
     */
    private final class PendingRequest
    {
        private SeatRemoteAdapter adapter;
        private Bundle data;
        private BlockingQueue<String> responseQueue;

        public PendingRequest()
        {
            adapter = SeatRemoteAdapter.this;
            // Capacity one: each request expects a single answer, either a response or an error
            // text.
            responseQueue = new ArrayBlockingQueue<String>(1);
        }

        private String awaitResponse()
        {
            String result = null;

            try {
                // On interruption the interrupt flag is restored and null is returned instead of a
                // response string.
                result = responseQueue.take();
            } catch (InterruptedException e) {
                Log.exception(e);
                Thread.currentThread().interrupt();
            }

            return result;
        }

        protected final void setResponse(String result)
        {
            // A null reply is stored as an empty string, because the queue does not accept null;
            // the waiting caller then gets "" rather than null.
            responseQueue.add((result != null) ? result : "");
        }

        protected final void setData(Bundle data)
        {
            this.data = data;
        }

        protected final String sendAndAwait()
        {
            // Dispatch must come before the wait, since take() blocks until the handler thread
            // answers this same object.
            adapter.requestThread.dispatchRequest(this);

            return awaitResponse();
        }

        public final Bundle getData() {
            return data;
        }
    }

    /**
     * Runs on the request thread's looper and tracks requests that were sent to the transaction
     * but not yet answered, keyed by generated request id.
     */
    static final class RequestHandler extends Handler
    {
        /**
         * Each message's what field holds one of these ordinals, and handleMessage maps it back
         * through values(), so only ordinals of this enum may be sent.
         */
        public enum MessageId
        {
            MsgSendRequest,
            MsgCancelRequest,
            MsgNotifyResponse,
            MsgNotifyError
        }

        /**
         * Static, so ids stay distinct across every handler in the process and not just within one
         * adapter.
         */
        private static AtomicInteger requestCounter = new AtomicInteger();

        private final RequestThread thread;

        private  SeatTransactionV1 transaction;

        /**
         * Written on the handler thread when a request is sent; read and cleared inside the
         * transaction callbacks.
         */
        private ConcurrentHashMap<String, PendingRequest> pendingRequests;

        private SeatTransactionV1.onTransactionsPullListener pullListener;

        private SeatTransactionV1.onTransactionsPushListener pushListener;

        public RequestHandler(Looper looper,  SeatTransactionV1 transaction, RequestThread thread)
        {
            super(looper);

            pendingRequests = new ConcurrentHashMap<>();

            // The callback removes the entry for the id, so each id is answered at most once; an
            // unknown id yields null, which notifyResponse logs and ignores.
            pullListener = new SeatTransactionV1.onTransactionsPullListener() {
                @Override
                public final void onTransactionPullSuccess(String requestId, JSONObject object) {
                    thread.notifyResponse(pendingRequests.remove(requestId), object.toString());
                }
            };

            pushListener = new SeatTransactionV1.onTransactionsPushListener() {
                @Override
                public final void onTransactionPushSuccess(String requestId, JSONObject object) {
                    thread.notifyResponse(pendingRequests.remove(requestId), object.toString());
                }
            };

            this.transaction = transaction;

            this.thread = thread;
        }

        @Override
        public final void handleMessage(Message msg)
        {
            MessageId msgId = MessageId.values()[msg.what];

            PendingRequest request = (PendingRequest) msg.obj;

            Bundle msgBundle = msg.getData();

            switch (msgId)
            {
                case MsgSendRequest:

                    String methodName = msgBundle.getString("methodname");

                    // The id joins the method name and the next counter value, for example
                    // "pullSnapshot-3" for the third request sent through any handler.
                    String requestId = (new StringBuilder()).append(methodName).append("-").append(requestCounter.incrementAndGet()).toString();

                    boolean result = false;

                    if (methodName != null) {

                        if (methodName.equalsIgnoreCase("pushTransactions")) {
                            result = pushTransactions(requestId, msgBundle);
                        } else if (methodName.equalsIgnoreCase("pullTransactions")) {
                            result = pullTransactions(requestId, msgBundle);
                        } else if (methodName.equalsIgnoreCase("pullSnapshot")) {
                            result = pullSnapshot(requestId, msgBundle);
                        }
                    }
                    // A request is tracked only when its builder accepted it. An unknown or
                    // missing method name, a missing field or bad JSON is answered at once with
                    // the bad-request error.
                    if (result) {
                        pendingRequests.put(requestId, request);
                    } else {
                        thread.notifyError(request, Error.ERROR_BAD_REQUEST);
                    }
                    break;
                // Cancel messages are accepted but do nothing.
                case MsgCancelRequest:
                    break;
                case MsgNotifyResponse:
                    if (request != null)
                        request.setResponse(msgBundle.getString("RESPONSE"));
                    break;
                case MsgNotifyError:
                    if (request != null)
                        request.setResponse(msgBundle.getString("ERROR_MSG"));
                    break;
                default:
                    break;
            }
        }

        /**
         * Needs base_transaction_id and group_name; a missing one returns false, which
         * handleMessage turns into the bad-request error.
         */
        private boolean pullTransactions(String requestId, Bundle bundle)
        {
            String baseTransactionId = bundle.getString("base_transaction_id");
            if (baseTransactionId == null) return false;

            String groupName = bundle.getString("group_name");
            if (groupName == null) return false;

            // getInt yields 0 when the key is absent, and the count is sent only when positive.
            // With count 5 the request carries "count":5, and with 0 or a negative value no limit
            // is included.
            int maxCount = bundle.getInt("count");

            try {

                JSONObject transactions = new JSONObject();
                transactions.put("base_transaction_id", baseTransactionId);
                transactions.put("group_name", groupName);
                if (maxCount > 0) {
                    transactions.put("count", maxCount);
                }
                transaction.sendPullTransactions(requestId, transactions, pullListener);

                return true;

            } catch (JSONException e) {
                Log.exception(e);
                return false;
            }
        }

        /**
         * All four strings must be present, and "transactions" must parse as a JSON object;
         * otherwise JSONException makes this return false.
         */
        private boolean pushTransactions(String requestId, Bundle bundle)
        {
            Log.v(TAG, "sendPushTransaction: " + bundle);

            String groupName = bundle.getString("group_name");
            if (groupName == null)
                return false;
            String hId = bundle.getString("h_id");
            if (hId == null)
                return false;

            String tId = bundle.getString("t_id");
            if (tId == null)
                return false;

            String transcations = bundle.getString("transactions");
            if (transcations == null)
                return false;

            try {

                JSONObject pushTransctions = new JSONObject();
                pushTransctions.put("group_name", groupName);
                pushTransctions.put("h_id", hId);
                pushTransctions.put("t_id", tId);
                // The text is parsed into a nested JSONObject, so the request carries the
                // transactions as an object and not as a quoted string.
                pushTransctions.put("transactions", new JSONObject(transcations));

                transaction.sendPushTransactions(requestId, pushTransctions, pushListener);

                return true;

            } catch (JSONException e) {
                Log.exception(e);
                return false;
            }
        }

        private boolean pullSnapshot(String requestId, Bundle bundle)
        {
            String groupName = bundle.getString("group_name");
            if (groupName == null)
                return false;

            try {

                JSONObject pullSnapshot = new JSONObject();
                pullSnapshot.put("group_name", groupName);

                // The snapshot reply arrives through the pull listener, so it is answered the same
                // way as a pull request.
                transaction.sendPullSnapshot(requestId, pullSnapshot, pullListener);
                return true;

            } catch (JSONException e) {
                Log.exception(e);
                return false;
            }
        }
    }

    /**
     * Owns the looper on which RequestHandler runs. Until onLooperPrepared creates the handler,
     * dispatched messages are kept in pendingMessages.
     */
    private static final class RequestThread extends HandlerThread
    {
        private  SeatTransactionV1 transaction;

        private RequestHandler handler;

        /**
         * Guarded by its own monitor in dispatchRequest and onLooperPrepared, so a request cannot
         * slip between the buffer flush and the handler assignment.
         */
        private List<Message> pendingMessages;

        public RequestThread(SeatTransactionV1 transaction, String protocol)
        {
            super(protocol);

            handler = null;

            pendingMessages = new ArrayList<>();

            this.transaction = transaction;
        }

        /**
         * The request Bundle becomes the message data, and handleMessage reads methodname and the
         * parameters from it.
         */
        protected final void dispatchRequest(PendingRequest requestSync)
        {
            Log.v(TAG, new StringBuilder().append("sendRequestToHandler() ").append(requestSync.getData()).toString());

            Message message = new Message();

            message.obj = requestSync;

            message.what = RequestHandler.MessageId.MsgSendRequest.ordinal();

            message.setData(requestSync.getData());

            synchronized (pendingMessages) {
                if (handler != null) {
                    handler.sendMessage(message);
                } else {
                    pendingMessages.add(message);
                }
            }
        }

        /**
         * Called from transaction callbacks; it answers the request by posting to the handler
         * thread instead of touching the queue directly.
         */
        protected final void notifyResponse(PendingRequest requestSync, String response)
        {
            Log.v(TAG, "notifyResponse()");

            if (requestSync == null) {
                Log.w(TAG, "requestSync == null");
                return;
            }

            Message msg = new Message();

            msg.obj = requestSync;

            Bundle bundle = new Bundle();

            if (response != null) {
                bundle.putString("RESPONSE", response);
                msg.setData(bundle);
            }

            msg.what = RequestHandler.MessageId.MsgNotifyResponse.ordinal();

            if (handler != null) {
                handler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        public final void notifyError(PendingRequest requestSync, Error error)
        {
            Log.v(TAG, "notifyError()");

            if (requestSync == null) {
                Log.w(TAG, "requestSync == null");
                return;
            }

            Message msg = new Message();

            msg.obj = requestSync;

            Bundle bundle = new Bundle();

            // Only ERROR_MSG reaches the caller; handleMessage never reads ERROR_ID.
            bundle.putInt("ERROR_ID", error.getErrorId());
            bundle.putString("ERROR_MSG", error.getErrorMessage());

            msg.setData(bundle);

            msg.what = RequestHandler.MessageId.MsgNotifyError.ordinal();

            if (handler != null) {
                handler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * Runs on the new thread before its loop starts. It creates the handler on this looper and
         * sends the buffered messages oldest first, so they keep their order.
         */
        @Override
        protected final void onLooperPrepared()
        {
            super.onLooperPrepared();

            synchronized (pendingMessages) {
                handler = new RequestHandler(this.getLooper(), transaction, this);

                while (!pendingMessages.isEmpty()) {
                    handler.sendMessage(pendingMessages.remove(0));
                }
            }
        }

        /**
         * Dropping the handler reference makes later dispatches fall back to the buffer, which
         * nothing replays after the looper has quit.
         */
        public final void releaseHandler()
        {
            if (handler != null) {
                handler.removeMessages(RequestHandler.MessageId.MsgSendRequest.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());
                handler = null;
            }
        }

        public final Handler currentHandler() {
            return handler;
        }
    }
}
