/*
 * Runnable that ParseThread posts to the controller's handler. It calls the ready listener's
 * onFlightDataReady and then clears the listener, so any later run returns early.
 */
package aero.panasonic.inflight.services.flightdata;

final class DataReadyNotifier implements Runnable {

    private ParseThread parseThread;

    /* package */ DataReadyNotifier(ParseThread parseThread) {
        this.parseThread = parseThread;
    }

    public final void run() {
        if (parseThread.callback.controller.readyListener == null) {
            return;
        }
        parseThread.callback.controller.readyListener.onFlightDataReady();
        parseThread.callback.controller.readyListener = null;
    }

}
