package aero.panasonic.inflight.services.shellapp;

/**
 * Interface for feature checks and popup windows.
 */
/* package */
interface IIfApi {

    /**
     * Checks if a feature is supported.
     *
     * @param feature Feature to test. (MUST NOT BE NULL)
     * @return true if a feature is supported, false - otherwise.
     */
    boolean hasFeatureSupport(String feature);

    /**
     * Checks if an event is supported.
     *
     * @param eventEnumValue Event to test. (MUST NOT BE NULL)
     * @return true if an event is supported, false - otherwise.
     */
    boolean hasEventSupport(String eventEnumValue);

    /**
     * Opens a popup window at p specified location.
     *
     * @param url  The url to be opened. (MUST NOT BE NULL)
     * @param x    The initial x coordinate value. (MUST BE > 0)
     * @param y    The initial y coordinate value. (MUST BE > 0)
     * @param xlen The initial x size value. (MUST BE > 0)
     * @param ylen The initial y size value. (MUST BE > 0)
     * @param name name of the popup window
     * @param cb   Callback for the result.
     * @return ID of the window that is opened.
     */
    String openPopup(String url, int x, int y, int xlen, int ylen, String name, ShellWebView cb);

    /**
     * Opens a popup window at p specified location.
     *
     * @param url         The url to be opened. (MUST NOT BE NULL)
     * @param xlen        The initial x size value. (MUST BE > 0)
     * @param ylen        The initial y size value. (MUST BE > 0)
     * @param windowStyle window style of the window
     * @param cb          Callback for the result.
     * @return ID of the window that is opened.
     */
    String openPopup(String url, int xlen, int ylen, String windowStyle, ShellWebView cb);

    /**
     * Opens a FullScreen popup window.
     *
     * @param url         The url to be opened. (MUST NOT BE NULL)
     * @param windowStyle Window style of the window.
     * @param cb          Callback for the result.
     * @return ID of the window that is opened.
     */
    String openPopup(String url, String windowStyle, ShellWebView cb);

    /**
     * Closes a popup window.
     *
     * @param cb Callback for the result. (MUST NOT BE NULL)
     */
    void closePopup(ShellWebView cb);

    /**
     * Resets the state of the interface,
     * closes all opened apps.
     */
    void reset();
}
