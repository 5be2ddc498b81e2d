/*
 * Holds custom playback options as public fields; soundtrack and subtitle default to empty, and
 * handleSystemEvents to true.
 */
package aero.panasonic.inflight.services.mediaplayer;

public class MediaPlayerV1CustomAttrib {

    public String param1;
    public boolean mAutoPlay;
    public String mSoundTrack = "";
    public String mSubtitle = "";
    public MediaPlayerV1.Bookmark mBookmark;
    public Boolean handleSystemEvents = true;


}
