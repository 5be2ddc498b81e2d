/*
 * Tracks the STREAM_MUSIC volume through AudioManager and reports changes to a VolumeListener. As
 * a ContentObserver, each onChange rereads the level, caches it in currentVolume and hands it to
 * the listener; the Handler given to the constructor decides which thread runs onChange.
 * getCurrentVolume and getMaxVolume query AudioManager directly, and setVolume clamps a requested
 * level to the stream maximum before applying it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

class VolumeObserver extends ContentObserver {

    private static String TAG = VolumeObserver.class.getSimpleName();
    private AudioManager audioManager;     //Audio system Manager
    private int currentVolume;
    private VolumeListener listener;

    public VolumeObserver(Context context, Handler handler, VolumeListener listener) {
        super(handler);
        this.listener = listener;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Takes an initial snapshot so currentVolume holds a real level before the first change
        // notification arrives.
        this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    /*
     * Whenever there is any change in media volume onchanged function will be called.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The notification carries no volume value, so the level is read back from AudioManager
        // before the listener is told.
        this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.listener.onVolumeChanged(this.currentVolume);
    }

    /*
     * Function returns the current media volume level.
     */
    final int getCurrentVolume() {
        // Reads the live level from AudioManager rather than the cached currentVolume, so it is
        // correct even between notifications.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /*
     * Function returns the maximum media volume level.
     */
    final double getMaxVolume() {
        Log.v(TAG, "getMaxVolume() called:");
        // Fallback returned when audioManager is null or the query throws, so callers always get a
        // positive maximum.
        double maxVolume = 1.0;
        try {
            if (audioManager != null) {
                int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                Log.v(TAG, "Getting Max Volume " + streamMaxVolume);
                return streamMaxVolume;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while getting Volume " + e.getMessage());
        }
        return maxVolume;
    }

    /*
     * function sets the new media volume level.
     */
    public final boolean setVolume(int volume) {
        // Returns true once setStreamVolume has been called, and false if audioManager is null or
        // the call throws.
        try {
            if (audioManager != null) {
                // Clamps to the stream maximum: with a maximum of 15, a request of 20 sets 15 and
                // a request of 10 sets 10; flags 0 requests no volume UI or sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ((double) volume) > getMaxVolume() ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : volume, 0);
                Log.v(TAG, "setVolume() called: Volume Level after scaling " + volume);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while getting Volume " + e.getMessage());
        }
        return false;
    }
}
