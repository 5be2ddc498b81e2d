package aero.panasonic.inflight.services.user.v2;

/**
 * Each constant carries a numeric error code, held in a private field.
 */
public enum SyncError {
    /** Unknown error */
    UNKNOWN(5000),
    /** The request was invalid. */
    BAD_REQUEST(5003),
    /** The service endpoint was not found. */
    SERVICE_NOT_FOUND(5004),
    /** There was a general internal error processing the server side of the request. */
    INTERNAL_ERROR(5005),
    /** The response was invalid. */
    ERROR_BAD_RESPONSE(5006),
    /** A connection error occurred. */
    ERROR_CONNECTION_ERROR(5007),
    /** No conflict items registered */
    CONFLICT_NOT_FOUND(5008),
    /** At least one conflict must be resolved */
    CONFLICT_RESOLUTION_NEEDED(5009),
    /** Out of sync */
    ERROR_CONFLICTS(50010),
    /** An error occurred performing the synchronize operation */
    ERROR_SYNC_ERROR(5011),
    /** There is another sync operation performing */
    ERROR_SYNC_IN_PROGRESS(5012);

    private SyncError(int value) {
        this.value = value;
    }

    /**
     * Set once by the constructor. Nothing here enforces that codes are unique.
     */
    private int value;
}
