package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * user should not dependent on this Base Pay Per View request implementation class.
 * In case of any further changes user may or may not get affected due to this class.
 * This class is package private and is internal implementation in between controller,
 * async tasks and fragments. User will not be able to access any of the fields defined
 * in this class.
 */
abstract class PayPerViewRequestBase {

    private static final String TAG = PayPerViewRequestBase.class.getSimpleName();

    private String requestId;
    private RequestType requestType;
    protected PayPerViewController controller;
    private Handler handler;
    protected String ppvToken;
    protected String paymentToken;
    protected PayPerViewV1.Listener listener;

    /**
     * Constructor.
     *
     * @param controller requires a reference to the controller.
     */
    public PayPerViewRequestBase(PayPerViewController controller, RequestType requestType,
                   PayPerViewV1.Listener listener) {
        this.controller = controller;
        this.requestType = requestType;
        this.listener = listener;
        // With a null controller this returns early, leaving the handler and both tokens unset.
        if (this.controller == null) {
            Log.e(TAG, "PayPerViewController cannot be null!");
            return;
        }

        if (this.controller == null) {
            Log.w(TAG, "PayPerViewController is null!");
            return;
        }

        // The handler uses the constructing thread's looper when that thread has one, and the main
        // looper otherwise. Listener callbacks posted through it therefore run on that thread.
        if (handler == null) {
            if (Looper.myLooper() != null) {
                handler = new Handler();
            } else {
                handler = new Handler(Looper.getMainLooper());
            }
        }

        if (this.controller != null) {
            this.ppvToken = this.controller.getPpvToken();
            this.paymentToken = this.controller.getPaymentToken();
        }
    }

    protected String getRequestId() {
        return requestId;
    }

    protected RequestType getRequestType() {
        return requestType;
    }

    /**
     * Never returns null; an unset token reads as an empty string.
     */
    protected String getPpvToken () {
        return ppvToken == null ? "" : ppvToken;
    }

    protected String getPaymentToken () {
        return paymentToken == null ? "" : paymentToken;
    }

    protected void setRequestId(String rqid) {
        this.requestId = rqid;
    }

    /**
     * initiate the request on a background thread.
     */
    protected void executeAsync() {
        this.controller.dispatchRequest(this);
    }

    /**
     * cancel this pay per view
     */
    protected void cancel() {
        this.controller.cancelRequest(this);
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * called when the request has fired off successfully and data has been received from the
     * server.
     *
     * @param responseDataAsStrings the map containing the response data.
     */
    protected abstract void onPayPerViewDataReceived(Bundle responseDataAsStrings);

    /**
     * responsible for parsing this request's payload string.
     * @param payload the payload string to parse.
     * @return an object representing the parsed payload.
     */
    protected abstract Object parsingJson(String payload);

    /**
     * creates a parcelable used by the controller and controller client for interprocess
     * communications.
     * @return a parcelable representing this request.
     */
    protected abstract PayPerViewRequestParcelable toPayPerViewRequestParcelable();

    /**
     * Callback for controller/client to notify this request that it is being stopped. the subclass
     * should perform onStop() operations.
     */
    protected abstract void onStop();


    /**
     * Delivers the error to the listener on the handler's thread.
     */
    protected void post(final PayPerViewV1.Error error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPayPerViewError(error);
                }
            }
        });
    }

    protected void onPayPerViewError(final PayPerViewV1.Error error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Log.e(TAG, "error received: " + error.name());
                    listener.onPayPerViewError(error);
                } else {
                    Log.e(TAG, "error received, but the listener is null. error: " + error.toString());
                }

            }
        });
    }

    /**
     * Maps a server status code to an Error. 500, 501 and 502 all become ERROR_SERVICE_NOT_FOUND.
     * 407 becomes ERROR_SERVER_ERROR, whose own value is 5001, so the code cannot be recovered
     * from the Error. Any unlisted code, e.g. 412, yields UNKNOWN_ERROR.
     */
    protected void handleError(int errorCode) {
        switch (errorCode) {
            case 500:
                post(PayPerViewV1.Error.ERROR_SERVICE_NOT_FOUND);
                break;
            case 501:
                post(PayPerViewV1.Error.ERROR_SERVICE_NOT_FOUND);
                break;
            case 502:
                post(PayPerViewV1.Error.ERROR_SERVICE_NOT_FOUND);
                break;
            case 400:
                post(PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING);
                break;
            case 404:
                post(PayPerViewV1.Error.ERROR_MEDIA_NOT_FOUND);
                break;
            case 405:
                post(PayPerViewV1.Error.ERROR_INVALID_PARAMETER_VALUE);
                break;
            case 406:
                post(PayPerViewV1.Error.ERROR_PURCHASE_DECLINED);
                break;
            case 407:
                post(PayPerViewV1.Error.ERROR_SERVER_ERROR);
                break;
            case 408:
                post(PayPerViewV1.Error.ERROR_PURCHASE_NOT_ALLOWED_FOR_CARD_TYPE);
                break;
            default:
                post(PayPerViewV1.Error.UNKNOWN_ERROR);
        }
    }

    /**
     * Runs onStop() when the request is garbage-collected, so subclass stop handling also happens
     * for requests never stopped explicitly. When this runs depends on the collector.
     */
    @Override
    protected void finalize() throws Throwable {
        Log.v(TAG, "finalized called: ");
        onStop();
        super.finalize();
    }
}
