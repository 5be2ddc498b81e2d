/*
 * Mutable value holder for one advertisement impression: identity, zone, destination, language,
 * event type and elapsed duration, checked by the controller and passed whole into the request
 * parcel.
 */
package aero.panasonic.inflight.services.advertisementlogger.v1;

import aero.panasonic.inflight.services.utils.Log;

public class AdvertisementItem {

    private String TAG = AdvertisementItem.class.getSimpleName();
    /**
     * No setter changes id or zone path, so an item from the no-arg constructor keeps them empty
     * and is always rejected by the controller's non-empty check.
     */
    private String adId = "";
    private String zonePath = "";
    private String destinationType = "";
    private String destinationName = "";
    private String mLanguage = "";
    /**
     * -1 means no duration has been set.
     */
    private long elapsedDuration = -1;
    /**
     * Stays START until setEventType changes it.
     */
    private AdEventType eventType = AdEventType.START;

    public AdvertisementItem() {
    }

    /**
     * Arguments are stored as given, so nulls here replace the empty defaults; the controller
     * catches them only for id and zone path.
     */
    public AdvertisementItem(String adId, String zonePath, String destinationType,
            String destinationName, String language) {
        this.adId = adId;
        this.zonePath = zonePath;
        this.destinationType = destinationType;
        this.destinationName = destinationName;
        mLanguage = language;

        Log.v(TAG, "AdvertisementItem: " + adId + ", " + zonePath + ", " + destinationName + ", "
                + destinationType + ", " + language);
    }

    public String getAdvertisementId() {
        return adId;
    }

    public String getZonePath() {
        return zonePath;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public long getElapsedDuration() {
        return elapsedDuration;
    }

    public void setElapsedDuration(long dur) {
        elapsedDuration = dur;
    }

    public AdEventType getEventType() {
        return eventType;
    }

    public void setEventType(AdEventType adEventType) {
        eventType = adEventType;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    /**
     * Zone path and destination fields are left out of the text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(TAG).append(": ")
                .append("adId: ").append(adId).append(", ")
                .append("Language: ").append(mLanguage).append(", ")
                .append("Event type: ").append(eventType).append(", ")
                .append("Elapsed duration: ").append(elapsedDuration);
        return builder.toString();

    }

}
