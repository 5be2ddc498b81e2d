/*
 * Abstract base for one EXTV metadata request: it holds the controller, the request type, an
 * optional request id and the caller's listener, and returns callbacks to the thread that built
 * it. executeAsync and cancel pass the request itself to the controller's sendRequest and
 * cancelRequest. Subclasses supply the parcelable that is sent and handle the response Bundle in
 * onExtvMetadataReceived. Results and errors reach the listener through post, which runs them on
 * the client Handler.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

abstract class RequestBase {
    private static final String TAG = RequestBase.class.getSimpleName();

    private ExtvMetadataController controller;

    protected ExtvMetadataV1.Listener listener;

    private RequestType mRequestType;

    private String mRequestId;

    /**
     * The handler of the client side to execute the {@link Runnable} object in the client.
     */
    private Handler mClientHandler;

    public RequestBase(final ExtvMetadataController extvMetadataController,
                       final RequestType requestType,
                       final ExtvMetadataV1.Listener listener) {
        this.controller = extvMetadataController;
        this.mRequestType = requestType;
        this.listener = listener;
        // The Handler is created only when both the controller and the listener are non-null;
        // otherwise it stays null, and post logs and drops every callback, including errors.
        if (this.controller == null) {
            Log.e(TAG, "ExtvMetadataController cannot be null!");
        } else if (this.listener == null) {
            Log.w(TAG, "ExtvMetadataListener is null!");
        } else {
            if (mClientHandler == null) {
                // Uses the constructing thread's Looper, or the main Looper when that thread has
                // none, so callbacks run on the caller's thread or the main thread.
                mClientHandler = new Handler(Looper.myLooper() == null
                        ? Looper.getMainLooper() : Looper.myLooper());
            }
        }
    }

    public RequestType getRequestType() {
        return mRequestType;
    }

    public void setRequestId(final String requestId) {
        // A null id is stored as an empty string, but getRequestId returns null until this is
        // called.
        mRequestId = requestId == null ? "" : requestId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Needs a non-null controller, since the constructor only logs when it is null.
     */
    public void executeAsync() {
        controller.sendRequest(this);
    }

    public void cancel() {
        controller.cancelRequest(this);
    }

    abstract public void onExtvMetadataReceived(final Bundle response);

    abstract public ExtvMetadataRequestParcelable toExtvMetadataRequestParcelable();

    abstract protected Object parsingJson(final String jsonString);

    public void onDataError(int error) {
    }

    public void post(Runnable r) {
        if (mClientHandler == null) {
            Log.w(TAG, "client handler is null, callback not posted");
            return;
        }
        mClientHandler.post(r);
    }

    public void onExtvMetadataError(final ExtvMetadataV1.Error error) {
        post(new Runnable() {
            public final void run() {
                if (listener != null) {
                    listener.onExtvMetadataError(error);
                } else {
                    Log.e(TAG, "error received, but the listener is null. error: "
                            + error.toString());
                }
            }
        });
    }
}
