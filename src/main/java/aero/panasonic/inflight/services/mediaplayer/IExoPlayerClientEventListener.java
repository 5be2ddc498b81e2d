package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Timeline;

/**
 * Callbacks from the ExoPlayer client to its owner. onTracksReceived lets the UI show which tracks
 * are selected. getPlayer returns the renderer in use.
 */
public interface IExoPlayerClientEventListener {

    /**
     * Called when the player is prepared.
     */
    void onPrepared();

    /**
     * Called when selected tracks are available, so that the UI can show the selected track information.
     * @param trackInfo
     */
    void onTracksReceived(TrackInfo trackInfo);

    void onLoadingChanged(boolean isLoading);

    void onPlayerError(int mErrorCode, String message);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPositionDiscontinued();

    void onTimelineChanged(Timeline timeline, Object manifest);

    void onElapsedTimeChanged(final int pPosition);

    void onSeekProcessed();

    /**
     * Returns the implemented player.
     * @return
     */
    BaseRenderer getPlayer();

    /**
     * Called when the ExoPlayer view changes between full screen and normal screen.
     */
    void onExoPlayerViewChanged();
}
