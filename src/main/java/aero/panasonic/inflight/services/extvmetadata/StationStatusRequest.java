/*
 * Asks for the reception status of a single station and hands the result to a listener as a
 * Bundle. The station id must be set before the parcelable is built, because it is read there;
 * without it, 0 is sent. The reply's "data_response" JSON is converted into a Bundle with
 * "STATION_ID" and, when present, "STATION_STATUS" holding a StationStatus constant name. The
 * Bundle is then delivered through post, and a reply lacking that key goes to the error path.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class StationStatusRequest extends RequestBase {

    private static final String TAG = StationStatusRequest.class.getSimpleName();

    private int stationId;
    ExtvMetadataV1.StationStatusListener listener;

    public StationStatusRequest(ExtvMetadataController client, ExtvMetadataV1.StationStatusListener listener) {
        super(client, RequestType.REQUEST_EXTV_METADATA_STATION_STATUS, listener);
        this.listener = listener;
    }

    @Override
    public ExtvMetadataRequestParcelable toExtvMetadataRequestParcelable() {
        return new ExtvMetadataRequestParcelable(RequestType.REQUEST_EXTV_METADATA_STATION_STATUS, stationId);
    }

    @Override
    protected Object parsingJson(String dataResponse) {
        return parseStatus(dataResponse);
    }

    @Override
    public void onExtvMetadataReceived(Bundle data) {
        Log.v(TAG, "onExtvMetadataReceived for Station status: " + data);
        if (data.containsKey("data_response")) {
            String dataResponse = data.getString("data_response");
            // Parsing happens before posting. A malformed reply therefore still reaches the
            // listener, as an empty or partial Bundle rather than as an error.
            final Bundle statusBundle = parseStatus(dataResponse);
            post(new Runnable() {

                @Override
                public void run() {
                    listener.onStationStatusReceived(statusBundle);
                }
            });
        } else {
            super.onExtvMetadataError(null);
        }
    }

    /**
     * The output keys differ from the input keys: "station_id" becomes "STATION_ID" and
     * "rx_status" becomes "STATION_STATUS". The status is read only when a station id is present,
     * so an object containing only rx_status yields an empty Bundle.
     */
    private static Bundle parseStatus(String dataResponse) {
        Bundle statusBundle = new Bundle();
        try {
            JSONObject statusObject = new JSONObject(dataResponse);
            if (statusObject.has("station_id")) {
                statusBundle.putString("STATION_ID", statusObject.getString("station_id"));
                if (statusObject.has("rx_status")) {
                    String status = statusObject.getString("rx_status");
                    // The raw text is matched case-insensitively against each StationStatus string
                    // and replaced by that constant's name; for example, OK's string in any letter
                    // case becomes "OK".
                    if (status.equalsIgnoreCase(ExtvMetadataV1.StationStatus.BLOCKED
                            .getStationStatus())) {
                        status = ExtvMetadataV1.StationStatus.BLOCKED.name();
                    } else if (status.equalsIgnoreCase(ExtvMetadataV1.StationStatus.OK.getStationStatus())) {
                        status = ExtvMetadataV1.StationStatus.OK.name();
                    } else if (status.equalsIgnoreCase(ExtvMetadataV1.StationStatus.INVALID
                            .getStationStatus())) {
                        status = ExtvMetadataV1.StationStatus.INVALID.name();
                    } else if (status.equalsIgnoreCase(ExtvMetadataV1.StationStatus.TV_BLOCKED
                            .getStationStatus())) {
                        status = ExtvMetadataV1.StationStatus.TV_BLOCKED.name();
                    } else if (status.equalsIgnoreCase(ExtvMetadataV1.StationStatus.NOT_AUTHORIZED
                            .getStationStatus())) {
                        status = ExtvMetadataV1.StationStatus.NOT_AUTHORIZED.name();
                    } else if (status.equalsIgnoreCase(ExtvMetadataV1.StationStatus.NOT_PRESENT
                            .getStationStatus())) {
                        status = ExtvMetadataV1.StationStatus.NOT_PRESENT.name();
                    } else {
                        // Any unrecognised status text is reported as BLOCKED, so listeners only
                        // ever see StationStatus names.
                        status = ExtvMetadataV1.StationStatus.BLOCKED.name();
                    }
                    statusBundle.putString("STATION_STATUS", status);
                }
            }
        } catch (JSONException e) {
            // The Bundle built before the error is still returned to the caller.
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + dataResponse);
        }
        return statusBundle;
    }

    @Override
    public void post(Runnable runnable) {
        // Only delegates; the anonymous Runnable above reaches the base class's post through this
        // method.
        super.post(runnable);
    }

    protected void setStationId(int stationId) {
        this.stationId = stationId;
    }

}
