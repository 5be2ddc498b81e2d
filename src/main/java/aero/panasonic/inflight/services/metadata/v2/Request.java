package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Base abstract Request class.
 */
public abstract class Request<FilterType extends FilterBase, ListenerType extends Metadata.Listener> {

    private static final String TAG = "Request";

    private String mRequestId;

    private Handler mClientHandler;
    /**
     * -1 never equals a real thread ID, which is always positive, so the first execute always
     * creates the Handler.
     */
    private long mCurrentThreadId = -1;

    private MetadataController mController;
    private ListenerType mClientListener;
    private RequestType mRequestType;

    protected FilterType mFilter;

    protected static final String DATA = "data";
    protected static final String CODE = "code";
    protected static final String RESULT_INFO = "result_info";


    /**
     * Set by executeAsync and cleared by cancel(), onMetadataSuccess() and onMetadataError(); it keeps a cancel from
     * being sent for a request that is not running.
     */
    private boolean mRequestInProgress = false;
    private boolean mCanceling = false;

    public Request(MetadataController controller, RequestType requestType, FilterType metadataFilter, ListenerType clientListener) {
        mController = controller;
        mRequestType = requestType;
        mClientListener = clientListener;
        mFilter = metadataFilter;
    }

    /**
     * Sends the request to the {@link MetadataController} for ultimate
     * processing.
     */
    public void executeAsync() {
        Log.v(TAG, "executeAsync()");
        // A running request is canceled before being resent, so executing twice restarts it rather
        // than running two copies.
        if (mRequestInProgress) {
            this.cancel();
        }
        // The Handler is rebuilt only when the calling thread changes; results are posted to the
        // thread that executed last.
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            // this code is for Handler, since execute can be called from
            // different threads
            mClientHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            mCurrentThreadId = Thread.currentThread().getId();
        }

        // Set before the hand-off, so a cancel() issued after this point reaches the controller.
        mRequestInProgress = true;

        mController.sendRequest(this);
    }

    /**
     * Only sets up the client Handler for the calling thread; the request itself is not sent.
     */
    public void executeAsyncBadRequest() {

        // Needed before onMetadataError on a request that was never executed: post() dereferences
        // mClientHandler, which stays null until this method or executeAsync runs.
        Log.v(TAG, "executeAsyncBadRequest()");
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            // this code is for Handler, since execute can be called from
            // different threads
            mClientHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            mCurrentThreadId = Thread.currentThread().getId();
        }
    }

    /**
     * @return the {@link RequestType} for this Request instance.
     */
    public RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * @return the request ID for this Request instance.
     */
    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    /**
     * Cancel this request if it is in progress.
     */
    public void cancel() {
        Log.v(TAG, "cancel()");
        // A second cancel, or one after an error, does nothing.
        if (mRequestInProgress) {
            Log.v("RequestBase", "Canceling request: " + mRequestId);
            mController.cancel(this);
            mRequestInProgress = false;
        }
    }

    /**
     * Process the Bundle is returned success.
     *
     * @param data The Bundle returned from the Metadata.
     */
    public void onMetadataSuccess(Bundle data) {
        Log.v(TAG, "onMetadataSuccess()");
        mRequestInProgress = false;
    }

    /**
     * Process the error message is returned error.
     *
     * @param error The error message to post.
     */
    public void onMetadataError(final Metadata.Error error) {
        Log.v(TAG, "onMetadataError()");
        // Cleared before posting, so a later cancel() does not reach the controller.
        mRequestInProgress = false;

        this.post(new Runnable() {
            @Override
            public void run() {
                // If the listener is null or was cleared by finalize, the error is dropped.
                if (mClientListener != null)
                    mClientListener.onMetadataError(error);
            }
        });
    }

    /**
     * @return A {@link MetadataRequestParcelable} that represents this Metadata Request.
     */
    public MetadataRequestParcelable toParcelable() {
        // mFilter must be non-null; its toParcelable() is called twice, once for the log and once
        // for the result.
        Log.d(TAG, "MetadataFilterParcelable=" + mFilter.toParcelable().toString());

        return new MetadataRequestParcelable(mRequestType.getRequestTypeId(), mFilter.toParcelable());
    }

    /**
     * Post to the client's Handler, the one created when execute was called.
     *
     * @param deliveryRunnable What we want to run.
     */
    protected void post(Runnable deliveryRunnable) {
        if (deliveryRunnable != null) {
            mClientHandler.post(deliveryRunnable);
        }
    }

    /**
     * Get the response string to be used as the response object.
     *
     * @param data The Bundle from the Metadata.
     * @return Response string.
     */
    protected String getResponseString(Bundle data) {
        // Bundle.getString returns null when the "data_response" key is absent.
        return data.getString("data_response");
    }

    protected FilterType getFilter() {
        return mFilter;
    }

    protected ListenerType getClientListener() {
        return mClientListener;
    }

    public void setRequestCanceling(boolean canceling) {
        // Only stored; within this class it is read only by isCanceling().
        mCanceling = canceling;
    }

    public boolean isCanceling() {
        return mCanceling;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mClientListener = null;
    }

    public void setFlightIdentifierAttris(FlightIdentifierAttrs flightIdentifierAttrs) {

        mFilter.setFlightIdentifierAttris(flightIdentifierAttrs);
    }

    public void setLanguage(String language) {

        mFilter.setLanguage(language);
    }

    public void setSeatClass(String seatClass) {

        mFilter.setSeatClass(seatClass);
    }

    public void setRequestedFields(Set<String> requestedFields) {

        mFilter.setRequestedFields(requestedFields);
    }

    public void setFrequentFlierTier(String frequentFlierTier) {

        mFilter.setFrequentFlierTier(frequentFlierTier);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality, consistent with the inherited identity hashCode, so two requests with
        // equal filters stay distinct in sets and maps.
        return this == o;
    }
}
