package aero.panasonic.inflight.services.data.listener;

import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;

/**
 * Receives flight data changes, from the seat's content provider or as file server events.
 */
public interface FlightDataEventListener extends EventListener {
    void onFlightDataInfoUpdate(FlightDataV2Info info, String data);
}
