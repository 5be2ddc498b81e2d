package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Initiate pairing request
 */
class InitiatePairingRequest extends SeatRequestBase<SeatPairingV1.SeatInitiatePairingCompleteListener>
{
    private static final String TAG = "InitiatePairingRequest";
    /**
     * The nfc data string
     */
    private String nfcData;

    private String instance;

    private List<String> supportedTypes;

    private String clientId;

    /**
     * Initiate pairing request
     * @param controller controller
     * @param nfcDataString nfc data
     * @param listener listener
     */
    public InitiatePairingRequest(SeatController controller,
                                  String nfcDataString,
                                  String instance,
                                  String clientId,
                                  List<String> supportedTypes,
                                  SeatPairingV1.SeatInitiatePairingCompleteListener listener)
    {
        super(controller, RequestType.REQUEST_INITIATE_PAIRING, listener);

        nfcData = nfcDataString;
        this.instance = instance;
        this.clientId = clientId;
        this.supportedTypes = supportedTypes;
    }

    /**
     * Get the data for the request
     * @return the request parcelable
     */
    protected final SeatPairingRequestParcelable onDataReceived()
    {
        // Arguments are positional: NFC data second, then instance, client id and supported types.
        // The supported types list is passed exactly as given.
        return new SeatPairingRequestParcelable(super.getRequestType(), nfcData, "",
                                                instance, clientId, supportedTypes,    "");
    }

    /**
     * Get the nfc data
     * @return the string
     */
    final String getNfcData()
    {
        return nfcData;
    }

    /**
     * Convert the data error to a pairing error and send it to the listener.
     * @param error error
     */
    @Override
    final void onFailure(final DataError error)
    {
        // Transport errors are mapped only after the base class has handled the error. Server,
        // network, no-connection, forbidden and timeout all collapse to CONNECTION_ERROR. Every
        // other error becomes UNKNOWN.
        super.onFailure(error);
        SeatPairingV1.Error e = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_UNKNOWN;
        switch (error)
        {

            case DATA_ERROR_SERVICE_NOT_FOUND:
                e = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SERVICE_NOT_FOUND;
                break;
            case DATA_ERROR_SERVER_ERROR:
            case DATA_ERROR_NETWORK_ERROR:
            case DATA_ERROR_NO_CONNECTION_ERROR:
            case DATA_ERROR_ACCESS_FORBIDDEN:
            case DATA_ERROR_TIMEOUT:
                e = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_CONNECTION_ERROR;
                break;
            default:
                break;
        }
        ErrorRunnable runnable = new ErrorRunnable(e);

        // Run on UIThread
        postToClient(runnable);
    }

    /**
     * Handle success response
     */
    @Override
    final void onSuccess(Bundle data)
    {
        super.onSuccess(data);

        try
        {
            String responseData = data.getString("data_response");
            JSONObject response = new JSONObject(responseData);
            // optInt gives 0 when "code" is missing, so such a response takes the error path and
            // ends as UNKNOWN.
            int code = response.optInt("code");
            // 2001 is the only success code. Here the session data is not stored in the
            // controller; only the listener is told.
            if (code == 2001)
            {
                // create runnable
                SeatPairingRunnable finalRunnable;
                finalRunnable = new SeatPairingRunnable(response, this, false);
                // Run on UIThread
                postToClient(finalRunnable);
            }
            else
            {
                // error
                SeatPairingV1.Error error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_UNKNOWN;
                // Codes not listed stay SEAT_INITIATE_PAIRING_ERROR_UNKNOWN. Note that 4005 and
                // 5001 map to two different "seat in use" constants.
                switch (code)
                {
                    // 4000 series
                    case 4000:
                        error = SeatPairingV1.Error.SEAT_PAIRING_ERROR_BAD_REQUEST;
                        break;
                    case 4001:
                        error = SeatPairingV1.Error.SEAT_PAIRING_ERROR_INVALID_PASSCODE;
                        break;
                    case 4005:
                        error = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_IN_USE;
                        break;
                    case 4002:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_DEVICE_ALREADY_PAIRED;
                        break;
                    case 4003:
                        error = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_REJECTED_PAIRING_REQUEST;
                        break;
                    case 4006:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_TEMPORARILY_BLOCKED;
                        break;
                    case 4004:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PAIR_SESSION_EXISTS;
                        break;

                    // 5000 series
                    case 5003:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND;
                        break;
                    case 5005:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_RESPONDING;
                        break;
                    case 5004:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_TIMEOUT;
                        break;
                    case 5002:
                        error = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_BAD_RESPONSE;
                        break;
                    case 5010:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS;
                        break;
                    case 5001:
                        error = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_IN_USE;
                        break;

                    default:
                        break;
                }

                // When an error occurs, call the error handler on the UI thread.
                // Some errors mean authentication token is already issued.
                if (error == SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PAIR_SESSION_EXISTS)
                {
                    // An existing pair session is reported as a completed pairing, and the session
                    // data from the response is stored first. If controller is null,
                    // this case reports nothing at all.
                    if (controller != null)
                    {
                        // create runnable
                        final JSONObject finalData = response;
                        SeatPairingRunnable finalRunnable;
                        finalRunnable = new SeatPairingRunnable(finalData, this, true);
                        // Run on UIThread
                        postToClient(finalRunnable);
                    }
                }
                else
                {
                    final SeatPairingV1.Error finalError = error;
                    ErrorRunnable errorRunnable = new ErrorRunnable(finalError);

                    // Run on UIThread
                    postToClient(errorRunnable);
                }
            }

        }
        catch (JSONException ex)
        {
            // Unparseable response data maps to SEAT_PAIRING_ERROR_UNKNOWN, not to the
            // initiate-pairing UNKNOWN used elsewhere.
            SeatPairingV1.Error e = SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN;
            ErrorRunnable runnable = new ErrorRunnable(e);

            // Run on UIThread
            postToClient(runnable);
        }
    }

