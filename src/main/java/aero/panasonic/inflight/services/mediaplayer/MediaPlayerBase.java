package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

import java.util.Map;

/**
 * A player that PlayerController drives: ExoWrapper on a phone, NativeMediaPlayer
 * on a seatback (MediaPlayerFactory picks one). Times are in seconds.
 */
abstract class MediaPlayerBase {

    /** Sets the media URL to play. */
    abstract void setDataSource(String url);

    /** Sets the media URL to play and the licence server URL of its DRM. */
    abstract void setDataSource(String url, String licenceUrl);

    /** Prepares the media set last. */
    abstract void prepare();

    abstract void start();

    abstract void pause();

    abstract void stop();

    abstract void release();

    /** Seeks to the given position. */
    abstract void seekTo(int position);

    abstract int getDuration();

    /** @return the current position */
    abstract int getCurrentPosition();

    /** @return the buffered position */
    abstract long getBufferedPosition();

    /** @return whether the player is playing */
    abstract boolean isPlaying();

    abstract boolean isSeekable();

    /** @return a negative value when the player cannot play */
    abstract int checkPlayerIsValid();

    /** Shows the video in the given view. */
    abstract void setDisplay(View display);

    /** Keeps the screen on while the video plays. */
    abstract void keepScreenOn();

    abstract boolean requestFullScreen();

    abstract boolean cancelFullScreen();

    abstract boolean isFullScreen();

    /** Sets the listener of the playback events. */
    abstract void setEventListener(IMediaPlayBackEventListener listener);

    /** Selects the soundtrack of the given language code. */
    abstract void setSoundTrack(String audioCode);

    /** Selects the subtitle of the given language code. */
    abstract void setSubtitle(String textCode);

    abstract String getSoundTrack();

    abstract String getSubtitle();

    /** @return the subtitles of the media, by language code */
    abstract Map<String, String> getAllSubtitles();

    /** @return the soundtracks of the media, by language code */
    abstract Map<String, String> getAllSoundTracks();

    abstract void enableClosedCaption(boolean enable);

    abstract boolean hasClosedCaption();

    abstract boolean isClosedCaptionEnabled();
}
