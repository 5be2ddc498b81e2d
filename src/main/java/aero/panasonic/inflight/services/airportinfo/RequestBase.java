/*
 * Holds the state and callback plumbing shared by airport-info requests: the controller, request
 * id and type, the listener, a Handler and the pending ICAO list that a subclass fills.
 * executeAsync hands the request to the controller, and results come back through
 * onAirportInfoReceived or onAirportInfoError. Every listener call is posted to the handler's
 * thread. When a reply arrives, the subclass parses it, and both the returned codes and the codes
 * reported invalid are removed from the pending list, so isPending tells whether any requested
 * code is still unanswered.
 */
package aero.panasonic.inflight.services.airportinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.AirportInfoRequestParcelable;
import aero.panasonic.inflight.services.service.IfeFileProvider;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class RequestBase {
    private static final String TAG = "RequestBase";

    private AirportInfoController controller;
    private String requestId;
    private RequestType requestType;
    protected AirportInfoV1.AirportInfoResponseListener listener;
    private Handler handler;
    protected List<String> pendingIcaos;

    public RequestBase(AirportInfoController controller,
                       RequestType reqType,
                       AirportInfoV1.AirportInfoResponseListener listener) {
        this.controller = controller;
        this.requestType = reqType;
        this.listener = listener;
        // The handler is bound to the constructing thread's looper when that thread has one, and
        // otherwise to the main looper, so listener callbacks run on that thread.
        if (handler == null) {
            if (Looper.myLooper() != null) {
                handler = new Handler();
            } else {
                handler = new Handler(Looper.getMainLooper());
            }
        }

        // check params
        if (this.controller == null) {
            Log.e(TAG, "AirportInfoController cannot be null!");
        }

        if (reqType != RequestType.REQUEST_AIRPORT_INFO_BY_ICAOS) {
            Log.e(TAG, "can only handle REQUEST_AIRPORT_INFO_BY_ICAOS");
        }

        if (listener == null) {
            Log.w(TAG, "AirportInfoResponseListener is null!");
        }

        if (handler == null) {
            Log.e(TAG, "ClientHandler is null");
        }
    }

    /**
     * Depends on the subclass having created pendingIcaos; it turns false once every code has been
     * answered or reported invalid.
     */
    public boolean isPending() {
        return !pendingIcaos.isEmpty();
    }

    public RequestType getRequestType() {
        return requestType;
    }

    /**
     * A null id is stored as an empty string, so after any call to this setter getRequestId does
     * not return null; before the first call it does.
     */
    public void setRequestId(String id) {
        this.requestId = id == null ? "" : id;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * No result is returned here; the outcome arrives later through onAirportInfoReceived or
     * onAirportInfoError.
     */
    public void executeAsync() {
        controller.sendRequest(this);
    }

    protected void post(Runnable r) {
        handler.post(r);
    }

    /**
     * If no listener is set, the error is dropped without a log message, unlike in
     * onAirportInfoError.
     */
    protected void post(final AirportInfoV1.AirportInfoError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAirportInfoError(error);
                }
            }
        });
    }

    /**
     * The bundle's "data_response" value is resolved through IfeFileProvider into the JSON text,
     * and "invalid_icao" holds a comma-separated list. A missing bundle or a missing
     * "data_response" is reported as error 407, which handleError maps to BAD_RESPONSE.
     */
    public void onAirportInfoReceived(Bundle b) {
        Log.v(TAG, "onAirportInfoReceived(" + b + ")");

        if (b != null) {
            String responseStr = b.getString("data_response");
            final String invalidIcao = b.getString("invalid_icao");
            if (responseStr == null) {
                Log.e(TAG, "the response string is null");
                handleError(407);
                return;
            } else {
                Log.v(TAG, "responseString: " + responseStr);
            }
            // The reply text is resolved on the calling thread before posting; parsing and
            // matching happen later on the handler's thread.
            final String responseJson = IfeFileProvider.getResponseString(controller.getContentResolver(), responseStr);

            post(new Runnable() {
                @Override
                public void run() {
                    // Without a listener the reply is neither parsed nor matched, so the pending
                    // list keeps its codes.
                    if (listener != null) {
                        JSONArray airportArray = parsingJson(responseJson);
                        if (airportArray != null) {
                            for (int i = 0; i < airportArray.length(); i++) {
                                try {
                                    JSONObject jsonObject = airportArray.getJSONObject(i);
                                    // optString gives "" when "icao" is absent, so that entry
                                    // removes nothing. Lowercasing matches the form
                                    // setPendingIcaos stores.
                                    String icao = jsonObject.optString("icao").trim().toLowerCase();
                                    pendingIcaos.remove(icao);
                                } catch (JSONException e) {
                                    Log.exception(e);
                                }
                            }
                        }

                        // For example, " XXXX, ,yyyy" gives ["xxxx", "yyyy"], and both codes leave
                        // the pending list.
                        List<String> newInvalidIcaos = new ArrayList<>();
                        if (invalidIcao != null && invalidIcao.length() > 0) {
                            String[] icaos = invalidIcao.split(",");
                            for (String icao : icaos) {
                                icao = icao.trim().toLowerCase();
                                if (!icao.equals("")) {
                                    newInvalidIcaos.add(icao);
                                    pendingIcaos.remove(icao);
                                }
                            }
                        }
                        // An empty list is replaced by null, so the listener receives null rather
                        // than an empty list when no code was invalid.
                        if (newInvalidIcaos.size() == 0) {
                            newInvalidIcaos = null;
                        }
                        // airportArray is null when parsingJson could not parse the reply.
                        listener.onAirportInfoReceived(airportArray, newInvalidIcaos);
                    } else {
                        Log.w(TAG, "response received, but the listener is null. response: " + responseJson.toString());
                    }
                }
            });


        } else {
            handleError(407);
        }
    }

    /**
     * Maps HTTP-style status codes to listener errors: 404, 500, 501 and 502 give
     * SERVICE_NOT_FOUND, 407 gives BAD_RESPONSE and 400 gives BAD_REQUEST. Any other code, such as
     * 503, gives UNKNOWN.
     */
    protected void handleError(int error) {
        switch (error) {
            case 404:
            case 500:
            case 501:
            case 502:
                post(AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_SERVICE_NOT_FOUND);
                break;
            case 407:
                post(AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_BAD_RESPONSE);
                break;
            case 400:
                post(AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_BAD_REQUEST);
                break;

            default:
                post(AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_UNKNOWN);
                break;
        }
    }

    /**
     * Same delivery as post(error), but it logs the error when no listener is set.
     */
    public void onAirportInfoError(final AirportInfoV1.AirportInfoError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAirportInfoError(error);
                } else {
                    Log.e(TAG, "error received, but the listener is null. error: " + error.toString());
                }
            }
        });
    }

    protected abstract AirportInfoRequestParcelable toParcelable();

    /**
     * Should return null for text that is not a JSON array; onAirportInfoReceived handles a null
     * result.
     */
    protected abstract JSONArray parsingJson(String responseJson);
}
