/*
 * Sends a pairing request that carries a passcode, then turns the service's reply into
 * pairing-state updates and listener callbacks. The constructor stores the passcode, tag, instance
 * and info, and onDataReceived packs them into the parcelable with the request type. onSuccess
 * parses the "data_response" JSON: code 2000 records the pairing on the controller's PairingState
 * and reports completion, while any other code is mapped to a SeatPairingV1.Error. onFailure maps
 * a transport DataError to a coarser pairing error. Each outcome reaches the listener only through
 * postToClient, and the listener null check runs inside the posted Runnable.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class PairingWithPasscodeRequest extends SeatRequestBase<SeatPairingV1.SeatPairingCompleteListener> {

    private String passcode;
    private String tag;
    private String instance;
    private String info;

    public PairingWithPasscodeRequest(SeatController pairingController, String passcode, String tag,
                                      String instance, String info, SeatPairingV1.SeatPairingCompleteListener callback) {
        super(pairingController, RequestType.REQUEST_INITIATE_PAIRING_WITH_PASSCODE, callback);
        this.passcode = passcode;
        this.tag = tag;
        this.instance = instance;
        this.info = info;
    }

    @Override
    final void onFailure(DataError error) {
        super.onFailure(error);
        // Any DataError not named in the switch keeps this UNKNOWN value.
        SeatPairingV1.Error errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN;
        switch (error) {
            case DATA_ERROR_SERVER_ERROR:
            case DATA_ERROR_NETWORK_ERROR:
            case DATA_ERROR_NO_CONNECTION_ERROR:
            case DATA_ERROR_ACCESS_FORBIDDEN:
            case DATA_ERROR_TIMEOUT:
                errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_INTERNAL;
                break;
            case DATA_ERROR_SERVICE_NOT_FOUND:
                errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SERVICE_NOT_FOUND;
                break;
            default:
                break;
        }
        // errorCode is reassigned in the switch, so it is not effectively final and cannot be
        // captured by the anonymous Runnable; this final copy can.
        SeatPairingV1.Error finalError = errorCode;

        // The listener null check sits inside run, so it is evaluated when postToClient runs the
        // Runnable.
        postToClient(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSeatPairingError(finalError);
                }
            }
        });
    }

    @Override
    final void onSuccess(Bundle response) {
        super.onSuccess(response);
        try {
            // The Bundle is expected to hold the reply JSON as a string under "data_response";
            // malformed JSON throws JSONException and ends in the UNKNOWN error below.
            JSONObject seatResponse = new JSONObject(response.getString("data_response"));
            // optInt yields 0 when "code" is missing or not numeric, so such a reply takes the
            // else branch and maps to SEAT_PAIRING_ERROR_UNKNOWN.
            if (seatResponse.optInt("code") == 2000) {
                postToClient(new Runnable() {
                    @Override
                    public void run() {
                        // The PairingState is updated inside the posted Runnable and before
                        // onSeatPairingComplete, so the listener already sees the paired state; a
                        // null state skips the updates but still reports completion.
                        SeatController.PairingState pairingState = PairingWithPasscodeRequest.this.controller.getPairingState();
                        if (pairingState != null) {
                            // optString returns an empty string for a missing key, so a success
                            // reply without "auth_token" stores an empty pairing id.
                            pairingState.setPairingId(seatResponse.optString("auth_token"));
                            String hashkey = seatResponse.optString("hash_key");
                            // When the reply has no "seat_number", the passcode is stored as the
                            // seat number instead.
                            if (seatResponse.has("seat_number")) {
                                pairingState.setSeatNumber(seatResponse.optString("seat_number"));
                            } else {
                                pairingState.setSeatNumber(getPasscode());
                            }
                            pairingState.setPaired(true);
                            pairingState.setPairStatus(SeatPairingV1.PairStatus.PAIRED);
                            pairingState.setSeatClass(seatResponse.optString("seat_class"));
                        }
                        if (listener != null) {
                            listener.onSeatPairingComplete();
                        }
                    }
                });
            } else {
                // Service codes map to client errors, for example 4001 to INVALID_PASSCODE and
                // 5004 to SEAT_TIMEOUT; any unlisted code, including 0 from a missing "code",
                // becomes UNKNOWN.
                final SeatPairingV1.Error errorCode;
                switch (seatResponse.optInt("code")) {
                    case 4000:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_BAD_REQUEST;
                        break;
                    case 4001:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_INVALID_PASSCODE;
                        break;
                    case 4002:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_DEVICE_ALREADY_PAIRED;
                        break;
                    case 4003:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_REJECTED_PAIRING_REQUEST;
                        break;
                    case 4005:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_IN_USE;
                        break;
                    case 4006:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_TEMPORARILIY_BLOCKED;
                        break;
                    case 5002:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_BAD_RESPONSE;
                        break;
                    case 5004:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_TIMEOUT;
                        break;
                    case 5005:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_NOT_RESPONDING;
                        break;
                    case 5010:
                        errorCode = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS;
                        break;
                    default:
                        errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN;
                        break;
                }
                postToClient(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSeatPairingError(errorCode);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            final SeatPairingV1.Error errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN;
            postToClient(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSeatPairingError(errorCode);
                    }
                }
            });
        }
    }

    /**
     * Argument order is request type, passcode, tag, instance, info, then an empty final string.
     */
    protected final SeatPairingRequestParcelable onDataReceived() {
        return new SeatPairingRequestParcelable(super.getRequestType(), passcode, tag, instance, info, "");
    }

    /**
     * Read by the success path as the fallback seat number.
     */
    final String getPasscode() {
        return this.passcode;
    }

}
