/*
 * Keeps the seatback pairing state in memory and pushes changes to registered listeners. Within
 * this class, setState is the only way to change the state, and every call also clears the stored
 * user info.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.userdata.UserInfoManager;

import java.util.Collection;
import java.util.HashSet;

public class SeatbackPairStateManager implements PairStateManager {

    private final MediaPlayerControlIntentBroadcaster broadcaster;
    private final UserInfoManager userInfoManager;

    /**
     * Starts as WIFI_YES_PAIRED_NO, so isPaired returns false until setState is called with
     * WIFI_YES_PAIRED_YES.
     */
    private State state = State.WIFI_YES_PAIRED_NO;
    /**
     * A HashSet, so registering the same listener twice notifies it only once, and notification
     * order is unspecified.
     */
    private Collection<OnStateUpdatedListener> listeners = new HashSet<>();

    public SeatbackPairStateManager(MediaPlayerControlIntentBroadcaster broadcaster,
                                    UserInfoManager userInfoManager) {
        this.broadcaster = broadcaster;
        this.userInfoManager = userInfoManager;
    }

    public void setState(State state) {
        this.state = state;
        // User info is cleared on every call, even when the new state equals the old one, and
        // before any listener runs.
        userInfoManager.clearUserInfo();
        for (OnStateUpdatedListener listener : listeners) {
            listener.onStateUpdated();
        }
    }

    @Override
    public void getState(StateReceivedListener listener) {
        listener.onStateReceived(state);
    }

    @Override
    public boolean isPaired() {
        return state == State.WIFI_YES_PAIRED_YES;
    }

    @Override
    public void registerListener(OnStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(OnStateUpdatedListener listener) {
        listeners.remove(listener);
    }

}
