package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

/**
 * The LOCAL_NETWORK_AVAILABILITY system event.
 */
public class NetworkConnectivityEventDetail extends EventDetail {

    public NetworkConnectivityEventDetail(boolean state) {
        super(SystemV1Events.LOCAL_NETWORK_AVAILABILITY, state ? 1 : 0);
    }

    /**
     * @return whether the local network is available
     */
    public boolean getState() {
        return state == 1;
    }
}
