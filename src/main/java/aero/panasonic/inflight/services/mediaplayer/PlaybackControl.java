package aero.panasonic.inflight.services.mediaplayer;

/**
 * What AudioFocusManager pauses when the app loses the audio focus.
 */
interface PlaybackControl {
    void pause();
}
