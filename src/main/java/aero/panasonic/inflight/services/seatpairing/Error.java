/*
 * Defines the seat pairing module's error codes and turns them into readable text or into each
 * other. The static getErrorMessage(Error) and the instance getErrorMessage() return the same
 * text, so either form can be used. fromDataError and fromApitError map errors from the data layer
 * and numeric API codes onto these constants. getErrorId and getErrorById work on the ordinal
 * (position in the declaration), not on the 1500-range value passed to each constructor.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.service.DataError;

import android.util.Log;

/**
 * Error codes of the seat pairing module.
 */
public enum Error {
    /**
     * General server side error
     */
    ERROR_UNKNOWN(1500),
    /**
     * Bad request. Parameters missing / incorrect
     */
    ERROR_BAD_REQUEST(1501),
    /**
     * Invalid auth token
     */
    ERROR_INTERNAL(1502),
    /**
     * Server timed out while waiting for confirmation from Seat
     */
    ERROR_TIMEOUT(1503),
    /**
     * Bad response
     */
    ERROR_BAD_RESPONSE(1504),
    /**
     * Pairing Service not found
     */
    ERROR_SERVICE_NOT_FOUND(1505),
    /**
     * Not Paired with Remote Seatback
     */
    ERROR_NOT_PAIRED(1506),
    /**
     * Seat PA in progress. Cannot complete request
     */
    ERROR_PA_IN_PROGRESS(1507);

    /**
     * Stored by the constructor but not read by any method here; the id that callers see comes
     * from ordinal() instead.
     */
    private int value;

    private Error(int value) {
        this.value = value;
    }

    /**
     * Switching on a null error throws NullPointerException, so callers must pass a constant. Each
     * of the eight constants has its own case, so the default text is returned for none of them.
     */
    static String getErrorMessage(Error error) {
        String result = "";
        switch (error) {
            case ERROR_UNKNOWN:
                result = "General server side error";
                break;
            case ERROR_BAD_REQUEST:
                result = "Bad request. Parameters missing / incorrect";
                break;
            case ERROR_INTERNAL:
                result = "Invalid auth token";
                break;
            case ERROR_TIMEOUT:
                result = "Server timed out while waiting for confirmation from Seat";
                break;
            case ERROR_BAD_RESPONSE:
                result = "Bad response";
                break;
            case ERROR_SERVICE_NOT_FOUND:
                result = "Pairing Service not found";
                break;
            case ERROR_NOT_PAIRED:
                result = "Not Paired with Remote Seatback";
                break;
            case ERROR_PA_IN_PROGRESS:
                result = "Seat PA in progress. Cannot complete request";
                break;
            default:
                result = "Error code not found.";
                break;
        }
        return result;

    }

    /**
     * Convert an error code to an error message
     *
     * @return an error message string
     */
    public final String getErrorMessage() {
        String result = "";
        switch (this) {
            case ERROR_UNKNOWN:
                result = "General server side error";
                break;
            case ERROR_BAD_REQUEST:
                result = "Bad request. Parameters missing / incorrect";
                break;
            case ERROR_INTERNAL:
                result = "Invalid auth token";
                break;
            case ERROR_TIMEOUT:
                result = "Server timed out while waiting for confirmation from Seat";
                break;
            case ERROR_BAD_RESPONSE:
                result = "Bad response";
                break;
            case ERROR_SERVICE_NOT_FOUND:
                result = "Pairing Service not found";
                break;
            case ERROR_NOT_PAIRED:
                result = "Not Paired with Remote Seatback";
                break;
            case ERROR_PA_IN_PROGRESS:
                result = "Seat PA in progress. Cannot complete request";
                break;
            default:
                result = "Error code not found.";
                break;
        }
        return result;

    }

    /**
     * Transform data error to Error in SeatPairing
     *
     * @return Error id in SeatPairing module
     */
    static Error fromDataError(DataError dataError) {
        // Starts as ERROR_UNKNOWN, so any data error without a case below ends up as
        // ERROR_UNKNOWN.
        Error error = ERROR_UNKNOWN;
        switch (dataError) {
            // Server, network, no-connection, forbidden and timeout failures all fall through to
            // one result, so callers cannot tell them apart; for example
            // DATA_ERROR_ACCESS_FORBIDDEN also becomes ERROR_TIMEOUT.
            case DATA_ERROR_SERVER_ERROR:
            case DATA_ERROR_NETWORK_ERROR:
            case DATA_ERROR_NO_CONNECTION_ERROR:
            case DATA_ERROR_ACCESS_FORBIDDEN:
            case DATA_ERROR_TIMEOUT:
                error = ERROR_TIMEOUT;
                break;
            case DATA_ERROR_SERVICE_NOT_FOUND:
                error = ERROR_SERVICE_NOT_FOUND;
                break;
            case DATA_ERROR_REQUIRED_FIELD_MISSING:
                error = ERROR_BAD_REQUEST;
                break;
            default:
                error = ERROR_UNKNOWN;
        }
        return error;
    }

    /**
     * Maps a numeric error code from the API to a constant: 5010 gives ERROR_PA_IN_PROGRESS, 4000
     * gives ERROR_BAD_REQUEST, 4001 gives ERROR_INTERNAL, and any other number, such as 404, gives
     * ERROR_UNKNOWN.
     */
    public static Error fromApitError(int error) {
        Log.d("Error", "fromApitError: error=" + error);
        Error ieError = Error.ERROR_UNKNOWN;
        switch (error) {
            case 5010:
                ieError = Error.ERROR_PA_IN_PROGRESS;
                break;
            case 4000:
                ieError = Error.ERROR_BAD_REQUEST;
                break;
            case 4001:
                ieError = Error.ERROR_INTERNAL;
                break;
            default:
                ieError = Error.ERROR_UNKNOWN;
                break;
        }
        return ieError;
    }

    /**
     * Returns the declaration position, not the stored value: ERROR_TIMEOUT gives 3, not 1503.
     * Reordering or inserting constants changes these ids.
     */
    public final int getErrorId() {
        return ordinal();
    }

    /**
     * Inverse of getErrorId: getErrorById(3) returns ERROR_TIMEOUT. Ids outside 0 to 7, including
     * the 1500-range values, throw ArrayIndexOutOfBoundsException.
     */
    public static Error getErrorById(final int id) {
        return Error.values()[id];
    }
}
