/*
 * Tracks a media player's current, previous, cached, active and bandwidth state codes, all read
 * and written under one static lock that every instance shares. State changes go through
 * setCurrentState or setStateWithCache, which save the old value as the previous state. lockState
 * moves the holder into the locked code 4012. While it is locked, those setters store incoming
 * states in the cache instead of applying them. restoreState then leaves the lock by taking the
 * cached state if one was stored, or else the previous one. isActionAllowed reads a snapshot of
 * the current state and answers whether a numbered player function may run in that state.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

/**
 * Class to maintain the state variables.
 */
class PlaybackStateHolder {
    private static final String TAG = "PlaybackStateHolder";

    /**
     * Static, so every holder in the process synchronizes on the same monitor, and a call on one
     * instance blocks callers on any other.
     */
    private static volatile Object LOCK = new Object();
    // State Related Declarations
    private int currentState;
    /**
     * Holds 0 until initialize or the first transition assigns it; restoreState does nothing while
     * it equals 4001.
     */
    private int previousState;
    // -1 means that no state is cached
    private int cachedState = -1;
    private int activeState;
    /**
     * Starts at -1, the same value the cache uses to mean empty; setBandwidthState replaces it
     * without any check.
     */
    private int bandwidthState = -1;

    /**
     * The previous state stays 0 here; only initialize sets it to 4001.
     */
    protected PlaybackStateHolder() {
        synchronized (LOCK)
        {
        	currentState = 4001;
        	activeState = 4017;
        }
    }
    
    /**
     * Resets only the current and previous states, so a cached, active or bandwidth value from
     * before survives the reset.
     */
    protected final void initialize() {
        synchronized (LOCK) {
            currentState = 4001;
            previousState = 4001;
        }
    }

    /*
     * Returns the active state
     */
    protected final int getActiveState() {
    	synchronized (LOCK) {
    	    Log.v(TAG, " returning: " + PlayerStateNames.getStateName(activeState));
            return activeState;
        }
    }

    /*
     * Sets the active state
     * @param Active state to be set
     */
    protected final void setActiveState(int state) {
    	synchronized (LOCK) {
            Log.d(TAG, " Setting: " + PlayerStateNames.getStateName(state));
            activeState = state;
        }
    }

    /*
     * Sets the active state to the opposite
     */
    protected final void toggleActiveState() {
        synchronized (LOCK) {
            Log.d(TAG, "Setting active state from: " + PlayerStateNames.getStateName(activeState));
            // 4017 and 4019 both toggle to 4016, and every other value, 4016 included, toggles to
            // 4017, so this method never produces 4019. setActiveState takes LOCK again, which a
            // Java monitor allows for the thread that already holds it.
            if (activeState == 4017 || activeState == 4019) {
                setActiveState(4016);
            } else {
                setActiveState(4017);
            }
            Log.d(TAG, " to: " + PlayerStateNames.getStateName(activeState));
        }

    }

    /*
     * Returns the current state
     */
    protected final int getCurrentState() {
    	synchronized (LOCK) {
            return currentState;
        }
    }

    /**
     * Sets the current state. While locked, the state is cached instead.
     *
     * @param  state state to be set
     */
    protected final void setCurrentState(int state) {
        synchronized (LOCK) {
            // A repeated state is ignored entirely: it neither overwrites the previous state nor
            // reaches the cache. For example, current 4005 set to 4005 changes nothing.
            if (state != currentState) {
                // 4012 is the locked state
                if (currentState != 4012) {
                    // Example: with current 4005, setting 4008 gives previous 4005 and current
                    // 4008.
                    previousState = currentState;
                    currentState = state;
                    Log.d(TAG,
                            "1.Setting current state from: " + PlayerStateNames
                                    .getStateName(previousState)
                                    + " to: "
                                    + PlayerStateNames.getStateName(currentState));
                } else {
                    // While locked, buffering (4010) is dropped rather than cached, and any other
                    // state replaces the cache, so only the last state set during a lock is kept.
                    if (state != 4010) {
                        Log.d(TAG,
                                "2.Setting cache state to: " + PlayerStateNames.getStateName(state) + " to: " + PlayerStateNames
                                        .getStateName(cachedState));
                        cachedState = state;
                    }
                }
            } //else do nothing
        }
    }
    
    /**
     * Sets the state to BUFFERING. While locked, it is stored as the cached state instead.
     * @param lockState true if the buffering state should be cached while locked
     */    
    protected final void setStateWithCache(boolean lockState) {
        synchronized (LOCK) {
            // While locked the current state is 4012, so this test passes and the lock branch
            // below decides whether to cache.
            if (4010 != currentState)
            {
                if (currentState != 4012) {
                    previousState = currentState;
                    currentState = 4010;
                    Log.d(TAG,
                            "1.Setting current state from: " + PlayerStateNames
                                    .getStateName(previousState)
                                    + " from: "
                                    + PlayerStateNames.getStateName(currentState));
                } else {
                    // Buffering is cached during a lock only when the caller passes true; with
                    // false it is dropped, as setCurrentState does for 4010.
                    if (lockState) {
                        Log.d(TAG,
                                "3.Setting cache state to: " + PlayerStateNames
                                        .getStateName(4010) + " from: " + PlayerStateNames
                                        .getStateName(cachedState));
                        cachedState = 4010;
                    }
                }
            }
        }
    }


    /**
     * Returns the previous state
     */
    protected final int getPreviousState() {
        synchronized (LOCK) {
            return previousState;
        }
    }

