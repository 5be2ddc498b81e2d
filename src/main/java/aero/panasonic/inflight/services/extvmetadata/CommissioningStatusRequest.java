/*
 * Asks the metadata service for the commissioning status and turns the reply into a
 * CommissioningStatus. The parcelable built by toExtvMetadataRequestParcelable carries only the
 * request type. When a result bundle arrives, onExtvMetadataReceived reads its "data_response"
 * JSON and maps the "commissioning_status" text to an enum value. It then posts a
 * CommissioningStatusDelivery that hands the value to the listener given at construction. A bundle
 * without that key goes to the error path instead.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class CommissioningStatusRequest extends RequestBase {
    private static final String TAG = "values";

    private ExtvMetadataV1.CommissioningStatusListener listener;

    public CommissioningStatusRequest(ExtvMetadataController controller, ExtvMetadataV1.CommissioningStatusListener listener) {
        super(controller, RequestType.REQUEST_EXTV_METADATA_COMMISSIONING_STATUS, listener);

        // Held with its specific type so getListener can return it without a cast.
        this.listener = listener;
    }

    /**
     * Gives the delivery runnable access to the listener of the given request.
     */
    static ExtvMetadataV1.CommissioningStatusListener getListener(CommissioningStatusRequest request) {
        return request.listener;
    }

    @Override
    public final ExtvMetadataRequestParcelable toExtvMetadataRequestParcelable() {
        return new ExtvMetadataRequestParcelable(RequestType.REQUEST_EXTV_METADATA_COMMISSIONING_STATUS);
    }

    @Override
    public final void onExtvMetadataReceived(Bundle resultData) {
        Log.v(TAG, "onExtvMetadataReceived for Commissioning status: " + resultData);

        ExtvMetadataV1.CommissioningStatus status;
        String jsonString;
        // Only the "data_response" string is read; without that key the error path runs with no
        // details and the listener gets no status.
        if (resultData.containsKey("data_response")) {
            jsonString = resultData.getString("data_response");
            // Malformed JSON does not reach the error path: the parser falls back to
            // NOT_COMMISSIONED and that value is still delivered.
            status = parseCommissioningStatus(jsonString);
            post(new CommissioningStatusDelivery(this, status));
        } else {
            super.onExtvMetadataError(null);
        }
    }

    /**
     *
     * @param jsonString the JSON response
     * @return the commissioning status of JSON object.
     */
    private static ExtvMetadataV1.CommissioningStatus parseCommissioningStatus(String jsonString) {
        // Checks the statuses in a fixed order, comparing case-insensitively with each enum's own
        // status string, and returns the first match. A missing field, unmatched text or a
        // JSONException all end at NOT_COMMISSIONED, so {"commissioning_status":"unknown"} and {}
        // both yield NOT_COMMISSIONED.
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("commissioning_status")) {
                String commissioningStatus = json.getString("commissioning_status");
                if (commissioningStatus
                        .equalsIgnoreCase(ExtvMetadataV1.CommissioningStatus.SUCCESSFUL.getCommissioningStatus())) {
                    return ExtvMetadataV1.CommissioningStatus.SUCCESSFUL;
                } else if (commissioningStatus
                        .equalsIgnoreCase(ExtvMetadataV1.CommissioningStatus.FAILED.getCommissioningStatus())) {
                    return ExtvMetadataV1.CommissioningStatus.FAILED;
                } else if (commissioningStatus
                        .equalsIgnoreCase(ExtvMetadataV1.CommissioningStatus.NOT_COMMISSIONED.getCommissioningStatus())) {
                    return ExtvMetadataV1.CommissioningStatus.NOT_COMMISSIONED;
                } else if (commissioningStatus
                        .equalsIgnoreCase(ExtvMetadataV1.CommissioningStatus.EXPIRED.getCommissioningStatus())) {
                    return ExtvMetadataV1.CommissioningStatus.EXPIRED;
                } else if (commissioningStatus
                        .equalsIgnoreCase(ExtvMetadataV1.CommissioningStatus.REVOKED.getCommissioningStatus())) {
                    return ExtvMetadataV1.CommissioningStatus.REVOKED;
                } else if (commissioningStatus
                        .equalsIgnoreCase(ExtvMetadataV1.CommissioningStatus.IN_PROGRESS.getCommissioningStatus())) {
                    return ExtvMetadataV1.CommissioningStatus.IN_PROGRESS;
                } else {
                    return ExtvMetadataV1.CommissioningStatus.NOT_COMMISSIONED;
                }
            }

        } catch (JSONException e) {
            // The raw string is logged after the stack trace, then control falls through to the
            // default.
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + jsonString);
        }

        return ExtvMetadataV1.CommissioningStatus.NOT_COMMISSIONED;
    }


    @Override
    protected final Object parsingJson(String result) {
        // Reuses the same mapping for the base class's generic parsing hook, returning the enum as
        // an Object.
        return parseCommissioningStatus(result);
    }

    @Override
    public final void post(Runnable runnable) {
        super.post(runnable);
    }
}
