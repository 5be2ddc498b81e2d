package aero.panasonic.inflight.services.mediaplayer;

/**
 * Told by VolumeObserver of the media volume level after each change.
 */
interface VolumeListener {
    void onVolumeChanged(int volume);
}
