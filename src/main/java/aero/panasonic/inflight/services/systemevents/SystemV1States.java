package aero.panasonic.inflight.services.systemevents;

/**
 * The states of a system event; the ordinal is the state the server sends (0 off, 1 on).
 */
public enum SystemV1States {
    PA_INACTIVE,
    PA_ACTIVE
}
