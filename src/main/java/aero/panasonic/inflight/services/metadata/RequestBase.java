package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The base class used for all requests submitted by the Metadata API.
 *
 * @param <FilterType>   The Base Type of filter class used for the request.
 * @param <ListenerType> The Base Type of listener class used for the request.
 */
abstract class RequestBase<FilterType extends FilterBase, ListenerType extends MetadataV1.Listener> {
    private static final String TAG = RequestBase.class.getSimpleName();

    protected static final String RESULT_INFO = "result_info";

    protected static final String CODE = "code";

    protected static final String DATA = "data";

    protected MetadataController mController;
    protected RequestType mRequestType;
    protected ListenerType mClientListener;

    /**
     * Null until setRequestId is called. cancel logs whatever value it holds at that moment.
     */
    protected String mRequestId;

    /**
     * Java thread IDs are always positive, so -1 makes the first executeAsync build a handler.
     */
    protected long mCurrentThreadId = -1;
    /**
     * Bound to the looper of the last thread that called executeAsync or ensureClientHandler. post
     * requires it to be set.
     */
    protected Handler mClientHandler;

    /**
     * Set by executeAsync; cleared by cancel and onMetadataError.
     */
    protected boolean mRequestInProgress = false;
    /**
     * Only stored here; it is written by setRequestCanceling and read by isCanceling.
     */
    protected boolean mCanceling = false;

    protected FilterType mFilter;

    /**
     * Constructs a new <code>RequestBase</code> object.
     *
     * @param controller       Reference to the metadata controller
     * @param requestType      The request type
     * @param filter           The filter used to generate the request
     * @param responseListener The listener used to retrieve the response
     */
    public RequestBase(MetadataController controller, RequestType requestType, FilterType filter,
                       ListenerType responseListener) {
        mController = controller;
        mRequestType = requestType;
        mClientListener = responseListener;
        mFilter = filter;
    }

    /**
     * This function is used to initiate an asynchronous request with the InFlight
     * Metadata service.
     * <p>
     * See below discussion on threading:<br/>
     * <b>Note:</b><i> Responses are posted to the looper of the calling thread.  If calling
     * from the UI thread, it is important to handle notification errors where
     * views may need to be updated asynchronously.  If the calling thread has no looper,
     * the main looper is used.</i>
     */
    public void executeAsync() {
        Log.v(TAG, "executeAsync()");
        // Re-executing a pending request cancels it before sending again.
        if (mRequestInProgress) {
            cancel();
        }

        // The handler is rebuilt only when the calling thread changes; repeated calls from one
        // thread reuse it.
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            final Looper clientLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            mClientHandler = new Handler(clientLooper);
            mCurrentThreadId = Thread.currentThread().getId();
        }
        // Set before sendRequest, so an error raised during the send can clear the flag without it
        // being set again afterwards.
        mRequestInProgress = true;
        mController.sendRequest(this);
    }

    /**
     * Easy method to for determining if client handler needs to be updated.
     */
    final void ensureClientHandler() {
        Log.v(TAG, "postErrorResponse()");
        // Same thread check as executeAsync, but it leaves the in-progress flag untouched.
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            final Looper clientLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            mClientHandler = new Handler(clientLooper);
            mCurrentThreadId = Thread.currentThread().getId();
        }
    }

    /**
     * Return the request type specified in the RequestBase constructor.
     *
     * @return The RequestType used in the constructor
     */
    protected RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Return the specified request ID.
     */
    protected String getRequestId() {
        return mRequestId;
    }

    protected void setRequestId(String id) {
        mRequestId = id;
    }


    /**
     * Cancels the current request.
     * This method is expected to be called whenever the associated listener
     * is no longer needed to satisfy the needs of the caller.  This method
     * instructs the concrete implementation that the request should be interrupted
     * and 'stopped' and that the listener is no longer interested in the results.
     */
    protected void cancel() {
        Log.v(TAG, "cancel()");
        // Only a request in progress is reported to the controller. Cancelling an idle request
        // only logs.
        if (mRequestInProgress) {
            Log.v(TAG, "Canceling request: " + mRequestId);
            mController.onRequestError(this);
            mRequestInProgress = false;
        }
    }

    /**
     * Called when a metadata success response is received.
     * See derived classes to see how specific response types are handled.
     *
     * @param response Bundle containing the request response
     */
    protected void onMetadataSuccess(Bundle response) {
        // to be implemented in derived classes
        Log.v(TAG, "onMetadataSuccess()");
        mRequestInProgress = false;
    }

    /**
     * Raise the client listener error callback with an error.
     */
    protected void onMetadataError(final MetadataV1.Error metadataError) {
        // Log the error even if the client listener has been removed
        Log.e(TAG, "onMetadataError()");
        // Cleared before posting, so a later executeAsync does not trigger cancel.
        mRequestInProgress = false;

        post(new Runnable() {
            @Override
            public void run() {
                // The listener may be null if none was given to the constructor. The error is
                // still logged above.
                if (mClientListener != null) {
                    mClientListener.onMetadataError(metadataError);
                }
            }
        });
    }

    /**
     * Return a parcelable which describes the request.
     */
     protected MetadataRequestParcelable toParcelable() {
        // mFilter must be non-null here; every subclass passes a newly created filter to the
        // constructor.
        return new MetadataRequestParcelable(mRequestType.getRequestTypeId(),
                mFilter.toParcelable());
    }

    /**
     * Posts a runnable on the client's handler
     *
     * @param runnable The code to run on the handler
     */
    protected void post(final Runnable runnable) {
        // A null runnable is ignored. A non-null one needs mClientHandler, which only executeAsync
        // or ensureClientHandler sets.
        if (null != runnable) {
            mClientHandler.post(runnable);
        }
    }

    /**
     * Return the response data contained as a string in the specified bundle.
     */
    protected String getResponseString(Bundle response) {
        // Bundle.getString returns null when there is no "data_response" entry.
        return response.getString("data_response");
    }

    /**
     * Return the filter object for the request.
     */
    protected FilterType getFilter() {
        return mFilter;
    }

    protected void setRequestCanceling(boolean canceling) {
        mCanceling = canceling;
    }

    protected boolean isCanceling() {
        return mCanceling;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The client should release the reference as early as possible
        mClientListener = null;
    }
}
