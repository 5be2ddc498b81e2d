package aero.panasonic.inflight.services.user.v2.login;

/** The {@link Error} Enum defines the errors the developer can receive from the Login Service. */
public enum Error {
    /** Unknown error or generic server error (recoverable) */
    LOGIN_ERROR_UNKNOWN(900),
    /** The app has passed parameters not accepted by the Login Service (not recoverable). */
    LOGIN_ERROR_BAD_REQUEST(1001),
    /** There was an error on the server side that the app cannot control (not recoverable). */
    LOGIN_ERROR_INTERNAL_ERROR(1002),
    /** The server has responded with an invalid response. */
    LOGIN_ERROR_BAD_RESPONSE(1003),
    /** The device is unable to create a physical connection to the internet (recoverable). */
    LOGIN_ERROR_CONNECTION_ERROR(1004),
    /** The Login Service was not detected on the inflight network (recoverable). */
    LOGIN_ERROR_SERVICE_NOT_FOUND(1005),
    /** The email and/or frequent flyer credentials are invalid (not recoverable). */
    LOGIN_ERROR_INVALID_CREDENTIAL(1006),
    /** The user is already logged in and the login cannot complete (recoverable). */
    LOGIN_ERROR_ALREADY_LOGGED_IN(1007),
    /** The user is not logged in and the logout cannot complete (recoverable). */
    LOGIN_ERROR_NOT_LOGGED_IN(1008);

    /**
     * The numeric code, 900 or 1001 to 1008. It is separate from the ordinal used by getErrorId
     * and getErrorById.
     */
    private int value;

    Error(int value) {
        this.value = value;
    }

    /**
     * Gets an enumerated Error message.
     *
     * @param error the login {@link Error} to look up on.
     * @return The enumerated error message.
     */
    public static String getErrorMessage(Error error) {
        String message;
        // Only four errors have their own text, and the other five get the default message. A null
        // error throws NullPointerException, because a switch on an enum dereferences it.
        switch (error) {
            case LOGIN_ERROR_UNKNOWN:
                message = "General Server Side error";
                break;
            case LOGIN_ERROR_INVALID_CREDENTIAL:
                message = "Invalid user or password credential";
                break;
            case LOGIN_ERROR_BAD_RESPONSE:
                message = "Invalid response from server.";
                break;
            case LOGIN_ERROR_CONNECTION_ERROR:
                message = "Connection Error";
                break;
            default:
                message = "Error code not found.";
                break;
        }

        return message;
    }

    /**
     * Gets the login error based on its ordinal.
     *
     * @param id ordinal of the error.
     * @return the {@link Error} for the id, or {@link #LOGIN_ERROR_UNKNOWN} if out of range.
     */
    public static Error getErrorById(int id) {
        // Lookup is by ordinal, not by code. 0 gives LOGIN_ERROR_UNKNOWN, 6 gives
        // LOGIN_ERROR_INVALID_CREDENTIAL, and 1006 falls back to LOGIN_ERROR_UNKNOWN. Reordering
        // the constants changes every id.
        Error[] weekdays = Error.values();
        if (id < weekdays.length) {
            return weekdays[id];
        }
        return LOGIN_ERROR_UNKNOWN;
    }

    /**
     * Get the value of the Error enumeration.
     *
     * @return An int.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Gets the Error id.
     *
     * @return An int representing the error's ID.
     */
    public final int getErrorId() {
        // The ordinal round-trips with getErrorById but does not match getValue.
        return this.ordinal();
    }
}