    /**
     * Loads Locked state for the current state.
     */
    protected final void lockState() {
        synchronized (LOCK) {
            // A second lock is ignored, which keeps the state from before the first lock as
            // previous instead of overwriting it with 4012.
            if (currentState != 4012) {
                Log.d(TAG,
                        "3.Setting state to locked and prev state to: " + PlayerStateNames.getStateName(currentState));
                previousState = currentState;
                currentState = 4012;
            }
        }

    }

    /**
     * Restores the cached state, or else the previous state.
     */
    protected final void restoreState() {
        synchronized (LOCK) {
            // Nothing changes while previous is the initial 4001, so a holder locked right after
            // initialize stays locked, and its cache is kept for a later restore. The method also
            // runs when not locked and then swaps current back to the cache or previous.
            if (previousState != 4001) {
                // Example: locked from 4008, then setCurrentState(4009) is called; the cached 4009
                // wins over the previous 4008, and the cache goes back to -1. With no cache,
                // current returns to 4008.
                if (cachedState != -1) {
                    Log.d(TAG,
                            "4.Setting current state from: " + PlayerStateNames.getStateName(currentState)
                                    + " to: "
                                    + PlayerStateNames.getStateName(cachedState));
                    currentState = cachedState;
                    cachedState = -1;
                } else {
                    Log.d(TAG,
                            "5.Setting current state from: " + PlayerStateNames.getStateName(currentState)
                                    + " to: "
                                    + PlayerStateNames.getStateName(previousState));
                    // previousState keeps its value, so a second restore with no cache leaves
                    // current as it is.
                    currentState = previousState;
                }
            } //else no change needed
        }
    }

    /**
     * Checks the current state of the player to confirm allowability of the given
     * function in current state.
     *
     * @param function Function to be performed
     * @return True if the function can be done in the current state, false if
     * not possible
     */
    protected final boolean isActionAllowed(int function) {
        int currentStateTemp;
        synchronized (LOCK) {
            // Only the read is locked, and the checks below use this snapshot, so a state change
            // made in the meantime is not seen by this call.
            currentStateTemp = currentState;
        }
        String functionName;
        switch (function) {
            case 0:
                functionName = "initialize";
                break;
            case 1:
                functionName = "loadMedia";
                break;
            case 2:
                functionName = "play";
                break;
            case 3:
                functionName = "pause";
                break;
            case 4:
                functionName = "seek";
                break;
            case 5:
                functionName = "stop";
                break;
            case 6:
                functionName = "playlistAddItem";
                break;
            case 7:
                functionName = "playlistRemoveItem";
                break;
            case 8:
                functionName = "playlistSetMode";
                break;
            case 9:
                functionName = "playListGetMode";
                break;
            case 10:
                functionName = "remove";
                break;
            case 11:
                functionName = "playlistPlay";
                break;
            default:
                functionName = "";
                break;
        }
        Log.d(TAG, "Current function: " + functionName);
        Log.d(TAG, "Current state: " + PlayerStateNames.getStateName(currentState));
        switch (function) {
            case 0:
                // Only allowed from the initial state
                return currentStateTemp == 4001;

            case 1:
                // Loading is refused in the initial 4001, the locked 4012 and 4015; any other
                // state, unknown codes included, allows it.
                return currentStateTemp != 4001 && currentStateTemp != 4012 && currentStateTemp != 4015;

            case 2:
                // Play is allowed only from these six states; the locked 4012 is not among them.
                switch (currentStateTemp) {
                    case 4005:
                    case 4006:
                    case 4008:
                    case 4009:
                    case 4010:
                    case 4011:
                        return true;
                    default:
                        return false;
                }

            case 3:
                switch (currentStateTemp) {
                    case 4005:
                    case 4006:
                    case 4007:
                    case 4008:
                        return true;
                    default:
                        return false;
                }

            case 4:
                switch (currentStateTemp) {
                    case 4007:
                    case 4008:
                    case 4010:
                        return true;
                    default:
                        return false;
                }

            case 5:
                // Stop and remove (code 10) are the only functions here that the locked state 4012
                // allows.
                switch (currentStateTemp) {
                    case 4003:
                    case 4004:
                    case 4005:
                    case 4006:
                    case 4007:
                    case 4008:
                    case 4010:
                    case 4012:
                    case 4013:
                    case 4014:
                        return true;
                    default:
                        return false;
                }

            case 10:
                // Not allowed from the initial state
                return currentStateTemp != 4001;

            case 11:
                switch (currentStateTemp) {
                    case 4005:
                    case 4006:
                    case 4007:
                    case 4008:
                    case 4009:
                    case 4010:
                    case 4011:
                        return true;
                    default:
                        return false;
                }

            // Code 12 has no entry in the naming switch above, so it is logged with an empty
            // function name.
            case 12:
                // Lock can be done only when state is not locked
                return currentStateTemp != 4012;

            // Codes 6 to 9 get names for the log but reach this default, so they are refused like
            // any unknown code.
            default:
                return false;
        }
    }

    /**
     * Returns the bandwidth state.
     *
     * @return current bandwidth state
     */
    public final int getBandwidthState() {
        synchronized (LOCK) {
            return bandwidthState;
        }
    }

    /**
     * Accepts any value, -1 included; the log passes both the old and the new value through the
     * same state-name lookup.
     */
    public final void setBandwidthState(int bandwidthState) {
        synchronized (LOCK) {
            Log.d(TAG,"Setting BW state from: " + PlayerStateNames.getStateName(this.bandwidthState) + " to :"
                    + PlayerStateNames.getStateName(bandwidthState));
            this.bandwidthState = bandwidthState;
        }
    }
}
