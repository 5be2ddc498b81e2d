/*
 * Asks the seat-pairing service for the current pair status and applies the reply to the
 * controller's pairing state. onSuccess parses the "data_response" string from the Bundle and
 * branches on its "code": 2003 stores the pairing details, 2004 marks the seat unpaired, and any
 * other code sets the status to unknown and reports an error. Status changes and listener calls go
 * through postToClient to the handler that execute prepared, so they run in the order they were
 * posted. The listener passed to the base class is null, and each use of it checks for null first.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class PairStatusRequest extends SeatRequestBase<SeatPairingV1.SeatPairingCompleteListener> {

    private static final String TAG = "PairStatusRequest";

    public PairStatusRequest(SeatController controller) {
        // Passes no listener, so the listener-guarded callbacks below do nothing unless the
        // inherited field holds a value.
        super(controller, RequestType.REQUEST_PED_PAIR_STATUS, null);
    }

    protected final SeatPairingRequestParcelable createRequest() {
        // Only the request type carries information; the five string fields are sent empty.
        return new SeatPairingRequestParcelable(
                getRequestType(),
                "",
                "",
                "",
                "",
                "");
    }

    @Override
    final void onFailure(DataError error) {
        Log.e(TAG, "onSeatDataError() : " + error.name());
        // The base class only logs; the status is then moved to PAIR_STATUS_UNKNOWN on the client
        // thread.
        super.onFailure(error);
        updatePairStatus(SeatPairingV1.PairStatus.PAIR_STATUS_UNKNOWN);
    }

    @Override
    final void onSuccess(Bundle data) {
        super.onSuccess(data);
        try {
            String dataResponse = data.getString("data_response");
            final JSONObject seatPairingData = new JSONObject(dataResponse);
            Log.d(TAG, "seatPairingData = " + seatPairingData);
            // optInt returns 0 when "code" is missing or not numeric, and 0 falls to the default
            // branch.
            final int code = seatPairingData.optInt("code");
            switch(code){
                // Only this code passes the auth token, seat number and seat class to
                // controller.getPairingState() and reports completion.
                case 2003:
                    if(controller != null){
                        // optString gives an empty string for a missing field, so absent keys
                        // store "" rather than null.
                        controller.getPairingState().setPairingId(seatPairingData.optString("auth_token"));
                        controller.getPairingState();
                        seatPairingData.optString("hash_key");
                        controller.getPairingState().setSeatNumber(seatPairingData.optString("seat_number"));
                        controller.getPairingState().setPaired(true);
                        controller.getPairingState().setPairStatus(SeatPairingV1.PairStatus.PAIRED);
                        controller.getPairingState().setSeatClass(seatPairingData.optString("seat_class"));
                    }
                    // The pairing-state writes above run directly on this thread, so they are done
                    // before the completion runnable is even queued.
                    postToClient(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSeatPairingComplete();
                            }
                        }
                    });
                    break;
                // Both posts go through the same handler, so setPaired(false) runs before
                // the NOT_PAIRED update.
                case 2004:
                    postToClient(new Runnable() {
                        @Override
                        public void run() {
                            // controller is read when the runnable runs on the client thread, not
                            // when it is posted.
                            SeatController.PairingState info = controller.getPairingState();
                            if (info != null) {
                                info.setPaired(false);
                            }
                        }
                    });
                    updatePairStatus(SeatPairingV1.PairStatus.NOT_PAIRED);
                    break;
                default:
                    // Pair Status Unknown;
                    updatePairStatus(SeatPairingV1.PairStatus.PAIR_STATUS_UNKNOWN);
                    postToClient(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                SeatPairingV1.Error pairError = SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN;
                                // Only 4000 gives BAD_REQUEST; every other code, including 0 for a
                                // missing field, gives SEAT_PAIRING_ERROR_UNKNOWN.
                                if (code == 4000) {
                                    pairError = SeatPairingV1.Error.SEAT_PAIRING_ERROR_BAD_REQUEST;
                                }
                                listener.onSeatPairingError(pairError);
                            }
                        }
                    });
            }
        }
        catch (JSONException ex) {
            // A parse failure is only logged: the pair status is left as it was and the listener
            // is not called.
            Log.e(TAG, "Error in pair status request");
        }
    }

    /**
     * The status is delivered on the client thread; if getPairingState() returns null when the runnable
     * runs, the status is dropped.
     */
    private void updatePairStatus(final SeatPairingV1.PairStatus status) {
        // A null handler means postToClient falls back to a new main-looper handler.
        Log.d(TAG, "mClientHandler == null : " + (clientHandler == null));
        postToClient(new Runnable() {
            @Override
            public void run() {
                SeatController.PairingState info = controller
                        .getPairingState();
                Log.d(TAG, "info == null is " + (info == null));
                if (info != null) {
                    info.setPairStatus(status);
                }
            }
        });
    }
}
