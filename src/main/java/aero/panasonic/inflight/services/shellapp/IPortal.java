package aero.panasonic.inflight.services.shellapp;

/**
 * What the portal page tells the shell app (ifapi.portal.*).
 */
interface IPortal {

    /**
     * A notification of the portal page, for example that it exits or which version it is.
     *
     * @param message the notification's name
     * @param value   its value, or null
     */
    void notification(String message, String value);
}
