package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Internal player events: the load control's lifecycle (CustomLoadControl), the DRM session's
 * events (DrmSessionHelper) and the video surface (ExoPlayerView).
 */
public interface ExoPlayerInternalStateChangedListener {

    void onLoadControlPrepared();

    void onLoadControlTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections);

    void onLoadControlStopped();

    void onLoadControlReleased();

    void onDrmKeysLoaded();

    void onDrmSessionManagerError(Exception e);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();

    void onExoPlayerViewCreated();

    void onExoPlayerViewDestroyed();
}
