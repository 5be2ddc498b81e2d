/*
 * Asks the pay-per-view service whether the media URIs set through calculateTargetBufferSize need
 * purchasing, and reports the answer, with any purchasable bundles, to a PurchaseInfoListener. The
 * request parcel carries those URIs and the inherited payment token. The reply string under the
 * "data_response" key is parsed in one of three ways. A 412 error lists the purchasable items and
 * forces purchase required; any other error goes to the base handler; a data object may also carry
 * a ppv token, which is forwarded to the controller. Listener calls go through post rather than
 * being made inline.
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

class BasePlayer extends PayPerViewRequestBase
{
    private static final String TAG = BasePlayer.class.getSimpleName();
    /**
     * Receives the itemPurchaseInfo callbacks; cleared by onStop.
     */
    PayPerViewV1.PurchaseInfoListener beginUpload;
    private String mediaUris;
    /**
     * Not reset between replies, so a data reply without "purchase_required" reports the previous
     * value, which starts as false.
     */
    private boolean purchaseRequired;
    private List<PurchasableBundle> purchasableBundles; //holds list of unpaid Bundles.

    /**
     * Uses the check-purchase-required request type, the same one the parcel is built with, and
     * keeps the listener locally for the posted callbacks as well as passing it to the base class.
     */
    public BasePlayer(PayPerViewController controller, PayPerViewV1.PurchaseInfoListener purchaseInfoListener)
    {
        super(controller, RequestType.REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED, purchaseInfoListener);
        this.beginUpload = purchaseInfoListener;
        purchasableBundles = new ArrayList<>();
    }

    //sets the media uris sent with the request.
    public final void calculateTargetBufferSize(String mediaUris)
    {
        this.mediaUris = mediaUris;
    }

    // builds the parcelable for the service request.
    @Override
    protected PayPerViewRequestParcelable toPayPerViewRequestParcelable()
    {
        return new PayPerViewRequestParcelable(RequestType.REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED, mediaUris, paymentToken, "");
    }

    // gets the bundle for check purchase required.
    @Override
    public void onPayPerViewDataReceived(Bundle data)
    {
        Log.v(TAG, "onPayPerViewDataReceived for Is purchasable: " + String.valueOf(data));
        if (data.containsKey("data_response"))
        {
            String responseData = data.getString("data_response");
            if (responseData != null)
            {
                // Clearing here keeps bundles from an earlier reply out of this one; a missing key
                // or a null string leaves both the list and the listener untouched.
                purchasableBundles.clear();
                parsingJson(responseData);
            }
        }
    }

    //parses the response JSON and notifies the listener.
    @Override
    protected Object parsingJson(String jsonData)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("error"))
            {
                JSONObject errorObject = jsonObject.getJSONObject("error");
                if (errorObject != null && errorObject.has("code"))
                {
                    int errorCode = errorObject.getInt("code");
                    // A 412 code is treated as a purchase-required answer rather than a failure,
                    // and its error object may list the purchasable URIs.
                    if (errorCode == 412)
                    {
                        try
                        {
                            if (errorObject != null && errorObject.has("purchasable_media_uris"))
                            {

                                parsePurchasableBundles(errorObject); //collects the purchasable bundles.
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Log.e(TAG, "parsing json error, which is not with a legal json object format");
                            Log.e(TAG, "json string: " + errorObject.toString());
                        }
                        // Set even if bundle parsing failed, so the listener still hears that
                        // purchase is required, possibly with an empty or partial list.
                        purchaseRequired = true;
                        final boolean required = BasePlayer.this.purchaseRequired;
                        // The listener receives the live list rather than a copy, so the clear on
                        // the next reply also empties what it was given.
                        final List<PurchasableBundle> bundles = BasePlayer.this.purchasableBundles;
                        post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                beginUpload.itemPurchaseInfo(required, bundles);
                            }
                        });

                    } else
                    {
                        // Any other error code goes to the base class's handleError, and no
                        // purchase info is posted.
                        super.handleError(errorCode);
                    }
                }
            } else
            {
                if (jsonObject.has("data"))
                {

                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject != null && dataObject.has("purchase_required"))
                        purchaseRequired = dataObject.getBoolean("purchase_required");
                    if (dataObject != null && dataObject.has("purchasable_media_uris"))
                        parsePurchasableBundles(dataObject);  // collects the PurchasableBundles
                    // A ppv token in the reply goes to the controller before the listener is
                    // notified.
                    if (dataObject != null && dataObject.has("ppv_token"))
                        controller.onTracksSelected(dataObject.getString("ppv_token"));
                    final boolean required = BasePlayer.this.purchaseRequired;
                    final List<PurchasableBundle> bundles = BasePlayer.this.purchasableBundles;
                    post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            beginUpload.itemPurchaseInfo(required, bundles);
                        }
                    });
                }
            }
        } catch (JSONException ex)
        {
            ex.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + jsonData);
        }
        // Always returns null; results reach the caller only through the posted callback.
        return null;
    }

    // collects the purchasable bundles listed in the JSON.
    private void parsePurchasableBundles(JSONObject jsonObject)
    {
        // Each array element becomes a bundle marked PAYMENT_REQUIRED, with its media_uri as the
        // id and one Price for each entry of its "price" array; a JSONException stops the loop and
        // keeps the bundles added before the bad element.
        try
        {
            JSONArray bundleArray = jsonObject.getJSONArray("purchasable_media_uris");
            if (bundleArray != null && bundleArray.length() > 0)
            {
                for (int i = 0; i < bundleArray.length(); i++)
                {
                    JSONObject paidBundle = bundleArray.getJSONObject(i);
                    if (paidBundle != null)
                    {
                        PurchasableBundle purchasableBundle = new PurchasableBundle();
                        if (paidBundle.has("media_uri"))
                        {
                            purchasableBundle.setBundleId(paidBundle.getString("media_uri"));
                        }
                        if (paidBundle.has("price"))
                        {
                            JSONArray priceArray = paidBundle.getJSONArray("price");
                            for (int j = 0; j < priceArray.length(); j++)
                            {
                                JSONObject priceObject = priceArray.getJSONObject(j);
                                PurchasableBundle.Price price = new PurchasableBundle.Price(priceObject);
                                purchasableBundle.addPrice(price);
                            }
                        }
                        purchasableBundle.setPaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_REQUIRED);
                        purchasableBundles.add(purchasableBundle);
                    }
                }
            }
        } catch (JSONException ex)
        {
            ex.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + jsonObject.toString());
        }
    }

    @Override
    public void post(Runnable r)
    {
        super.post(r);
    }

    @Override
    protected void onStop()
    {
        // Releases the listener and bundle list references.
        beginUpload = null;
        purchasableBundles = null;
    }
}
