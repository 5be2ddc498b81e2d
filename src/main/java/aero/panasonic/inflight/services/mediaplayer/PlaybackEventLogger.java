package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import aero.panasonic.inflight.services.utils.Log;


/**
 * Logger of audio and video renderer events.
 * Only logging the events for debugging purpose.
 */
class PlaybackEventLogger implements AnalyticsListener, AudioRendererEventListener, VideoRendererEventListener {

    /**
     * Every callback here only logs. None keeps data or changes playback, so adding or removing
     * this listener leaves the player's behaviour unchanged.
     */
    private static final String TAG = PlaybackEventLogger.class.getSimpleName();

    /**
     * {@inheritDoc}
     *
     * @param counters the counters for the enabled renderer
     */
    @Override
    public void onAudioEnabled(final DecoderCounters counters) {
        // The counters object is logged as passed, and none of its fields are read here.
        Log.v(TAG, "onAudioEnabled: " + counters);
        /*
         * No specific action for the enabled event.
         */
    }


    /**
     * {@inheritDoc}
     *
     * @param sessionId the session id
     */
    public void onAudioSessionId(int sessionId) {
        // The session id is only logged, and nothing here keeps it for later use.
        Log.v(TAG, "onAudioSessionId: " + sessionId);
    }

    /**
     * {@inheritDoc}
     *
     * @param decoderName              the audio decoder name
     * @param initializedTimestampMs   the time when initialization finished
     * @param initializationDurationMs the time taken to initialize the decoder in milliseconds
     */
    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // Values are logged in parameter order: decoder name, initialization timestamp, then
        // duration.
        Log.v(TAG, "onAudioDecoderInitialized: " + decoderName + ", " +
                initializedTimestampMs + ", " + initializationDurationMs);
    }

    /**
     * {@inheritDoc}
     *
     * @param format the new format
     */
    @Override
    public void onAudioInputFormatChanged(Format format) {
        Log.v(TAG, "onAudioInputFormatChanged: " + format);
    }

    /**
     * {@inheritDoc}
     *
     * @param bufferSize             the size of the audio sink's buffer
     * @param bufferSizeMs           the size of the audio sink's buffer in milliseconds
     * @param elapsedSinceLastFeedMs elapsed time since the last feed
     */
    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // The values are logged in order: buffer size, buffer size in milliseconds, then time
        // since the last feed.
        Log.v(TAG, "onAudioSinkUnderrun: " + bufferSize + ", " +
                bufferSizeMs + ", " + elapsedSinceLastFeedMs);
    }

    /**
     * {@inheritDoc}
     *
     * @param counters the counters for the disabled renderer
     */
    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        Log.v(TAG, "onAudioDisabled: " + counters);
    }

    /**
     * {@inheritDoc}
     *
     * @param counters the counters for the enabled renderer
     */
    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        Log.v(TAG, "onVideoEnabled: " + counters);
    }

    /**
     * {@inheritDoc}
     *
     * @param decoderName              the video decoder name
     * @param initializedTimestampMs   the time when initialization finished
     * @param initializationDurationMs the time taken to initialize the decoder in milliseconds
     */
    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
                                          long initializationDurationMs) {
        Log.v(TAG, "onVideoDecoderInitialized: " + decoderName + ", " +
                initializedTimestampMs + ", " + initializationDurationMs);

    }

    /**
     * {@inheritDoc}
     *
     * @param format the new format
     */
    @Override
    public void onVideoInputFormatChanged(Format format) {
        Log.v(TAG, "onVideoInputFormatChanged: " + format);
    }

    /**
     * Logs the number of frames dropped, then the time in milliseconds over which they were
     * dropped.
     */
    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {
        Log.v(TAG, "onDroppedFrames: " + droppedFrames + ", " + elapsedMs);
    }

    /**
     * {@inheritDoc}
     *
     * @param width                    the video width in pixels
     * @param height                   the video height in pixels
     * @param unappliedRotationDegrees the rotation in degrees that the application should rotate the
     *                                 video for display
     * @param pixelWidthHeightRatio    the width to height ratio of each pixel
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Rotation and pixel ratio are only logged. Nothing here applies them to the displayed
        // video.
        Log.v(TAG, "onVideoSizeChanged: " + videoSize.width + " , " + videoSize.height + ", " +
                videoSize.unappliedRotationDegrees + ", " + videoSize.pixelWidthHeightRatio);
    }

    /**
     * {@inheritDoc}
     *
     * @param surface the output (a Surface) to which a frame has been rendered
     */
    @Override
    public void onRenderedFirstFrame(Object surface, long renderTimeMs) {
        // The surface is logged through its string form only, and no reference to it is kept.
        Log.v(TAG, "onRenderedFirstFrame: " + surface);
    }

    /**
     * {@inheritDoc}
     *
     * @param counters the counters for the disabled renderer
     */
    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        Log.v(TAG, "onVideoDisabled: " + counters);
    }
}
