/*
 * Holds the zone width, height and language code that the advertising controller copies into a
 * request, as plain fields with unchecked getters and setters.
 */
package aero.panasonic.inflight.services.advertising;

public class AdvertisingAttributes {

    private int   width;
    private int   height;
    private String languageId;

    public AdvertisingAttributes() {
        this(-1, -1, "");
    }

    public AdvertisingAttributes(int width, int height, String languageId) {
        setZoneWidth(width);
        setZoneHeight(height);
        setLanguageId(languageId);
    }

    /**
     * Width and height are never set here, so they keep Java's default of 0 rather than the -1
     * that the no-argument constructor gives.
     */
    public AdvertisingAttributes(String languageCode) {
        this.setLanguageId(languageCode);
    }

    public int getZoneWidth() {
        return width;
    }

    public void setZoneWidth(int zoneWidth) {
        this.width = zoneWidth;
    }

    public int getZoneHeight() {
        return height;
    }

    public void setZoneHeight(int zoneHeight) {
        this.height = zoneHeight;
    }

    public String getLanguageCode() {
        return languageId;
    }

    public void setLanguageId(String languageCode) {
        this.languageId = languageCode;
    }
}
