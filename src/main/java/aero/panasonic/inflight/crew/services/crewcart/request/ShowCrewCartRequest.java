/*
 * Builds the GET to the carts "show" endpoint. The filter's catalog id, seat, seat class and
 * language are URL-encoded and added as query parameters. The query string is kept so that the
 * service can put it into its tagging bundle.
 */
package aero.panasonic.inflight.crew.services.crewcart.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShowCrewCartRequest extends CrewCartBaseRequest
{
    private static final String                     TAG = ShowCrewCartRequest.class.getSimpleName();
    /**
     * Query string from the most recent getRequestPath call; null until that method has run.
     */
    private String params;
    private CrewCartRequestParcelable sendCrewCartRequest;

    public ShowCrewCartRequest(CrewCartRequestParcelable sendCrewCartRequest)
    {
        this.sendCrewCartRequest = sendCrewCartRequest;
    }

    @Override
    public int getMethod()
    {
        return Request.Method.GET;
    }

    @Override
    protected String getRequestPath()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("/inflight/services/cmi/catalogs/shopping/carts/v1/" + "show");
        StringBuilder content = new StringBuilder();
        // Each parameter is added only when it is non-null and non-empty. The first one gets "?"
        // and the rest get "&". For example, catalog "C1" and language "en" give
        // "?catalog_id=C1&lang=en".
        if (null != sendCrewCartRequest && null!=sendCrewCartRequest.getFilterParcelable()) {
            CrewCartFilterParcelable getCrewCartParcelable = sendCrewCartRequest.getFilterParcelable();
            Log.v(TAG, "Show Crew Carts: " + getCrewCartParcelable);

            if(getCrewCartParcelable.getCatalogId() !=null && !getCrewCartParcelable.getCatalogId().isEmpty()) {
                content.append(content.length() == 0 ? "?" : "&");
                content.append("catalog_id").append("=").append(encode(getCrewCartParcelable.getCatalogId()));
            }

            if(getCrewCartParcelable.getSeatNumber() !=null && !getCrewCartParcelable.getSeatNumber().isEmpty()) {
                content.append(content.length() == 0 ? "?" : "&");
                content.append("seat").append("=").append(encode(getCrewCartParcelable.getSeatNumber()));
            }

            if(getCrewCartParcelable.getSeatClass() !=null && !getCrewCartParcelable.getSeatClass().isEmpty()) {
                content.append(content.length() == 0 ? "?" : "&");
                content.append("seat_class").append("=").append(encode(getCrewCartParcelable.getSeatClass()));
            }

            if(getCrewCartParcelable.getLanguage() !=null && !getCrewCartParcelable.getLanguage().isEmpty()) {
                content.append(content.length() == 0 ? "?" : "&");
                content.append("lang").append("=").append(encode(getCrewCartParcelable.getLanguage()));
            }
        }
        // Without a filter this stays "", and the URL is the bare path.
        params = content.toString();
        builder.append(content);
        Log.v(TAG, "The Request URL is: " + builder);

        return builder.toString();
    }

    public String getParam() {
        return params;
    }

    /**
     * URLEncoder applies form encoding, so "12 A" becomes "12+A". If UTF-8 is reported as
     * unsupported, the raw value is used instead.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
