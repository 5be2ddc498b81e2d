package aero.panasonic.inflight.services.shellapp;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * What the native side of the shell app hands back to the portal page: call results, events of
 * the page's players and of the system, and pages to open.
 */
interface IJsCallbacks {

    /**
     * The result of a bridge call, for the page's callback with that id.
     */
    void onCallback(String callbackId, String data);

    /**
     * An event of one of the page's players, with the player's event data.
     */
    void onDispatchEvent(String playerId, String eventName, Bundle data);

    /**
     * An event for the page.
     */
    void onDispatchEvent(String eventName, JSONObject data);

    /**
     * A player of the page failed.
     */
    void onErrorEvent(String playerId, int errorCode, String errorMessage, Bundle data);

    /**
     * A link the page's skin asked to open.
     */
    void loadHyperlinkUrl(String url);

    /**
     * The app woke from sleep.
     */
    void onAppWakeUp();
}
