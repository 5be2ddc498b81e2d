/*
 * Turns media player broadcasts into calls on AudioPlaybackStateManager. onReceive reads the event
 * name, the service instance ID and the event data bundle. It handles only broadcasts for the
 * inline player instance: registered listeners get the raw event first, then a switch maps the
 * event to a state-manager call. A broadcast with no event name or with a different instance ID is
 * treated as a stop.
 */
package aero.panasonic.companion.view.music;

import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioPlaybackStateManagerBridgeReceiver extends BroadcastReceiver {

    public interface AudioPlayerEventChangeListener {
        void onEventChange(MediaPlayerV1Events event, Bundle bundle);
    }

    private final AudioPlaybackStateManager audioPlaybackStateManager;
    private final ArrayList<AudioPlayerEventChangeListener> listeners = new ArrayList<>();

    /**
     * Has the same value as AodNotificationService.MEDIA_TAG, which tags the control broadcasts
     * sent to the player.
     */
    private static final String INSTANCE_ID = "inlinePlayer";

    private static final Logger LOG = LoggerFactory.getLogger("PlaylistIssue");

    public AudioPlaybackStateManagerBridgeReceiver(final AudioPlaybackStateManager audioPlaybackStateManager) {
        this.audioPlaybackStateManager = audioPlaybackStateManager;
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String eventName =
                intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
        final String instanceId =
                intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());
        Bundle b = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());

        // equals is called on the constant, so a missing instance ID is simply a mismatch.
        if (eventName != null && INSTANCE_ID.equals(instanceId)) {
            LOG.debug("Media Player Event: {}, {}", eventName, intent.getExtras());

            // Enum valueOf throws IllegalArgumentException for a name that is not in
            // MediaPlayerV1Events; that exception is not caught here.
            MediaPlayerV1Events e = MediaPlayerV1Events.valueOf(eventName);
            // Listeners see every event, including those the switch does not handle, before the
            // state manager is updated.
            notifyListeners(e, b);

            switch (e) {

                case PLAYLIST_INDEX_CHANGE:
                    // These cases need the event data bundle to be present. A missing key gives
                    // Bundle's default of 0, so the playlist index would be 0.
                    int newIndex = b.getInt(InFlightIntentExtras.CURRENT_INDEX.getKeyName());
                    audioPlaybackStateManager.onPlaylistIndexChange(newIndex);
                    break;
                case ENDED:
                    audioPlaybackStateManager.onMediaEnded();
                    break;
                case LOAD_START:
                    audioPlaybackStateManager.onMediaLoading();
                    break;
                case LOADED_DATA:
                    audioPlaybackStateManager.onMediaLoaded();
                    break;
                case READY:
                    audioPlaybackStateManager.onReady();
                    break;
                case PAUSE:
                    audioPlaybackStateManager.onMediaPaused();
                    break;
                case PLAY:
                // A play request and actual playing both count as playing.
                case PLAYING:
                    audioPlaybackStateManager.onMediaPlaying();
                    break;
                case REMOVE:
                // Removing the media is handled the same as stopping it.
                case STOP:
                    audioPlaybackStateManager.onMediaStopped();
                    break;
                case PLAYLIST_END:
                    audioPlaybackStateManager.onPlaylistEnded();
                    break;
                case TIME_UPDATE:
                    // A missing key gives 0, which is reported as a time update at the start of
                    // the track.
                    long timeUpdate = b.getLong(InFlightIntentExtras.CURRENT_TIME.getKeyName());
                    audioPlaybackStateManager.onTimeUpdate(timeUpdate);
                    break;
                case DURATION_CHANGE:
                    long duration = b.getLong(InFlightIntentExtras.DURATION.getKeyName());
                    audioPlaybackStateManager.onDurationChange(duration);
                    break;
                default:
                    LOG.warn("Not handling the state: {}", e);
                    break;

            }
        } else {
            // Any broadcast that reaches this receiver without an event name, or for another
            // instance, resets the state to stopped.
            audioPlaybackStateManager.onMediaStopped();
        }

    }


    /**
     * The list is not synchronized and allows duplicates; a listener added twice is called twice.
     */
    public void addListener(AudioPlayerEventChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AudioPlayerEventChangeListener listener) {
        // ArrayList.remove takes out only the first matching occurrence.
        listeners.remove(listener);
    }

    private void notifyListeners(MediaPlayerV1Events e, Bundle b) {
        for (AudioPlayerEventChangeListener l : listeners) {
            l.onEventChange(e, b);
        }
    }

}
