/*
 * Builds the POST body for analytics log events. getBody reads the map given to setParams, and
 * toJson turns it into one log object holding type, timestamp and a data object whose keys depend
 * on the type. That object is wrapped in a one-element JSON array and sent as the string
 * client_timestamp=<n>&logs=<array>, encoded in UTF-8. The type parameter is matched without
 * regard to case against four analytics types, and any other type leaves data empty.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.analytics.AnalyticsType;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsRequest extends ServiceStringRequest {

    private static final String TAG = "AnalyticsRequest";

    AnalyticsRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
    }


    /**
     * Example: type set to the screen change type, timestamp 1700 and param1 home gives
     * client_timestamp=1700&logs=[{"type":<that
     * type>,"timestamp":1700,"data":{"requested_screen":"home"}}].
     */
    private static String toJson(Map<String, String> params) {
        // Type defaults to the empty string, so without a type parameter no branch below matches
        // and data stays an empty object.
        String type = "";
        String dataString = "";
        JSONArray jArrayLogs = new JSONArray();
        JSONObject jObjLogs = new JSONObject();
        JSONObject jObjData = new JSONObject();

        try {
            if(params.get("type") != null) {
                type = params.get("type");
                jObjLogs.put("type",type);
            }
            if(params.get("timestamp") != null) {
                jObjLogs.put("timestamp", Integer.parseInt(params.get("timestamp")));
            }

            // Screen change is compared through getAnalyticsType(), while the other three types
            // are compared through toString().
            if (AnalyticsType.SCREEN_CHANGE.getAnalyticsType().equalsIgnoreCase(type)) {
                if (params.get("param1") != null) {
                    jObjData.put("requested_screen", params.get("param1"));
                }
                if(params.get("param2") != null) {
                    jObjData.put("destination_screen", params.get("param2"));
                }
                if (params.get("requestedScreen") != null) {
                    jObjData.put("current_screen", params.get("requestedScreen"));
                }
                if(params.get("destinationScreen") != null) {
                    // destinationScreen writes the same requested_screen key as param1, so when
                    // both are present this later put replaces the param1 value.
                    jObjData.put("requested_screen", params.get("destinationScreen"));
                }
                if(params.get("screenContent") != null) {
                    jObjData.put("screen_content", params.get("screenContent"));
                }
                if(params.get("screenCategory") != null) {
                    jObjData.put("screen_category", params.get("screenCategory"));
                }
                if(params.get("screenLanguageCode") != null) {
                    jObjData.put("screen_language_code", params.get("screenLanguageCode"));
                }
                if(params.get("current_screen_duration") != null) {
                    // The duration must be integer text, because a non-numeric value makes
                    // parseInt throw NumberFormatException, which the JSONException catch does not
                    // handle.
                    jObjData.put("current_screen_duration", Integer.parseInt(params.get("current_screen_duration")));
                }


            } else if (AnalyticsType.LANGUAGE_CHANGE.toString().equalsIgnoreCase(type)) {
                if (params.get("param1") != null) {
                    jObjData.put("current_language", params.get("param1"));
                }
                if(params.get("param2") != null) {
                    jObjData.put("requested_language", params.get("param2"));
                }

            } else if (AnalyticsType.APPLICATION_STATE.toString().equalsIgnoreCase(type)) {

                if (params.get("param1") != null) {
                    jObjData.put("app_name", params.get("param1"));
                }
                if(params.get("state") != null) {
                    jObjData.put("state", params.get("state"));
                }

            } else if (AnalyticsType.GAME_STATE.toString().equalsIgnoreCase(type)) {
                if (params.get("param1") != null) {
                    jObjData.put("game_name", params.get("param1"));
                }
                if(params.get("state") != null) {
                    jObjData.put("state", params.get("state"));
                }

            }
            // Data is attached even when empty, for example for an unrecognised type.
            jObjLogs.put("data", jObjData);
            Log.v(TAG, "Analytics data: " + jObjData);
            jArrayLogs.put(jObjLogs);
            // The timestamp is parsed here whether or not it was present, so a missing or
            // non-numeric timestamp throws NumberFormatException out of toJson.
            dataString = "client_timestamp="+Integer.parseInt(params.get("timestamp"))+"&"+"logs="+jArrayLogs;

        } catch (JSONException ex) { Log.e(TAG, "JSONException : " + ex.toString()); };

        // After a JSONException this is still the empty string, which getBody encodes as a
        // zero-length body rather than null.
        return dataString;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // A null or empty parameter map yields a null body, so no body is written for the request.
        if ((null != params) && (params.size() > 0)) {
            try {
                return toJson(params).toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException uee) {
                Log.e(TAG, "Error " + uee.getMessage());
                return null;
            }
        } else
            return null;
    }
}
