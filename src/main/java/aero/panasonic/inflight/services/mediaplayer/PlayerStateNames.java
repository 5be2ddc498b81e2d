/*
 * Turns a numeric player state code from 4001 to 4025 into a readable name through a single static
 * switch that keeps no state.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class PlayerStateNames {

    /**
     * Each code from 4001 to 4025 matches exactly one case and breaks out with its name, e.g.
     * getStateName(4010) returns paused; any other value, including 0 or a negative number,
     * matches no case.
     */
    protected static String getStateName(final int state) {
        // This starting value is returned unchanged when the default branch runs, so unknown codes
        // give an empty string rather than null.
        String stateName = "";
        switch (state) {
            case 4001:
                stateName = "idle";
                break;
            case 4002:
                stateName = "init";
                break;
            case 4003:
                stateName = "Loading";
                break;
            case 4004:
                stateName = "Loading_in_progress";
                break;
            case 4005:
                stateName = "load_complete";
                break;
            case 4006:
                stateName = "prepared";
                break;
            case 4007:
                stateName = "started";
                break;
            case 4008:
                stateName = "buffering";
                break;
            case 4009:
                stateName = "playback_completed";
                break;
            case 4010:
                stateName = "paused";
                break;
            case 4011:
                stateName = "stopped";
                break;
            case 4012:
                stateName = "locked";
                break;
            case 4013:
                stateName = "Play back error";
                break;
            case 4014:
                stateName = "load error";
                break;
            case 4015:
                stateName = "Stalled";
                break;
            // Codes 4016 to 4019 name the activated and deactivated states and their in-progress
            // steps.
            case 4016:
                stateName = "activated";
                break;
            case 4017:
                stateName = "deactivated";
                break;
            case 4018:
                stateName = "deactivate_in_progress";
                break;
            case 4019:
                stateName = "activate_in_progress";
                break;
            case 4020:
                stateName = "end";
                break;
            // Codes 4021 to 4024 pair each bw state with its in-progress step, e.g. 4022 returns
            // bw_allocation_in_progress and 4021 returns bw_allocated.
            case 4021:
                stateName = "bw_allocated";
                break;
            case 4022:
                stateName = "bw_allocation_in_progress";
                break;
            case 4023:
                stateName = "bw_deallocated";
                break;
            case 4024:
                stateName = "bw_deallocation_in_progress";
                break;
            case 4025:
                stateName = "metadata_updated";
                break;
            // An unmatched code leaves stateName as set above and throws no exception.
            default:
                break;
        }
        return stateName;
    }
}
