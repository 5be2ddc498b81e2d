/*
 * Composite map key that pairs a station id with an image type, so ImageUrlCache keeps separate
 * URL maps for each station's posters and synopsis images.
 */
package aero.panasonic.inflight.services.extvmetadata;

final class ImageKey {
    private int stationId;
    private ImageType imageType;

    public ImageKey(int id, ImageType tType) {
        stationId = id;
        imageType = tType;
    }

    @Override
    public String toString() {
        return "StationId: " + stationId + ", ImageType: " + imageType;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageKey)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ImageKey ICKey = (ImageKey) obj;
        return stationId == ICKey.stationId && imageType == ICKey.imageType;
    }

    @Override
    public int hashCode() {
        // Mixes both fields with multiplier 37; for example, id 5 gives 185*37 plus the type's
        // hash. imageType must be non-null here, and ImageUrlCache rejects a null type before
        // building a key.
        int result = 0;
        result = 37 * result + stationId;
        result = 37 * result + imageType.hashCode();
        return result;
    }

}
