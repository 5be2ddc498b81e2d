package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

/**
 * The WEIGHT_ON_WHEELS system event.
 */
public class FlightDataWeightOnWheelsEventDetail extends EventDetail {

    public FlightDataWeightOnWheelsEventDetail(int state) {
        super(SystemV1Events.WEIGHT_ON_WHEELS, state);
    }

    /**
     * @return the weight on wheels state: 1 on ground, 0 in the air
     */
    public int getState() {
        return state;
    }
}
