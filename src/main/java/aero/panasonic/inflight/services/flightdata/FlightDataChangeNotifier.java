/*
 * Runnable that delivers one changed item type to the change listener on the handler thread. It
 * reads the listener when it runs, so a listener cleared after the post receives nothing.
 */
package aero.panasonic.inflight.services.flightdata;

final class FlightDataChangeNotifier implements Runnable {

    private FlightDataController dataController;
    private FlightDataV1Info info;

    /* package */ FlightDataChangeNotifier(
            FlightDataController dataController,
            FlightDataV1Info info) {
        this.dataController = dataController;
        this.info = info;
    }

    public final void run() {
        if (dataController.listener != null) {
            dataController.listener.onFlightDataChanged(info);
        }
    }

}
