package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.utils.Log;

import java.util.Arrays;
import java.util.List;

/**
 * The Class Playlist
 * <p>
 * An indexed collection of playlistItems. The playlist operations are delegated to an
 * IPlaylistController.
 * </p>
 *
 * @see PlaylistItem
 */
public class Playlist {
    private static final String TAG = Playlist.class.getSimpleName();
    /**
     * Final and set only by the constructors. The no-argument constructor uses DEFAULT.
     */
    protected final PlaylistComparator mProperty;
    protected IPlaylistController mPlaylistController;

    /**
     * Default constructor of parent class
     */
    protected Playlist() {
        Log.d(TAG, "Playlist constructor 1");
        // Each Playlist owns its own controller instance. All public operations go through it.
        mPlaylistController = new PlaylistController();
        mProperty = PlaylistComparator.DEFAULT;
    }

    /**
     * Constructor that caters playlist comparator for matching playlist items incoming/added with current playlist
     *
     * @param comparator Comparator corresponding value to be used for compare <code>PlaylistItems</code>
     */
    protected Playlist(PlaylistComparator comparator) {
        Log.d(TAG, "Playlist constructor 2");
        mPlaylistController = new PlaylistController();
        mProperty = comparator;
    }

    /**
     * Get the playlist name
     *
     * @return Playlist name
     */
    public String getPlaylistName() {
        return mPlaylistController.getPlaylistName();
    }

    /**
     * Set the playlist name
     *
     * @param name Playlist name
     */
    protected void setPlaylistName(String name) {
        mPlaylistController.setPlaylistName(name);
    }

    /**
     * Add the playlist item(s)
     *
     * @param playlistItems Playlist items to be added
     * @return number of items added successfully.
     */
    public int add(List<PlaylistItem> playlistItems) {
        return mPlaylistController.add(playlistItems);
    }

    /**
     * Add the playlist item(s)
     *
     * @param playlistItem Playlist item to be added
     * @return true if added successfully. false otherwise
     */
    public boolean add(PlaylistItem playlistItem) {
        // Arrays.asList with one argument yields a one-element list, even when the item is null.
        // Returns true only if exactly one item was added; a duplicate that adds 0 gives false.
        return add(Arrays.asList(playlistItem)) == 1;
    }

    /**
     * Remove the playlist item
     *
     * @param playlistItem Playlist item to be removed
     * @return true if success
     */
    public boolean remove(PlaylistItem playlistItem) {
        Log.v(TAG, "remove");
        return mPlaylistController.remove(playlistItem);
    }

    /**
     * Remove playlist with specific key
     *
     * @param id Playlist key.
     * @return true if success.
     */
    public boolean remove(String id) {
        Log.v(TAG, "remove:" + id);
        return mPlaylistController.remove(id);
    }

    /**
     * Remove playlist items with list of keys.
     *
     * @param ids List of playlist keys.
     * @see #remove(String)
     */
    public int remove(List<String> ids) {
        // A null ids list is logged as size 0 but is still passed to the controller unchanged.
        Log.v(TAG, "remove:" + (ids != null ? ids.size() : 0));
        return mPlaylistController.remove(ids);
    }

    /**
     * Clear(removes all items from playlist)
     */
    public void clear() {
        // Always passes true for the controller's boolean flag. No public path clears with false.
        mPlaylistController.clear(true);
    }

    /**
     * Get the all the playlist items.
     *
     * @return List of playlist items.
     */
    public List<PlaylistItem> getItems() {
        return mPlaylistController.getItems();
    }

    /**
     * Get list of playlist items by content type
     *
     * @param contentType Type of the content
     * @return List of playlist items by filtering the playlist item by the specific content type.
     */
    public List<PlaylistItem> getItemsByContentType(String contentType) {
        return mPlaylistController.getItemsByContentType(contentType);
    }

    /**
     * Get the playlist controller
     *
     * @return Playlist controller.
     * @see IPlaylistController
     */
    protected IPlaylistController getPlaylistController() {
        return mPlaylistController;
    }

    @Override
    public String toString() {
        return getPlaylistName() + " " + getItems();
    }

    /**
     * Playlist comparator used to compare properties of <code>PlaylistItem</code>'s
     */
    enum PlaylistComparator {
        /**
         * DEFAULT and NO_DUPLICATE select how incoming or added items are matched against the
         * current playlist.
         */
        DEFAULT,
        NO_DUPLICATE;
    }
}
