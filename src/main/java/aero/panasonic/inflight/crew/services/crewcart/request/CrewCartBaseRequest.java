/*
 * Base class for crew-cart HTTP requests. The constructor installs a JSON listener that checks
 * each response and relays it to the CrewCartReceivedListener the service sets later. A response
 * body carrying an "error" member is reported as an error, not as data. Subclasses supply only the
 * HTTP method, the path and, for POSTs, the body.
 */
package aero.panasonic.inflight.crew.services.crewcart.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import java.util.List;

import org.json.JSONObject;

public abstract class CrewCartBaseRequest extends JsonRequest
{
    private static final String TAG = CrewCartBaseRequest.class.getSimpleName();
    private CrewCartReceivedListener receivedListener;

    public CrewCartBaseRequest()
    {
        // The anonymous listener reads receivedListener through this reference, so a listener set
        // after construction is still seen.
        final CrewCartBaseRequest request = this;
        JsonRequestListener listener = new JsonRequestListener()
        {

            @Override
            public void onDataReceived(Bundle response, JSONObject jsonObject)
            {
                Log.v(TAG, "onDataReceived: " + jsonObject.toString());
                // With no receiving listener set, the response is dropped without any callback.
                if (request.receivedListener != null)
                {
                    // For example, {"error":{"code":401}} becomes onError(401), while
                    // {"error":"bad"}, or an error object with no "code", becomes onError(4098).
                    if (jsonObject.has("error")) {        //API syntax failure
                        JSONObject error = jsonObject.optJSONObject("error");
                        if (error != null && error.has("code")) {
                            onError(error.optInt("code"));
                        } else {
                            onError(4098);
                        }
                    } else {
                        request.receivedListener.onCrewCartsReceived(jsonObject);
                    }
                }

            }

            @Override
            public void onError(int errorCode)
            {
                if (request.receivedListener != null) {
                    request.receivedListener.onError(errorCode);
                }
            }
        };
        setListener(listener);
    }

    @Override
    public abstract int getMethod();

    @Override
    protected abstract String getRequestPath();

    /**
     * Joins the items with commas, for example ["a","b"] gives "a,b". The trailing comma is cut by
     * the substring, and an empty list gives "".
     */
    protected String getCommaSeparatedList(List<String> list)
    {
        StringBuilder builder = new StringBuilder();

        for (String s : list) {
            builder.append(s);
            builder.append(",");
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    public CrewCartBaseRequest setCrewCartReceivedListener(CrewCartReceivedListener receivedListener)
    {
        this.receivedListener = receivedListener;
        return this;
    }

    /**
     * Adds a data callback to the error callback inherited from RequestListener.
     */
    public interface CrewCartReceivedListener extends RequestListener
    {
        void onCrewCartsReceived(JSONObject jsonResponse);
    }
}
