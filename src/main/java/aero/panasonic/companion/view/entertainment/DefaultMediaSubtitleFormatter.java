/*
 * Supplies the artist line for music albums and radio categories and returns null for every other
 * media type. The description variant returns the same string, so the two never differ.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.RadioCategory;

public class DefaultMediaSubtitleFormatter implements MediaSubtitleFormatter {

    @Override
    public String formatMediaSubtitle(Media media) {
        if (media instanceof MusicAlbum) {
            return ((MusicAlbum) media).getArtist();
        }

        if (media instanceof RadioCategory) {
            return ((RadioCategory) media).getArtist();
        }

        return null;
    }

    @Override
    public CharSequence formatMediaSubtitleDescription(Media media) {
        return formatMediaSubtitle(media);
    }
}
