/*
 * Process-wide store of image URLs, reached through a lazily created singleton. It maps a station
 * id and image type to a map from dimension to URL. Station-list parsing fills it through
 * addImageUrl, and image requests read it with getFromCache when they build their parcelable. A
 * lookup with no match returns an empty string rather than null. Only getInstance is synchronized;
 * the maps themselves are read and written without locking.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

final class ImageUrlCache {
    private static final String TAG = ImageUrlCache.class.getSimpleName();

    private static ImageUrlCache instance;
    /**
     * Created with an initial capacity of 50. The inner map is keyed by ImageDimension, so a
     * freshly built ImageDimension matches a stored one only if its equals and hashCode compare
     * values.
     */
    private HashMap<ImageKey, HashMap<ImageDimension, String>> ImageCacheMap = new HashMap<ImageKey, HashMap<ImageDimension, String>>(
            50);

    private ImageUrlCache() {
    }

    public static synchronized ImageUrlCache getInstance() {
        if (null == instance) {
            instance = new ImageUrlCache();
        }
        return instance;
    }

    public void addImageUrl(int stationId, ImageType imageType, ImageDimension imageDimension,
            String url) {
        Log.v(TAG, "addImageUrlToCache().." + stationId + " , Url: " + url);
        // Only Integer.MIN_VALUE passes this test, so the -1 default id from parsing is still
        // stored.
        if (stationId <= Integer.MIN_VALUE) {
            return;
        }

        if (imageType == null) {
            return;
        }

        if (null == url || url.isEmpty()) {
            return;
        }

        ImageKey ICKey = new ImageKey(stationId, imageType);
        // Fetches the existing inner map or a new one, adds the URL and stores the map back. A
        // repeated dimension replaces the earlier URL, while other dimensions for the same station
        // and type are kept.
        HashMap<ImageDimension, String> imageDimensionHashMap = getImageDimensionsMap(ICKey);
        imageDimensionHashMap.put(imageDimension, url);
        addToCache(ICKey, imageDimensionHashMap);

    }

    private void addToCache(ImageKey ICKey, HashMap<ImageDimension, String> imageDimensionHashMap) {
        if (null != ImageCacheMap) {
            Log.v(TAG, "addToCache().." + ICKey.toString() + ", " + imageDimensionHashMap);
            ImageCacheMap.put(ICKey, imageDimensionHashMap);
        }

    }

    private HashMap<ImageDimension, String> getImageDimensionsMap(ImageKey ICKey) {
        Log.v(TAG, "getImageDimensionsMap().." + ImageCacheMap);
        HashMap<ImageDimension, String> imageDimensionHashMap;
        if (null != ImageCacheMap && ImageCacheMap.containsKey(ICKey)) {
            Log.v(TAG, "getImageDimensionsMap().." + ICKey.toString());
            imageDimensionHashMap = ImageCacheMap.get(ICKey);
        } else {
            imageDimensionHashMap = new HashMap<ImageDimension, String>();
        }
        return imageDimensionHashMap;
    }

    public String getFromCache(int stationId, ImageType imageType, ImageDimension imageDimension) {
        Log.v(TAG, "getFromCache().." + stationId + ", ImageType: " + imageType
                + ", ImageDimension: " + imageDimension);
        if (stationId <= Integer.MIN_VALUE) {
            return "";
        }
        if (imageType == null) {
            return "";
        }
        // A null dimension is treated as the default ImageDimension, which is the one used for
        // URLs cached during station parsing. A poster request without a set dimension therefore
        // finds the default poster.
        if (imageDimension == null) {
            imageDimension = new ImageDimension();
        }

        ImageKey ICKey = new ImageKey(stationId, imageType);
        if (null != ImageCacheMap) {
            Log.v(TAG, "getFromCache().." + ICKey.toString() + ", ImageDimension: "
                    + imageDimension);
            if (ImageCacheMap.containsKey(ICKey)) {
                HashMap<ImageDimension, String> imageDimensionHashMap = ImageCacheMap.get(ICKey);
                Log.v(TAG, "imageDimensionHashMap().." + imageDimensionHashMap);
                if (null != imageDimensionHashMap) {
                    if (imageDimensionHashMap.containsKey(imageDimension)) {
                        Log.v(TAG, "Url is present" + imageDimensionHashMap);
                        return imageDimensionHashMap.get(imageDimension);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reports whether any URL exists for the station and type, whatever its dimension.
     */
    public boolean isCached(int stationId, ImageType imageType) {
        if (stationId <= Integer.MIN_VALUE) {
            return false;
        }

        if (imageType == null) {
            return false;
        }

        ImageKey ICKey = new ImageKey(stationId, imageType);
        return (null != ImageCacheMap && ImageCacheMap.containsKey(ICKey));
    }

    public void clear() {
        if (null != ImageCacheMap) {
            ImageCacheMap.clear();
        }
    }
}
