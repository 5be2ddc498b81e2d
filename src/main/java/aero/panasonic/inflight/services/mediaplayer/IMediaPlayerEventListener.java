package aero.panasonic.inflight.services.mediaplayer;

/**
 * Player events that PlayerController reports to its controller. States are the
 * codes 4001 to 4025 (PlayerStateNames).
 */
interface IMediaPlayerEventListener {

    void onMPStateUpdate(int state);

    void onBufferingUpdate(MediaPlayerV1Events event);

    void onMPError(int errorCode, String errorString);

    void onTimeUpdate(int timeMs);

    void onDurationChange();

    void onSeekStart();

    void onSeekComplete();

    void onCanSeek();

    void onSoundTrackChange();

    void onSubtitleChange();

    void onDisplayStateChange();
}
