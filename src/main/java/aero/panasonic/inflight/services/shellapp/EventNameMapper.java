/*
 * Turns an incoming event name into the name delivered to listeners. toEventName compares the
 * input, ignoring case, against MediaPlayerV1Events and SystemV1Events names in a fixed order and
 * returns at the first match. Media player events come back prefixed with MEDIA_PLAYER_, and some
 * have a suffix such as ED, PED or D added or the name replaced. System events map to fixed dotted
 * names held in static fields. Input that matches nothing still gets the media player prefix.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

final class EventNameMapper {
    /**
     * Fixed names returned for the system events; the wakeup name is also the input it is matched
     * against.
     */
    private static String weightOnWheelsName = "inflight.app.weight_on_wheels";
    private static String wakeupName = "inflight.app.wakeup";
    private static String paStateName = "inflight.app.pa_state";
    private static String decompressionName = "inflight.app.decompression";
    private static String networkConnectionName = "inflight.app.network_connection";

    /**
     * v must not be null, since every branch calls equalsIgnoreCase on it. The match ignores case
     * but v itself is appended, so the result keeps the caller's casing: lower-case text equal to
     * READY's name yields MEDIA_PLAYER_ followed by that lower-case text. Checks run top to bottom
     * and the first hit returns, so a mapping placed below an equal earlier check is never
     * reached.
     */
    public static String toEventName(String v) {
        if (v.equalsIgnoreCase(MediaPlayerV1Events.READY.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        // Suffix rule: ED is appended to the input as given, so LOAD_START's name becomes
        // MEDIA_PLAYER_ plus that name plus ED.
        if (v.equalsIgnoreCase(MediaPlayerV1Events.LOAD_START.toString())) {
            v = v + "ED";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAY.toString())) {
            // Here the input is replaced, not extended: any casing of PLAY's name gives
            // MEDIA_PLAYER_SET_TO_PLAY.
            v = "SET_TO_PLAY";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYING.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.STOP.toString())) {
            // PED is appended rather than ED, to the input as the caller spelled it.
            v = v + "PED";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PAUSE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.SEEKING.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.SEEKED.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.STALLED.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.ERROR.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.CAN_PLAY.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.WAITING.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.WARNING.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYING.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.BUFFERING.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.EMPTIED.toString())) {
            // EMPTIED is the only case that puts BUFFER_ between the prefix and the name.
            return "MEDIA_PLAYER_" + "BUFFER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.LOADED_META_DATA.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.LOADED_DATA.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.TIME_UPDATE.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_END.toString())) {
            v = v + "ED";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.REMOVE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.VOLUME_CHANGE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.STALLED.toString())) {
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.ENDED.toString())) {
            // Replaced outright, so the result is MEDIA_PLAYER_END_OF_STREAM whatever the input
            // casing.
            v = "END_OF_STREAM";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_SHUFFLE_MODE_CHANGE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        if (v.equalsIgnoreCase(MediaPlayerV1Events.SUBTITLE_CHANGE.toString())) {
            v = v + "D";
            return "MEDIA_PLAYER_" + v;
        }
        // System events drop the media prefix and return a stored constant, so here the output
        // casing no longer depends on the input.
        if (v.equalsIgnoreCase(SystemV1Events.PA.toString())) {
            return paStateName;
        }
        if (v.equalsIgnoreCase(SystemV1Events.DECOMPRESSION.toString())) {
            return decompressionName;
        }
        if (v.equalsIgnoreCase(SystemV1Events.LOCAL_NETWORK_AVAILABILITY.toString())) {
            return networkConnectionName;
        }
        if (v.equalsIgnoreCase(SystemV1Events.WEIGHT_ON_WHEELS.toString())) {
            return weightOnWheelsName;
        }
        // Compared with the constant itself, so any casing of the wakeup name returns it in its
        // stored form.
        if (v.equalsIgnoreCase(wakeupName)) {
            return wakeupName;
        }
        // Fallback for anything unmatched, including names outside both enums: an unmapped value v
        // returns MEDIA_PLAYER_ followed by v.
        return "MEDIA_PLAYER_" + v;
    }
}
