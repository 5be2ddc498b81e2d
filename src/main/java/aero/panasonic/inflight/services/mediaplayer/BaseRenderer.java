/*
 * Wraps an ExoPlayer SimpleExoPlayer and its ExoPlayerView behind a media-player-style API. The
 * constructor builds the renderers factory and closed-caption track selector, and initializePlayer
 * builds the player once, registering the event forwarder as listener. setDataSource then builds a
 * media source, with DRM when a license URL is given, and prepare hands it to the player paused.
 * setDisplay puts the view inside the anchor on the main thread, and start/pause toggle
 * playWhenReady. initializePlayer must run before setDisplay, release, getBufferedPosition and
 * getBufferedPercentage, since those use the player directly.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import aero.panasonic.inflight.services.mediaplayer.exoplayer.ExoPlayerCustomViews.ExoPlayerView;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class BaseRenderer {

    private static final String TAG = "BaseRenderer";

    private View anchorView;
    private Context context;
    private Handler mainHandler;
    private ExoPlayerView playerView;
    /**
     * Stays -1 until applyWakeMode stores a mode; only the value 1 turns wake mode on.
     */
    private int wakeMode = -1;
    /**
     * Set when a wake mode arrives before the view exists. It is never cleared, so each later
     * addRendererView re-applies the stored mode.
     */
    private boolean wakeModePending;
    private CustomRenderersFactory renderersFactory;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread needs one.
     * This handler is passed to the media source factory and the player view.
     */
    final private Handler handler;
    private PlayerEventForwarder eventListener;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private MediaSourceFactory mediaSourceFactory;
    private ClosedCaptionTrackSelector trackSelector;

    BaseRenderer(Context context2, PlayerEventForwarder eventForwarder) {
        context = context2;
        // Posts view work to the UI thread, which Android requires for view changes, and receives
        // DRM callbacks.
        mainHandler = new Handler(Looper.getMainLooper());
        handler = new Handler();
        renderersFactory = new CustomRenderersFactory(context2);
        trackSelector = new ClosedCaptionTrackSelector(renderersFactory);
        eventListener = eventForwarder;
        new PlaybackEventLogger();
    }

    final boolean initializePlayer() {
        Log.v(TAG, "initialize Player: ");
        if (player == null) {
            // Guarded by the null check, so repeated calls keep the first player. The load control
            // also receives the forwarder.
            player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(new CustomLoadControl(eventListener)).build();
            // The views are set up on the main thread while the player runs on its handler thread:
            // ExoPlayer 2.14 throws for that unless told, as earlier versions did, only to warn.
            player.setThrowsWhenUsingWrongThread(false);
            PlayerEventForwarder analyticsListener = eventListener;
            if (analyticsListener != null) {
                player.addListener(analyticsListener);
            }
        }
        // True after a successful build, since build does not return null.
        return player != null;
    }

    /**
     * A null or empty URI leaves the previous media source in place. The DRM session manager is
     * set on the media source only when a license URL is given.
     */
    final void setDataSource(String mediaUri, String drmLicenseUrl) {
        if (mediaUri == null || mediaUri.isEmpty()) {
            Log.d(TAG, "media item is empty");
        } else {
            Log.v(TAG, "Set DataSource: " + mediaUri + " , " + drmLicenseUrl);
            // A new factory is made per URI, so getMediaSourceType reflects the most recent
            // source.
            mediaSourceFactory = new MediaSourceFactory(context, handler, eventListener);
            DrmSessionHelper drmSessionHelper = null;
            if (!(drmLicenseUrl == null || drmLicenseUrl.isEmpty())) {
                drmSessionHelper = new DrmSessionHelper(context, mainHandler, drmLicenseUrl, eventListener);
                mediaSourceFactory.setDrmSessionManager(drmSessionHelper.getDrmSessionManager());
            }
            mediaSource = mediaSourceFactory.createMediaSource(mediaUri, "");
            Log.v(TAG, "Set DataSource created Media source: " + mediaSource);
            if (drmSessionHelper != null) {
                // DRM session events for this source are delivered on the main thread.
                mediaSource.addDrmEventListener(mainHandler, drmSessionHelper);
            }
        }
    }

    final void prepare() {
        Log.v(TAG, "prepare: " + mediaSource + ", player: " + player);
        SimpleExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            // Clearing playWhenReady first keeps prepare from auto-starting playback; start()
            // turns it on.
            simpleExoPlayer.setPlayWhenReady(false);
            player.prepare(mediaSource);
        }
    }

    final void setDisplay(View anchor) {
        Log.v(TAG, "setDisplay: anchorView = " + anchor);
        if (anchor == null) {
            return;
        }
        anchorView = anchor;
        // Off the main thread the work is posted, so the view is attached only after this method
        // returns.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            addRendererView();
        } else {
            mainHandler.post(new Runnable() {
                public final void run() {
                    addRendererView();
                }
            });
        }
    }

    final void addRendererView() {
        // Both dimensions are MATCH_PARENT, so the player view fills the anchor.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        Log.v(TAG, "__addRendererView(): ExoPlayerView: " + playerView);
        // The view is created lazily with whatever player exists at that moment, then reused for
        // later anchors.
        if (playerView == null) {
            createPlayerView();
        }
        // A View that still has a parent throws IllegalStateException when added elsewhere, so it
        // is detached first.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        ((ViewGroup) anchorView).addView(playerView, layoutParams);
        if (wakeModePending) {
            playerView.setWakeMode(wakeMode == 1);
        }
    }

    private void createPlayerView() {
        playerView = new ExoPlayerView(context);
        playerView.setPlayer(player, handler, eventListener, trackSelector);
    }

    final void setWakeMode(final int mode) {
        Log.v(TAG, "setWakeMode(): ");
        // Same main-thread dispatch as setDisplay, because the wake mode is applied to the view.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            applyWakeMode(mode);
        } else {
            mainHandler.post(new Runnable() {
                public final void run() {
                    applyWakeMode(mode);
                }
            });
        }
    }

    private void applyWakeMode(int mode) {
        Log.v(TAG, "setWakeMode(): mExoPlayerView = " + playerView + ", mode= " + mode);
        ExoPlayerView exoPlayerView = playerView;
        if (exoPlayerView != null) {
            // Any mode other than 1 switches wake mode off.
            exoPlayerView.setWakeMode(mode == 1);
            return;
        }
        // No view yet: remember the mode until the renderer view is added
        wakeMode = mode;
        wakeModePending = true;
    }

    final void start() {
        Log.v(TAG, "start(): ");
        SimpleExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    final void stop() {
        Log.v(TAG, "stop(): ");
        com.google.android.exoplayer2.BasePlayer targetPlayer = player;
        if (targetPlayer != null) {
            // After stopping, the position is reset to the start.
            targetPlayer.stop();
            player.seekTo(0L);
        }
    }

    final int getDuration() {
        SimpleExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            // Narrowing to int keeps only the low 32 bits, so durations past Integer.MAX_VALUE
            // milliseconds (about 24.8 days) wrap.
            return (int) simpleExoPlayer.getDuration();
        }
        return 0;
    }

    final int getCurrentPosition() {
        SimpleExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            return (int) simpleExoPlayer.getCurrentPosition();
        }
        return 0;
    }

    final void pause() {
        SimpleExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    final void seekTo(int msec) {
        com.google.android.exoplayer2.BasePlayer targetPlayer = player;
        if (targetPlayer != null) {
            targetPlayer.seekTo((long) msec);
        }
    }

    final void setVolume(float volume) {
        SimpleExoPlayer simpleExoPlayer = player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVolume(volume);
        }
    }

    final void release() {
        ExoPlayerView exoPlayerView = playerView;
        if (exoPlayerView != null) {
            // The view's surface is released first, then the player's video surface is cleared and
            // the player released. This needs a non-null player.
            exoPlayerView.releaseSurface();
        }
        SimpleExoPlayer targetPlayer = player;
        targetPlayer.clearVideoSurface();
        targetPlayer.release();
    }

    final void setAudioLanguage(String language) {
        // Codes that fail the validity check are ignored. Otherwise the current parameters are
        // copied, the audio preference is changed, and the result is set back.
        if (!ExoUtil.isValidSubtitleSoundtrackCode(language)) {
            return;
        }
        if (trackSelector != null) {
            DefaultTrackSelector.ParametersBuilder buildUponParameters = trackSelector.buildUponParameters();
            buildUponParameters.setPreferredAudioLanguage(language);
            trackSelector.setParameters(buildUponParameters);
        }
    }

    /**
     * If a null code gets past the validity check while findClosedCaptionTrack returns non-null,
     * captions are turned off. Any other valid code goes to setPreferredTextLanguage.
     */
    final void setTextStream(String subtitleCode) {
        Log.v(TAG, "setTextStream subtitlecode=" + subtitleCode);
        if (!ExoUtil.isValidSubtitleSoundtrackCode(subtitleCode)) {
            return;
        }
        if (trackSelector != null) {
            if (trackSelector.findClosedCaptionTrack() != null && subtitleCode == null) {
                trackSelector.enableClosedCaption(false);
                return;
            }
            trackSelector.setPreferredTextLanguage(subtitleCode);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes this object, at no guaranteed time. It
        // drops references and calls the static BandwidthMeterHolder cleanup.
        trackSelector = null;
        renderersFactory = null;
        playerView = null;
        mediaSource = null;
        BandwidthMeterHolder.cleanup();
        player = null;
        super.finalize();
    }

    final void reset() {
        // Behaves exactly like stop(), down to the log text.
        Log.v(TAG, "stop(): ");
        com.google.android.exoplayer2.BasePlayer targetPlayer = player;
        if (targetPlayer != null) {
            targetPlayer.stop();
            player.seekTo(0L);
        }
    }

    public final boolean hasClosedCaption() {
        return trackSelector.findClosedCaptionTrack() != null;
    }

    public final void enableClosedCaption(boolean checked) {
        trackSelector.enableClosedCaption(checked);
    }

    public final boolean isClosedCaptionEnabled() {
        return trackSelector.isClosedCaptionEnabled();
    }

    final long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    final int getBufferedPercentage() {
        // Computes buffered time as a percentage of duration. For example, 30000 ms buffered of a
        // 120000 ms duration gives 3000000 / 120000 = 25. A zero or negative duration, as when it
        // is unknown, returns 0.
        long totalBufferedDuration = player.getTotalBufferedDuration() * 100;
        SimpleExoPlayer simpleExoPlayer = player;
        long duration = simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
        if (duration <= 0) {
            return 0;
        }
        return (int) (totalBufferedDuration / duration);
    }

    final boolean isSeekable() {
        com.google.android.exoplayer2.BasePlayer targetPlayer = player;
        // False before initializePlayer and whenever the current window cannot be seeked.
        return targetPlayer != null && targetPlayer.isCurrentWindowSeekable();
    }

    final TrackGroupArray getTrackGroups(int trackType) {
        ClosedCaptionTrackSelector trackSelectorVar = trackSelector;
        // Mapped track info stays null until the selector has mapped tracks for prepared media,
        // and this returns null in that case.
        if (trackSelectorVar == null || trackSelectorVar.getCurrentMappedTrackInfo() == null) {
            Log.v(TAG, "mTrackSelector: " + trackSelector);
            Log.v(TAG, "mTrackSelector.getCurrentMappedTrackInfo(): " + trackSelector.getCurrentMappedTrackInfo());
            return null;
        }
        return trackSelector.getCurrentMappedTrackInfo().getTrackGroups(trackType);
    }

    /**
     * These getters return -1 once renderersFactory is null, which only finalize sets.
     */
    final int getAudioRendererIndex() {
        CustomRenderersFactory factory = renderersFactory;
        if (factory != null) {
            return factory.getAudioRendererIndex();
        }
        return -1;
    }

    final int getVideoRendererIndex() {
        CustomRenderersFactory factory = renderersFactory;
        if (factory != null) {
            return factory.getVideoRendererIndex();
        }
        return -1;
    }

    final int getTextRendererIndex() {
        CustomRenderersFactory factory = renderersFactory;
        if (factory != null) {
            return factory.getTextRendererIndex();
        }
        return -1;
    }

    final int getMediaSourceType() {
        // Returns -1 until setDataSource has been given a non-empty URI.
        MediaSourceFactory mediaSource2 = mediaSourceFactory;
        if (mediaSource2 != null) {
            return mediaSource2.getType();
        }
        return -1;
    }
}
