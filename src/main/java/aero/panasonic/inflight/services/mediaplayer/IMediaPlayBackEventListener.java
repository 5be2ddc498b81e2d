/*
 * Callback contract through which playback events are reported, each passing the MediaPlayerBase
 * that raised it. Errors carry a code and message, info carries a code and value, buffering
 * carries a percent, and time updates carry a position.
 */
package aero.panasonic.inflight.services.mediaplayer;

interface IMediaPlayBackEventListener {
    void onSeekComplete(final MediaPlayerBase pMediaPlayer);

    void onMetadataUpdate(final MediaPlayerBase pMediaPlayer);

    void onPrepared(final MediaPlayerBase pMediaPlayer);

    void onCompletion(final MediaPlayerBase pMeida);

    boolean onError(final MediaPlayerBase pMediaPlayer, final int pWhat, final String pErrorMsg);

    boolean onInfo(final MediaPlayerBase pMediaPlayer, final int pWhat, final int pInfo);

    void onBufferingUpdate(final MediaPlayerBase pMediaPlayer, final int pPercent);

    boolean onTimeUpdate(final MediaPlayerBase pMediaPlayer, final int pPosition);

    boolean onSubtitleChange(final MediaPlayerBase pMediaPlayer);

    boolean onSoundTrackChange(final MediaPlayerBase pMediaPlayer);
}
