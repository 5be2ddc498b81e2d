package aero.panasonic.companion.view.concierge;

/**
 * Listener for inflight concierge events. 
 */

interface InflightConciergeEventListener {
    /**
     * Called on success, with the result.
     */
    void onSuccess(String result);

    /**
     * Called on error.
     */
    void onError();
}