    /**
     * Parses the pairing modes from a passed JSON object.
     *
     * @param jsonObject JSONObject
     * @return List<PairingMode>
     */
    private static List<SeatPairingV1.PairingMode> parsePairingModes(JSONObject jsonObject)
    {
        String capability_string = jsonObject.optString("seat_pairing_capabilities");
        Log.d(TAG, "capability from server:" + capability_string);
        List<SeatPairingV1.PairingMode> modeList = new ArrayList<>();
        // A missing key gives "" and so an empty list. Entries are not trimmed: "a, b" passes " b"
        // with its leading space to fromString.
        if (!capability_string.isEmpty())
        {
            boolean hasComma = capability_string.contains(",");

            if (hasComma)
            {
                String[] capabilities = capability_string.split(",");
                int capabilityLength = capabilities.length;
                // Only comma-only input gives zero entries here. For example, "," splits to an
                // empty array, so the mode list stays empty.
                if (capabilityLength > 0)
                {
                    for (int i = 0; i < capabilities.length; i++)
                    {
                        try
                        {
                            // In a comma list, an entry that fromString rejects is logged and
                            // skipped, and the other entries are kept.
                            modeList.add(SeatPairingV1.PairingMode.fromString(capabilities[i]));
                        }
                        catch (Exception e)
                        {
                            Log.d(TAG, "seat_pairing_capabilities wrong ");
                        }

                    }
                }
            }
            else
            {
                // A single value is not guarded, so an exception from fromString here propagates
                // out of the runnable's run().
                SeatPairingV1.PairingMode mode = SeatPairingV1.PairingMode.fromString(
                        capability_string);
                modeList.add(mode);
            }
        }
        return modeList;
    }

    /**
     * Reports a pairing error to the listener.
     */
    class ErrorRunnable implements Runnable
    {
        private SeatPairingV1.Error error;

        /**
         * @param error error
         */
        ErrorRunnable(final SeatPairingV1.Error error)
        {
            super();
            this.error = error;
        }

        /**
         * Sends the {@link SeatPairingV1.Error} to the listener.
         */
        @Override
        public void run()
        {

            // With no listener, the error is dropped.
            if (listener != null)
            {
                listener.onSeatPairingError(error);
            }
        }
    }

    /**
     * Reports a completed pairing request with the pairing modes to the listener,
     * optionally storing the session data from the response in the controller first.
     */
    class SeatPairingRunnable implements Runnable
    {
        private JSONObject response;

        private InitiatePairingRequest sPairingRequest;

        /**
         * true, if the session data of the response is stored in the controller
         */
        private boolean updateController;

        /**
         * Constructor
         *
         * @param data   data
         * @param result result
         * @param updateController store the session data in the controller
         */
        SeatPairingRunnable(final JSONObject data, final InitiatePairingRequest result,
                            final boolean updateController)
        {
            super();
            response = data;
            sPairingRequest = result;
            this.updateController = updateController;

        }

        /**
         * On Run
         */
        @Override
        public void run()
        {
            if (updateController)
            {
                // If getPairingState returns null, no session data is stored, but the listener below is
                // still notified.
                SeatController.PairingState pairingState = sPairingRequest.controller.getPairingState();
                if (pairingState != null)
                {
                    // optString gives "" for missing fields, so an absent token or seat class is
                    // stored as an empty string.
                    String token = response.optString("auth_token");
                    pairingState.setPairingId(token);
                    String hash = response.optString("hash_key");
                    // Without "seat_number" in the response, the NFC data string is passed in its
                    // place.
                    if (response.has("seat_number"))
                    {
                        String seatNum = response.optString("seat_number");
                        pairingState.setSeatNumber(seatNum);
                    }
                    else
                    {
                        String nfcData = sPairingRequest.getNfcData();
                        pairingState.setSeatNumber(nfcData);
                    }
                    // These calls come after the token and seat number have been passed to the
                    // controller.
                    pairingState.setPaired(true);
                    pairingState.setPairStatus(SeatPairingV1.PairStatus.PAIRED);
                    String seatClass = response.optString("seat_class");
                    pairingState.setSeatClass(seatClass);
                }
            }

            if (sPairingRequest.listener != null)
            {

                // Both completion callbacks fire, the one taking the mode list first, then the one
                // without arguments.
                List<SeatPairingV1.PairingMode> list = parsePairingModes(response);
                sPairingRequest.listener.onSeatInitiatePairingComplete(list);
                sPairingRequest.listener.onSeatInitiatePairingComplete();

            }

        }
    }
}
