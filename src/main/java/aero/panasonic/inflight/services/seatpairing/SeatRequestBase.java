package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * base class for various seat pairing request objects.
 *
 * @param <ListenerType> type of the callback listener
 */
class SeatRequestBase<ListenerType> {

    private static final String TAG = "SeatParing";

    // seat pairing controller
    protected SeatController controller;

    // seat request
    protected RequestType requestType;

    // callback listener
    protected ListenerType listener;

    // handler used to send results to clients thread
    protected Handler clientHandler = null;

    // client thread hosting this request
    private long ownerThreadId = -1L;

    /**
     * constructor for new request
     *
     * @param controller     seat pairing controller
     * @param requestType    type of request
     * @param completionTask the callback listener.
     */
    public SeatRequestBase(SeatController controller, RequestType requestType,
            ListenerType completionTask) {
        this.controller = controller;
        this.requestType = requestType;
        this.listener = completionTask;
    }

    /**
     * executes this request.
     */
    public final void execute() {
        Log.v(TAG, "executeAsync()");
        // Thread ids are positive, so the initial -1 forces a handler on the first call. After
        // that, the handler is rebuilt only when a different thread calls execute. A thread
        // without a Looper gets the main looper, so its results arrive on the main thread.
        if (Thread.currentThread().getId() != ownerThreadId) {
            // calling thread has changed or this is the first call..
            // prepare handler for calling thread
            clientHandler = new Handler(
                    Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
            ownerThreadId = Thread.currentThread().getId();
        }
        // hand this request to the controller.
        controller.executeRequest(this);
    }

    /**
     * returns the type of request.
     *
     * @return request type
     */
    final RequestType getRequestType() {
        return requestType;
    }

    /**
     * Called on success of the request with the provided data.
     *
     * @param data data returned with successful callback.
     */
    void onSuccess(final Bundle data) {
        // Base versions only log; subclasses call them first and then deliver results.
        Log.v(TAG, "onSeatPairingDataSuccess()");
    }

    /**
     * Called on failure of the request with the provided error.
     *
     * @param error error returned from the callback.
     */
    void onFailure(final DataError error) {
        Log.e(TAG, "onSeatPairingDataError()");
    }

    /**
     * posts the given runnable onto the client request objects thread.
     *
     * @param runnable the runnable object to be executed on clients thread.
     */
    protected final void postToClient(Runnable runnable) {
        Log.v(TAG, "posting response to clients thread.");
        // post it to clients thread, if none post it to main thread so it
        // doesn't get lost..
        if (clientHandler != null) {
            // Before the first execute there is no handler, so results go to the main looper.
            clientHandler.post(runnable);
        } else {
            Log.v(TAG, "posting response to main looper");
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
