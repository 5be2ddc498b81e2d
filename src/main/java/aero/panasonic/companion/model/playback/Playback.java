/*
 * A mutable holder that pairs one media item with how far it has been played.
 */
package aero.panasonic.companion.model.playback;

import aero.panasonic.companion.model.media.Media;

public class Playback {

    /**
     * Either a Movie or TVEpisode
     */
    private Media media;

    /**
     * Between 0.0 and 1.0
     */
    private double percentage;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public double getPercentage() {
        return percentage;
    }

    /**
     * No range check is made here, so a caller must keep the value within the fraction range noted
     * on the field.
     */
    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
