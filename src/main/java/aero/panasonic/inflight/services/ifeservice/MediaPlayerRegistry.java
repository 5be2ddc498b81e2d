/*
 * Keeps a list of media player entries keyed by an integer reference id, each holding a callback,
 * an events code, a player state and a bandwidth status. Every registry method is synchronized on
 * the instance, so registration, removal and updates of the shared list do not interleave.
 * Registration appends an entry or sets an existing one's bandwidth status to 1, and the update
 * methods rewrite state on each entry with the given id. getActiveSources reads bandwidth status
 * and events codes to list which kinds of media are in use.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;

class MediaPlayerRegistry {
    /**
     * Entries keep insertion order, which is also the order in which getActiveSources reports
     * their sources.
     */
    private ArrayList<MediaPlayerListenerDetails> players = new ArrayList<>();

    private static final String TAG = MediaPlayerRegistry.class.getName();

    protected MediaPlayerRegistry() {
    }

    /**
     * A reference id already in the list gets no second entry. The existing entry only receives
     * setBandwidthStatus(1), and the callback and events passed in are dropped, so re-registering
     * acts like updateBandwidthState(refId, 1).
     */
    protected final synchronized void registerPlayer(int refId, int events, IMediaPlayerCallback callback) {
        // Set to 0 when an entry with this refId is found, while check records that the loop
        // already appended an entry at a null slot. A new entry is appended after the loop only
        // when neither happened, so the normal path adds at most one entry per call.
        int mediaPlayerRegistered = 1;
        boolean check = false;
        if (players != null) {
            Log.v(TAG, "Listener details size: "+players.size());
                for (MediaPlayerListenerDetails controller : players) {
                    if(controller != null){
                        if (controller.getRefId() == refId) {
                            mediaPlayerRegistered = 0;
                            Log.v(TAG, "MediaPlayer Already exists");
                            controller.setBandwidthStatus(1);
                            break;
                        }
                    }
                    else {
                        Log.v(TAG, "Create new entry");
                        check = true;
                        MediaPlayerListenerDetails mediaController = new MediaPlayerListenerDetails(refId, callback, events);
                        if(players != null){
                            players.add(mediaController);
                        }
                    }
                }
                if (mediaPlayerRegistered == 1 && check == false) {
                    Log.v(TAG, "Create new entry 1");
                    MediaPlayerListenerDetails controller = new MediaPlayerListenerDetails(refId, callback, events);
                    if (players != null) {
                        players.add(controller);
                    }
                }
            Log.v(TAG, "Listener details size: " + players.size());
        }
    }

    /**
     * Removes only the first entry with a matching refId. Its position is remembered and the
     * removal happens after the loop, because removing inside a for-each would disturb its
     * iterator. An unknown refId leaves the list unchanged.
     */
    protected final synchronized void removePlayer(int refId) {
        if(players != null){
            int index = 0;
            boolean found = false;
            for (MediaPlayerListenerDetails mediaPlayerInfo : players) {

                if (mediaPlayerInfo.getRefId() == refId) {
                    Log.v(TAG, "Remove mediaPlayer details");
                    found = true;
                    break;
                }
                index++;
            }
            if (found) {
                players.remove(index);
            }
        }
    }

    /**
     * Updates every entry with this refId, not just the first, since the loop has no break. An
     * unknown refId changes nothing. updateBandwidthState below follows the same rule for the
     * bandwidth status.
     */
    protected final synchronized void updatePlayerState(int refId, int playerState) {
        if(players != null){
                for (MediaPlayerListenerDetails controller : players) {

                    if (controller.getRefId() == refId) {
                        Log.v(TAG, "Updating player state from: " + controller.getPlayerState() + "to: " + playerState);
                        controller.setPlayerState(playerState);
                    }
                }
        }
    }

    protected final synchronized void updateBandwidthState(int refId, int bandwidthStatus) {
        if(players != null){
                for (MediaPlayerListenerDetails controller : players) {

                    if (controller.getRefId() == refId) {
                        Log.v(TAG, "Updating bandwidth state from: " + controller.getBandwidthStatus() + "to: " + bandwidthStatus);
                        controller.setBandwidthStatus(bandwidthStatus);
                    }
                }
        }
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter the registry. The lock
     * covers only the return, not the caller's later use of the list.
     */
    protected final synchronized ArrayList<MediaPlayerListenerDetails> getListenerDetails() {
        return players;
    }

    /**
     * Lists sources for entries whose getBandwidthStatus() is 1, skipping the entry with refId
     * unless ifAddingSelf is set. getEvents() values 1 to 4 map to "aod", "vod", "tv" and
     * "radio"; other values add nothing. Each entry adds one string, so two vod players give
     * ["vod", "vod"], and no match gives an empty list.
     */
    protected final synchronized ArrayList<String> getActiveSources(int refId, boolean ifAddingSelf) {
        ArrayList<String> activeUsers = new ArrayList<>();
        if (players != null) {
            for (MediaPlayerListenerDetails mediaPlayerInfo : players) {
                // Null slots are skipped. The same events-to-source mapping appears in both
                // branches below, so changing it means changing both.
                if(mediaPlayerInfo != null) {
                    Log.v(TAG, "mediaplayer.getRefId(): " +mediaPlayerInfo.getRefId());
                    Log.v(TAG, "refId: " + refId);
                    Log.v(TAG, "WGC: mediaplayer.getBandwidthStatus() " +mediaPlayerInfo.getBandwidthStatus());
                    if (mediaPlayerInfo.getRefId() != refId) {
                        if (mediaPlayerInfo.getBandwidthStatus() == 1) {
                            Log.v(TAG, "Added: " + mediaPlayerInfo.getEvents());

                            if (mediaPlayerInfo.getEvents() == 1) {
                                activeUsers.add("aod");
                            } else if (mediaPlayerInfo.getEvents() == 2) {
                                activeUsers.add("vod");
                            } else if (mediaPlayerInfo.getEvents() == 3) {
                                activeUsers.add("tv");
                            } else if (mediaPlayerInfo.getEvents() == 4) {
                                activeUsers.add("radio");
                            }
                        }
                    } else if (mediaPlayerInfo.getRefId() == refId) {
                        if (ifAddingSelf) {
                            if (mediaPlayerInfo.getBandwidthStatus() == 1) {
                                Log.v(TAG, "Added: " + mediaPlayerInfo.getEvents());
                                if (mediaPlayerInfo.getEvents() == 1) {
                                    activeUsers.add("aod");
                                } else if (mediaPlayerInfo.getEvents() == 2) {
                                    activeUsers.add("vod");
                                } else if (mediaPlayerInfo.getEvents() == 3) {
                                    activeUsers.add("tv");
                                } else if (mediaPlayerInfo.getEvents() == 4) {
                                    activeUsers.add("radio");
                                }
                            }
                        }
                    }
                }
            }
        }

        // A new list is built on every call, so callers may alter it without touching the
        // registry.
        return activeUsers;
    }
}
