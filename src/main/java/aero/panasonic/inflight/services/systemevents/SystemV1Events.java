/*
 * Lists the system events a client can subscribe to and maps each one to the string name used in
 * broadcasts and the int id sent to the service. The id is the constant's ordinal, so reordering
 * the constants changes the ids sent and the ids compared against incoming events.
 */
package aero.panasonic.inflight.services.systemevents;

public enum SystemV1Events {
    PA , // Pa Events
    DECOMPRESSION, // Decompression events
    LOCAL_NETWORK_AVAILABILITY, // LOCAL NETWORK Availability
    NO_OP,
    WEIGHT_ON_WHEELS;

    /**
     * Get the attribute value of the system event
     *
     * @param paEvents system event
     * @return String indicates the name of the system event
     */

    public static String getSystemV1EventName(SystemV1Events paEvents) {
        String result = null;

        // Each case returns the EventName text, which equals the constant's own name; for example,
        // WEIGHT_ON_WHEELS gives "WEIGHT_ON_WHEELS". A null argument makes the switch throw
        // NullPointerException.
        switch (paEvents) {
            case PA:
                result = EventName.S_PA.toString();
                break;
            case DECOMPRESSION:
                result = EventName.S_DECOMPRESSION.toString();
                break;
            case WEIGHT_ON_WHEELS:
                result = EventName.S_WEIGHT_ON_WHEELS.toString();
                break;
            case LOCAL_NETWORK_AVAILABILITY:
                result = EventName.S_LOCAL_NETWORK_AVAILABILITY.toString();
                break;
            case NO_OP:
                result = EventName.S_NO_OP.toString();
                break;
        }
        return result;

    }

    /**
     * Each case yields the argument's own ordinal: PA 0, DECOMPRESSION 1,
     * LOCAL_NETWORK_AVAILABILITY 2, NO_OP 3, WEIGHT_ON_WHEELS 4.
     */
    public static int getSystemV1EventNum(SystemV1Events paEvents) {
        int result = 0;
        switch (paEvents) {
            case PA:
                result = SystemV1Events.PA.ordinal();
                break;
            case DECOMPRESSION:
                result = SystemV1Events.DECOMPRESSION.ordinal();
                break;
            case WEIGHT_ON_WHEELS:
                result = SystemV1Events.WEIGHT_ON_WHEELS.ordinal();
                break;
            case LOCAL_NETWORK_AVAILABILITY:
                result = SystemV1Events.LOCAL_NETWORK_AVAILABILITY.ordinal();
                break;
            case NO_OP:
                result = SystemV1Events.NO_OP.ordinal();
                break;
        }
        return result;
    }

    /**
     * Holds the text for each event. toString returns it, and SystemEventsController compares it
     * case-insensitively with incoming event names.
     */
    enum EventName {
        S_PA("PA"), S_DECOMPRESSION("DECOMPRESSION"), S_LOCAL_NETWORK_AVAILABILITY("LOCAL_NETWORK_AVAILABILITY"), S_NO_OP("NO_OP"), S_WEIGHT_ON_WHEELS("WEIGHT_ON_WHEELS");


        private static final  EventName[] ALL_NAMES = new EventName[]{S_PA, S_DECOMPRESSION, S_LOCAL_NETWORK_AVAILABILITY, S_NO_OP, S_WEIGHT_ON_WHEELS };

        private String mEventName;

        EventName(String eventName) {
            mEventName = eventName;
        }

        @Override
        public final String toString() {
            return mEventName;
        }
    }
}
