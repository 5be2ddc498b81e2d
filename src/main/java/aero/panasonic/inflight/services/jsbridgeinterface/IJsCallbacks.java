package aero.panasonic.inflight.services.jsbridgeinterface;

import org.json.JSONObject;

/**
 * What the native side hands back to the page of a web view that carries the JavaScript bridge:
 * call results, events and pages to open.
 */
interface IJsCallbacks {

    /**
     * The result of a bridge call, for the page's callback with that id.
     */
    void onCallback(String callbackId, String data);

    /**
     * An event of a target (for example a player) for the page.
     */
    void onDispatchEvent(String eventName, String target, JSONObject data);

    /**
     * An event for the page.
     */
    void onDispatchEvent(String eventName, JSONObject data);

    /**
     * A link the page asked to open.
     */
    void loadHyperlinkUrl(String url);

    /**
     * The app woke from sleep.
     */
    void onAppWakeUp();
}
