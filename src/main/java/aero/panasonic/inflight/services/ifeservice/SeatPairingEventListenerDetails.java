/*
 * Holds one client's seat-event registration: a reference id, its callback and the event numbers
 * it subscribes to. Unlike the flight-data and system variants, it starts with its own empty list,
 * so events arrive only through subscribeEvents.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent Seat Pairing Event Listener.
 *
 */
public class SeatPairingEventListenerDetails {
    private int refId;
    private ISeatEventCallback callback;
    private List<Integer> subscribedEvents;

    /**
     * Parameterized constructor.
     * @param refId
     * @param callback
     */
    protected SeatPairingEventListenerDetails(int refId, ISeatEventCallback callback) {
        this.subscribedEvents = new ArrayList<Integer>();
        this.refId = refId;
        this.callback = callback;
    }

    protected void addCallback(ISeatEventCallback callback) {
        this.callback = callback;
    }

    protected void subscribeEvents(ArrayList<Integer> list) {
        for (Integer element : list) {
            // Skips numbers already present, so repeating a subscription leaves one entry per
            // event; a null list argument throws NullPointerException.
            if (!this.subscribedEvents.contains(element)) {
                this.subscribedEvents.add(element);
            }
        }
    }

    protected int getRefId() {
        return refId;
    }

    protected List<Integer> getSubscribedEvents() {
        return subscribedEvents;
    }

    protected ISeatEventCallback getCallback() {
        return callback;
    }

}
