/*
 * Reads six fields of one ad JSON object in the package-private constructor and exposes them
 * through getters. Nothing in the class changes them afterwards.
 */
package aero.panasonic.inflight.services.advertising;

import org.json.JSONObject;

/**
 * A video banner ad parsed from one JSON object. Missing string fields become empty strings.
 */
public class VideoBanner {

    private String contentType;
    private String contentUrl;
    private DestinationType destinationType;
    private String destination;
    private String clickThroughUrl;
    private Target target;

    VideoBanner(JSONObject object) {
        // optString yields an empty string for an absent key, so getByName then receives an empty
        // name. What it returns for that is up to DestinationType, and the same holds for Target
        // below.
        destinationType = DestinationType.getByName(object.optString("destination_type"));
        destination = object.optString("destination");
        clickThroughUrl = object.optString("click_through_url");
        contentType = object.optString("content_type");
        contentUrl = object.optString("content_url");
        target = Target.getByName(object.optString("target"));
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

    public Target getTarget() {
        return target;
    }
}
