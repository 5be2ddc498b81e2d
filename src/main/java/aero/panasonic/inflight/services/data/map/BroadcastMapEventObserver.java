/*
 * Connects the ImageStream singleton to a MapEventListener. Construction registers an image
 * callback, joinImageStreamByChannel joins the configured broadcast map channel once per observer
 * and then reports activation, and received image paths are forwarded only when the file exists.
 * The listener can be set or replaced at any time, and events arriving while it is null are
 * dropped.
 */
package aero.panasonic.inflight.services.data.map;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.data.listener.MapEventListener;
import aero.panasonic.inflight.services.map.ImageStream;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.io.File;

public class BroadcastMapEventObserver {

    private static final String TAG = "BroadcastMapEventObserver";

    private Context mContext;
    private MapEventListener listener;
    private ImageStream imageStream;
    private boolean channelJoined = false;

    public BroadcastMapEventObserver(final Context context) {
        this.mContext = context;
        imageStream = ImageStream.getInstance();
        // Field initializers run before the constructor body, so imageListener is already assigned
        // here.
        imageStream.setImageListener(imageListener);
    }

    public void setBroadcastMapListener(final MapEventListener listener) {
        this.listener = listener;
    }

    public void joinImageStreamByChannel(final int type) {
        Log.v(TAG, "joinImageStreamByChannel() " + type);
        // The flag limits joining to one per observer, yet every call still reports
        // onActivateMapDone with the given type.
        if (!channelJoined) {
            ImageStream.joinImageStreamByChannel(IICoreConfigDataSource.getInstance(mContext)
                    .getBroadcastMapChannel());
            channelJoined = true;
        }

        if (listener != null) {
            listener.onActivateMapDone(type);
        }
    }

    private ImageStream.ImageStreamListener imageListener = new ImageStream.ImageStreamListener() {
        @Override
        public void onImageReceived(final String imagePath) {
            Log.v(TAG, "triggerOnImageReceivedEvent() " + imagePath);
            if (listener != null) {
                // Null paths and paths whose file does not exist are skipped silently.
                if (imagePath != null && new File(imagePath).exists()) {
                    listener.onImageReceived(imagePath);
                }
            }
        }
    };
}
