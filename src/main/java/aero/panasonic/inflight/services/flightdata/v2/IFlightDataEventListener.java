package aero.panasonic.inflight.services.flightdata.v2;

/**
 * FlightData callback interface.
 */
interface IFlightDataEventListener {

    /**
     * Called when an update from IfeService is received.
     *
     * @param name
     *            flight data event name
     * @param value
     *            flight data event value
     */
    void onFlightDataEventUpdate(String name, String value);
}
