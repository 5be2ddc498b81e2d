/*
 * Checks the top-level keys of a JSON object against a fixed list of three allowed names and, only
 * when every key is allowed, passes the object to a PropertyTransferAdapter built from the
 * SeatPairingV1 instance. Its outcome is reported later through the supplied listener.
 */
package aero.panasonic.inflight.services.seatpairing;

import java.util.Iterator;

import org.json.JSONObject;

public class SeatPropertyTransferV1 {

    public static final String KEY_PERSONALIZED_DISPLAY_MESSAGE = "display_message";
    public static final String KEY_USER_PREFERENCES = "user_preferences";
    public static final String KEY_USER_PROFILE = "user_profile";

    /**
     * Allowed top-level keys, compared with case-sensitive equals; an object may hold any subset
     * of them.
     */
    private String[] keys = {KEY_PERSONALIZED_DISPLAY_MESSAGE,
            KEY_USER_PREFERENCES,
            KEY_USER_PROFILE };

    private PropertyTransferAdapter transferHelper;

    SeatPropertyTransferV1(SeatPairingV1 seatPairing) {
        transferHelper = new PropertyTransferAdapter(seatPairing);
    }

    /**
     * One unknown key rejects the whole object: {"display_message":…, "color":…} returns
     * INVALID_PARAMS and nothing is sent. An empty object has no keys to reject, so it is queued.
     * A null data throws NullPointerException.
     */
    public SeatPairingV1.Status sendRequestToSetSeatProperty(JSONObject data, SeatPropertyTransferListener complete) {
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            if (!isKnownKey(iterator.next())) {
                return SeatPairingV1.Status.SEAT_PAIRING_RESULT_INVALID_PARAMS;
            }
        }
        transferHelper.setProperty(data, complete);
        return SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED;
    }

    private boolean isKnownKey(String key) {
        for (String k : keys) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public interface SeatPropertyTransferListener {
        void onSeatPropertyTransferSuccess();

        void onSeaPropertyTransferError(Error error);
    }

}
