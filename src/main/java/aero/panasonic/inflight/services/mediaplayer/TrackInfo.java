package aero.panasonic.inflight.services.mediaplayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The subtitle and soundtrack choices of the media, and the track indices and codes selected.
 */
class TrackInfo {
    /**
     * ConcurrentHashMap, so null keys and values throw NullPointerException.
     */
    Map<String, String> subtitles;
    Map<String, String> soundtracks;
    int subtitleIndex; //selected subtitle index
    int soundtrackIndex; //selected soundtrack index
    int prevSubtitleIndex; //previous subtitle index
    int prevSoundtrackIndex; //previous soundtrack index
    int videoIndex; //selected video index
    int prevVideoIndex; //previous video index
    String audioCode; //last audio code
    String subtitleCode; //last subtitle code

    private boolean closedCaptionSelected = false;

    TrackInfo() {
        subtitles = new ConcurrentHashMap<>();
        soundtracks = new ConcurrentHashMap<>();
        // -1 means no index has been recorded yet.
        subtitleIndex = -1; //selected subtitle index
        soundtrackIndex = -1; //selected soundtrack index
        prevSubtitleIndex = -1; //previous subtitle index
        prevSoundtrackIndex = -1; //previous soundtrack index
        videoIndex = -1; //selected video index
        prevVideoIndex = -1; //previous video index
    }

    /**
     * Returns to the constructor state, including closedCaptionSelected. The maps are cleared in place,
     * so anyone holding them sees the empty maps.
     */
    final void reset() {
        if (subtitles != null) subtitles.clear();
        if (soundtracks != null) soundtracks.clear();
        subtitleIndex = -1;
        soundtrackIndex = -1;
        prevSubtitleIndex = -1;
        prevSoundtrackIndex = -1;
        videoIndex = -1;
        prevVideoIndex = -1;
        closedCaptionSelected = false;
    }

    final boolean isClosedCaptionSelected() {
        return closedCaptionSelected;
    }

    final void setClosedCaptionSelected(boolean closedCaptionSelected) {
        this.closedCaptionSelected = closedCaptionSelected;
    }
}
