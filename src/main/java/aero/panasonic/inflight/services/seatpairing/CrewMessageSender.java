/*
 * Sends crew-messaging requests (post a message, fetch the message limits, fetch the message
 * history) through the seat controller. It also turns the controller's replies into the
 * crew-messaging listener's error enum or raw JSON data. Each public method builds a property-sync
 * payload with RCMessageBuilder, logs it, and hands it to sendCrewMessageSync with the caller's
 * listener wrapped in a RemoteListener. The controller is read once from the pairing object at
 * construction. If it was null then, every request on this sender fails right away with
 * ERROR_NOT_PAIRED.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class CrewMessageSender
{
    private static final String TAG = "CrewMessageSender";
    /**
     * Set only in the constructor. Null means every request is answered with ERROR_NOT_PAIRED
     * instead of being sent.
     */
    private SeatController controller;

    public CrewMessageSender(SeatPairingV1 seatInfo)
    {
        controller = seatInfo.getSeatPairingController();
    }

    public final void sendMessage(String message, CrewMessagingV1.CrewMessagingListener listener)
    {
        // The text is wrapped as {"message": text}. If the put fails, the failure is only logged
        // and the payload is still built and sent without the message.
        JSONObject jsonMessagePayload = new JSONObject();
        try
        {
            jsonMessagePayload.put("message", message);
        }
        catch (JSONException ex)
        {
            Log.exception(ex);
        }
        String messagePayload =
                RCMessageBuilder.buildPropertySync("send_crew_message", jsonMessagePayload).toString();
        Log.v(TAG, "message payload for send crew message: " + messagePayload);
        // Here the payload is built before the controller check, so the builder runs even when the
        // request is then refused as not paired.
        if (controller != null)
        {
            controller.sendCrewMessageSync(messagePayload, new RemoteListener(listener));
        }
        else
        {
            Log.e(TAG, "SeatController is null");
            // The listener is called directly on the caller's thread, before sendMessage returns.
            listener.onError(CrewMessagingV1.Error.ERROR_NOT_PAIRED);
        }
    }

    public final void getMessageLimits(CrewMessagingV1.CrewMessagingListener listener)
    {
        if (controller != null)
        {
            // No argument object is passed, so the request carries only the property name.
            String messagePayload =
                    RCMessageBuilder.buildPropertySync("get_crew_message_limits", null).toString();
            Log.v(TAG, "message payload for send crew message: " + messagePayload);
            controller.sendCrewMessageSync(messagePayload, new RemoteListener(listener));
        }
        else
        {
            Log.e(TAG, "SeatController is null");
            listener.onError(CrewMessagingV1.Error.ERROR_NOT_PAIRED);
        }
    }

    public final void getMessageHistory(CrewMessagingV1.CrewMessagingListener listener)
    {
        if (controller != null)
        {
            // Same shape as the limits request; only the property name differs, and the history
            // arrives through onDataReceived.
            String messagePayload =
                    RCMessageBuilder.buildPropertySync("get_crew_message_history", null).toString();
            Log.v(TAG, "message payload for send crew message: " + messagePayload);
            controller.sendCrewMessageSync(messagePayload, new RemoteListener(listener));
        }
        else
        {
            Log.e(TAG, "SeatController is null");
            listener.onError(CrewMessagingV1.Error.ERROR_NOT_PAIRED);
        }
    }

    /**
     * Adapts the controller's three callbacks (send error, data error, success) to the
     * crew-messaging listener given for one request. Each request gets its own instance.
     */
    private final class RemoteListener implements SeatController.SyncRemoteControlMessageListener
    {
        private CrewMessagingV1.CrewMessagingListener listener;

        // CHECKSTYLE:OFF
        protected RemoteListener(CrewMessagingV1.CrewMessagingListener listener)
        {
            this.listener = listener;
        }

        @Override
        public final void onSeatRemoteControlCommandSendError(DataError dataError)
        {
            CrewMessagingV1.Error error;
            // Five transport-level failures are merged into ERROR_TIMEOUT, so the client cannot
            // tell a server error from a lost connection.
            switch (dataError)
            {
                case DATA_ERROR_SERVER_ERROR:
                case DATA_ERROR_NETWORK_ERROR:
                case DATA_ERROR_NO_CONNECTION_ERROR:
                case DATA_ERROR_ACCESS_FORBIDDEN:
                case DATA_ERROR_TIMEOUT:
                    error = CrewMessagingV1.Error.ERROR_TIMEOUT;
                    break;
                case DATA_ERROR_SERVICE_NOT_FOUND:
                    error = CrewMessagingV1.Error.ERROR_SERVICE_NOT_FOUND;
                    break;
                case DATA_ERROR_NOT_PAIRED:
                    error = CrewMessagingV1.Error.ERROR_NOT_PAIRED;
                    break;
                default:
                    error = CrewMessagingV1.Error.ERROR_UNKNOWN;
                    break;
            }
            listener.onError(error);
        }

        @Override
        public final void onSeatRemoteControlCommandDataError(int code)
        {
            // Starts as ERROR_UNKNOWN so any code not listed falls through to it. This includes 0,
            // which RemoteControlRequest reports for malformed replies or a missing error code.
            CrewMessagingV1.Error error = CrewMessagingV1.Error.ERROR_UNKNOWN;
            switch (code)
            {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    error = CrewMessagingV1.Error.ERROR_BAD_REQUEST;
                    break;
                // HTTP 404 and HTTP 501 both become ERROR_SERVICE_NOT_FOUND, while HTTP 500
                // becomes ERROR_BAD_RESPONSE.
                case HttpURLConnection.HTTP_NOT_FOUND:
                    error = CrewMessagingV1.Error.ERROR_SERVICE_NOT_FOUND;
                    break;
                case 413:
                    error = CrewMessagingV1.Error.ERROR_SIZE_EXCEED;
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    error = CrewMessagingV1.Error.ERROR_BAD_RESPONSE;
                    break;
                case 414:
                    error = CrewMessagingV1.Error.ERROR_LIMIT_EXCEED;
                    break;
                case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                    error = CrewMessagingV1.Error.ERROR_SERVICE_NOT_FOUND;
                    break;
                default:
                    break;
            }
            listener.onError(error);
        }

        @Override
        public final void onSeatRemoteControlCommandSendSuccess(JSONObject data)
        {
            // The JSON is passed on unchanged. For compressed replies it has already been
            // decompressed by RemoteControlRequest.
            listener.onDataReceived(data);
        }
        // CHECKSTYLE:ON
    }
}
