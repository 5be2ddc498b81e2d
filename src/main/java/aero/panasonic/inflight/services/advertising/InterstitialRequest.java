/*
 * Sends an interstitial advertising request and turns the reply into an Interstitial for the
 * listener. The zone id, height, width and name are stored through the setters and packed with the
 * request type by toParcelable. onSucceed parses the data_response JSON, stops if checkError flags
 * it, and otherwise hands the result to the listener through post.
 */
package aero.panasonic.inflight.services.advertising;

import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class InterstitialRequest extends RequestBase<AdvertisingV1.OnInterstitialReceiveListener> {

    private String zoneId;
    private int zoneHeight;
    private int zoneWidth;
    private String zoneName;

    public InterstitialRequest(AdvertisingController controller, AdvertisingV1.OnInterstitialReceiveListener listener) {
        super(RequestType.REQUEST_ADVERTISING_INTERSTITIAL, controller, listener);
    }

    public final void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public final void setZoneHeight(int zoneHeight) {
        this.zoneHeight = zoneHeight;
    }

    public final void setZoneWidth(int zoneWidth) {
        this.zoneWidth = zoneWidth;
    }

    public final void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    protected final AdvertisingRequestParcelable toParcelable() {
        return new AdvertisingRequestParcelable(
            requestType,
            zoneId,
            zoneHeight,
            zoneWidth,
            zoneName
        );
    }

    @Override
    public final void onSucceed(Bundle bundle) {
        // The listener is read once, so the null check and the Runnable use the same reference.
        final AdvertisingV1.OnInterstitialReceiveListener listener = getListener();

        // If no listener is set, the reply is dropped without parsing and nothing is reported.
        if (listener != null) {
            try {

                // Grab our response data
                String dataResponse = bundle.getString("data_response");
                JSONObject jsonData = new JSONObject(dataResponse);

                // Check for errors
                if (checkError(jsonData)) {
                    // A flagged reply stops here, so onInterstitialReceived is only reached for
                    // JSON that passes checkError.
                    return;
                }

                final Interstitial interstitial = new Interstitial(jsonData);
                // interstitial is built before posting, so parsing stays on the calling thread and
                // only the callback goes through post.
                post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onInterstitialReceived(interstitial);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed data_response JSON ends in onError with ERROR_BAD_RESPONSE.
                onError(AdvertisingV1.Error.ERROR_BAD_RESPONSE);
            }
        }
    }
}
