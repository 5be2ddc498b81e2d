/*
 * Asks the pay-per-view service whether media items must be paid for and reports the answer
 * through a PurchaseInfoListener. The caller sets upload before the request is sent; the
 * parcelable then carries upload, an empty string and the inherited ppvToken. The reply's
 * "data_response" JSON is parsed into the shared purchasables list and paymentRequired flag, and
 * the result is posted to the listener. An error code of 412 also counts as "payment required",
 * with the item list read from the error object. onStop clears the listener and resets all request
 * state.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * check whether a media item is free or paid
 */
class CheckPaymentRequiredRequest extends PayPerViewRequestBase {

    private static final String TAG = CheckPaymentRequiredRequest.class.getSimpleName();

    /**
     * Sent as the first string field of the request parcelable.
     */
    private String upload;
    /**
     * Rebuilt on every reply: cleared in onPayPerViewDataReceived, then filled by
     * parsePurchasableUris. It is set to null by onStop.
     */
    private List<PurchasableBundle> purchasables;
    /**
     * Keeps its previous value when a "data" reply has no "payment_required" key; it starts as
     * false.
     */
    private boolean paymentRequired;
    PayPerViewV1.PurchaseInfoListener purchaseInfoListener;

    public CheckPaymentRequiredRequest(PayPerViewController ppvController,
            PayPerViewV1.PurchaseInfoListener purchaseInfoListener) {
        super(ppvController, RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED, purchaseInfoListener);
        this.purchaseInfoListener = purchaseInfoListener;
        purchasables = new ArrayList<>();
    }

    public final void setUpload(String upload) {
        this.upload = upload;
    }

    @Override
    protected PayPerViewRequestParcelable toPayPerViewRequestParcelable() {
        // upload is sent as the first field, followed by a fixed empty string and the PPV token.
        // upload is null if setUpload was never called.
        return new PayPerViewRequestParcelable(
                RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED,
                upload,
                "",
                ppvToken
        );
    }

    @Override
    public void onPayPerViewDataReceived(Bundle data) {
        Log.v(TAG, "onPayPerViewDataReceived for Is payment required: " + data);
        if (data.containsKey("data_response")) {
            String value = data.getString("data_response");
            if (value != null) {
                // Clearing before parsing keeps items from an earlier reply out of this result.
                // Pending runnables hold this same list object, so the clear also changes what
                // they deliver.
                purchasables.clear();
                parsingJson(value);
            }
        }
    }

    @Override
    protected Object parsingJson(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            // An "error" key takes precedence, so a reply carrying both "error" and "data" is
            // handled only as an error.
            if (jsonObj.has("error")) {
                JSONObject error = jsonObj.getJSONObject("error");
                if (null != error) {
                    if (error.has("code")) {
                        int errorCode = error.getInt("code");
                        // 412: the items still need to be paid for
                        if (errorCode == 412) {
                            // parsePurchasableUris catches JSONException itself; this outer catch
                            // covers any other exception, so the 412 callback is still posted even
                            // if item parsing fails part way.
                            try {
                                if (error != null && error.has("purchasable_media_uris")) {
                                    parsePurchasableUris(error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "parsing json error, which is not with a legal json object format");
                                Log.e(TAG, "json string: " + error.toString());
                            }
                            // Set unconditionally for 412, even when the error object lists no
                            // purchasable URIs; the listener then gets true with an empty list.
                            paymentRequired = true;
                            final boolean skip = paymentRequired;
                            final List<PurchasableBundle> list = purchasables;
                            post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (purchaseInfoListener != null) {
                                        purchaseInfoListener.itemPurchaseInfo(skip, list);
                                    }
                                }
                            });
                        } else {
                            // Any code other than 412 is passed to the base class, and no
                            // purchase-info callback is posted.
                            super.handleError(errorCode);
                        }
                    }
                }
            } else if (jsonObj.has("data")) {
                JSONObject data = jsonObj.getJSONObject("data");
                if (data != null && data.has("payment_required")) {
                    paymentRequired = data.getBoolean("payment_required");
                }
                if (data != null && data.has("purchasable_media_uris")) {
                    parsePurchasableUris(data);
                }

                // The flag is copied into a final local so the runnable reports the value from
                // this reply even if a later reply changes the field first.
                final boolean skip = paymentRequired;
                final List<PurchasableBundle> list = purchasables;
                post(new Runnable() {
                    @Override
                    public final void run() {
                        if (purchaseInfoListener != null) {
                            purchaseInfoListener.itemPurchaseInfo(skip, list);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + json);
        }

        // Results go out only through the posted listener callback; the return value is always
        // null.
        return null;
    }

    private void parsePurchasableUris(JSONObject data) {

        // Appends one PurchasableBundle per element of "purchasable_media_uris" to the shared
        // list, each marked PAYMENT_REQUIRED.
        JSONArray purchasableMediaUris = null;
        try {
            purchasableMediaUris = data.getJSONArray("purchasable_media_uris");

            // An empty array adds nothing, leaving the list as it was after the clear.
            if (null != purchasableMediaUris && purchasableMediaUris.length() > 0) {
                for (int i = 0; i < purchasableMediaUris.length(); i++) {
                    JSONObject purchaseUri = purchasableMediaUris.getJSONObject(i);
                    if (purchaseUri != null) {
                        PurchasableBundle purchasableItem = new PurchasableBundle();
                        // Items without "media_uri" are still added, just without a bundle id.
                        if (purchaseUri.has("media_uri")) {
                            purchasableItem.setBundleId(purchaseUri.optString("media_uri"));
                        }
                        if (purchaseUri.has("price")) {
                            // Each entry of the "price" array becomes one Price added to the item.
                            // A missing "price" key leaves the item with no prices.
                            JSONArray prices = purchaseUri.getJSONArray("price");
                            for (int j = 0; j < prices.length(); j++) {
                                JSONObject priceItem = prices.getJSONObject(j);
                                PurchasableBundle.Price price = new PurchasableBundle.Price(priceItem);
                                purchasableItem.addPrice(price);
                            }
                        }

                        // Every parsed item is marked PAYMENT_REQUIRED, whatever the reply's
                        // "payment_required" flag says.
                        purchasableItem.setPaymentStatus(
                                PayPerViewV1.PaymentStatus.PAYMENT_REQUIRED);
                        purchasables.add(purchasableItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + data.toString());
        }
    }

    @Override
    public void post(Runnable r) {
        super.post(r);
    }

    @Override
    public void onStop() {
        purchaseInfoListener = null;
        upload = "";
        // After stop the list is null, while the flag and upload go back to their initial-style
        // values.
        purchasables = null;
        paymentRequired = false;
    }
}
