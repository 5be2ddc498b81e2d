/*
 * Loads a fixed set of bundled player icons into an ImageView by file name, decoding each from its
 * drawable resource. It can shrink the image to a square and keeps it in an in-memory LRU cache
 * sized in kilobytes. loadBitmap checks the cache first and decodes only on a miss or a forced
 * reload. Two static helpers convert between image files, PNG bytes and bitmaps without using the
 * cache.
 */
package aero.panasonic.inflight.services.streamingutils;

import aero.panasonic.inflight.services.streaming.R;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageFactory {
    private static final String TAG = ImageFactory.class.getSimpleName();
    
    private Context         context; 
    private LruCache<String, Bitmap> memoryCache;
    
    /**
     * Only the icon file names registered here map to a drawable resource; loadBitmap looks them
     * up by exact name.
     */
    private static Map<String, Integer> ICON_RESOURCES = new HashMap<String, Integer>();
    
    
    static {
        ICON_RESOURCES.put("ic_media_arrow_down.png", R.drawable.ic_media_arrow_down);
        ICON_RESOURCES.put("ic_media_play.png", R.drawable.ic_media_play);
        ICON_RESOURCES.put("ic_media_pause.png", R.drawable.ic_media_pause);
        ICON_RESOURCES.put("ic_media_fullscreen.png", R.drawable.ic_media_fullscreen);
        ICON_RESOURCES.put("ic_media_fullscreen_exit.png", R.drawable.ic_media_fullscreen_exit);
        ICON_RESOURCES.put("ic_media_stop.png", R.drawable.ic_media_stop);
        ICON_RESOURCES.put("ic_media_previous.png", R.drawable.ic_media_previous);
        ICON_RESOURCES.put("ic_media_next.png", R.drawable.ic_media_next);
        ICON_RESOURCES.put("ic_media_previous_grey.png", R.drawable.ic_media_previous_grey);
        ICON_RESOURCES.put("ic_media_next_grey.png", R.drawable.ic_media_next_grey);
        ICON_RESOURCES.put("ic_media_exit.png", R.drawable.ic_media_exit);
        ICON_RESOURCES.put("ic_media_subtitles.png" , R.drawable.ic_media_subtitles);
        ICON_RESOURCES.put("ic_media_sound_track.png" , R.drawable.ic_media_sound_track);
    }

    /**
     * The context is kept so that loadBitmap can reach the app resources when decoding.
     */
    public ImageFactory(Context context) {
        this.context = context;

        // Cache capacity in kilobytes.
        final int cacheSize = 512 * 1024;

        // The LRU cache evicts least recently used bitmaps once the summed kilobyte sizes exceed
        // the capacity.
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {

            // Integer division rounds down: a 100x100 ARGB_8888 bitmap is 40000 bytes and counts
            // as 39 KB.
            @Override
            protected int sizeOf(final String key, final Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };

    }
    
    /**
     * Decodes the image file and re-encodes it as PNG. If decoding or compression throws, the
     * exception is logged and the empty array is returned.
     */
    protected static byte[] convertFileToByteArray(String filePath) {
        byte[] byteArray = new byte[] {};          
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byteArray = baos.toByteArray();            
        } catch (Exception e) {
            Log.exception(e);            
        }                
        
        return byteArray; 
                    
    }
        
    protected static Bitmap convertByteArrayToBitmap(final byte[] byteArray) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }
   
   
    protected void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Stores only when the key is absent, so the first bitmap cached under a name is kept. A
        // forced reload in loadBitmap does not replace it.
        if (getBitmapFromMemCache(key) == null) {
            memoryCache.put(key, bitmap);
        }

    }
    
    protected Bitmap getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }
    
    public void loadBitmap(final String iconFileName, final View imageView, final int maxWidth,
            boolean bForceReload) {
        
        Bitmap bitmap = null;
        
        Log.v(TAG , "loadBitmap() " + iconFileName);
        
        //Extract image from memory cache            
        bitmap = getBitmapFromMemCache(iconFileName);
        
        // A cache hit without a forced reload is shown directly, and the decode block below is
        // skipped.
        if (bitmap != null && !bForceReload) {
            ((ImageView) imageView).setImageBitmap(bitmap);
        }
        
        //Decode the resource only if there is no matching item in the cache
        if ( bitmap == null || bForceReload) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), 
                    ICON_RESOURCES.get(iconFileName));
        
            if(bitmap != null) {       
                //resize if possible
                if (bitmap.getWidth() > maxWidth && maxWidth > 0) {
                    // Scaling is to a maxWidth square whatever the aspect ratio, so 96x64 with
                    // maxWidth 48 becomes 48x48. A maxWidth of zero or less keeps the original
                    // size.
                    bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxWidth, true);
                    if (bitmap == null) {
                        // On a null scaled result, the method returns without caching or updating
                        // the view.
                        return;
                    }
                }
                
                //Save  bitmap in the cache
                addBitmapToMemoryCache(iconFileName, bitmap);
                                
                ((ImageView) imageView).setImageBitmap(bitmap);
            }        
                        
        }
    }   
    
    
    
    
}
