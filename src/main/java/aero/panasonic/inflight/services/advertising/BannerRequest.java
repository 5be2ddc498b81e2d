/*
 * Sends a banner advertising request and delivers the result. The setters fill the zone fields,
 * and toParcelable packs them with the request type. onSucceed parses the reply's data_response
 * JSON into a Banner for the listener. toParcelable reads the fields as they are when it runs, so
 * any unset size goes out as 0 and any unset string as null.
 */
package aero.panasonic.inflight.services.advertising;

import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class BannerRequest extends RequestBase<AdvertisingV1.OnBannerReceiveListener> {

    private final static String TAG = "BannerRequest";

    private String zoneId;
    private int zoneHeight;
    private int zoneWidth;
    private String zoneName;

    public BannerRequest(AdvertisingController controller, AdvertisingV1.OnBannerReceiveListener listener) {
        super(RequestType.REQUEST_ADVERTISING_BANNER, controller, listener);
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
    protected AdvertisingRequestParcelable toParcelable() {
        return new AdvertisingRequestParcelable(
            requestType,
            zoneId,
            zoneHeight,
            zoneWidth,
            zoneName
        );
    }

    @Override
    public void onSucceed(Bundle bundle) {

        // Every value in the reply bundle is logged at verbose level before parsing starts.
        for (String key : bundle.keySet()) {
            Log.v(TAG, bundle.getString(key));
        }

        final AdvertisingV1.OnBannerReceiveListener listener = getListener();

        // With no listener, the reply is neither parsed nor checked, so no callback and no error
        // follow.
        if (listener != null) {
            try {

                // Grab our response data
                String dataResponse = bundle.getString("data_response");
                JSONObject jsonData = new JSONObject(dataResponse);

                // Check for errors
                if (checkError(jsonData)) {
                    // When checkError flags the JSON, no Banner is built and onBannerReceived is
                    // never called.
                    return;
                }

                final Banner banner = new Banner(jsonData);
                // The listener runs inside a Runnable handed to post, not directly here; banner is
                // final so the anonymous class can capture it.
                post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onBannerReceived(banner);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable data_response JSON is reported to onError as ERROR_BAD_REQUEST.
                onError(AdvertisingV1.Error.ERROR_BAD_REQUEST);
            }
        }
    }
}
