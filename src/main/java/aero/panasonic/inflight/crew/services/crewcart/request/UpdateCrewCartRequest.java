/*
 * Builds the POST to the carts "modify" endpoint, which the service uses for update, create and
 * submit requests. The JSON body wraps the filter parcelable's seat, catalog id, language, seat
 * class, country code, submit flag and items in a "params" member. It is built the same way as the
 * empty request's body, except that it has no cart_id.
 */
package aero.panasonic.inflight.crew.services.crewcart.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCrewCartRequest extends CrewCartBaseRequest
{
    private static final String                     TAG = UpdateCrewCartRequest.class.getSimpleName();
    private CrewCartRequestParcelable sendCrewCartRequest;

    public UpdateCrewCartRequest(CrewCartRequestParcelable sendCrewCartRequest)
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
        builder.append("/inflight/services/cmi/catalogs/shopping/carts/v1/" + "modify");

        Log.v(TAG, "The Request URL is: " + builder);
        return builder.toString();
    }

    private  String getPayload(){
        String post = "";
        // With no parcelable or no filter, the payload stays "", so the POST body is empty.
        if (null != sendCrewCartRequest && null!=sendCrewCartRequest.getFilterParcelable()) {
            CrewCartFilterParcelable editCrewCartParcelable = sendCrewCartRequest.getFilterParcelable();
            try {
                JSONObject jobj = new JSONObject();
                JSONObject params = new JSONObject();
                // Unlike the empty request, no cart_id is sent.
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
            // Each getBody call serializes the parcelable again.
            return getPayload().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.exception(e);
        }
        // Reached only if the UTF-8 encoding is reported as unsupported.
        return null;
    }
}
