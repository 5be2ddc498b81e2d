/*
 * Holds one flag that records whether playback was paused by the OS; setPaused writes it and
 * isPausedByOS reads it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

class PauseState {

    private static final String TAG = PauseState.class.getSimpleName();
    private boolean paused;
    /**
     * Static, so every instance shares this one lock, and reads and writes of the flag are
     * serialized across all instances.
     */
    private static volatile Object LOCK = new Object();


    protected PauseState() {
        synchronized (LOCK) {
            paused = false;
        }
    }

    public final boolean isPausedByOS() {
        boolean p = false;
        synchronized (LOCK) {
            p = (paused);
        }
      return p;
    }

    public final void setPaused(final boolean pausedByOS) {
        synchronized (LOCK) {
            Log.d(TAG, "Setting pause by OS state from: " + paused + " to :" + pausedByOS);
            paused = pausedByOS;
        }
    }
}
