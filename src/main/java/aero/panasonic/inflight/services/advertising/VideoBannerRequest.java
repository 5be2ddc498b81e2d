/*
 * Sends a video banner request and delivers the parsed VideoBanner to the listener. Only the zone
 * id and name are set, because toParcelable sends fixed sizes. onSucceed parses data_response,
 * returns early if checkError flags it, and otherwise calls the listener through post.
 */
package aero.panasonic.inflight.services.advertising;

import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoBannerRequest extends RequestBase<AdvertisingV1.OnVideoBannerReceiveListener> {

    private String zoneId;
    private String zoneName;

    public VideoBannerRequest(AdvertisingController controller, AdvertisingV1.OnVideoBannerReceiveListener listener) {
        super(RequestType.REQUEST_ADVERTISING_VIDEO, controller, listener);
    }

    public final void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public final void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    protected final AdvertisingRequestParcelable toParcelable() {
        // Height and width are always sent as -1, since this request has no size setters.
        return new AdvertisingRequestParcelable(
            requestType,
            zoneId,
            -1,
            -1,
            zoneName
        );
    }

    @Override
    public final void onSucceed(Bundle bundle) {

        final AdvertisingV1.OnVideoBannerReceiveListener listener = getListener();

        // A missing listener means the reply is ignored entirely, including any JSON errors.
        if (listener != null) {
            try {

                // Grab our response data
                String dataResponse = bundle.getString("data_response");
                JSONObject jsonData = new JSONObject(dataResponse);

                // Check for errors
                if (checkError(jsonData)) {
                    return;
                }

                final VideoBanner banner = new VideoBanner(jsonData);
                // The VideoBanner is built here and only the onVideoBannerReceived call is wrapped
                // in the posted Runnable.
                post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onVideoBannerReceived(banner);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable JSON is reported to onError as ERROR_BAD_RESPONSE.
                onError(AdvertisingV1.Error.ERROR_BAD_RESPONSE);
            }
        }
    }
}
