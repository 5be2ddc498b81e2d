/*
 * Process-wide holder that keeps the latest NFC tag and pairing error and notifies Observers
 * whenever both are set. Observers read the new values through getTag and getError.
 */
package aero.panasonic.inflight.services.seatpairing;

import android.nfc.Tag;

import java.util.Observable;

public class NfcData extends Observable {

    private static NfcData instance = null;

    public static NfcData getInstance() {
        // Created lazily on the first call; after that every caller shares the same instance.
        if (instance == null) {
            instance = new NfcData();
        }
        return instance;
    }

    private SeatPairingV1.Error error;
    private Tag tag;

    public void setData(Tag tag, SeatPairingV1.Error error) {
        this.tag = tag;
        this.error = error;
        // Without setChanged, notifyObservers from java.util.Observable would notify no one.
        setChanged();
        notifyObservers();
    }

    public SeatPairingV1.Error getError() {
        return error;
    }

    public Tag getTag() {
        return tag;
    }
}
