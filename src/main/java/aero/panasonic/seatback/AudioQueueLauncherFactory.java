/*
 * Singleton that creates audio queue launchers: each create call pairs the single injected audio
 * manager with the player passed in and returns a new launcher every time.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioQueueLauncherFactory {
    private final AudioManager audioManager;

    @Inject
    public AudioQueueLauncherFactory(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public AudioQueueLauncher create(MediaPlayerV1 mediaPlayerV1) {
        return new AudioQueueLauncher(this.audioManager, mediaPlayerV1);
    }
}
