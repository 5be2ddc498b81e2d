/*
 * Loads image files from a file path through one shared, lazily created instance. getImageInfo
 * reads only the image's width and height, and getImage also decodes the full ARGB_8888 bitmap.
 * Both build an Image, whose constructor opens the file and reads its bounds, so getImage reads
 * the file twice. An Image can be turned into JSON carrying width, height and path but no pixels.
 */
package aero.panasonic.inflight.services.data.datasourcemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image Data Source Manager
 */
public class FileStoreDataSourceManager {

    private static FileStoreDataSourceManager instance;

    private FileStoreDataSourceManager() {
    }

    public static FileStoreDataSourceManager getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new FileStoreDataSourceManager();
        }
        return instance;
    }

    public Image getImage(String imageSource) throws IOException {
        Image image = new Image(imageSource);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The bounds were already filled in by the Image constructor. decodeFile returns null when
        // the data can't be decoded, and then the bitmap stays null.
        image.bitmap = BitmapFactory.decodeFile(imageSource, options);
        return image;
    }

    public Image getImageInfo(String imageSource) throws IOException {
        // Only the bounds are read, so getBitmap on this Image returns null.
        return new Image(imageSource);
    }

    /**
     * Holds the information about an image file.
     */
    public class Image {
        private String src;
        private Bitmap bitmap;
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getSrc() {
            return src;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Image(String imageSource) throws IOException {
            // A missing file makes FileInputStream throw, so an IOException reaches the caller
            // before any decoding is done.
            InputStream inputStream = new FileInputStream(imageSource);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the header without allocating pixels. If decoding fails,
            // BitmapFactory reports the width as -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            width = options.outWidth;
            height = options.outHeight;
            src = imageSource;
            inputStream.close();
        }

        /**
         * The JSON holds only dimensions and path; the bitmap is left out.
         */
        public JSONObject toJsonObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("src", src);
            return jsonObject;
        }
    }
}
