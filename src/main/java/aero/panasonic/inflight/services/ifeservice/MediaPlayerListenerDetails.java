package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback;

/**
 *
 * This class acts as wrapper for a registered media player callback and its state.
 *
 */
final class MediaPlayerListenerDetails {

    private int refId;
    private IMediaPlayerCallback callback;
    private int events;
    private int playerState;
    private int bandwidthStatus;

    /**
     * Player state and bandwidth status always start at 0. MediaPlayerHandler treats state 1 as
     * playing.
     */
    protected MediaPlayerListenerDetails(int refId, IMediaPlayerCallback callback, int events) {
        this.refId = refId;
        this.callback = callback;
        this.events = events;
        playerState = 0;
        bandwidthStatus = 0;
    }

    protected final int getRefId() {
        return refId;
    }

    protected final int getEvents() {
        return events;
    }

    protected final IMediaPlayerCallback getCallback() {
        return callback;
    }

    protected final int getPlayerState() {
        return playerState;
    }

    protected final void setPlayerState(int state) {
        this.playerState = state;
    }

    protected final int getBandwidthStatus() {
        return bandwidthStatus;
    }

    protected final void setBandwidthStatus(int bandwidthStatus) {
        this.bandwidthStatus = bandwidthStatus;
    }
}
