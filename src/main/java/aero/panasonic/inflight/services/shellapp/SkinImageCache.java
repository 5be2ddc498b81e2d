/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by the loader's request key. It
 * uses a least-recently-used cache capped at SkinManager.cacheSize bytes, so a put that pushes the
 * total over the cap evicts the least recently used bitmaps.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

final class SkinImageCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> bitmapCache;

    SkinImageCache() {
        // sizeOf returns the bitmap's byte count, so the limit is measured in bytes.
        bitmapCache = new LruCache<String, Bitmap>(SkinManager.cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        Log.v("CACHE", "Putting to the cache: " + key);
        bitmapCache.put(key, bitmap);
    }

    @Override
    public final Bitmap getBitmap(String key) {
        Log.v("CACHE", "Getting from the cache: " + key);
        Log.v("CACHE", "Is available: " + bitmapCache.get(key));
        // A miss returns null, which makes ImageLoader fetch the image over the network instead.
        return bitmapCache.get(key);
    }
}
