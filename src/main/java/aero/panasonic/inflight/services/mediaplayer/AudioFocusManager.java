package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * Process-wide singleton that requests media audio focus and mutes or pauses playback when focus
 * is lost.
 */
class AudioFocusManager {


    private static final String TAG = "AudioFocusManager";

    /**
     * The PlaybackControl instance used to pause the playback
     */
    private PlaybackControl playbackControl;

    /**
     * The audio manager instance use to obtain the audio focus
     */
    private AudioManager audioManager;
    /**
     * The audio focus request being used
     */
    private AudioFocusRequest focusRequest;

    /**
     * The audio attributes being used
     */
    private AudioAttributes audioAttributes;

    /**
     * Boolean flag to notify audio focus is lost
     */
    private boolean pausedDueToFocusLoss;

    /**
     * Boolean flag to notify volume is ducked
     */
    private boolean volumeDucked;

    /**
     * The previous volume value
     */
    private int previousVolume;


    /**
     * The single AudioFocusManager instance
     */
    private static AudioFocusManager instance;

    private AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Field initializers run before the constructor body, so the listener declared below
            // is already set here even though it appears later in the file.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }
    }

    /**
     * Return the single instance of the AudioFocusManager
     *
     * @param context the context to use
     * @return the AudioFocusManager instance
     */
    static synchronized AudioFocusManager getInstance(Context context) {

        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new AudioFocusManager(context);
        }
        return instance;
    }

    /**
     * Set the PlaybackControl instance to use
     *
     * @param playbackControl the PlaybackControl to pause on focus loss
     */
    /* package */ final void setPlaybackControl(final PlaybackControl playbackControl) {
        this.playbackControl = playbackControl;
    }

    /**
     * The AudioFocusChange listener to take action according to the change
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public final void onAudioFocusChange(int focus) {

            Log.v(TAG, "onAudioFocusChange : " + focus);
            if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //Lower the volume, keep playing
                duckVolume();
            } else if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                //Pause playback
                pausePlayback();
            } else if (focus == AudioManager.AUDIOFOCUS_LOSS) {
                //Pause playback
                pausePlayback();
            } else if (focus == AudioManager.AUDIOFOCUS_GAIN) {
                restoreVolume();
            }

        }
    };

    /**
     * Requests the audio focus to the audio manager
     *
     * @return A boolean for the audio focus request
     */
    /* package */  final boolean requestFocus() {
        // Below Lollipop no request is made and -1 never matches, so the result is false.
        int result = -1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.v(TAG, "requestAudioFocus:  for SDK >= 26");
            result = audioManager.requestAudioFocus(focusRequest);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.v(TAG, "requestAudioFocus:  for SDK >= LOLLIPOP");
            result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        // A delayed grant returns a value other than AUDIOFOCUS_GAIN, so this method reports false
        // even though focus may arrive later through the listener.
        Log.v(TAG, "requestAudioFocus: " + (result == AudioManager.AUDIOFOCUS_GAIN));
        // Cleared on every request, whether or not focus is granted.
        pausedDueToFocusLoss = false;
        return result == AudioManager.AUDIOFOCUS_GAIN;
    }

    /**
     * Attempt to pause the playback for a focus loss
     */
    private void pausePlayback() {

        Log.v(TAG, "pausePlayback: ");
        if (playbackControl != null) {
            try {
                // Set before pausing, so it stays true even if pause throws.
                pausedDueToFocusLoss = true;
                playbackControl.pause();
            } catch (final Exception exception) {
                Log.exception(exception);
            }
        }
    }

    /**
     * Attempt to duck the playback for a temporary focus lost
     */
    private synchronized void duckVolume() {
        Log.v(TAG, "duckPlayback: ");
        volumeDucked = true;
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Ducking mutes the stream rather than lowering it; flags 0 shows no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    /**
     * Restore the device volume
     */
    private synchronized void restoreVolume() {
        Log.v(TAG, "restorePlaybackIfNeeded: ");
        // Only undoes a duck, so a gain after a pause leaves the volume untouched and does not
        // resume playback.
        if (volumeDucked) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
            volumeDucked = false;
        }
    }

    /**
     * Stays true until the next requestFocus call.
     */
    final boolean isPausedDueToFocusLoss() {
        Log.v(TAG, "isPlaybackPausedDueToFocusLost: " + pausedDueToFocusLoss);
        return pausedDueToFocusLoss;
    }

}
