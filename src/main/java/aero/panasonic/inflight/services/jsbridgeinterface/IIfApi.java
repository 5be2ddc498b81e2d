package aero.panasonic.inflight.services.jsbridgeinterface;

/**
 * The page's window functions that the bridge carries out natively (ifapi.*).
 */
interface IIfApi {

    /**
     * Closes the popup web view.
     */
    void closePopup(PacWebView webView);

    /**
     * Closes every open popup.
     */
    void reset();

    /**
     * Lets go of the views the implementation holds.
     */
    void cleanup();
}
