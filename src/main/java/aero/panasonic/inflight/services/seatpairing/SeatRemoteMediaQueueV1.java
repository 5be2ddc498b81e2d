/*
 * Exposes remote control of a paired seat's media queue: commands such as load, add, remove, play,
 * pause, jump and mode changes, reads of queue state, and registration of change callbacks. Every
 * public method forwards to one RemoteMediaQueueHandler built from the SeatPairingV1 given to the
 * constructor, so this class holds no queue state of its own. Command methods return the handler's
 * boolean and report the outcome later through a listener. The nested enums turn text values into
 * repeat and playback states.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.MediaQueueItem;
import aero.panasonic.inflight.services.seatpairing.model.MediaQueueRequestItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SeatRemoteMediaQueueV1 {

    public enum RepeatModeType {
        NONE,
        ONE,
        ALL,
        UNKNOWN;

        /**
         * Matches without regard to case by upper-casing before valueOf, so "all" gives ALL. A
         * name with no matching constant is not caught, so valueOf's IllegalArgumentException
         * reaches the caller. A null string throws NullPointerException.
         */
        static RepeatModeType fromString(String string) {
            return RepeatModeType.valueOf(string.toUpperCase());
        }
    }

    public enum PlaybackState {
        UNKNOWN,
        STOPPED,
        PLAYING,
        PAUSED;

        /**
         * Upper-cases the text, maps the completed-playback value to STOPPED, and otherwise looks
         * up a constant by name: "paused" gives PAUSED and "buffering" gives UNKNOWN. Only
         * IllegalArgumentException is caught, so a null string still throws.
         */
        static PlaybackState fromString(String string) {
            try {
                String upperCaseStr = string.toUpperCase();
                // PLAYBACK_COMPLETED has no constant of its own, so this check must come before
                // valueOf, which would otherwise reject it and yield UNKNOWN.
                if (upperCaseStr.equalsIgnoreCase("PLAYBACK_COMPLETED")) {
                    return STOPPED;
                }
                return PlaybackState.valueOf(upperCaseStr);
            } catch (IllegalArgumentException ignored) {}
            return UNKNOWN;
        }
    }

    /**
     * Callback for commands whose success carries the reply as a JSONObject, used by the
     * queue-editing methods: load, launch, add, remove and empty.
     */
    public interface SeatRemoteMediaQueueUpdateCommandListener extends SeatPairingV1.SeatParingListener {
        void onSeatRemoteMediaQueueCommandSendSuccess(JSONObject jsonObject);
        void onSeatRemoteMediaQueueCommandSendError(Error error);
    }

    /**
     * Callback for playback and mode commands, whose success carries no payload.
     */
    public interface SeatRemoteMediaQueueListener extends SeatPairingV1.SeatParingListener {
        void onSeatRemoteMediaQueueCommandSendSuccess();
        void onSeatRemoteMediaQueueCommandSendError(Error error);
    }

    /**
     * Each change listener below takes a single callback and is registered through the setters at
     * the end of the class.
     */
    public interface SeatRemoteMediaQueueIndexChangeListener {
        void onSeatRemoteMediaQueueIndexChanged(int index);
    }

    public interface SeatRemoteMediaQueueChangeListener {
        void onSeatRemoteMediaQueueChanged();
    }

    public interface SeatRemoteMediaQueuePlaybackStateChangeListener {
        void onSeatRemoteMediaQueuePlaybackStateChanged(PlaybackState playbackState);
    }

    public interface SeatRemoteMediaQueueSubtitleChangeListener {
        void onSeatRemoteMediaQueueSubtitleChanged(String subCode);
    }

    public interface SeatRemoteMediaQueueActiveStatusChangeListener {
        void onSeatRemoteMediaQueueActiveStatusChanged(boolean active);
    }

    public interface SeatRemoteMediaQueueSoundtrackChangeListener {
        void onSeatRemoteMediaQueueSoundtrackChanged(String soundtrackCode);
    }

    public interface SeatRemoteMediaQueueShuffleModeChangeListener {
        void onSeatRemoteMediaQueueShuffleModeChanged(boolean isShuffle);
    }

    public interface SeatRemoteMediaQueueRepeatModeChangeListener {
        void onSeatRemoteMediaQueueRepeatModeChanged(RepeatModeType repeatModeType);
    }

    public interface SeatRemoteMediaQueueHasNextPrevChangeListener {
        void onSeatRemoteMediaQueueHasNextPrevChanged(boolean hasNext, boolean hasPrev);
    }

    public interface SeatRemoteMediaQueuePlaybackEndedListener {
        void onSeatRemoteMediaQueuePlaybackEnded(String mediaUri);
    }

    /**
     * The one handler that every command, getter and listener setter forwards to, assigned once in
     * the constructor.
     */
    private RemoteMediaQueueHandler seatRequest;

    /**
     * Package-private, so only code in this package creates instances, each from an existing
     * SeatPairingV1.
     */
    SeatRemoteMediaQueueV1(SeatPairingV1 seatPairing) {
        seatRequest = new RemoteMediaQueueHandler(seatPairing);
    }

    /**
     * Returns whatever the handler returns, while the command's result arrives later through the
     * listener. startIndex, repeat and shuffle pass through unchecked.
     */
    public boolean loadMediaQueue(List<MediaQueueRequestItem> queueItems, int startIndex, RepeatModeType repeatModeType, boolean shuffle, SeatRemoteMediaQueueUpdateCommandListener listener) {
        return seatRequest.loadMediaQueue(queueItems, startIndex, repeatModeType, shuffle, listener);
    }

    public boolean launchMedia(List<MediaQueueRequestItem> queueItems, SeatRemoteMediaQueueUpdateCommandListener listener) {
        return seatRequest.launchMedia(queueItems, listener);
    }

    public boolean addItems(List<MediaQueueRequestItem> queueItems, int startIndex, SeatRemoteMediaQueueUpdateCommandListener listener) {
        return seatRequest.addItems(queueItems, startIndex, listener);
    }

    public boolean removeItems(List<String> itemIds, SeatRemoteMediaQueueUpdateCommandListener listener) {
        return seatRequest.removeItems(itemIds, listener);
    }

    public boolean removeItemAtIndex(int index, SeatRemoteMediaQueueUpdateCommandListener listener) {
        return seatRequest.removeItemAtIndex(index, listener);
    }

    public boolean emptyQueue(SeatRemoteMediaQueueUpdateCommandListener listener) {
        return seatRequest.emptyQueue(listener);
    }

    public boolean pause(SeatRemoteMediaQueueListener listener) {
        return seatRequest.pauseQueue(listener);
    }

    public boolean play(SeatRemoteMediaQueueListener listener) {
        // Passes null as the continuation id, unlike the overload below, which replaces a null id
        // with an empty string before it reaches the handler.
        return seatRequest.playQueue(null, listener);
    }

    public boolean play(String continuationId, SeatRemoteMediaQueueListener listener) {
        // A null id becomes "", so through this overload the handler never receives null.
        if (continuationId == null) {
            continuationId = "";
        }
        return seatRequest.playQueue(continuationId, listener);
    }

    public boolean stop(SeatRemoteMediaQueueListener listener) {
        return seatRequest.stopQueue(listener);
    }

    public boolean setSubtitleCode(String code, SeatRemoteMediaQueueListener listener) {
        return seatRequest.setDefaultSubtitle(code, listener);
    }

    public boolean setSoundtrackCode(String code, SeatRemoteMediaQueueListener listener) {
        return seatRequest.setDefaultSoundtrack(code, listener);
    }

    public boolean setRepeatMode(RepeatModeType repeatModeType, SeatRemoteMediaQueueListener listener) {
        return seatRequest.setRepeatMode(repeatModeType, listener);
    }

    public boolean setShuffleMode(boolean isShuffle, SeatRemoteMediaQueueListener listener) {
        return seatRequest.setShuffleMode(isShuffle, listener);
    }

    public boolean jumpToIndex(int index, SeatRemoteMediaQueueListener listener) {
        return seatRequest.jumpToIndex(index, listener);
    }

    public boolean jumpToPrev(SeatRemoteMediaQueueListener listener) {
        return seatRequest.jumpToPrevious(listener);
    }

    public boolean jumpToNext(SeatRemoteMediaQueueListener listener) {
        return seatRequest.jumpToNext(listener);
    }

    public boolean hasNext() {
        return seatRequest.hasNext();
    }

    public boolean hasPrev() {
        return seatRequest.hasPrevious();
    }

    /**
     * Delegates to the handler on each call and caches nothing, so createBookmark calls it once
     * just to test for an empty queue.
     */
    public ArrayList<MediaQueueItem> getItems() {
        return seatRequest.requestAllItemsFromSeat();
    }

    /**
     * Builds a bookmark from the current queue item's media URI, parent URI, elapsed time,
     * subtitle and soundtrack. It throws a plain Exception before setting any field when
     * getItems() is empty.
     */
    public SeatBookmarkV1.Bookmark createBookmark() throws Exception {
        SeatBookmarkV1.Bookmark bookmark = new SeatBookmarkV1.Bookmark();

        if (getItems().size() == 0) {
            throw new Exception("No items in remote media queue, unable to create bookmark");
        }

        // getCurrentQueueItem() is called again for each field, each time going to the handler,
        // rather than read once into a local.
        bookmark.setMediaUri(getCurrentQueueItem().getMediaUri());
        bookmark.setParentMediaUri(getCurrentQueueItem().getParentMediaUri());
        // The elapsed time is cast to long before it is stored in the bookmark.
        bookmark.setElapsedTime((long)getCurrentQueueItem().getElapsedTime());
        bookmark.setSubtitleCode(getCurrentQueueItem().getSubtitle());
        bookmark.setSoundtrackCode(getCurrentQueueItem().getSoundtrack());

        return bookmark;
    }

    public long getLastUpdated() {
        return seatRequest.getLastUpdated();
    }

    /**
     * These getters return the handler's values on each call, with nothing kept here.
     */
    public int getCurrentIndex() {
        return seatRequest.getCurrentIndex();
    }

    public MediaQueueItem getCurrentQueueItem() {
        return seatRequest.getCurrentQueueItem();
    }

    public String getSubtitleCode() {
        return seatRequest.getDefaultSubtitleCode();
    }

    public String getSoundtrack() {
        return seatRequest.getDefaultSoundtrackCode();
    }

    public RepeatModeType getRepeatMode() {
        return seatRequest.getRepeatMode();
    }

    public boolean getShuffleMode() {
        return seatRequest.getShuffleMode();
    }

    public int getQueueItemCount() {
        return seatRequest.getQueueItemCount();
    }

    public boolean isActive() {
        return seatRequest.isActive();
    }

    public PlaybackState getPlaybackState() {
        return seatRequest.getPlaybackState();
    }

    // Listeners
    public void setSeatRemoteMediaQueuePlaybackEndedListener(SeatRemoteMediaQueuePlaybackEndedListener listener) {
        // This class stores no listener; each setter hands its listener straight to the handler.
        this.seatRequest.setSeatRemoteMediaQueuePlaybackEndedListener(listener);
    }

    public void setSeatRemoteMediaQueueIndexChangeListener(SeatRemoteMediaQueueIndexChangeListener listener) {
        this.seatRequest.setSeatRemoteMediaQueueIndexChangeListener(listener);
    }

    public void setRemoteMediaQueueHasNextPrevChangeListener(SeatRemoteMediaQueueHasNextPrevChangeListener listener) {
        this.seatRequest.setRemoteMediaQueueHasNextPrevChangeListener(listener);
    }

    public void setSeatRemoteMediaQueueChangeListener(SeatRemoteMediaQueueChangeListener listener) {
        this.seatRequest.setSeatRemoteMediaQueueChangeListener(listener);
    }

    public void setSeatRemoteMediaQueuePlaybackStateChangeListener(SeatRemoteMediaQueuePlaybackStateChangeListener listener) {
        this.seatRequest.setSeatRemoteMediaQueuePlaybackStateChangeListener(listener);
    }

    public void setRemoteMediaQueueSubtitleChangeListener(SeatRemoteMediaQueueSubtitleChangeListener listener) {
        this.seatRequest.setRemoteMediaQueueSubtitleChangeListener(listener);
    }

    public void setRemoteMediaQueueActiveStatusChangeListener(SeatRemoteMediaQueueActiveStatusChangeListener listener) {
        this.seatRequest.setRemoteMediaQueueActiveStatusChangeListener(listener);
    }

    public void setRemoteMediaQueueSoundtrackChangeListener(SeatRemoteMediaQueueSoundtrackChangeListener listener) {
        this.seatRequest.setRemoteMediaQueueSoundtrackChangeListener(listener);
    }

    public void setRemoteMediaQueueShuffleModeChangeListener(SeatRemoteMediaQueueShuffleModeChangeListener listener) {
        this.seatRequest.setRemoteMediaQueueShuffleModeChangeListener(listener);
    }

    public void setRemoteMediaQueueRepeatModeChangeListener(SeatRemoteMediaQueueRepeatModeChangeListener listener) {
        this.seatRequest.setRemoteMediaQueueRepeatModeChangeListener(listener);
    }
}
