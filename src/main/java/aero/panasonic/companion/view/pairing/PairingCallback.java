package aero.panasonic.companion.view.pairing;

/**
 * Callback to alert a {@link Activity} that implements this
 * to change state since the user is ready to proceed.
 */

public interface PairingCallback {
    /**
     * Implemented by the host activity; PairingKeypadFragment casts its activity to this type when
     * attached.
     */
    void showQrFragment();

    void showKeypadFragment();

    void showSelectSeatFragment();

    void initPairWithSeatNumber(String seatNumber);

    /**
     * PairingKeypadFragment calls this once four digits have been entered.
     */
    void pairWithCode(String pairingCode);
}
