/*
 * Wraps a native image-stream library behind a lazily created singleton whose constructor runs the
 * native init once. Callers join either a stream by system and item id or a stream by channel id;
 * the two modes exclude each other, so enabling one first leaves the other. imageReceived forwards
 * each non-null string to the listener set on the singleton.
 */
package aero.panasonic.inflight.services.map;

public class ImageStream {
    private boolean streamEnabled;
    private boolean channelEnabled;
    private static ImageStream instance;
    static {
        System.loadLibrary("imagestream");
    }

    private ImageStreamListener imageListener;
    public interface ImageStreamListener {
        void onImageReceived(String image);
    }

    public static native void initImageStream();
    public static native void joinImageStream(String mapSystemId, int mapItemId);
    public static native void leaveImageStream();
    public static native void joinImageStreamByChannel(int mapChannelId);
    public static native void leaveImageStreamByChannel();
    public static ImageStream getInstance() {
        if(instance == null) {
            synchronized (ImageStream.class) {
                if(instance == null) {
                    instance = new ImageStream();
                }
            }
        }
        return instance;
    }
    private ImageStream()
    {
        initImageStream();
    }
    public void setImageListener(ImageStreamListener imageListener) {
        this.imageListener = imageListener;
    }

    public void enableStream(boolean enabled, String mapSystemId, int mapItemId) {
        // Only a change of state acts, so repeated calls with the same flag never join or leave
        // twice.
        if(this.streamEnabled != enabled) {
            this.streamEnabled = enabled;
            if(this.streamEnabled) {
                // Leaves the channel stream first; enableChannel(false, 0) does nothing if no
                // channel was joined.
                enableChannel(false, 0);
                joinImageStream(mapSystemId, mapItemId);
            }
            else {
                leaveImageStream();
            }
        }
    }

    public void enableChannel(boolean enabled, int mapChannelId) {
        if(this.channelEnabled != enabled) {
            this.channelEnabled = enabled;
            if(this.channelEnabled) {
                enableStream(false, "", 0);
                joinImageStreamByChannel(mapChannelId);
            }
            else {
                leaveImageStreamByChannel();
            }
        }
    }
    public static void imageReceived(String image)
    {
        // Calling getInstance here creates the singleton, and runs the native init, if it does not
        // exist yet.
        ImageStream.ImageStreamListener imageListener = ImageStream.getInstance().imageListener;
        if (imageListener != null) {
            if (image != null) {
                imageListener.onImageReceived(image);
            }
        }
    }

}
