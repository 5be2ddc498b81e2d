package aero.panasonic.companion.view.player;

import aero.panasonic.companion.model.media.Media;

import java.util.List;

/**
 * Interface definition for a callback to be invoked when media player actions are invoked.
 */
public interface MediaPlayerControlListener {

    /**
     * Called when a media is stopped in the MediaPlayer.
     *
     * @param mediaId     ID of the media which is stopped.
     * @param mediaTitle  Name of the media.
     * @param mediaUrl    Url of the media.
     * @param duration    Duration of the media.
     * @param offsetTime  Offset time to play the given media.
     */
    void onStop(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime);

    /**
     * Called when a media is paused in the MediaPlayer.
     *
     * @param mediaId     ID of the media which is paused.
     * @param mediaTitle  Name of the media.
     * @param mediaUrl    Url of the media.
     * @param duration    Duration of the media.
     * @param offsetTime  Offset time to play the given media.
     */
    void onPause(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime);

    /**
     * Called when a media is playing in the MediaPlayer.
     *
     * @param mediaId     ID of the media which is being played.
     * @param mediaTitle  Name of the media.
     * @param mediaUrl    Url of the media.
     * @param duration    Duration of the media.
     * @param offsetTime  Offset time to play the given media.
     */
    void onPlay(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime);

    /**
     * Called when a media is loaded in the MediaPlayer.
     *
     * @param mediaId     ID of the media which is loaded.
     * @param mediaTitle  Name of the media.
     * @param mediaUrl    Url of the media.
     * @param duration    Duration of the media.
     * @param offsetTime  Offset time to play the given media.
     */
    void onLoad(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime);

    /**
     * Called when the current offset time of a media is changed in the MediaPlayer.
     *
     * @param mediaId     ID of the media
     * @param mediaTitle  Name of the media.
     * @param mediaUrl    Url of the media.
     * @param duration    Duration of the media.
     * @param offsetTime  Offset time to play the given media.
     */
    void onTimeUpdate(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime);

    /**
     * Called when a subtitle is selected from the MediaPlayer.
     *
     * @param code  Subtitle code for the subtitle which is selected.
     */
    void onSubtitleChanged(String code);

    /**
     * Called when a soundtrack is selected from the MediaPlayer.
     *
     * @param code  Audio code for the audio which is selected.
     */
    void onSoundtrackChanged(String code);

    /**
     * Called when volume is changed from MediaPlayer.
     *
     * @param level  The volume level to set.
     */
    void onVolumeChange(int level);

    /**
     * Called when media queue is changed from MediaPlayer.
     *
     * @param mediaQueue  The playlist items.
     */
    void onQueueChanged(List<Media> mediaQueue);

}
