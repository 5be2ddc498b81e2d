/*
 * Base for one asynchronous advertising request, typed by the listener that receives its result. A
 * subclass supplies the parcelable form and the success handling, and executeAsync hands the
 * request to the AdvertisingController queue. Error paths go through post, so listener callbacks
 * run on the Handler's looper. That is the looper of the thread that built the request, or the
 * main looper if that thread has none.
 */
package aero.panasonic.inflight.services.advertising;

import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

abstract class RequestBase <ListenerType extends AdvertisingV1.AdvertisingListener> {

    private static final String TAG = RequestBase.class.getSimpleName();
    protected RequestType requestType;
    /**
     * Stays null until setRequestId is called; the setter stores an empty string in place of null.
     */
    private String requestId;

    private Handler handler;
    private AdvertisingController advertisingController;

    protected ListenerType listener;

    public RequestBase(RequestType requestType, AdvertisingController advertisingController, ListenerType bannerResponseListener) {

        this.requestType = requestType;
        this.advertisingController = advertisingController;
        this.listener = bannerResponseListener;
        // Made here too, on the caller's thread, so that an error found before executeAsync (an
        // empty zone path) reaches the listener.
        this.handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());

        if (this.advertisingController == null) {
            Log.e(TAG, "mAdvertisingController cannot be null");
        }

        if (bannerResponseListener == null) {
            Log.w(TAG, "mBannerResponseListener is null");
        }
    }

    protected RequestType getRequestType() {
        return requestType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    protected ListenerType getListener() {
        return listener;
    }

    public void executeAsync () {
        Log.v(TAG, "executeAsync()");
        if (handler == null) {
            Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
            handler = new Handler(looper);
        }

        advertisingController.enqueueRequest(this);
    }

    /**
     * Runs the task on the handler's looper, so listeners are called on that thread rather than on
     * the thread that calls post.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public abstract void onSucceed(Bundle bundle);

    /**
     * Unlike onError, this logs the error message when no listener is set instead of dropping the
     * error silently.
     */
    public void onAdvertisingError(final AdvertisingV1.Error error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                } else {
                    Log.e(TAG, "error received, but listener is null. error: " + AdvertisingV1.Error.getErrorMessage(error));
                }
            }
        });
    }

    protected abstract AdvertisingRequestParcelable toParcelable();

    protected boolean checkError(JSONObject json) {
        // Treats the reply as an error when it carries either key. The "error" value is tried
        // first, and "code" is read only when "error" is absent or not an int. For example,
        // {"code":404} gives -1, then 404, and posts ERROR_BAD_REQUEST. Only 302 and 404 notify
        // the listener; any other code still returns true without posting anything.
        if(json.has("error") || json.has("code")) {
            int code = json.optInt("error", -1);

            if(code == -1) {
                code = json.optInt("code");
            }

            switch(code) {
                case 302:
                    onError(AdvertisingV1.Error.ERROR_BAD_REQUEST);
                    break;
                case 404:
                    onError(AdvertisingV1.Error.ERROR_BAD_REQUEST);
            }
            return true;
        }

        return false;
    }

    protected void onError(final AdvertisingV1.Error error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

}
