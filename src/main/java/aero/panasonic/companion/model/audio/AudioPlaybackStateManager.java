/*
 * Tracks what the audio player is doing and which media URI is current, and sends changes to two
 * listener lists: state listeners get a State plus URI and media-change calls, and time listeners
 * get position and duration. Player callbacks such as onMediaPlaying, onMediaLoading or onReady go
 * through changeState, which stores the new State and notifies every state listener. A URI list
 * set by setCurrentMediaList lets onPlaylistIndexChange pick the current URI by index. The end of
 * playback is detected from time updates and confirmed after a one-second delay on the handler.
 */
package aero.panasonic.companion.model.audio;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expose listeners to playback state changes and a Modal representation of what should be playing.
 */
@Singleton
public class AudioPlaybackStateManager {
    private static final Logger LOG = LoggerFactory.getLogger(AudioManager.class);
    private final List<OnStateUpdatedListener> listeners = new ArrayList<>();
    private final List<TimeUpdateListener> timeUpdateListeners = new ArrayList<>();

    private final List<String> currentMediaList = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this singleton; the delayed end-of-media check runs there.
     */
    private Handler handler = new Handler();
    /**
     * Last value from onDurationChange; it stays 0 until the first one arrives.
     */
    private long currentDuration;

    /**
     * @param listener The listener to register.
     * @see AudioPlaybackStateManager#unregisterListener(OnStateUpdatedListener)
     */
    public void registerListener(OnStateUpdatedListener listener) {
        // A new listener gets the current state at once, then the current URI if there is one, so
        // it need not wait for the next change.
        listeners.add(listener);
        listener.onStateChanged(state, currentMediaUri);
        if (currentMediaUri != null) {
            listener.onMediaChanged(currentMediaUri);
        }
    }

    @Inject
    public AudioPlaybackStateManager() {
    }

