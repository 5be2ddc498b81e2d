/*
 * Plain data holder for the banner result handed to the older BannerListener callback.
 * AdvertisingV1 builds it from a parsed Banner through the empty constructor and the setters.
 */
package aero.panasonic.inflight.services.advertising;

public class BannerResponse {

    /**
     * Set only by the full constructor or setAdId; the AdvertisingV1 conversion leaves it null.
     */
    private String adId;
    /**
     * Holds the ordinal of a DestinationType as set by AdvertisingV1; for example, Image gives 3.
     */
    private int destType;
    private String destination;
    private String contentType;
    private String contentUrl;
    /**
     * When filled by AdvertisingV1, holds an underscore-prefixed lowercase name; for example,
     * Target.Blank becomes "_blank".
     */
    private String target;

    public BannerResponse() {

    }

    public BannerResponse(String adId, int destType, String destination, String contentType, String contentUrl, String target) {
        super();
        this.adId = adId;
        this.destType = destType;
        this.destination = destination;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
        this.target = target;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getDestType() {
        return destType;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
