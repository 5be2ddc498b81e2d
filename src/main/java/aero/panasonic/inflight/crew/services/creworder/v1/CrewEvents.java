package aero.panasonic.inflight.crew.services.creworder.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Defines the Server side Event Constants internal to the library which have been mapped to a Crew Order Event.
 */
public enum CrewEvents {
    /**
     * Name of the Event raised when the status of an order changes.
     */
    ORDER_STATUS_CHANGE("core.cmi.shopping.orders.status_change"),

    /**
     * Name of the Event raised  when a new order is received.
     */
    NEW_ORDER_ADDED("core.cmi.shopping.orders.new_order"),

    /**
     * Name of the Event raised  when an existing order is updated.
     */
    ORDER_UPDATED("core.cmi.shopping.orders.update"),

    /**
     * Returned for server side events that are not mapped to a Crew Order Event.
     */
    INVALID("");

    /**
     * Instance  Unique String Id for Crew Orders.
     */
    private String mEventName;

    /**
     * Private constructor for Enums.
     *
     * @param eventName Instance  Unique String Id for Crew Orders.
     */
    CrewEvents(String eventName) {
        mEventName = eventName;
    }

    /**
     * Map of valid server side events
     */
    static Map<String, CrewEvents> EVENT_MAP;

    static {
        // Only the three mapped events go in the map. INVALID stays out, so an empty or unknown
        // name, or a null one (a HashMap with no null key returns null for it), falls through to
        // INVALID in getCrewOrderEventByServerEvent.
        EVENT_MAP = new HashMap<>();
        EVENT_MAP.put(ORDER_STATUS_CHANGE.mEventName, ORDER_STATUS_CHANGE);
        EVENT_MAP.put(NEW_ORDER_ADDED.mEventName, NEW_ORDER_ADDED);
        EVENT_MAP.put(ORDER_UPDATED.mEventName, ORDER_UPDATED);
    }

    /**
     * Get the Server side events
     *
     * @return The names of the mapped server side events
     */
    public static Set<String> getServerEventSet() {
        // keySet() is a live view of EVENT_MAP, so removing a name through the returned set also
        // removes its mapping.
        return EVENT_MAP.keySet();
    }

    /**
     * To String for the Enum.
     *
     * @return The unique EventName string
     */
    @Override
    public final String toString() {
        return mEventName;
    }

    /**
     * Gets the CrewOrder Event by Server side event
     *
     * @param eventName The server side event name
     * @return The mapped event, or INVALID if there is none
     */
    public static CrewEvents getCrewOrderEventByServerEvent(String eventName) {
        CrewEvents crewOrderEvent = EVENT_MAP.get(eventName);

        if (crewOrderEvent != null) {
            return crewOrderEvent;
        }
        return INVALID;
    }


    /**
     * Gets the CrewEvents for an specific id.
     *
     * @param eventId The event id
     * @return The event for the id, or INVALID for an unknown id
     */
    public static CrewEvents getCrewEventsById(int eventId) {
        // Ids 0 to 2 equal the ordinals of the first three constants, so this is the inverse of
        // getCrewEventsId. Reordering the constants breaks that pairing. INVALID's ordinal 3 lands
        // in the default branch and maps back to INVALID.
        switch (eventId) {
            case 0:
                return ORDER_STATUS_CHANGE;
            case 1:
                return NEW_ORDER_ADDED;
            case 2:
                return ORDER_UPDATED;
            default:
                return INVALID;
        }
    }

    /**
     * Gets the Crew Event ID.
     *
     * @param CrewEvent The event
     * @return The id of the event
     */
    public static int getCrewEventsId(CrewEvents CrewEvent) {
        // The id is the declaration position, so it changes if constants are reordered. A null
        // argument throws NullPointerException.
        return CrewEvent.ordinal();
    }
}
