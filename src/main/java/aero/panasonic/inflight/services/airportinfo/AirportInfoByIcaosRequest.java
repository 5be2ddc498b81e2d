/*
 * Builds an airport-info request for a list of ICAO codes. setPendingIcaos normalises the caller's
 * codes into the pending list inherited from RequestBase, and toParcelable joins that list into
 * the parcel that describes the request. When the reply arrives, RequestBase calls parsingJson to
 * turn the reply text into a JSON array and then removes the answered codes from the pending list.
 */
package aero.panasonic.inflight.services.airportinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.AirportInfoRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class AirportInfoByIcaosRequest extends RequestBase {
    private static final String TAG = "AirportInfoByIcaosRequest";
    public AirportInfoByIcaosRequest(AirportInfoController controller, AirportInfoV1.AirportInfoResponseListener listener) {
        super(controller, RequestType.REQUEST_AIRPORT_INFO_BY_ICAOS, listener);
        this.pendingIcaos = new ArrayList<String>();
    }

    /**
     * Replaces any earlier list instead of appending to it, and drops blank entries; for example
     * [" KLAX ", "", "egll"] becomes ["klax", "egll"], the lowercase form RequestBase also uses
     * when it matches replies.
     */
    public final void setPendingIcaos(List<String> icaos) {
        pendingIcaos.clear();
        for (String icao : icaos) {
            if (!icao.trim().isEmpty())
                this.pendingIcaos.add(icao.trim().toLowerCase());
        }
    }

    /**
     * Comma-separated with no spaces, so ["klax", "egll"] gives "klax,egll"; an empty list gives
     * an empty string.
     */
    private String joinedIcaos() {
        String icaosListStr = "";
        if (pendingIcaos.size() > 0) {
            icaosListStr = pendingIcaos.get(0);
            for (int i = 1; i < pendingIcaos.size(); i++) {
                icaosListStr += "," + pendingIcaos.get(i);
            }
        }
        return icaosListStr;
    }

    @Override
    protected AirportInfoRequestParcelable toParcelable() {
        return new AirportInfoRequestParcelable(RequestType.REQUEST_AIRPORT_INFO_BY_ICAOS, joinedIcaos());
    }

    /**
     * Malformed text is logged and gives null instead of throwing; RequestBase then skips the
     * matching step and passes the null array to the listener.
     */
    @Override
    protected JSONArray parsingJson(String responseJson) {
        JSONArray airportsArray = null;
        try {
            airportsArray = new JSONArray(responseJson);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json array format");
            Log.e(TAG, "json string: " + responseJson);
        }
        return airportsArray;
    }
}
