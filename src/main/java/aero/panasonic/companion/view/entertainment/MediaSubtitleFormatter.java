package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.model.media.Media;

/**
 * Formats media as a subtitle/description. It is up to the implementation to pick
 * the details of the media that make up the subtitle text.
 */
public interface MediaSubtitleFormatter {
    /**
     * @param media the media
     * @return A short subtitle for the given media.
     */
    CharSequence formatMediaSubtitle(Media media);

    /**
     * @param media the media
     * @return A subtitle description for the given media.
     */
    CharSequence formatMediaSubtitleDescription(Media media);
}
