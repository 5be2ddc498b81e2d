/*
 * Builds and handles a pay-per-view start-payment request. It holds the form id, language, theme
 * and purchasable bundle, and turns them into a query URL against the server base address and into
 * a parcelable for the data service. Replies are acted on only when the stored request type is the
 * check-payment-transaction type. A 200 reply with a payment token goes to the controller, and the
 * error codes become listener errors posted through the base class. The URL is computed in the
 * constructor, so later setters show up in it only after refreshUrl.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.graphics.ImageFormat;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class StartPaymentTransactionRequest extends PayPerViewRequestBase {

    private static final String TAG = StartPaymentTransactionRequest.class.getSimpleName();

    private String formLanguage;

    private String themeId;

    /**
     * Kept apart from the listener given to super so that setListener can replace it and onStop
     * can clear it; every posted callback reads it at run time and skips a null.
     */
    PayPerViewV1.StartPaymentTransactionListener listener;

    private PurchasableBundle purchasableBundle;

    private String formId;

    private String requestUrl;

    /**
     * Separate from the fixed type given to super: it gates onPayPerViewDataReceived and goes into
     * the parcelable, and stays null until setRequestType is called.
     */
    private RequestType requestType;

    public StartPaymentTransactionRequest(final PayPerViewController payPerViewController, final PayPerViewV1.StartPaymentTransactionListener listener) {
        super(payPerViewController, RequestType.REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION, listener);
        this.listener = listener;
        // Built while formId, formLanguage and themeId are still null, so those parts start empty.
        this.requestUrl = buildUrl();
    }

    final void setListener(PayPerViewV1.StartPaymentTransactionListener transaction) {
        listener = transaction;
    }

    @Override
    protected PayPerViewRequestParcelable toPayPerViewRequestParcelable() {
        // Requires setPurchasableBundle to have been called first, since the bundle id is read
        // from that field.
        return new PayPerViewRequestParcelable(RequestType.REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION, formId, purchasableBundle.getBundleId(), requestType);
    }

    @Override
    public void onPayPerViewDataReceived(Bundle bundle) {

        Log.v(TAG, "onPayPerViewDataReceived for: " + requestType);

        try {
            // Any bundle without data_response, or any request type other than
            // check-payment-transaction, falls through and is ignored without a callback.
            if (bundle.containsKey("data_response") && requestType == RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION) {
                // serialized JSONObject
                JSONObject jsonObject = new JSONObject(bundle.getString("data_response"));
                // A reply with no code field keeps 0, which matches no case, so nothing happens.
                int code = 0;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }

                switch (code) {
                    case 200:
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String token = "";
                            if (data.has("payment_token")) {
                                token = data.getString("payment_token");
                            }
                            // An absent or empty token returns before either controller call, and
                            // the listener hears nothing.
                            if (token == null || token.isEmpty()) {
                                return;
                            }
                            // The controller receives the token before it is asked, with this
                            // request, whether a purchase is required.
                            controller.onPrepared(token);
                            controller.checkPurchaseRequired(this);
                        }
                        break;
                    case 400:
                    case 405:
                        final PayPerViewV1.Error error = PayPerViewV1.Error.ERROR_SERVER_ERROR;
                        // The listener is read inside run, so a stop between posting and running
                        // drops the error.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onPayPerViewError(error);
                                }
                            }
                        });
                        break;
                    case 404:
                    case 500:
                        // Codes 404 and 500 are both reported as an invalid card.
                        final PayPerViewV1.Error errorInvalidCard = PayPerViewV1.Error.ERROR_INVALID_CARD;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onPayPerViewError(errorInvalidCard);
                                }
                            }
                        });
                        break;
                    case 503:
                        final PayPerViewV1.Error serviceNotFound = PayPerViewV1.Error.ERROR_SERVICE_NOT_FOUND;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onPayPerViewError(serviceNotFound);
                                }
                            }
                        });
                    default:
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or wrongly typed fields are only logged, and the listener is not
            // told.
            Log.e(TAG, "Json exception occurred: " + e.getMessage());
        }
    }

    /**
     * The given bundle is handed to the listener on the base class's posting path, not on the
     * caller's thread.
     */
    protected final void notifyPaymentTransactionStarted(final PurchasableBundle bundle){
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPaymentTransactionStarted(bundle);
                }
            }
        });
    }

    @Override
    protected void post(Runnable runnable) {
        super.post(runnable);
    }

    protected final void setPurchasableBundle(PurchasableBundle purchasableBundle) {
        this.purchasableBundle = purchasableBundle;
    }

    protected final PurchasableBundle getPurchasableBundle(){
        return this.purchasableBundle;
    }

    /**
     * Call after setFormId, setFormLanguage or setThemeId, since getRequestUrl returns only the
     * last built value.
     */
    protected final void refreshUrl(){
        this.requestUrl = buildUrl();
    }

    protected final String getRequestUrl(){
        return requestUrl;
    }

    protected final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    protected final void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    protected final void setFormId(String formId){
        this.formId = formId;
    }

    private String buildUrl(){
        StringBuilder base = new StringBuilder(ServerAddress.getBaseUrl());
        // The decode helper supplies the path segment, and the query parameters follow in the
        // fixed order form_id, ppv_token, lang, theme_id.
        base.append(decode(null, 126 - ImageFormat.getBitsPerPixel(0), null, "").intern()).append("?form_id=");

        // Null form id, language and theme become empty strings. For example, form id F1, language
        // en and no theme give ?form_id=F1&ppv_token=<token>&lang=en&theme_id= after the path.
        final StringBuilder sb = base.append(formId == null ? "" : formId)
                .append("")
                .append("&ppv_token=")
                .append(ppvToken)
                .append("&lang=")
                .append(formLanguage == null ? "" : formLanguage)
                .append("&theme_id=")
                .append(themeId == null ? "" : themeId);
        return sb.toString();
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "releasing request references. ");
        // Only the listener is cleared; form, bundle and URL fields keep their values.
        this.listener = null;
    }

    /**
     * Setter for formLanguage string
     * @param formLanguage language string
     */
    public final void setFormLanguage(String formLanguage) {
        this.formLanguage = formLanguage;
    }

    @Override
    protected Object parsingJson(String json) {
        // The JSON argument is not read; a fresh PurchasableBundle is always returned.
        return new PurchasableBundle();
    }


    private static char[] decodeTable;

    private static int decodeKey;

    private static boolean useByteArray;

    private static boolean useCharArray;
    static {
        initDecodeTables();
    }

    // Decodes an encoded string through the static lookup table, reading the input back to front.
    private static String decode(String str, int code, int[] iArr, String str2) {
        try {
            // Each character becomes one byte, and Java bytes are signed, so the code offset is
            // added to values from -128 to 127 to index the table.
            byte[] bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
            char[] characters = str != null ? str.toCharArray() : null;
            char[] cArr = decodeTable;
            int key = decodeKey;
            // The flags are checked in order. With both set true by initDecodeTables, the byte
            // path always runs and str and iArr are not read.
            if (useByteArray) {
                int length = bytes.length;
                char[] decoded = new char[length];
                for (int index = 0; index < length; index++) {
                    // Output position index takes the input entry at the mirrored position, looks
                    // it up in the table shifted by code, and subtracts the key.
                    decoded[index] = (char) (cArr[bytes[length - 1 - index] + code] - key);
                }
                return new String(decoded);
            }
            if (useCharArray) {
                int length = characters.length;
                char[] decoded = new char[length];
                for (int index = 0; index < length; index++) {
                    decoded[index] = (char) (cArr[characters[length - 1 - index] - code] - key);
                }
                return new String(decoded);
            }
            int length = iArr.length;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                decoded[index] = (char) (cArr[iArr[length - 1 - index] - code] - key);
            }
            return new String(decoded);
        } catch (Throwable th) {
            // Any failure, including the checked encoding exception or an out-of-range table
            // index, is rethrown unchanged and unchecked.
            throw sneakyThrow(th);
        }
    }
    /**
     * Runs from the static initializer, so the key, flags and table are set before the first
     * decode call.
     */
    static void initDecodeTables() {
        decodeKey = 250;
        useByteArray = true;
        decodeTable = new char[0];
        useCharArray = true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is, while
        // the RuntimeException return type lets callers write throw.
        throw (T) th;
    }
}
