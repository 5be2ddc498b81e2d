package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;

/**
 * Stand-in for the streaming engine that MediaPlayerV1.initService preloads when the SDK runs off
 * the seatback. That engine is not available here: the preload only records that it was asked
 * for, so it is asked for once per process.
 */
final class StreamingPreloader {

    private static final String TAG = StreamingPreloader.class.getSimpleName();

    private static volatile boolean preloaded;

    private StreamingPreloader() {
    }

    /**
     * @return whether the streaming support was preloaded already
     */
    static boolean isPreloaded() {
        return preloaded;
    }

    /**
     * Preloads the streaming support for the activity's process.
     */
    static void preload(Activity activity) {
        Log.v(TAG, "No streaming engine to preload for " + activity.getPackageName());
        preloaded = true;
    }
}
