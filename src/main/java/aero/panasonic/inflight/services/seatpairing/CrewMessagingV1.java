package aero.panasonic.inflight.services.seatpairing;

import org.json.JSONObject;

/**
 * Manages the crew messaging system for the seat.
 */

public class CrewMessagingV1 {
    /**
     * All three crew messaging requests are forwarded to this one sendMessage instance, which is
     * built once per CrewMessagingV1.
     */
    private final CrewMessageSender crewMessaging;

    /**
     * The SeatPairingV1 is handed to sendMessage and not kept here.
     */
    public CrewMessagingV1(SeatPairingV1 seatPairing) {
        crewMessaging = new CrewMessageSender(seatPairing);

    }

    /**
     * Results arrive only through the listener; nothing is returned to the caller.
     */
    public void sendMessage(String messageToSend, CrewMessagingListener listener) {
        crewMessaging.sendMessage(messageToSend,listener);
    }

    public void getMessageLimits(CrewMessagingListener listener) {
        crewMessaging.getMessageLimits(listener);
    }

    public void getMessageHistory(CrewMessagingListener listener) {
        crewMessaging.getMessageHistory(listener);
    }

    /**
     * {@link CrewMessagingV1.CrewMessagingListener} is used as a callback for CMS request.
     */

    public interface CrewMessagingListener extends SeatPairingV1.SeatParingListener{

        /**
         * Besides these two callbacks, implementers also receive the inherited SeatParingListener
         * callbacks.
         */
        void onDataReceived(JSONObject jsonData);
        void onError(Error error);

    }
    /**
     * CrewMessage Event Error Code
     */

    public enum Error {

            /**
             * The request has failed due to an unknown error.
             */

        ERROR_UNKNOWN(1500),

        /**
         * The request has failed due to missing or invalid parameters.
         */

        ERROR_BAD_REQUEST(1501),
        /**
         * The request has failed due to an inernal error.
         */
        ERROR_INTERNAL(1502),
        /**
         * The request has failed due to a delayed response from the seatback monitor.
         */
        ERROR_TIMEOUT(1503),
        /**
         * The request has failed due to an unexpected response from the server.
         */
        ERROR_BAD_RESPONSE(1504),
        /**
         * The request has failed due to crew messaging service not found
         */

        ERROR_SERVICE_NOT_FOUND(1505),

        /**
         * The request has failed due to the device not being paired.
         */

        ERROR_NOT_PAIRED(1506),

        /**
         * The request has failed due to a passenger announcement being in progress on the seatback monitor.
         * It is recommended that a application display an error message notifying the user that the passenger announcement is in progress, and attempt the request again after some time.
         */

        ERROR_PA_IN_PROGRESS(1507),
        /**
         *The reqeust has failed due to message limit exceed
         */
        ERROR_LIMIT_EXCEED(1508),
        /**
         *The reqeust has failed due to message size exceed
         */
        ERROR_SIZE_EXCEED(1509);

        /**
         * Holds the 1500-series code given to each constant. getErrorId returns the ordinal
         * instead, so ERROR_TIMEOUT gives 3, not 1503.
         */
        private int value;

        Error(int value) {
            this.value = value;
        }

        /**
         * Ids follow declaration order, from ERROR_UNKNOWN at 0 to ERROR_SIZE_EXCEED at 9.
         * Reordering or inserting constants changes every id after that point.
         */
        public final int getErrorId() {
            return ordinal();
        }
        /**
         * Any constant without its own case gets the default text.
         */
        public final String getErrorMessage() {
            switch (this) {
                case ERROR_UNKNOWN:
                    return "The request has failed due to an unknown error.";
                case ERROR_BAD_REQUEST:
                    return "The request has failed due to missing or invalid parameters.";
                case ERROR_INTERNAL:
                    return "The request has failed due to an inernal error.";
                case ERROR_TIMEOUT:
                    return "The request has failed due to a delayed response from the seatback monitor.";
                case ERROR_BAD_RESPONSE:
                    return "The request has failed due to an unexpected response from the server.";
                case ERROR_SERVICE_NOT_FOUND:
                    return "The request has failed due to crew messaging service not found";
                case ERROR_NOT_PAIRED:
                    return "The request has failed due to the device not being paired.";
                case ERROR_PA_IN_PROGRESS:
                    return "The request has failed due to a passenger announcement being in progress on the seatback monitor. ";
                case ERROR_LIMIT_EXCEED:
                    return "The request has failed due to message limit exceed";
                case ERROR_SIZE_EXCEED:
                    return "The request has failed due to message size exceed";
                default:
                    return "Error code not found.";
            }

        }

        /**
         * id must lie between 0 and the count of SeatRemoteControlV1.Error constants minus one;
         * otherwise values()[id] throws ArrayIndexOutOfBoundsException.
         */
        public static SeatRemoteControlV1.Error getSeatMediaRemoteControlErrorById(int id) {
            return SeatRemoteControlV1.Error.values()[id];
        }


    }

}
