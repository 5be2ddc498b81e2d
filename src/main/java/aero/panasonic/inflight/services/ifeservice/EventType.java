package aero.panasonic.inflight.services.ifeservice;

/**
 * The kinds of server events, each delivered to its own kind of subscriber.
 */
public enum EventType {
    SYSTEM,
    FLIGHT_DATA,
    SEAT_PAIRING,
    BROADCAST_MAPS,
    SYSTEM_SERVICE,
    PAC_INTERNAL,
    INVT_ADJST,
    SERVICE_DISCOVERY,
    CMNT_ACTIVATION,
    LTN_UPDATE,
    STN_LISTING_CHANGED,
    CG_UPDATE,
    SHOPPING_AVAILABILITY,
    EX_CONNECT,
    SURVEYS,
    CREW_ORDER,
    UNKNOWN
}
