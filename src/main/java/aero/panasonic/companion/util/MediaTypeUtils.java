/*
 * Classifies Media objects as audio or video by runtime type; a null argument fails every
 * instanceof test, so each method then returns false.
 */
package aero.panasonic.companion.util;

import aero.panasonic.companion.model.media.Audiobook;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;

public class MediaTypeUtils {

    /**
     * Check if is an AUDIO content. Does not count Audiobooks as AUDIO.
     */
    public static boolean isAudio(Media media) {
        // The Audiobook test runs first, so an Audiobook is never audio even if it is also one of
        // the three audio types.
        return !(media instanceof Audiobook) &&
                (media instanceof MusicAlbum ||
                        media instanceof MusicSong ||
                        media instanceof RadioCategory);
    }

    public static boolean isVideo(Media media) {
        return media instanceof TVEpisode ||
                media instanceof TVSeason ||
                media instanceof Movie;
    }

    public static boolean isSingleVideo(Media media) {
        // Unlike isVideo, this excludes TVSeason, leaving only episodes and movies.
        return (media instanceof TVEpisode) ||
                (media instanceof Movie);
    }
}
