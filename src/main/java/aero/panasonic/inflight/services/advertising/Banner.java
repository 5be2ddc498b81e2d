/*
 * Holds one banner ad parsed from a JSON object. The package-private constructor reads each field
 * once with opt getters, so a missing key falls back to a default instead of throwing. The getters
 * and toString only read the stored values.
 */
package aero.panasonic.inflight.services.advertising;

import org.json.JSONObject;

public class Banner {

    private String clickThroughUrl;
    private String contentType;
    private String contentUrl;
    private DestinationType destinationType;
    private String destination;
    private Target target;

    /**
     * Expects a non-null object; each opt call returns a default rather than failing on an absent
     * or mistyped key.
     */
    Banner(JSONObject object) {

        object.optInt("ad_id", -1);
        // The destination type arrives here as a name, matched case-insensitively; an unknown or
        // absent name becomes None.
        destinationType = DestinationType.getByName(object.optString("destination_type"));
        destination = object.optString("destination");
        clickThroughUrl = object.optString("click_through_url");
        contentType = object.optString("content_type");
        contentUrl = object.optString("content_url");
        // Target.getByName normalises the name, so "_blank" and "blank" both give Blank, and any
        // unmatched name also gives Blank.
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

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Banner.class.getSimpleName());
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
        sb.append("}");

        return sb.toString();
    }
}
