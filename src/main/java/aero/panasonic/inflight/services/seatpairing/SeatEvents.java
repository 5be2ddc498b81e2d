package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.utils.RequestType;

/**
 * Defines the seat pairing events that can be subscribed to.
 * These events are raised when the state of the remote seat has changed.
 */
public enum SeatEvents {

    /**
     * event id of the seat state change event.
     */
    S_SEAT_EVENTS_NOTIFY("SeatEventsNotify");

    /**
     * Internal string id for the seat event type.
     */
    private String mEventName;

    SeatEvents(String eventName) {
        mEventName = eventName;
    }

    /**
     * Indexes RequestType, not SeatEvents. id must be within RequestType's range, otherwise
     * values()[id] throws ArrayIndexOutOfBoundsException.
     */
    public static RequestType getRequestTypeById(final int id) {
        return RequestType.values()[id];
    }

    /**
     * @return the event name
     */
    @Override
    public final String toString() {
        // Returns the event name, such as "SeatEventsNotify", not the constant name, so
        // valueOf(toString()) does not round-trip.
        return mEventName;
    }

    /**
     * get request type id
     *
     * @return the id
     */
    public final int getRequestTypeId() {
        // The ordinal is the id sent when subscribing; S_SEAT_EVENTS_NOTIFY is 0.
        return ordinal();
    }

}
