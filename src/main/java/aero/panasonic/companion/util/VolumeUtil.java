/*
 * Converts between percentages and the volume steps of an AudioManager's music stream.
 */
package aero.panasonic.companion.util;

import android.media.AudioManager;

public class VolumeUtil {

    public static int getVolumeFromPercent(AudioManager audioManager, int percent) {
        int maxAudio = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: a maximum of 15 at 50 percent gives 7.5, which rounds to 8.
        return Math.round(maxAudio/100f * percent);
    }

    public static int getVolumePercent(AudioManager audioManager) {
        int currentAudio = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxAudio = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: 7 of 15 gives 46.67, which rounds to 47.
        return Math.round(currentAudio/(float)maxAudio * 100);
    }
}
