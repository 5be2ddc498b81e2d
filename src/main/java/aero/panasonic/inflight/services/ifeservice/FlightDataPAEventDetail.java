package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

/**
 * The PA system event.
 */
public class FlightDataPAEventDetail extends EventDetail {

    public FlightDataPAEventDetail(int state) {
        super(SystemV1Events.PA, state);
    }

    /**
     * @return the PA announcement state: 1 on, 0 off
     */
    public int getState() {
        return state;
    }
}
