/*
 * Parses a JSON bridge message into a call record that holds the originating web view, the method
 * name, the argument string and the uid, and exposes them through read-only getters.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeCall {
    private ShellWebView webView;
    private String method;
    private String methodArguments;
    private String uid;

    /**
     * Returns null, after logging, when the message is not valid JSON or has no string "method".
     * The optional method_arguments and uid fields fall back to optString's default when absent.
     */
    public static BridgeCall parse(final String message, final ShellWebView webView) {
        final BridgeCall instance = new BridgeCall();
        instance.webView = webView;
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

    public final ShellWebView getWebView() {
        return this.webView;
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
