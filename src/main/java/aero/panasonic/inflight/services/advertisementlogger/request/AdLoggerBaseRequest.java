/*
 * Base for ad-logging HTTP requests. The constructor installs an internal JSON listener that sorts
 * each response into success or error and forwards it to the listener set through
 * setAdLoggedListener, while subclasses supply the HTTP method and path.
 */
package aero.panasonic.inflight.services.advertisementlogger.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONObject;

public abstract class AdLoggerBaseRequest extends JsonRequest {

    private static final String TAG = AdLoggerBaseRequest.class.getSimpleName();
    private AdLoggedListener adLoggedListener;

    private final JsonRequestListener jsonRequestListener = new JsonRequestListener() {

        @Override
        public void onDataReceived(Bundle bundle, JSONObject jsonObject) {
            Log.v(TAG, "onDataReceived: " + jsonObject.toString());
            // With no listener set, responses are dropped without being examined.
            if (null != adLoggedListener) {
                // A body with an "error" key is treated as failure even if its value is not an
                // object; in that case, or when the object lacks "code", the fixed code 4098 is
                // reported instead.
                if (jsonObject.has("error")) {
                    JSONObject errorJsonObject = jsonObject.optJSONObject("error");
                    if (errorJsonObject != null && errorJsonObject.has("code")) {
                        onError(errorJsonObject.optInt("code"));
                    }
                    else {
                        onError(4098);
                    }
                }
                else {
                    adLoggedListener.onAdLogged(jsonObject);
                }
            }
        }

        @Override
        public void onError(int i) {
            if (null != adLoggedListener) {
                adLoggedListener.onError(i);
            }
        }
    };

    public interface AdLoggedListener extends RequestListener {

        void onAdLogged(JSONObject jsonObject);
    }

    public AdLoggerBaseRequest() {
        setListener(jsonRequestListener);
    }

    /**
     * Returns this so the call can be chained before getRequest(), as the Binder service does.
     */
    public AdLoggerBaseRequest setAdLoggedListener(AdLoggedListener adLoggedListener) {
        this.adLoggedListener = adLoggedListener;
        return this;
    }

    @Override
    public abstract int getMethod();

    @Override
    protected abstract String getRequestPath();
}
