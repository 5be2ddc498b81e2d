/*
 * Handles the cancel-payment-transaction request: the parcelable sent to the service carries only
 * the request type, and a reply is handled in onPayPerViewDataReceived. When the reply bundle has
 * a "data_response" key, a callback is posted that hands the cancel listener a freshly constructed
 * PurchasableBundle. The response text itself is never parsed. onStop clears the listener, so a
 * callback still queued when the request stops does nothing.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

final class CancelPaymentRequest extends PayPerViewRequestBase {
    private static final String TAG = BasePlayer.class.getSimpleName();

    PayPerViewV1.CancelPaymentTransactionListener cancelListener;

    public CancelPaymentRequest(PayPerViewController ppvHandler,
            final PayPerViewV1.CancelPaymentTransactionListener listener) {
        super(ppvHandler, RequestType.REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION, listener);
        cancelListener = listener;
    }

    @Override
    protected final PayPerViewRequestParcelable toPayPerViewRequestParcelable() {
        return new PayPerViewRequestParcelable(
                RequestType.REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION);
    }

    @Override
    public final void onPayPerViewDataReceived(Bundle data) {
        Log.v(TAG, "onPayPerViewDataReceived for Is purchasable: " + data);
        // Replies without "data_response" are dropped, and the listener is not called for them.
        if (data.containsKey("data_response")) {
            data.getString("data_response");
            if (data != null) {
                final PurchasableBundle json = new PurchasableBundle();
                // The listener field is read inside run rather than captured, so an onStop that
                // happens between posting and running suppresses the callback.
                post(new Runnable() {
                    @Override
                    public final void run() {
                        if (cancelListener != null) {
                            cancelListener.onPaymentCanceled(json);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void post(Runnable r) {
        super.post(r);
    }

    @Override
    protected final void onStop() {
        cancelListener = null;
    }

    @Override
    protected final Object parsingJson(String json) {
        // The argument is ignored; every call yields a new bundle.
        return new PurchasableBundle();
    }
}
