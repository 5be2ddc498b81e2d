/*
 * Holds one purchasable bundle with its prices and payment status, and converts it to and from the
 * JSON passed between the controller and its client. fromJson reads the keys media_uri, price and
 * payment_status, building a Price for each element of the price array, and toJson writes the same
 * keys back so the two round-trip. Payment status travels as the ordinal of PaymentStatus, so the
 * order of that enum is part of the format.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasableBundle {
    private final static String TAG = PurchasableBundle.class.getSimpleName();
    private String bundleId;
    private List<Price> prices;
    /**
     * Null until set or parsed, and stays null when the JSON has no usable status.
     */
    private PayPerViewV1.PaymentStatus paymentStatus;

    public PayPerViewV1.PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    protected void setPaymentStatus(PayPerViewV1.PaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * With no prices a new empty list is returned that isn't stored, so adding to it does not
     * change the bundle; addPrice is the way to add.
     */
    public List<Price> getPrice() {
        return prices != null ? prices : new ArrayList<>();
    }

    protected void addPrice(Price price) {
        if (prices == null) {
            prices = new ArrayList<>();
        }
        prices.add(price);
    }

    public String getBundleId() {
        return bundleId;
    }

    protected void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    static PurchasableBundle fromJson(JSONObject jsonObject){
        Log.v(TAG, "Purchasable Bundle from json: " + jsonObject);

        PurchasableBundle purchasableBundle = new PurchasableBundle();
        try{
            if(jsonObject != null){
                if(jsonObject.has("media_uri")){
                    purchasableBundle.setBundleId(jsonObject.optString("media_uri"));
                }

                if(jsonObject.has("price")){
                    JSONArray jsonArray = jsonObject.optJSONArray("price");
                    // A non-object element makes getJSONObject throw, which ends parsing but keeps
                    // the prices read so far and still returns the bundle.
                    for(int i = 0; jsonArray != null && i < jsonArray.length(); i++ ){
                        JSONObject obj = jsonArray.getJSONObject(i);
                        purchasableBundle.addPrice(new Price(obj));
                    }
                }

                if(jsonObject.has("payment_status")){
                    int index = jsonObject.optInt("payment_status");
                    // Out-of-range ordinals are ignored: for example 1 maps to PAYMENT_COMPLETED,
                    // while 8 or -1 leave the status null.
                    if (index >= 0 && index < PayPerViewV1.PaymentStatus.values().length) {
                        purchasableBundle.setPaymentStatus(PayPerViewV1.PaymentStatus.values()[index]);
                    }
                }
            }
            Log.v(TAG, "Purchasable Bundle from json: " + purchasableBundle);
        }
        catch (JSONException e){
            Log.exception(e);
        }
        return purchasableBundle;
    }

    final JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try{
            // In org.json putting a null value removes the key, so a null bundle id yields no
            // media_uri.
            jsonObject.put("media_uri", bundleId);

            JSONArray jsonArray = new JSONArray();
            for(Price price: getPrice()){
                jsonArray.put(price.toJson());
            }
            jsonObject.put("price", jsonArray);
            if (paymentStatus != null) jsonObject.put("payment_status", paymentStatus.ordinal());
        }
        catch (JSONException e){
            Log.exception(e);
        }
        Log.v(TAG, "Purchasable Bundle in json: " + jsonObject);
        return jsonObject;
    }

    @Override
    public String toString() {
        return "[ BundleId: " +
                bundleId +
                "price: " +
                prices +
                "Payment Status: " +
                paymentStatus +
                " ]";
    }


    public static class Price {
        private BigDecimal amount;
        private String currency;

        protected Price() {
        }

        protected Price(JSONObject jsonObject) {
            try {
                if (jsonObject != null && jsonObject.has("amount")) {
                    // The amount arrives as a string such as "4.99" and becomes an exact
                    // BigDecimal; a non-numeric value throws, is logged, and leaves both amount
                    // and currency null because currency is read afterwards.
                    amount = new BigDecimal(jsonObject.optString("amount"));
                }

                if (jsonObject != null && jsonObject.has("currency")) {
                    currency = jsonObject.optString("currency");
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }

        /**
         * @deprecated Use {@link #getExactAmount} instead
         */
        @Deprecated
        public String getAmount () {
            // Returns an empty string rather than null when no amount is set.
            return amount != null ? amount.toString() : "";
        }

        public BigDecimal getExactAmount () {
            return amount;
        }

        /**
         * @deprecated Use {@link #setAmount(BigDecimal)} instead
         */
        @Deprecated
        public void setAmount (String amount) {
            // Throws NumberFormatException for text that isn't a decimal number.
            this.amount = new BigDecimal(amount);
        }

        public void setAmount (BigDecimal amount) {
            this.amount = amount;
        }

        public String getCurrency () {
            return currency;
        }

        public void setCurrency (String currency) {
            this.currency = currency;
        }

        final JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{
                // Written as a string so the decimal stays exact, matching how the constructor
                // reads it; a null amount drops the key.
                jsonObject.put("amount", amount != null ? amount.toString() : null);
                jsonObject.put("currency", currency);
            }
            catch (JSONException e){
                Log.exception(e);
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "amount: " +
                    amount +
                    ", Currency: " +
                    currency;
        }
    }
}
