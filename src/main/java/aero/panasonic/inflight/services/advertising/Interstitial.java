/*
 * Holds one interstitial ad parsed from JSON by the package-private constructor, adding a display
 * duration to the fields a Banner carries. Each field is read once with opt getters, so absent
 * keys fall back to defaults. The getters and toString only read the stored values.
 */
package aero.panasonic.inflight.services.advertising;

import org.json.JSONObject;

public class Interstitial {

    private DestinationType destinationType;
    private String destination;
    private String clickThroughUrl;
    private String contentType;
    private String contentUrl;
    private Target target;
    private int displayDuration;

    Interstitial(JSONObject object) {

        object.optInt("ad_id", -1);
        // Unlike Banner, destination_type is read as a number and mapped by ordinal, so 3 gives
        // Image; an absent key gives 0, which is None.
        destinationType = DestinationType.getById(object.optInt("destination_type", 0));
        destination = object.optString("destination");
        clickThroughUrl = object.optString("click_through_url");
        contentType = object.optString("content_type");
        contentUrl = object.optString("content_url");
        // Underscores are stripped before matching, so "_self" gives Self; an unmatched name gives
        // Blank.
        target = Target.getByName(object.optString("target"));
        // Defaults to 60 seconds when display_duration_sec is absent.
        displayDuration = object.optInt("display_duration_sec", 60);
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDestination() {
        return destination;
    }

    public DestinationType getDestinationType() {
        return destinationType;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public Target getTarget() {
        return target;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Interstitial.class.getSimpleName());
        sb.append("{clickThroughUrl: ");
        sb.append(getClickThroughUrl());
        sb.append(", contentType: ");
        sb.append(getContentType());
        sb.append(", contentUrl: ");
        sb.append(getContentUrl());
        sb.append(", destination: ");
        sb.append(getDestination());
        sb.append(", destinationType: ");
        sb.append(getDestinationType());
        sb.append(", target: ");
        sb.append(getTarget());
        sb.append(", displayDuration: ");
        sb.append(getDisplayDuration());
        sb.append("}");

        return sb.toString();
    }
}
