/*
 * Singleton that relays play, pause and stop requests to every registered listener by looping over
 * a HashSet. Delivery order is therefore undefined, and duplicate registrations collapse to one
 * entry. With no listeners, each request does nothing.
 */
package aero.panasonic.seatback;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class RemoteMediaControlManager {
    private static final Logger LOG = LoggerFactory.getLogger(SeatbackMessageBroadcastReceiver.class);

    private final Set<MediaControlListener> listeners = new HashSet<>();

    @Inject
    public RemoteMediaControlManager() {}
    public void onPlay() {
        for (MediaControlListener listener : listeners) {
            listener.onPlayRequested();
        }
    }

    public void onPause() {
        for (MediaControlListener listener : listeners) {
            listener.onPauseRequested();
        }
    }

    public void onStop() {
        for (MediaControlListener listener : listeners) {
            listener.onStopRequested();
        }
    }

    /**
     * Registration and removal change the set directly, so they must not run from inside a
     * listener callback while a request is being delivered.
     */
    public void registerListener(MediaControlListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(MediaControlListener listener) {
        listeners.remove(listener);
    }


    public interface MediaControlListener {
        void onPlayRequested();
        void onPauseRequested();
        void onStopRequested();
    }
}
