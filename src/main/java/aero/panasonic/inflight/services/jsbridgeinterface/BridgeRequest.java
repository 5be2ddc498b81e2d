package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeRequest {

    private String method;
    private String methodArguments;
    private String uid;
    private PacWebView window;

    /// <summary>
    /// Parses the bridge message into a request
    /// </summary>
    public static BridgeRequest parse(String script, PacWebView window)
    {
        BridgeRequest newResult = new BridgeRequest();
        newResult.window = window;

        try
        {
            // Parse the JSON request
            JSONObject request = new JSONObject(script);

            // Get the method and supported method identifiers
            newResult.method = request.getString("method");	
            newResult.methodArguments = request.optString("method_arguments");
            newResult.uid = request.optString("uid");
            request.optBoolean("webview_object");

           return newResult;
        }
        catch (JSONException ex)
        {
            Log.exception(ex);
        }
        return null;
    }

    /// <summary>
    /// The window which this bridge request came from
    /// </summary>
    public final PacWebView getWindow() {	
    	return window;
    }

    /// <summary>
    /// Gets the method that was declared in the request
    /// </summary>
    public final String getMethod() {	
    	return method;
    }

    /// <summary>
    /// Gets the arguments for the method
    /// </summary>
    public final String getMethodArguments() {	
    	return methodArguments;
    }

    /// <summary>
    /// Gets the uid associated to the request
    /// </summary>
    public final String getUid() {	
    	return uid;
    }
}
