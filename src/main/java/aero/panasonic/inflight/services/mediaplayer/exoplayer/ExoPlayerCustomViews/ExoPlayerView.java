/*
 * Hosts an ExoPlayer's video output inside a FrameLayout. An AspectRatioFrameLayout holds a secure
 * SurfaceView at the back, a SubtitleView above it, and a shutter view on top that covers the
 * picture until the first frame renders. setPlayer wires a SimpleExoPlayer in: a SurfaceCallback
 * gives the player the SurfaceView's surface and enables video and audio renderers while the
 * surface exists, and ComponentListener turns player events into view updates posted to the
 * main-looper handler. releaseSurface undoes that wiring and drops the surface view, so setPlayer
 * calls made afterwards attach no surface callback.
 */
package aero.panasonic.inflight.services.mediaplayer.exoplayer.ExoPlayerCustomViews;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.DummySurface;
import com.google.android.exoplayer2.video.VideoListener;
import aero.panasonic.inflight.services.mediaplayer.ExoPlayerInternalStateChangedListener;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class ExoPlayerView extends FrameLayout {

    private static final String TAG = ExoPlayerView.class.getSimpleName();
    private SubtitleView subtitleView;
    private SurfaceCallback surfaceCallback;
    private ComponentListener componentListener;
    private SimpleExoPlayer player;
    private AspectRatioFrameLayout contentFrame;
    private View shutterView;
    private View videoSurfaceView;
    private Context context;
    private Handler handler;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.v(TAG, "Creating ExoPlayerView.");

        // In layout preview only a placeholder ImageView is added, and every player-related field
        // stays null.
        if (this.isInEditMode()) {
            this.contentFrame = null;
            this.shutterView = null;
            this.videoSurfaceView = null;
            this.subtitleView = null;
            this.componentListener = null;
            this.handler = null;
            this.surfaceCallback = null;
            ImageView logo = new ImageView(context);
            if (Util.SDK_INT >= 23) {
                this.getResources();
            } else {
                this.getResources();
            }

            this.addView(logo);
        } else {

            this.context = context;
            // Player callbacks reach ComponentListener on the player's thread, so every view
            // update is posted through this main-looper handler to run on the UI thread.
            this.handler = new Handler(Looper.getMainLooper());
            this.componentListener = new ComponentListener();
            this.setDescendantFocusability(262144);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            this.contentFrame = new AspectRatioFrameLayout(context);
            this.contentFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));


            if (this.contentFrame != null) {
                Log.v(TAG, "setResizeMode: 0");
                this.contentFrame.setResizeMode(0);
            }


            // Added to contentFrame before the shutter, so the shutter ends up above the subtitles
            // and covers them too until the first frame.
            SubtitleView subtitleView = new SubtitleView(context);
            this.subtitleView = subtitleView;
            this.contentFrame.addView(this.subtitleView);

            if (this.subtitleView != null) {
                this.subtitleView.setUserDefaultStyle();
                this.subtitleView.setUserDefaultTextSize();
            }

            // A plain full-size view that hides the surface; onRenderedFirstFrame makes it
            // invisible, and setPlayer makes it visible again.
            this.shutterView = new LinearLayout(context);
            this.shutterView.setLayoutParams(params);
            this.contentFrame.addView(this.shutterView);
            int surfaceType = 1;

            Log.v(TAG, "Content frame: " + this.contentFrame + ", surface type: " + surfaceType);
            if (this.contentFrame != null) {
                SurfaceView surfaceView = new SurfaceView(context);

                if (Build.VERSION.SDK_INT >= 17) {
                    // A secure SurfaceView (API 17 and later) keeps its content out of screenshots
                    // and off non-secure displays.
                    surfaceView.setSecure(true);
                }
                this.videoSurfaceView = surfaceView;
                this.videoSurfaceView.setLayoutParams(params);
                // Inserting at index 0 puts the video surface behind the subtitle and shutter
                // views, so the child order is surface, subtitles, shutter.
                this.contentFrame.addView(this.videoSurfaceView, 0);
            } else {
                this.videoSurfaceView = null;
            }

            Log.v(TAG, "Adding Content frame: " + this.contentFrame.getChildCount());
            this.addView(this.contentFrame, 0);
            this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public SimpleExoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Setting the same player again does nothing; in particular null then null returns at once.
     * Attaching the first player registers a SurfaceCallback and the listener set. Replacing a
     * player first swaps the surface callback and attaches the new player, then detaches the old
     * one. Passing null only detaches the old player.
     */
    public void setPlayer(SimpleExoPlayer player, Handler mHandler, ExoPlayerInternalStateChangedListener listener, DefaultTrackSelector mTrackSelector) {
        SimpleExoPlayer oldPlayer = this.player;
        if (oldPlayer == player) {
            Log.v(TAG, "SetPlayer: this.player == player");
            return;
        }

        if (oldPlayer == null) {
            this.player = player;
            Log.v(TAG, "SetPlayer: add new listeners");
            if (this.videoSurfaceView != null && this.videoSurfaceView instanceof SurfaceView) {
                this.surfaceCallback = new SurfaceCallback(this.context, player, mTrackSelector, listener);
                ((SurfaceView) this.videoSurfaceView).getHolder().addCallback(this.surfaceCallback);
            }
            player.addVideoListener(this.componentListener);
            player.addTextOutput(this.componentListener);
            player.addListener(this.componentListener);
        } else {
            // The old callback must leave the holder before the new one is added; otherwise both
            // players would react to later surface events.
            if (this.surfaceCallback != null && this.videoSurfaceView instanceof SurfaceView) {
                ((SurfaceView) this.videoSurfaceView).getHolder().removeCallback(this.surfaceCallback);
                this.surfaceCallback = null;
            }
            this.player = player;
            if (this.player != null) {
                Log.v(TAG, "SetPlayer: add new listeners");
                if (this.videoSurfaceView != null && this.videoSurfaceView instanceof SurfaceView) {
                    this.surfaceCallback = new SurfaceCallback(this.context, player, mTrackSelector, listener);
                    ((SurfaceView) this.videoSurfaceView).getHolder().addCallback(this.surfaceCallback);
                }
                player.addVideoListener(this.componentListener);
                player.addTextOutput(this.componentListener);
                player.addListener(this.componentListener);
            }

            Log.v(TAG, "SetPlayer: clear old listeners");
            oldPlayer.removeListener(this.componentListener);
            oldPlayer.removeTextOutput(this.componentListener);
            oldPlayer.removeVideoListener(this.componentListener);
            if (this.videoSurfaceView != null && this.videoSurfaceView instanceof SurfaceView) {
                // The old player is cut from the surface before the new player claims it, so two
                // players never render to the same surface.
                oldPlayer.clearVideoSurfaceView((SurfaceView) this.videoSurfaceView);
                oldPlayer.setVideoSurface(null);
                SurfaceHolder holder = ((SurfaceView) this.videoSurfaceView).getHolder();
                // SurfaceHolder only calls surfaceCreated when a surface is created, so if the
                // surface already exists the new callback is run by hand to attach the new player
                // and enable its renderers.
                if (this.surfaceCallback != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                    this.surfaceCallback.surfaceCreated(holder);
                }
            }
        }

        // Covers the picture again so nothing is shown for the new player until it renders its
        // first frame.
        if (this.shutterView != null) {
            this.shutterView.setVisibility(VISIBLE);
        }
    }

    public static void switchTargetView(@NonNull SimpleExoPlayer player, @Nullable ExoPlayerView oldPlayerView, @Nullable ExoPlayerView newPlayerView) {
    }

    /**
     * The SurfaceView is given the same visibility explicitly; hiding it destroys its surface,
     * which runs SurfaceCallback.surfaceDestroyed and disables the renderers.
     */
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.videoSurfaceView != null && this.videoSurfaceView instanceof SurfaceView) {
            this.videoSurfaceView.setVisibility(visibility);
        }

    }

    public void setResizeMode(int resizeMode) {
        // Throws IllegalStateException in layout preview, where contentFrame is null.
        Assertions.checkState(this.contentFrame != null);
        this.contentFrame.setResizeMode(resizeMode);
    }

    public View getVideoSurfaceView() {
        return this.videoSurfaceView;
    }

    public SubtitleView getSubtitleView() {
        return this.subtitleView;
    }

    /**
     * Artwork and on-screen controls are not provided; these getters return fixed values.
     */
    public boolean getUseArtwork() {
        return false;
    }

    public Bitmap getDefaultArtwork() {
        return null;
    }

    public boolean getUseController() {
        return false;
    }

    public void setWakeMode(boolean wakeLock) {
        this.setKeepScreenOn(wakeLock);
    }

    /**
     * Key events are never consumed here, so they fall through to whatever handles them outside
     * this view.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Returning false without calling super keeps touch events away from the children and from
     * onTouchEvent, and reports them as not handled.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean onTrackballEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Detaches the listeners and the surface from the current player but keeps the player field.
     * After this videoSurfaceView is null, so setVisibility only affects the frame and later
     * setPlayer calls register no SurfaceCallback.
     */
    public void releaseSurface() {
        if (this.player != null) {
            this.player.removeListener(this.componentListener);
            this.player.removeTextOutput(this.componentListener);
            this.player.removeVideoListener(this.componentListener);
            if (this.videoSurfaceView != null && this.videoSurfaceView instanceof SurfaceView) {
                this.player.clearVideoSurfaceView((SurfaceView) this.videoSurfaceView);
            }
        }

        if (this.surfaceCallback != null && this.videoSurfaceView != null) {
            ((SurfaceView) this.videoSurfaceView).getHolder().removeCallback(this.surfaceCallback);
        }

        this.surfaceCallback = null;
        this.videoSurfaceView = null;
    }

    /**
     * A single object receives the player's text, video and playback events; only cues, size
     * changes and the first rendered frame lead to any UI work.
     */
    final class ComponentListener implements Player.EventListener, TextOutput, VideoListener {
        final ExoPlayerView playerView = ExoPlayerView.this;

        private ComponentListener() {
        }

        /**
         * The cue list is captured and posted, so subtitles update on the UI thread.
         */
        public final void onCues(final List<Cue> cues) {
            if (this.playerView.subtitleView != null) {
                this.playerView.handler.post(new Runnable() {
                    public final void run() {
                        ComponentListener.this.playerView.subtitleView.onCues(cues);
                    }
                });
            }

        }

        public final void onVideoSizeChanged(final int width, final int height, int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
            Log.v(TAG, "onVideoSizeChanged: " + width + ", " + height);

            this.playerView.handler.post(new Runnable() {
                public final void run() {
                    if (ComponentListener.this.playerView.contentFrame != null) {
                        // Display aspect ratio is width times pixel ratio over height: 1280x720
                        // with ratio 1.0 gives about 1.778; a height of 0 falls back to 1.0 to
                        // avoid dividing by zero.
                        float aspectRatio = height == 0 ? 1.0F : (float) width * pixelWidthHeightRatio / (float) height;
                        ComponentListener.this.playerView.contentFrame.setAspectRatio(aspectRatio);
                    }
                }
            });
        }

        public final void onRenderedFirstFrame() {
            // Hides the shutter once real video is on the surface, uncovering the picture and
            // subtitles.
            if (ExoPlayerView.this.shutterView != null) {
                this.playerView.handler.post(new Runnable() {
                    public final void run() {
                        ComponentListener.this.playerView.shutterView.setVisibility(INVISIBLE);
                    }
                });
            }

        }

        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        public final void onSeekProcessed() {
        }

        public final void onTracksChanged(final TrackGroupArray ignored, final TrackSelectionArray unusedSelections) {
            this.playerView.handler.post(new Runnable() {
                public final void run() {
                }
            });
        }

        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        public final void onRepeatModeChanged(int repeatMode) {
        }

        public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        public final void onPlayerError(ExoPlaybackException e) {
        }

        public final void onPositionDiscontinuity(int reason) {
        }

        public final void onLoadingChanged(boolean isLoading) {
        }

        public final void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        }

        ComponentListener(byte ignored) {
            this();
        }
    }

    /**
     * Ties renderer state to the surface lifecycle: while a surface exists the player draws to it
     * with video and audio renderers enabled, and when the surface is destroyed both are disabled.
     */
    static final class SurfaceCallback implements SurfaceHolder.Callback {
        private int audioRendererIndex = -1;
        private Context context;
        private ExoPlayerInternalStateChangedListener listener;
        private DefaultTrackSelector trackSelector;
        private SimpleExoPlayer player;
        private int videoRendererIndex = -1;

        SurfaceCallback(Context context, SimpleExoPlayer player, DefaultTrackSelector trackSelector
                , ExoPlayerInternalStateChangedListener listener) {
            this.context = context;
            this.player = player;
            this.trackSelector = trackSelector;
            this.listener = listener;
            this.videoRendererIndex = -1;
            this.audioRendererIndex = -1;

            // renderer type 2 is video, 1 is audio
            for (int i = 0; i < player.getRendererCount(); ++i) {
                // If several renderers share a type, the last index wins; an index stays -1 when
                // the player has no renderer of that type, and it is then skipped.
                if (player.getRendererType(i) == 2) {
                    this.videoRendererIndex = i;
                } else if (player.getRendererType(i) == 1) {
                    this.audioRendererIndex = i;
                }
            }
        }

        public final void surfaceCreated(SurfaceHolder holder) {
            Log.v(TAG, "Surface created: " + holder);
            Log.v(TAG, "Is surface secure: " + DummySurface.isSecureSupported(this.context));
            // Attaches the surface before re-enabling the renderers that surfaceDestroyed switched
            // off; the listener is told only after the new track-selector parameters are applied.
            this.player.setVideoSurface(holder.getSurface());
            DefaultTrackSelector.ParametersBuilder parametersBuilder = this.trackSelector.buildUponParameters();
            if (this.videoRendererIndex >= 0) {
                parametersBuilder.setRendererDisabled(this.videoRendererIndex, false);
            }

            if (this.audioRendererIndex >= 0) {
                parametersBuilder.setRendererDisabled(this.audioRendererIndex, false);
            }

            this.trackSelector.setParameters(parametersBuilder);
            if (this.listener != null) {
                this.listener.onExoPlayerViewCreated();
            }

        }

        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.v(TAG, "surface changed: " + holder + ", " + format);
        }


        public final void surfaceDestroyed(SurfaceHolder holder) {
            Log.v(TAG, "surface destroyed: " + holder);
            if (this.player != null) {
                // Clears both surface kinds, then disables video and audio alike, so sound also
                // stops while no surface exists.
                this.player.setVideoSurface(null);
                this.player.setVideoTextureView(null);
                DefaultTrackSelector.ParametersBuilder parametersBuilder = this.trackSelector.buildUponParameters();
                if (this.videoRendererIndex >= 0) {
                    parametersBuilder.setRendererDisabled(this.videoRendererIndex, true);
                }

                if (this.audioRendererIndex >= 0) {
                    parametersBuilder.setRendererDisabled(this.audioRendererIndex, true);
                }

                this.trackSelector.setParameters(parametersBuilder);
            }
        }
    }
}
