/*
 * Holds one playlist conflict: the conflicting key, local and remote timestamps, and local and
 * remote playlist maps keyed by playlist name. When the maps are not set directly, it builds them
 * from the manager that found the conflict, which it holds through a Reference that can be
 * cleared; once get() returns null, those fallbacks and resolveConflict do nothing. Resolving a
 * conflict is passed on to that manager.
 */
package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;

import java.lang.ref.Reference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistConflictItem extends ConflictItem {
    private String conflictingKey;
    private Map<String, List<PlaylistItem>> localPlaylist;
    private Map<String, List<PlaylistItem>> remotePlaylist;
    /**
     * A timestamp of zero or less counts as unset, and the getters then return null.
     */
    protected long mLocalTimestamp, mRemoteTimestamp;
    /**
     * The manager that found the conflict; it settles it.
     */
    Reference<IPlaylistManagerController> manager;

    protected void setConflictingKey(String conflictingKey) {
        this.conflictingKey = conflictingKey;
    }

    public String getConflictingKey() {
        return conflictingKey;
    }

    /**
     * Each call wraps the long in a new Date, so a caller who changes the returned Date does not
     * change this field; for example, 0 gives null.
     */
    protected Date getLocalTimestamp() {
        if (mLocalTimestamp > 0)
            return new Date(mLocalTimestamp);
        return null;
    }

    protected void setLocalTimestamp(long mLocalTimestamp) {
        this.mLocalTimestamp = mLocalTimestamp;
    }

    protected Date getRemoteTimestamp() {
        if (mRemoteTimestamp > 0)
            return new Date(mRemoteTimestamp);
        return null;
    }

    protected void setRemoteTimestamp(long mRemoteTimestamp) {
        this.mRemoteTimestamp = mRemoteTimestamp;
    }

    /**
     * The first call made while the manager is alive builds the map and caches it, so later calls
     * return that snapshot even if the playlists change afterwards; if the manager is gone and
     * nothing was set, it returns null.
     */
    public Map<String, List<PlaylistItem>> getLocalPlaylist() {
        if (localPlaylist != null)
            return localPlaylist;

        // otherwise the playlists are built from the manager, if it is still held
        IPlaylistManagerController playlistManager = manager != null ? manager.get() : null;
        if (playlistManager != null) {
            Map<String, List<PlaylistItem>> playlistItems = new HashMap<>();

            for (Playlist playlist : playlistManager.getPlaylists()) {
                // In a HashMap, two playlists with the same name keep only the later one's items.
                playlistItems.put(playlist.getPlaylistName(), playlist.getItems());
            }

            localPlaylist = playlistItems;
        }

        return localPlaylist;
    }

    protected void setLocalPlaylist(Map<String, List<PlaylistItem>> localPlaylist) {
        this.localPlaylist = localPlaylist;
    }

    /**
     * Unlike the local map, this result is not cached: each call asks the manager to parse the
     * inherited mConflictJsonItem again.
     */
    public Map<String, List<PlaylistItem>> getRemotePlaylist() {
        if (remotePlaylist != null)
            return remotePlaylist;
        IPlaylistManagerController playlistManager = manager != null ? manager.get() : null;
        if (playlistManager != null) {
            return playlistManager.getRemotePlaylist(mConflictJsonItem);
        }
        return remotePlaylist;
    }

    protected void setRemotePlaylist(Map<String, List<PlaylistItem>> remotePlaylist) {
        this.remotePlaylist = remotePlaylist;
    }

    @Override
    public void resolveConflict(ConflictResolution resolution) {
        IPlaylistManagerController playlistManager = manager != null ? manager.get() : null;
        if (playlistManager != null) {
            playlistManager.resolveConflict(resolution);
        }
    }
}
