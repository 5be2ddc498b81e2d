/*
 * Builds the POST to the carts "empty" endpoint. Its body is a JSON object with a single "params"
 * member holding the cart id, seat, catalog id, language, seat class, country code, submit flag
 * and items, all taken from the request's filter parcelable. The path carries no query string, so
 * every input travels in the body.
 */
package aero.panasonic.inflight.crew.services.crewcart.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyCrewCartRequest extends CrewCartBaseRequest
{
    private static final String                     TAG = EmptyCrewCartRequest.class.getSimpleName();
    /**
     * Source of every body field; it is read each time the body is built, not copied at
     * construction.
     */
    private CrewCartRequestParcelable sendCrewCartRequest;

    public EmptyCrewCartRequest(CrewCartRequestParcelable sendCrewCartRequest)
    {
        this.sendCrewCartRequest = sendCrewCartRequest;
    }

    @Override
    public int getMethod()
    {
        return Request.Method.POST;
    }

    @Override
    protected String getRequestPath()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("/inflight/services/cmi/catalogs/shopping/carts/v1/" + "empty");
        Log.v(TAG, "The Request URL is: " + builder);

        return builder.toString();
    }

    private  String getPayload(){
        String post = "";
        // With no parcelable or no filter, the payload stays "", so the request is sent with a
        // zero-length body.
        if (null != sendCrewCartRequest && null!=sendCrewCartRequest.getFilterParcelable()) {
            CrewCartFilterParcelable editCrewCartParcelable = sendCrewCartRequest.getFilterParcelable();
            try {
                JSONObject jobj = new JSONObject();
                JSONObject params = new JSONObject();

                // This is the only request body that carries cart_id; the modify body leaves it
                // out.
                params.put("cart_id",editCrewCartParcelable.getCartId());
                params.put("seat",editCrewCartParcelable.getSeatNumber());
                params.put("catalog_id", editCrewCartParcelable.getCatalogId());
                params.put("lang", editCrewCartParcelable.getLanguage());
                params.put("seat_class", editCrewCartParcelable.getSeatClass());
                params.put("country_code", editCrewCartParcelable.getCountryCode());
                params.put("submit", editCrewCartParcelable.isSubmit());
                params.put("items", editCrewCartParcelable.getItems());
                jobj.put("params", params);
                // Assigned last, so a JSONException thrown by any put leaves post as "".
                post = jobj.toString();
            } catch (JSONException e) {
                Log.e(TAG, "Exception "+e.toString());
            }
        }

        return post;
    }

    @Override
    public byte[] getBody()
    {
        try {
            Log.v(TAG,"Post Params "+getPayload().toString().getBytes("UTF-8"));
            // The payload is rebuilt from the parcelable on every getBody call.
            return getPayload().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.exception(e);
        }
        // Reached only if the UTF-8 encoding is reported as unsupported.
        return null;
    }
}
