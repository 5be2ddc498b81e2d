package aero.panasonic.inflight.services.data.fs.volley;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Receives the JSON answer of a {@link JsonRequest}, or the HTTP status when it failed.
 */
public interface JsonRequestListener {

    /**
     * @param headers  the response headers
     * @param response the answer's JSON object
     */
    void onDataReceived(Bundle headers, JSONObject response);

    /**
     * @param error the HTTP status of the failed request, or -1 when no answer came
     */
    void onError(int error);
}
