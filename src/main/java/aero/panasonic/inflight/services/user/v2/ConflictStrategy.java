package aero.panasonic.inflight.services.user.v2;

/**
 * Provides a conflict strategy that is applied when a conflict happens.
 * 
 */
public enum ConflictStrategy {
    /**
     * Conflicts are reported to the client code, which resolves them.
     */
    USER_DEFINED,

    /**
     * The most recent update to each data attribute is kept.
     */
    KEEP_LATEST
}
