/*
 * DefaultLoadControl that forwards ExoPlayer's load-control lifecycle callbacks to an optional
 * listener. The prepared, tracks-selected, stopped and released callbacks each run the default
 * handling first and then notify the listener if one was supplied. The public constants hold
 * buffer times and sizes, but this class never passes them to the parent, which it builds with the
 * no-argument constructor.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class CustomLoadControl extends DefaultLoadControl {
    /**
     * May be null; every callback checks for null before notifying it.
     */
    private ExoPlayerInternalStateChangedListener listener;

    public CustomLoadControl(final ExoPlayerInternalStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepared() {
        super.onPrepared();
        if (this.listener != null) {
            this.listener.onLoadControlPrepared();
        }
    }

    @Override
    public final void onTracksSelected(final Renderer[] array,
            final TrackGroupArray trackGroupArray, final ExoTrackSelection[] trackSelectionArray) {
        super.onTracksSelected(array, trackGroupArray, trackSelectionArray);
        if (this.listener != null) {
            // The listener takes a TrackSelectionArray, so the selections array is wrapped in a
            // new one on each call.
            this.listener.onLoadControlTracksSelected(array, trackGroupArray, new TrackSelectionArray(trackSelectionArray));
        }
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        if (this.listener != null) {
            this.listener.onLoadControlStopped();
        }
    }

    @Override
    public final void onReleased() {
        super.onReleased();
        if (this.listener != null) {
            this.listener.onLoadControlReleased();
        }
    }
    
    public static final int DEFAULT_MIN_BUFFER_MS = 15000;
    public static final int DEFAULT_MAX_BUFFER_MS = 30000;
    public static final int DEFAULT_TARGET_BUFFER_BYTES = -1;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;
    public static final boolean DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;
}
