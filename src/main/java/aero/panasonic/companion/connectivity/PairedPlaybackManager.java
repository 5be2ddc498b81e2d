package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;

import androidx.annotation.IntRange;

import java.util.List;

public interface PairedPlaybackManager {

    void registerListener(PlaybackChangeListener listener);

    void unregisterListener(PlaybackChangeListener listener);

    /**
     * For media associated with an on demand Uri.
     *
     * @param mediaItems list of media item to check for
     * @return boolean to indicate whether the media is being remotely played
     */
    boolean isInQueue(List<Media> mediaItems);

    String getCurrentMediaUri();

    SeatMediaRemoteController.MediaPlaybackState getCurrentPlaybackState();

    /**
     * Callbacks for changes on the paired seat. Times are whole seconds, and volume is a
     * percentage from 0 to 100.
     */
    interface PlaybackChangeListener {

        void onRemoteMediaChanged(Media media);

        void onPlaybackStateChanged(SeatMediaRemoteController.MediaPlaybackState state);

        void onVolumeChanged(@IntRange(from = 0, to = 100) int percentage);

        void onElapsedTimeChanged(int elapsedTimeInSeconds);

        void onDurationChanged(int durationInSeconds);

    }

}
