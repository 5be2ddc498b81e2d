/*
 * Relays remote playback commands to every registered listener. Each command method logs at debug
 * level, then calls the matching listener method on each listener in the set and passes any
 * argument through unchanged. With no listeners, a command only logs. Listeners live in a plain
 * HashSet, so delivery order is undefined and adding the same listener twice keeps one entry. The
 * set must not be changed from inside a callback, because the loops iterate it directly and its
 * iterator fails fast.
 */
package aero.panasonic.seatback;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class MediaRemoteControlBus {

    private static final Logger LOG = LoggerFactory.getLogger(MediaRemoteControlBus.class);

    /**
     * Membership uses the listeners' equals and hashCode, and a listener stays registered on this
     * singleton until it is unregistered.
     */
    private final Set<MediaRemoteControlListener> listeners = new HashSet<>();

    @Inject
    public MediaRemoteControlBus() {
    }

    public void play() {
        LOG.debug("Notifying listeners for play()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.playMedia();
        }
    }

    public void pause() {
        LOG.debug("Notifying listeners for pause()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.pauseMedia();
        }
    }
    public void stop() {
        LOG.debug("Notifying listeners for stop()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.stopMedia();
        }
    }
    public void registerListener(MediaRemoteControlListener listener) {
        listeners.add(listener);
    }
    /**
     * Removing a listener that is not registered has no effect.
     */
    public void unregisterListener(MediaRemoteControlListener listener) {
        listeners.remove(listener);
    }

    public void seekTo(int position) {
        LOG.debug("Notifying listeners for seekTo()");
        for (MediaRemoteControlListener listener: listeners) {
            listener.seekTo(position);
        }
    }

    public void setVolume(int volume) {
        LOG.debug("Notifying listeners for setVolume()");
        for (MediaRemoteControlListener listener: listeners) {
            listener.setVolume(volume);
        }
    }

    /**
     * Forwards the amount as the listener's stepForward duration; the bus does not check its sign
     * or range.
     */
    public void stepFoward(int amount) {
        LOG.debug("Notifying listeners for stepForward()");
        for (MediaRemoteControlListener listener: listeners) {
            listener.stepForward(amount);
        }
    }

    /**
     * Maps to the listener's stepBackward and passes the amount unchanged.
     */
    public void stepBackwards(int amount) {
        LOG.debug("Notifying listeners for stepBackwards()");
        for (MediaRemoteControlListener listener: listeners) {
            listener.stepBackward(amount);
        }
    }

    public void setSoundtrack(String soundTrackId) {
        LOG.debug("Notifying listeners for setSoundtrack()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.setSoundTrack(soundTrackId);
        }
    }

    public void setSubtitle(String subtitleId) {
        LOG.debug("Notifying listeners for setSubtitle()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.setSubtitle(subtitleId);
        }
    }

    public void playNext() {
        LOG.debug("Notifying listeners for playNext()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.playNext();
        }
    }

    public void playPrevious() {
        LOG.debug("Notifying listeners for playPrevious()");
        for (MediaRemoteControlListener listener : listeners) {
            listener.playPrevious();
        }
    }

    /**
     * Callbacks a receiver implements to act on bus commands; each method answers one bus command
     * of the same or a similar name.
     */
    public interface MediaRemoteControlListener {
        void playMedia();
        void pauseMedia();
        void stopMedia();
        void seekTo(int position);
        void setVolume(int volume);
        void stepForward(int duration);
        void stepBackward(int duration);
        void setSoundTrack(String soundTrackId);
        void setSubtitle(String subtitleId);
        void playNext();
        void playPrevious();
    }
}
