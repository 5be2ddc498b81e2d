/*
 * Completes a payment transaction for one PurchasableBundle and reports the outcome through a
 * CompletePaymentTransactionListener. The caller sets the bundle, the connectionReset value and
 * the widget type before the request is sent. The parcelable carries the bundle id followed by
 * those two strings. The reply's "data_response" JSON is parsed on the receiving thread: a "data"
 * reply forwards any "ppv_token" to the controller and marks the caller's bundle
 * PAYMENT_COMPLETED. Every other outcome marks it PAYMENT_FAILED. The same bundle object is then
 * posted to the listener.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * API Complete Payment Transaction
 */
class CompletePaymentRequest extends PayPerViewRequestBase {

    private static final String TAG = CompletePaymentRequest.class.getSimpleName();

    PayPerViewV1.CompletePaymentTransactionListener completeListener;

    private String connectionReset;
    private String widgetType;
    private PurchasableBundle purchasableBundle;

    public CompletePaymentRequest(PayPerViewController ppvHandler,
            final PayPerViewV1.CompletePaymentTransactionListener listener) {
        super(ppvHandler, RequestType.REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION, listener);
        completeListener = listener;
    }

    @Override
    protected Object parsingJson(String json) {
        return parseResponse(json);
    }

    @Override
    protected PayPerViewRequestParcelable toPayPerViewRequestParcelable() {
        // setPurchasableBundle must be called first; otherwise getBundleId is invoked on null and
        // throws NullPointerException.
        return new PayPerViewRequestParcelable(
                RequestType.REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION,
                purchasableBundle.getBundleId(), connectionReset,
                widgetType
        );
    }

    @Override
    public void onPayPerViewDataReceived(Bundle data) {
        Log.v(TAG, "onPayPerViewDataReceived for purchase complete: " + data);
        if (data.containsKey("data_response")) {
            String value = data.getString("data_response");
            if (data != null) {
                // Parsing, and any controller call it makes, happens on the thread delivering the
                // reply; only the listener call is posted.
                final PurchasableBundle parsed = parseResponse(value);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read once into a local, so an onStop that runs between the
                        // null check and the call cannot null it in between.
                        PayPerViewV1.CompletePaymentTransactionListener listener = completeListener;
                        if (listener != null) {
                            listener.onPaymentCompleted(parsed);
                        }
                    }
                });
            }
        }
    }

    /**
     * parse json error code and data from json string
     */
    private PurchasableBundle parseResponse(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            // An "error" object is handed to handleError and then falls through to PAYMENT_FAILED.
            // A reply with neither "error" nor "data" also ends as failed.
            if (jsonObj.has("error")) {
                JSONObject error = jsonObj.getJSONObject("error");
                if (null != error) {
                    if (error.has("code")) {
                        int errorCode = error.getInt("code");
                        handleError(errorCode);
                    }
                }
            } else if (jsonObj.has("data")) {
                JSONObject data = jsonObj.getJSONObject("data");

                // For example, {"data":{"ppv_token":"t"}} calls controller.onTracksSelected("t")
                // and returns the bundle marked PAYMENT_COMPLETED.
                if (data.has("ppv_token")) {
                    String token = data.getString("ppv_token");
                    controller.onTracksSelected(token);
                }

                if (data.has("amount_charged")) {
                    data.getString("amount_charged");
                }

                // The caller's bundle is changed in place and returned, not a copy.
                purchasableBundle.setPaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_COMPLETED);
                return purchasableBundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + json);
        }
        purchasableBundle.setPaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_FAILED);
        return purchasableBundle;
    }

    @Override
    public void post(Runnable r) {
        super.post(r);
    }

    /**
     * The stored value is sent as the second string field of the request parcelable.
     */
    protected final void setConnectionReset(String baseUrl) {
        this.connectionReset = baseUrl;
    }

    protected final void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    protected final void setPurchasableBundle(PurchasableBundle purchasableBundle) {
        this.purchasableBundle = purchasableBundle;
    }

    @Override
    protected void onStop() {
        completeListener = null;
    }
}
