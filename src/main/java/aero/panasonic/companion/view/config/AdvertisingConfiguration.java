/*
 * Holds a fixed set of advertising settings: a default image id, a zone string, and a width and a
 * height, all set once in the constructor.
 */
package aero.panasonic.companion.view.config;

public class AdvertisingConfiguration {

    public final int defaultImageId;
    public final String zone;
    public final int width;
    public final int height;

    public AdvertisingConfiguration(int defaultImageId, String zone, int width, int height) {
        this.defaultImageId = defaultImageId;
        this.zone = zone;
        this.width = width;
        this.height = height;
    }

}
