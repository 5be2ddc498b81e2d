package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

/**
 * Factory class that instantiates the media player.
 * <p>When running on a seatback it instantiates the seatback player,
 * otherwise the ExoPlayer based player.</p>
 */
class MediaPlayerFactory {

    private static final String TAG = MediaPlayerFactory.class.getSimpleName();

    private static Context context;

    /**
     * Creates a player instance of the {@link MediaPlayerBase}.
     *
     * @param context the context
     * @param capability the capability used by the calling plugin; it is only logged
     * @return an instance of the {@link MediaPlayerBase}.
     */
    synchronized static MediaPlayerBase createPlayer(final Context context,
                                                     final String capability) {
        // The context is kept in a static field, so each call replaces the one stored by the
        // previous call. The method is synchronized, so concurrent calls cannot interleave this
        // write with the read below.
        MediaPlayerFactory.context = context;

        Log.v(TAG, "createPlayer():" + capability);

        if (ServiceUtil.isOnSeatback()) {
            Log.v(TAG, "running on seatback");
            // The static field was set from the parameter just above, so both branches get the
            // same context.
            return new NativeMediaPlayer(MediaPlayerFactory.context);
        } else {
            Log.v(TAG, "not running on seatback. Capability? " + capability);
            return new ExoWrapper(context);
        }
    }
}
