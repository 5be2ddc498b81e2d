package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.List;
import java.util.Map;

/**
 * Manager for all playlists and their sync. Conflicts are listed through getConflicts and settled
 * with resolveConflict, which receives a resolution rather than a strategy. createPlaylist
 * declares a checked Exception, so callers must handle it. The maps from getRemotePlaylist use the
 * same shape PlaylistConflictItem builds locally: playlist name mapped to that playlist's items.
 */
interface IPlaylistManagerController {
    /**
     * Request the sync
     */
    void synchronize();

    /**
     * Set the sync listener
     *
     * @param listener Instance of sync listener
     */
    void setSyncListener(Sync.SyncListener listener);

    /**
     * Set conflict resolution strategy
     *
     * @param strategy conflict resolution strategy
     */
    void setConflictStrategy(ConflictStrategy strategy);

    /**
     * Resolve conflict with the particular stretegy.
     *
     * @param stretegy Resolve conflict for the particular stretegy.
     */
    void resolveConflict(ConflictResolution stretegy);

    /**
     * Create the playlist
     *
     * @param name Playlist individual name.
     * @return Created play list.
     */
    Playlist createPlaylist(String name) throws Exception;

    /**
     * Get all the playlists
     *
     * @return List of the all play list.
     */
    List<Playlist> getPlaylists();

    /**
     * Get Favourite playlist
     *
     * @return Favourite play list.
     */
    Playlist getFavoritesList();

    /**
     * Get playlist by the name
     *
     * @param name Playlist individual name
     * @return Play list fot the specified play list name.
     */
    Playlist getPlaylistByName(String name);

    /**
     * Get the conflicts
     *
     * @return List of conflicted items
     */
    List<PlaylistConflictItem> getConflicts();

    /**
     * Remove playlist for the specified name
     *
     * @param name Play list individual name.
     */
    void removePlaylist(String name);



    /**
     * Wrap the json to local playlist
     *
     * Json content passed in the argument to be converted to local playlist.
     *
     * @param jsonContent Playlist json content
     */
    Map<String, List<PlaylistItem>> getRemotePlaylist(String jsonContent);
}
