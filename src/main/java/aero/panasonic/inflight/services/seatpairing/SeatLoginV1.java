package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.service.DataError;

/**
 * Class that deals with Non Agent Related Seat Login.
 */
public class SeatLoginV1 {
    private SeatLoginHandler seatLoginHandler;

    /**
     * Listener that might used to capture Seat Login status
     */
    public interface OnSeatLoginStateChangedListener extends OnSeatLoginListener {
        void onSeatLoginStateReceived(SeatLoginStatus seatLoginStatus);
    }

    /**
     * Interface which has callbacks for seatLogin
     */
    public interface OnSeatLoginListener {
        void onSeatLoginSuccess();

        void onSeatLoginError(SeatLoginError error);
    }

    /**
     * SeatLoginV1 constructor.
     *
     * @param seatPairing instance to SeatPairing
     */
    SeatLoginV1(SeatPairingV1 seatPairing) {
        // Each SeatLoginV1 owns one handler built from the given pairing, and all three public
        // methods delegate to it unchanged.
        seatLoginHandler = new SeatLoginHandler(seatPairing);
    }

    /**
     * Seat login with the credentials
     *
     * @param seatLoginAttr                 SeatLoginAttr
     * @param onSeatLoginListener OnSeatLoginListener
     */
    public void loginSeatWithCredentials(SeatLoginAttr seatLoginAttr, OnSeatLoginListener onSeatLoginListener) {
        seatLoginHandler.loginSeatWithCredentials(seatLoginAttr, onSeatLoginListener);
    }

    /**
     * Set the Seat Login status
     *
     * @param onSeatLoginStateChangedListener OnSeatLoginStateChangedListener
     */
    public void setOnSeatLoginStateChangedListener(OnSeatLoginStateChangedListener onSeatLoginStateChangedListener) {
        seatLoginHandler.setOnSeatLoginStateChangedListener(onSeatLoginStateChangedListener);
    }

    /**
     * Get the Seat Login Status during seat login
     *
     * @param seatLoginAttr                SeatLoginAttr
     * @param onSeatLoginStateChangedListener OnSeatLoginStateChangedListener
     */
    public void getSeatLoginState(SeatLoginAttr seatLoginAttr, OnSeatLoginStateChangedListener onSeatLoginStateChangedListener) {
        seatLoginHandler.getSeatLoginState(seatLoginAttr, onSeatLoginStateChangedListener);
    }

    /**
     * enum for Seat Login Error types.
     */
    public enum SeatLoginError {
        ERROR_UNKNOWN(1500), // General server side error.
        ERROR_BAD_REQUEST(1501), // Bad request. Parameters missing / incorrect.
        ERROR_INTERNAL_ERROR(1502), // Internal error.
        ERROR_CONNECTION_ERROR(1503), // Failed to connect to Pairing Server.
        ERROR_BAD_RESPONSE(1504),
        ERROR_SERVICE_NOT_FOUND(1505),
        ERROR_SEAT_PA_IN_PROGRESS(1506), // Public Announcement in progress
		ERROR_NOT_PAIRED(1600),  // Device is not paired.
        ERROR_REJECTED(1701); // Seat Login Rejected

        private int value;

        SeatLoginError(int i) {
            this.value = i;
        }

        /**
         * Returns the ordinal position, not the number given to the constructor. ERROR_UNKNOWN
         * gives 0 and ERROR_REJECTED gives 8. getSeatLoginErrorById expects this same position.
         */
        public final int getErrorId() {
            return ordinal();
        }

        /**
         * gets error message
         *
         * @param error SeatLoginError
         * @return error message
         */
        public static String getErrorMessage(SeatLoginError error) {
            String errorMessage;
            // A null error throws NullPointerException here before any case is tried. Every
            // constant has a case, so the default branch only covers values added later.
            switch (error) {
                case ERROR_UNKNOWN:
                    errorMessage = "General server side error.";
                    break;
                case ERROR_NOT_PAIRED:
                    errorMessage = "Device is not paired.";
                    break;
                case ERROR_BAD_REQUEST:
                    errorMessage = "Bad request. Parameters missing / incorrect";
                    break;
                case ERROR_INTERNAL_ERROR:
                    errorMessage = "Internal error";
                    break;
                case ERROR_BAD_RESPONSE:
                    errorMessage = "Bad response";
                    break;
                case ERROR_SEAT_PA_IN_PROGRESS:
                    errorMessage = "Public Announcement in progress";
                	break;
                case ERROR_CONNECTION_ERROR:
                    errorMessage = "Failed to connect to Pairing Server";
                    break;
                case ERROR_SERVICE_NOT_FOUND:
                    errorMessage = "General server side error.";
                    break;
                case ERROR_REJECTED:
                    errorMessage = "Request has been rejected by Seat";
                    break;
                default:
                    errorMessage = "Error code not found.";
            }
            return errorMessage;
        }

        /**
         * gets error from id
         *
         * @param id integer error code
         * @return SeatLoginError
         */
        public static SeatLoginError getSeatLoginErrorById(int id) {
            // Looks up by declaration order, so only ids 0 to 8 resolve. Any other value,
            // including a numeric code such as 1500, throws ArrayIndexOutOfBoundsException.
            return SeatLoginError.values()[id];
        }

        /**
         * Converts a DataError to an SeatLoginError.
         */
        protected static SeatLoginError fromDataError(DataError error) {
            SeatLoginError LoginError;
            // A null error throws NullPointerException, because switching on an enum dereferences
            // it. Server, network, connection, forbidden and timeout failures all become
            // ERROR_CONNECTION_ERROR. Any value not listed becomes ERROR_UNKNOWN.
            switch (error) {
                case DATA_ERROR_SERVER_ERROR:
                case DATA_ERROR_NETWORK_ERROR:
                case DATA_ERROR_NO_CONNECTION_ERROR:
                case DATA_ERROR_ACCESS_FORBIDDEN:
                case DATA_ERROR_TIMEOUT:
                    LoginError = ERROR_CONNECTION_ERROR;
                    break;
                case DATA_ERROR_SERVICE_NOT_FOUND:
                    LoginError = ERROR_SERVICE_NOT_FOUND;
                    break;
                case DATA_ERROR_REQUIRED_FIELD_MISSING:
                    LoginError = ERROR_BAD_REQUEST;
                    break;
                default:
                    LoginError = ERROR_UNKNOWN;
                    break;
            }
            return LoginError;
        }

        /**
         * Converts a API error to an SeatLoginError.
         */
        public static SeatLoginError fromApiError(int errorCode) {
            SeatLoginError error;
            // Both 401 and 4000 map to ERROR_BAD_REQUEST, and 4001 to ERROR_INTERNAL_ERROR. Every
            // other code, including other HTTP statuses, falls back to ERROR_UNKNOWN.
            switch (errorCode) {
                case 401:
                case 4000:
                    error = ERROR_BAD_REQUEST;
                    break;
                case 4001:
                    error = ERROR_INTERNAL_ERROR;
                    break;
                default:
                    error = ERROR_UNKNOWN;
                    break;
            }
            return error;
        }
    }

    /**
     * Enum to to represent various seat status
     */
    public enum SeatLoginStatus {
        STATUS_UNKNOWN,
        STATUS_NOT_LOGGED_IN,
        STATUS_LOGGED_IN,
    }
}
