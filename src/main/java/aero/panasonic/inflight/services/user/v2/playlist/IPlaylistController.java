package aero.panasonic.inflight.services.user.v2.playlist;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Contract that Playlist delegates to. Indexes start at 0. The single-item add returns true only
 * when the item was not already present, and the list adds return how many items were really
 * added. Playlist.add(PlaylistItem) wraps the item in a one-element list and reports success only
 * when this count is exactly 1, so a count that includes duplicates would break that result. Each
 * remove variant removes only the first matching entry when copies exist. The list removes return
 * the number removed. The boolean passed to clear is named differently here and in the
 * implementation; Playlist.clear always passes true. getItemsByContentType returns only items
 * whose content type matches the argument. formSavePlaylistPayload builds the save message from a
 * map of items, a set of order keys and a playlist name.
 */
interface IPlaylistController {
    /**
     * Get the Playlists individual name.
     *
     * @return Individual playlist name.
     */
    String getPlaylistName();

    /**
     * Set the playlist name.
     *
     * @param name Playlist name to set.
     */
    void setPlaylistName(String name);

    /**
     * Add an item to the playlist
     *
     * @param playlistItem Media items to be added to playlist.
     * @return true if <tt>PlaylistItem</tt> does not already exist in the <tt>Playlist</tt>.
     */
    boolean add(PlaylistItem playlistItem);

    /**
     * Add an item at specific index.
     *
     * @param playlistItem Media items to be added to playlist.
     * @param index        position at which media item should be added. Startes from 0 in increment.
     * @return true if <tt>PlaylistItem</tt> does not already exist in the <tt>Playlist</tt>.
     */
    boolean add(PlaylistItem playlistItem, int index);

    /**
     * Add multiple media items to the playlist.
     *
     * @param playlistItems multiple media items to be added to the playlist.
     * @return Count of added media items.
     */
    int add(List<? extends PlaylistItem> playlistItems);

    /**
     * Add multiple media items to the playlist at specific index.
     *
     * @param playlistItems Media items to be added to playlist.
     * @param index         position at which media item should be added. Startes from 0 in increment.
     * @return Count of added media items.
     */
    int add(List<? extends PlaylistItem> playlistItems, int index);

    /**
     * Remove specified <tt>PlaylistItem</tt> from <tt>Playlist</tt>
     *
     * @param playlistItem <tt>PlaylistItem</tt> specifying which instance should be removed from <tt>Playlist</tt>.
     * @return <tt>true</tt> if <tt>PlaylistItem</tt> is
     * removed from the <tt>Playlist</tt> successfully, <tt>false</tt> otherwise. If <tt>Playlist</tt> contains
     * multiple identical copies of <tt>playlistItem</tt>, only the first one will be removed.
     */
    boolean remove(PlaylistItem playlistItem);

    /**
     * Remove <tt>PlaylistItem</tt> at specified index from the <tt>Playlist</tt>.
     * @param playlistItem    specific item to remove at index. Cannot be null.
     * @param index position from which media item needs to be removed from playlist.
     * @return <tt>true</tt> if <tt>PlaylistItem</tt> is
     * removed from the <tt>Playlist</tt> successfully, <tt>false</tt> otherwise. If <tt>Playlist</tt> contains
     * multiple identical copies of <tt>playlistItem</tt>, only the first one will be removed.
     */
    boolean remove(PlaylistItem playlistItem, int index);

    /**
     * Remove <tt>PlaylistItem</tt> with specified <tt>key</tt> from <tt>Playlist</tt>
     *
     * @param key key of the PlaylistItem to remove
     * @return <tt>true</tt> if <tt>PlaylistItem</tt> is
     * removed from the <tt>Playlist</tt> successfully, <tt>false</tt> otherwise. If <tt>Playlist</tt> contains
     * multiple identical copies of <tt>playlistItem</tt>, only the first one will be removed.
     */
    boolean remove(String key);

    /**
     * Remove <tt>PlaylistItem</tt> with specified <tt>key</tt> from <tt>Playlist</tt> at specified index.
     * @param key key of the PlaylistItem to remove
     * @param index remove items from playlist at specified index position.
     * @return <tt>true</tt> if <tt>PlaylistItem</tt> is
     * removed from the <tt>Playlist</tt> successfully, <tt>false</tt> otherwise. If <tt>Playlist</tt> contains
     * multiple identical copies of <tt>playlistItem</tt>, only the first one will be removed.
     */
    boolean remove(String key, int index);

    /**
     * Remove set of PlaylistItems from the <tt>Playlist</tt> with the key identifier collection specified in ids
     *
     * @param ids keys of PlaylistItems to remove from the Playlist
     * @return the number of removed items
     */
    int remove(List<String> ids);

    /**
     * Remove set of PlaylistItems from the <tt>Playlist</tt> at specified index.
     * @param ids keys of PlaylistItems to remove from the Playlist
     * @param index position from wher items need to be removed from playlist.
     * @return the number of removed items
     */
    int remove(List<String> ids, int index);

    /**
     * Clear the <tt>Playlist</tt>
     */
    void clear(boolean remote);

    /**
     * Clear the <tt>Playlist</tt>
     *
     * @param index start index from where items need to be cleared in playlist
     */
    void clear(int index, boolean remote);

    /**
     * Get all items in the playlist.
     *
     * @return a collection of all playlist items
     */
    List<PlaylistItem> getItems();

    /**
     * Get all items of in the playlist by  content type.
     *
     * @param contentType content type of playlist
     * @return a collection of all playlist items whose content type matching with requested one.
     */
    List<PlaylistItem> getItemsByContentType(final String contentType);

    /**
     * Form the JSON object for a saving the playlist.
     *
     * @param playlist         Hash map of the Play List.
     * @param playlistOrders   Playlist orders.
     * @param availablePlaylistName Playlist name.
     * @return JSON object for the saving playlist.
     */
    JSONObject formSavePlaylistPayload(Map<String, PlaylistItem> playlist, Set<String> playlistOrders, String availablePlaylistName);

    /**
     * Request the playlist orders.
     *
     * @return Playlist orders.
     */
    List<String> getPlaylistOrders();
}
