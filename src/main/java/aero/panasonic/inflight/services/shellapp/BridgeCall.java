package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeCall {
    private ShellWebView stream;
    private String method;
    private String methodArguments;
    private String uid;

    /**
     * Returns null when the message is not JSON or lacks "method". method_arguments and uid are
     * optional and become "" when absent.
     */
    public static BridgeCall parse(final String message, final ShellWebView stream) {
        final BridgeCall instance = new BridgeCall();
        instance.stream = stream;
        try {
            final JSONObject json = new JSONObject(message);
            instance.method = json.getString("method");
            instance.methodArguments = json.optString("method_arguments");
            instance.uid = json.optString("uid");
            json.optBoolean("webview_object");
            return instance;
        }
        catch (JSONException e) {
            Log.exception(e);
            return null;
        }
    }

    public final ShellWebView getStream() {
        return this.stream;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getMethodArguments() {
        return this.methodArguments;
    }

    public final String getUid() {
        return this.uid;
    }
}
