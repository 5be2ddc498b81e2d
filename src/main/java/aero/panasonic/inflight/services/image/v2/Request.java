package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Abstract request used to create the request of the data service.<br>
 * <p>
 * This class allows to add custom filters to a request, to instanciate it and to execute the customer callback
 * methods after:
 * <ul style="list-style-type:none;">
 * <li> - Getting the data object.</li>
 * <li> - Getting an error.</li>
 * </ul>
 * <p>
 * The callback methods are executed in a task queue sent to the looper of the thread that executed the request,
 * or to the main looper if that thread has none.
 * <p>
 * Finally, the parcelable class is a {@link MetadataRequestParcelable} used to communicate.
 *
 * @param <FilterType> type of the filter corresponding to the request.
 * @param <ListenerType> listener corresponding to the error handling.
 */
abstract class Request <FilterType extends FilterBase, ListenerType extends ImageFetcher.Listener> {

    /**
     * Type of the request
     */
    protected RequestType mRequestType;

    /**
     * Id identifying the request
     */
    protected String mRequestId;

    /**
     * Parameters for the request
     */
    protected FilterType mFilter;

    /**
     * Client listener
     */
    protected ListenerType mClientListener;

    /**
     * Controller
     */
    protected ImageFetcherController mController;

    /**
     * The current thread id
     */
    protected long mCurrentThreadId = -1;

    /**
     * Handler use to return data on the current thread looper
     */
    protected Handler mClientHandler;

    /**
     * Indicate if the request is on going or not
     */
    protected boolean mRequestInProgress = false;

    /**
     * Indicate if the request is canceling
     */
    protected boolean mCanceling = false;

    /**
     * Logger
     */
    private static final String TAG = "Request";

    /**
     * Constructor used by subclass to set the request type and the listeners.
     *
     * @param controller the controller
     * @param requestType the type of the request
     * @param filter the request filter, must be of type FilterType
     * @param listener the listener, must be of type ListenerType
     */
    Request(final ImageFetcherController controller, RequestType requestType, FilterType filter, ListenerType listener) {
        // No null checks here: the controller and filter are dereferenced later by executeAsync,
        // toParcelable and the setters.
        mController = controller;
        mRequestType = requestType;
        mClientListener = listener;
        mFilter = filter;
    }

    /**
     * Execute the request asynchronously.
     */
    void executeAsync() {
        Log.v(TAG, "executeAsync()");

        // Re-executing a running request first asks the controller to cancel the earlier run.
        if (mRequestInProgress) {
            cancel();
        }

        // Bind the handler to the calling thread's looper (or the main looper) when the thread changes
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            mClientHandler = new Handler((Looper.myLooper() != null) ? Looper.myLooper() : Looper.getMainLooper());
            mCurrentThreadId = Thread.currentThread().getId();
        }

        // Set before the controller is called, so cancel() or a second executeAsync sees the run
        // as active.
        mRequestInProgress = true;

        // Hand the request to the controller
        mController.sendRequest(this);
    }

    /**
     * Get the id of the request used by the data controller service.
     *
     * @return the request ID
     */
    final String getRequestId() {
        return mRequestId;
    }

    /**
     * Set the request Id of the request.
     *
     * @param pRequestId the request id
     */
    final void setRequestId(String pRequestId) {
        mRequestId = pRequestId;
    }

    /**
     * Cancel the current request.
     */
    public void cancel() {
        Log.v(TAG, "cancel()");

        // Cancelling an idle request does nothing; the flag is cleared only after the controller
        // has been told.
        if (mRequestInProgress) {
            Log.v("RequestBase", "Canceling request: " + mRequestId);

            // Let the controller cancel the request
            mController.cancelRequest(this);

            mRequestInProgress = false;
        }
    }

    /**
     * Notify the success of the metadata request to your listener.
     *
     * @param pData the data received from the service
     */
    void onSuccess(final Bundle pData) {
        // The base implementation only logs and marks the request idle; subclasses deliver the data.
        Log.v(TAG, "onMetadataSuccess()");
        mRequestInProgress = false;
    }

    /**
     * Notify the error to the client listener.
     *
     * @param error the error
     */
    final void onError(final ImageFetcher.Error error) {
        Log.v(TAG, "onMetadataError()");

        // Cleared before posting, so the request already counts as idle when the listener runs.
        mRequestInProgress = false;
        post(new Runnable() {
            @Override
            public void run() {
                // Call error listener only if one is set
                if ((mClientListener != null)) {
                    mClientListener.onImageError(error);
                }
            }
        });
    }

    /**
     * Get the parcelable object of the current request.
     *
     * @return the {@link MetadataRequestParcelable}
     */
    protected MetadataRequestParcelable toParcelable() {
        // The request type id travels with the filter's own parcelable, so the filter subclass
        // decides which fields are sent.
        return new MetadataRequestParcelable(mRequestType.getRequestTypeId(), mFilter.toParcelable());
    }

    /**
     * Put a runnable in the task queue of the client looper.
     *
     * @param pRunnable the runnable to execute
     */
    protected void post(final Runnable pRunnable) {
        // Avoid NPE
        if (pRunnable != null) {
            // mClientHandler is created only in executeAsync, so posting needs a prior execution
            // of this request.
            mClientHandler.post(pRunnable);
        }
    }

    /**
     * Nothing in this class reads this flag.
     */
    final void setCanceling(boolean pIsCanceling) {
        mCanceling = pIsCanceling;
    }

    final boolean isCanceling() {
        return mCanceling;
    }

    /**
     *  Called by the garbage collector on an object when garbage collection determines that there are no more
     *  references to the object.
     *
     *  @throws Throwable the {@code Exception} raised by this method
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Drops the listener reference after the superclass finalizer has run.
        mClientListener = null;
    }

    /**
     * Set flight identifier filter attributes. <br>
     *
     * @param pFlightAttrs the flight filter attributes.
     */
    public void setFlightIdentifierAttris(final FlightIdentifierAttrs pFlightAttrs) {
        // These setters write into the filter, so they change what toParcelable sends from then
        // on.
        mFilter.setFlightIdentifierAttris(pFlightAttrs);
    }

    /**
     * Set default language code.
     * @param pLanguageCode the language code.
     */
    public void setLanguage(final String pLanguageCode) {
        mFilter.setLanguage(pLanguageCode);
    }

    /**
     * Define Requested Field for set of data. <br>
     * Use of this setter replaces the standard default response with a subset of information.<br>
     * Fields are separated with a comma.
     * @param pRequestedFields the field names in String format.
     */
    public void setRequestedFields(final String pRequestedFields) {
        mFilter.setRequestedFields(pRequestedFields);
    }

    @Override
    public boolean equals(Object o) {
        // Identity only: two requests with the same filter are distinct, which matches the
        // inherited hashCode.
        return this == o;
    }
}
