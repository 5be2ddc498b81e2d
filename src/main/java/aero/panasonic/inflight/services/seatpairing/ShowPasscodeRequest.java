/*
 * Asks the service to switch the seat's pair mode so that it shows a passcode, and reports the
 * result to a listener. The constructor stores the requested mode and the listener, and
 * onDataReceived sends the mode with the request type. onSuccess parses the "data_response" JSON:
 * status 2007 means the passcode is shown, while other codes are mapped to a SeatPairingV1.Error
 * inside the posted Runnable. Replies that are not valid JSON become SEAT_PAIRING_ERROR_UNKNOWN,
 * and transport failures are passed only to the base class.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class ShowPasscodeRequest extends SeatRequestBase<SeatPairingV1.SeatShowPasscodeCompleteListener> {

    private static final String TAG = ShowPasscodeRequest.class.getSimpleName();
    /**
     * The same listener is also handed to the base class, but every callback here goes through
     * this field.
     */
    private SeatPairingV1.SeatShowPasscodeCompleteListener passcodeListener;
    private String pairMode;

    public ShowPasscodeRequest(SeatController pairingController,
                               String pairingMode,
                               SeatPairingV1.SeatShowPasscodeCompleteListener passcodeListener) {
        super(pairingController, RequestType.REQUEST_SWITCH_PAIR_MODE, passcodeListener);
        this.passcodeListener = passcodeListener;
        this.pairMode = pairingMode;
    }

    @Override
    final void onSuccess(Bundle response) {
        super.onSuccess(response);
        try {
            Log.d(TAG, "onSeatDataSuccess");
            JSONObject seatResponse = new JSONObject(response.getString("data_response"));
            // optInt gives 0 when "code" is absent, which falls to the default case and
            // SEAT_PAIRING_ERROR_UNKNOWN.
            final int statusCode = seatResponse.optInt("code");
            Log.d(TAG, "statusCode=" + statusCode);
            // Success here is 2007, unlike 2000 in the passcode pairing request.
            if (statusCode == 2007) {
                postToClient(new Runnable() {
                    @Override
                    public void run() {
                        if (passcodeListener != null) {
                            passcodeListener.onSeatShowPasscodeComplete();
                        }
                    }
                });
            } else {
                postToClient(new Runnable() {
                    @Override
                    public void run() {
                        if (passcodeListener != null) {
                            SeatPairingV1.Error errorCode;
                            // The mapping runs on the client side and only when a listener exists;
                            // for example, 5003 maps to
                            // SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND, and 4004, not 4002, maps
                            // to DEVICE_ALREADY_PAIRED.
                            switch (statusCode) {
                                case 4000:
                                    errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_BAD_REQUEST;
                                    break;
                                case 4004:
                                    errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_DEVICE_ALREADY_PAIRED;
                                    break;
                                case 4009:
                                    errorCode = SeatPairingV1.Error.SHOW_PASSCODE_ERROR;
                                    break;
                                case 5003:
                                    errorCode = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND;
                                    break;
                                case 5010:
                                    errorCode = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS;
                                    break;
                                case 5011:
                                    errorCode = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SERVICE_NOT_FOUND;
                                    break;
                                default:
                                    errorCode = SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN;
                                    break;
                            }
                            Log.d(TAG, "onSeatShowPasscodeError");
                            passcodeListener.onSeatShowPasscodeError(errorCode);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is logged and reported as an unknown pairing error.
            Log.exception(e);
            postToClient(new Runnable() {
                @Override
                public void run() {
                    if (passcodeListener != null) {
                        passcodeListener.onSeatShowPasscodeError(SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN);
                    }
                }
            });
        }
    }

    /**
     * This override adds nothing to super.onFailure and posts no callback of its own.
     */
    @Override
    final void onFailure(DataError e) {
        super.onFailure(e);
    }

    /**
     * Carries only the pair mode besides the value taken from super.getRequestType().
     */
    protected final SeatPairingRequestParcelable onDataReceived() {
        return new SeatPairingRequestParcelable(super.getRequestType(), pairMode);
    }
}
