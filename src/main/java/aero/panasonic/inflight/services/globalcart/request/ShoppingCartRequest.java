package aero.panasonic.inflight.services.globalcart.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the global cart, which keeps the carts of each app apart by its package name.
 * Unless a subclass says otherwise it is a POST whose body names the package.
 */
public abstract class ShoppingCartRequest extends JsonRequest {
    private static final String TAG = ShoppingCartRequest.class.getSimpleName();
    private String packageName;

    public ShoppingCartRequest setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public byte[] getBody() {
        try {
            return new JSONObject().put("package_name", packageName).toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e(TAG, "no body: " + e.getMessage());
            return null;
        }
    }
}
