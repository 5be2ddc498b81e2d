/*
 * Represents one seat-unpair request. onDataReceived packs the parent media URI into the
 * parcelable sent to the service. On a reply, onSuccess checks the code: 2006 clears the
 * controller's pairing state and reports completion, a few known codes map to specific unpairing
 * errors, and anything else or a malformed reply becomes SEAT_UNPAIRING_ERROR_UNKNOWN. onFailure
 * maps transport errors the same way. Every listener callback is posted through postToClient and
 * is skipped when the listener is null.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class SeatUnpairRequest extends SeatRequestBase<SeatPairingV1.SeatUnPairingCompleteListener>
{
    /**
     * Passed unchanged into the request parcelable; it is the only request-specific value the
     * unpair request carries.
     */
    private String parentMediaUri;

    public SeatUnpairRequest(SeatController seatController, String parentMediaUri,
                             SeatPairingV1.SeatUnPairingCompleteListener listener)
    {
        super(seatController, RequestType.REQUEST_UNPAIR, listener);
        this.parentMediaUri = parentMediaUri;
    }

    protected final SeatPairingRequestParcelable onDataReceived()
    {
        // The request type and the URI are the only values set; the four middle fields are empty
        // strings.
        return new SeatPairingRequestParcelable(
                super.getRequestType(), "", "", "", "", parentMediaUri);
    }

    // CHECKSTYLE:OFF
    final void onFailure(final DataError dataError)
    {
        super.onFailure(dataError);
        final SeatPairingV1.Error errorType;
        // Five connection-level failures all become SEAT_UNPAIRING_ERROR_CONNECTION_ERROR.
        switch (dataError)
        {
            case DATA_ERROR_SERVER_ERROR:
            case DATA_ERROR_NETWORK_ERROR:
            case DATA_ERROR_NO_CONNECTION_ERROR:
            case DATA_ERROR_ACCESS_FORBIDDEN:
            case DATA_ERROR_TIMEOUT:
                errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_CONNECTION_ERROR;
                break;

            case DATA_ERROR_SERVICE_NOT_FOUND:
                errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_SERVICE_NOT_FOUND;
                break;

            default:
                errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_UNKNOWN;
                break;
        }
        postToClient(new Runnable()
        {
            @Override
            public final void run()
            {
                if (listener != null) {
                    listener.onSeatUnpairError(errorType);
                }
            }
        });
    }
    // CHECKSTYLE:ON

    // CHECKSTYLE:OFF
    final void onSuccess(Bundle dataBundle)
    {
        super.onSuccess(dataBundle);
        try
        {
            JSONObject seatUnpairingData =
                    new JSONObject(dataBundle.getString("data_response"));
            // 2006 is the only code treated as a completed unpair.
            if (seatUnpairingData.optInt("code") == 2006)
            {
                // The pairing state is reset before the callback is posted, so it is cleared even
                // with no listener and is already cleared when the listener runs.
                controller.getPairingState().reset();
                postToClient(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        if (listener != null) {
                            listener.onSeatUnPairingComplete();
                        }
                    }
                });
            }
            else
            {
                final SeatPairingV1.Error errorType;
                int errorCode = seatUnpairingData.optInt("code");
                switch (errorCode)
                {
                    case 4000:
                        errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_BAD_REQUEST;
                        break;
                    case 4001:
                        errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_INTERNAL_ERROR;
                        break;
                    case 5000:
                        errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_UNPAIR_FAILED;
                        break;
                    case 5010:
                        // Code 5010 returns an initiate-pairing error constant rather than an
                        // unpairing one.
                        errorType = SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS;
                        break;
                    default:
                        errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_UNKNOWN;
                }

                postToClient(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        if (listener != null) {
                            listener.onSeatUnpairError(errorType);
                        }
                    }
                });
            }
        }
        catch (JSONException e)
        {
            // A reply that is not valid JSON gives an unknown error and leaves the pairing state
            // untouched.
            final SeatPairingV1.Error errorType = SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_UNKNOWN;
            postToClient(new Runnable()
            {
                @Override
                public final void run()
                {
                    if (listener != null) {
                        listener.onSeatUnpairError(errorType);
                    }
                }
            });
        }
    }
    // CHECKSTYLE:ON
}
