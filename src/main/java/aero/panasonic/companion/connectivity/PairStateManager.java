/*
 * Contract for tracking seat pairing. State-updated callbacks carry no data, so the new state is
 * read with isPaired or fetched asynchronously through getState. No State value combines no Wi-Fi
 * with paired.
 */
package aero.panasonic.companion.connectivity;

public interface PairStateManager {

    void registerListener(OnStateUpdatedListener listener);

    void unregisterListener(OnStateUpdatedListener listener);

    boolean isPaired();

    void getState(StateReceivedListener listener);

    interface OnStateUpdatedListener {
        void onStateUpdated();
    }

    interface StateReceivedListener {
        void onStateReceived(State state);
    }

    enum State {
        WIFI_NO,
        WIFI_YES_PAIRED_NO,
        WIFI_YES_PAIRED_YES
    }

}
