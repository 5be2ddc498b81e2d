/*
 * Adapts the generic media queue interface to audio playback by forwarding each call to the shared
 * audio manager along with the one player bound at construction. Category, soundtrack and subtitle
 * arguments never reach the audio manager.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import java.util.ArrayList;
import java.util.List;

class AudioQueueLauncher implements QueueLauncher.MediaQueueLauncher {

    private final AudioManager audioManager;
    private final MediaPlayerV1 mediaPlayerV1;

    AudioQueueLauncher(AudioManager audioManager, MediaPlayerV1 mediaPlayerV1) {
        this.audioManager = audioManager;
        this.mediaPlayerV1 = mediaPlayerV1;
    }

    @Override
    public void replaceQueue(List<String> queue, ErrorListener errorListener) {
        // Hand over a copy of the playlist rather than the caller's list.
        final List<String> copiedQueue = new ArrayList<>(queue);
        // The copy is shallow, so later adds or removes on the caller's list do not change the
        // list the audio manager was given.
        audioManager.loadQueue(copiedQueue, mediaPlayerV1, errorListener);
    }

    @Override
    public void play(String mediaUri, String category) {
        // The category is accepted only to satisfy the interface and is dropped here.
        audioManager.playFromQueue(mediaUri, mediaPlayerV1);
    }

    @Override
    public void play(int index, String category) {
        audioManager.playFromQueue(index, mediaPlayerV1);
    }

    @Override
    public void play(int index, String category, String soundTrack, String subtitle) {
        // Soundtrack and subtitle are ignored for audio playback.
        play(index, category);
    }

    @Override
    public void removeItems(List<String> urisToRemove) {
        audioManager.removeMediaFromQueue(urisToRemove, mediaPlayerV1);
    }

    @Override
    public void removeItem(int index) {
        audioManager.removeMediaFromQueue(index, mediaPlayerV1);
    }
}
