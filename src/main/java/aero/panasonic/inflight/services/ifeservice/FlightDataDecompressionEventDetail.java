package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

/**
 * The DECOMPRESSION system event.
 */
public class FlightDataDecompressionEventDetail extends EventDetail {

    public FlightDataDecompressionEventDetail(boolean state) {
        super(SystemV1Events.DECOMPRESSION, state ? 1 : 0);
    }

    /**
     * @return whether the cabin decompression state is on
     */
    public boolean getState() {
        return state == 1;
    }
}
