/*
 * Holds the player's current state as plain fields, flow state, play flag, position, buffer
 * figures, duration, URI, view and track codes, with getters and setters that log some reads and
 * writes. There is no locking, so each value is whatever was last set from any thread. Other
 * player classes read it; ClientEventPoster, for example, divides position and bufferedPosition by
 * 1000 before passing them to the listener. isPlayerActive and isPlayingOrReady derive their
 * answers from the flow state alone, and reset returns per-media fields to their start values.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.mediaplayer.ExoWrapper.PLAYER_FLOW_STATE;
import aero.panasonic.inflight.services.utils.Log;

import android.view.View;

class PlayerStateHolder {
    private static final String TAG = "PlayerStateHolder";
    /**
     * Boxed, so setFullscreen(null) is accepted and isFullscreen then returns null.
     */
    private Boolean fullscreen = false; //Default fullscreen is false
    private long duration;
    private boolean playing;
    private String mediaUri;
    private int bufferedPercentage;
    private long bufferedPosition;
    private long position;
    private long elapsed;
    private View anchorView;
    private PLAYER_FLOW_STATE playerFlowState = PLAYER_FLOW_STATE.IDLE;
    private boolean seekable;
    /**
     * One instance for the holder's life: getTrackCodes returns this same object, so changes made
     * through it show up in getAudioCode and getSubtitleCode.
     */
    private TrackInfo trackCodes = new TrackInfo();

    final TrackInfo getTrackCodes() {
        return trackCodes;
    }

    final long getElapsed() {
        return elapsed;
    }

    final void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    final String getAudioCode() {
        Log.v(TAG, "Current Audio Code: " + trackCodes.audioCode);
        return trackCodes.audioCode;
    }

    final void setAudioCode(String audioCode) {
        this.trackCodes.audioCode = audioCode;
    }

    final String getSubtitleCode() {
        Log.v(TAG, "Current Subtitle Code: " + trackCodes.subtitleCode);
        return trackCodes.subtitleCode;
    }

    final void setSubtitleCode(String subtitleCode) {
        Log.v(TAG, "Set Subtitle Code: " + subtitleCode);
        this.trackCodes.subtitleCode = subtitleCode;
    }

    final View getAnchorView() {
        return anchorView;
    }

    final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    final int getBufferedPercentage() {
        return bufferedPercentage;
    }

    final void setBufferedPercentage(int bufferedPercentage) {
        this.bufferedPercentage = bufferedPercentage;
    }

    final Boolean isFullscreen() {
        Log.v(TAG, "Returning isFullscreen: " + fullscreen);
        return fullscreen;
    }

    final void setFullscreen(Boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    final long getDuration() {
        Log.v(TAG, "Returning duration: " + duration);
        return duration;
    }

    final void setDuration(long duration) {
        Log.v(TAG, "Set duration to: " + duration);
        this.duration = duration;
    }

    protected final long getBufferedPosition() {
        return bufferedPosition;
    }

    protected final void setBufferedPosition(long position) {
        this.bufferedPosition = position;
    }

    protected final boolean isPlaying() {
        Log.v(TAG, "is Playing: " + playing);
        return playing;
    }

    protected final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    protected final String getMediaUri() {
        Log.v(TAG, "Get mediaUri: " + mediaUri);
        return mediaUri;
    }

    final void setMediaUri(String uri) {
        this.mediaUri = uri;
        Log.v(TAG, "SEt mediaUri: " + uri);
    }

    final PLAYER_FLOW_STATE getPlayerFlowState() {
        return playerFlowState;
    }

    final void setPlayerFlowState(PLAYER_FLOW_STATE playerFlowState) {
        this.playerFlowState = playerFlowState;
    }

    /**
     * Any state other than ERROR, IDLE and PREPARING counts as active, including IMPLICIT_PAUSE.
     */
    final boolean isPlayerActive() {
        return playerFlowState != PLAYER_FLOW_STATE.ERROR && playerFlowState != PLAYER_FLOW_STATE.IDLE &&
                playerFlowState != PLAYER_FLOW_STATE.PREPARING;
    }

    final boolean isSeekable() {
        return seekable;
    }

    final void setSeekable(boolean seekable) {
        Log.v(TAG, "Seeting seekability to: " + seekable);
        this.seekable = seekable;
    }

    final long getPosition() {
        return position;
    }

    final void setPosition(long position) {
        this.position = position;
    }

    /**
     * Unlike isPlayerActive this lists the accepted states, so IMPLICIT_PAUSE is active yet not
     * playing-or-ready, while PREPARING fails both.
     */
    final boolean isPlayingOrReady() {
        return playerFlowState == PLAYER_FLOW_STATE.PLAYING || playerFlowState == PLAYER_FLOW_STATE.PREPARED ||
                playerFlowState == PLAYER_FLOW_STATE.STOPPED || playerFlowState == PLAYER_FLOW_STATE.PLAYBACK_COMPLETED ||
                playerFlowState == PLAYER_FLOW_STATE.PAUSED || playerFlowState == PLAYER_FLOW_STATE.STALLED;
    }

    /**
     * Leaves elapsed, bufferedPercentage, anchorView, seekable and the track codes untouched, so these
     * carry over to the next media.
     */
    final void reset() {
        fullscreen = false;
        duration = 0;
        bufferedPosition = 0;
        playing = false;
        mediaUri = null;
        position = 0;
        // Back in IDLE, isPlayerActive returns false until a new flow state is set.
        playerFlowState = PLAYER_FLOW_STATE.IDLE;
    }
}
