/*
 * Runnable that FlightDataCallback posts when the service reports an error. On the handler thread
 * it calls onFlightDataError and then clears the ready listener, so later notices are skipped.
 */
package aero.panasonic.inflight.services.flightdata;

final class ErrorNotifier implements Runnable {

    private FlightDataCallback callback;

    /* package */ ErrorNotifier(FlightDataCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        if (callback.controller.readyListener == null) {
            return;
        }
        callback.controller.readyListener.onFlightDataError();
        callback.controller.readyListener = null;
    }

}