    /**
     * Unregister a listener for audio playback state updates.
     *
     * @param listener The listener to unregister.
     * @see AudioPlaybackStateManager#registerListener(OnStateUpdatedListener)
     */
    public void unregisterListener(OnStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Register a listener for time updates.
     *
     * @param listener The listener to register.
     */
    public void registerTimeListener(TimeUpdateListener listener) {
        timeUpdateListeners.add(listener);
        // Replays the last known duration, cast to int, so the listener can show it right away.
        listener.onDurationChange((int) currentDuration);
    }

    /**
     * Unregister a listener for time updates.
     *
     * @param listener The listener to unregister.
     * @see AudioPlaybackStateManager#registerTimeListener(TimeUpdateListener)
     */
    public void unregisterTimeListener(TimeUpdateListener listener) {
        timeUpdateListeners.remove(listener);
    }

    @Nullable
    private String currentMediaUri;

    @NonNull
    private State state = State.Stopped;

    public String currentMediaUri() {
        return currentMediaUri;
    }

    private void notifyStateChange(String media, State state) {
        LOG.debug("State changed to: {}", state);
        for (OnStateUpdatedListener listener : listeners) {
            listener.onStateChanged(state, media);
        }
    }

    List<String> getCurrentMediaUris() {
        synchronized (currentMediaList) {
            return currentMediaList;
        }
    }

    public void remove(int index) {
        synchronized (currentMediaList) {
            currentMediaList.remove(index);
        }
    }

    public void onMediaPlaying() {
        changeState(State.Playing);
    }

    public void onMediaPaused() {
        changeState(State.Paused);
    }

    public void onMediaEnded() {
        LOG.debug("onMediaEnded: {}", currentMediaUri);
        // Set directly rather than through changeState, so listeners are not told yet.
        state = State.Stopped;
        // After one second, if nothing has moved the state off Stopped (for example onMediaPlaying
        // for the next track), the stop is made final: listeners are notified and the current URI
        // is cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == State.Stopped) {
                    onMediaStopped();
                }
            }
        }, 1000);
    }

    public boolean isLoading() {
        return (state.equals(State.Loading));
    }

    /**
     * @return If currently a media has been Loaded.
     */
    public boolean isLoaded() {
        return !state.equals(State.Loaded) && currentMediaUri != null;
    }

    /**
     * @return If currently the audio is set to Playing.
     * This method will still return true if loading or buffering is occurring.
     */
    public boolean isPlaying() {
        return (state.equals(State.Playing));
    }

    public void setCurrent(@NonNull String mediaUri) {
        // Listeners hear onMediaChanged only when the URI actually differs; equals is called on
        // the non-null argument, so a null current URI counts as a change.
        if (!mediaUri.equals(currentMediaUri)) {
            currentMediaUri = mediaUri;
            for (OnStateUpdatedListener listener : listeners) {
                listener.onMediaChanged(mediaUri);
            }
        }
    }

    private void changeState(State newState){
        // Listeners are notified even when newState equals the state already held.
        state = newState;
        notifyStateChange(currentMediaUri, newState);
    }

    public void onMediaStopped() {
        changeState(State.Stopped);
        // Cleared after notifying, so the Stopped notification still carries the URI that was
        // playing.
        currentMediaUri = null;
    }

    boolean isPaused() {
        return state.equals(State.Paused);
    }

    public State getState() { return this.state; }

    /**
     * Replaces the contents rather than the list object, so the reference handed out by
     * getCurrentMediaUris stays the same.
     */
    void setCurrentMediaList(List<String> mediaUris) {
        synchronized (currentMediaList) {
            currentMediaList.clear();
            currentMediaList.addAll(mediaUris);
        }

    }

    public void onMediaLoading() {
        // A loading event that arrives while already Playing is ignored, so playback is not
        // reported as loading again.
        if (state != State.Playing) {
            changeState(State.Loading);
        }
    }

    public void onMediaLoaded() {
        if (state != State.Playing) {
            changeState(State.Loaded);
        }
    }

    public void onReady() {
       changeState(State.Ready);
    }


    public void onPlaylistIndexChange(int newIndex) {
        // An empty list or an out-of-range index is ignored; with three URIs, index 2 selects the
        // third and index 3 does nothing.
        if(currentMediaList.size() > 0 && (newIndex >= 0 && newIndex < currentMediaList.size() )){
            setCurrent(currentMediaList.get(newIndex));
        }
    }

    public enum State {
        Loading,
        Loaded,
        Ready,
        Playing,
        Paused,
        Stopped,
        PlaylistEnd
    }

    /**
     * Order is ignored, so [a, b] matches [b, a]; duplicates are not counted, so [a, a, b] also
     * matches [a, b, b], since both have size three and every element is present.
     */
    public boolean isCurrentMediaList(List<String> updatedList) {
        return (currentMediaList.containsAll(updatedList) && currentMediaList.size() == updatedList.size());
    }

    public interface OnStateUpdatedListener {

        /**
         * Notify that playback state has changed.
         *
         * @param newState The state of the changed playback state.
         * @param mediaUri The track that should be represented by this state.
         */
        void onStateChanged(State newState, String mediaUri);

        void onMediaChanged(String mediaUri);
    }

    public interface TimeUpdateListener {
        void onTimeUpdate(int newDuration);

        void onDurationChange(int newDuration);
    }

    public void onTimeUpdate(long currentTime) {
        for (TimeUpdateListener listener : timeUpdateListeners) {
            listener.onTimeUpdate((int) currentTime);
        }
        // While no duration has arrived (0), any time update counts as reaching the end; each
        // update at or past the duration calls onMediaEnded again, which posts another delayed
        // check.
        if (currentTime >= currentDuration) {
            onMediaEnded();
        }
    }

    public void onDurationChange(long duration) {
        currentDuration = duration;
        for (TimeUpdateListener listener : timeUpdateListeners) {
            listener.onDurationChange((int) duration);
        }
    }

    public void onPlaylistEnded() {
        changeState(State.PlaylistEnd);
    }
}
