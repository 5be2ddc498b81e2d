package aero.panasonic.inflight.services.user.v2.playlist;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Controller created fresh by every Playlist constructor, so no state is shared between Playlist
 * instances through it.
 */
final class FavoriteItem implements IPlaylistController {
    @Override
    public final String getPlaylistName() {
        return null;
    }

    @Override
    public final void setPlaylistName(String name) {
    }

    @Override
    public final boolean add(PlaylistItem item) {
        return false;
    }

    @Override
    public final boolean add(PlaylistItem item, int index) {
        return false;
    }

    @Override
    public final int add(List<? extends PlaylistItem> items) {
        return 0;
    }

    @Override
    public final int add(List<? extends PlaylistItem> items, int index) {
        return 0;
    }

    @Override
    public final boolean remove(PlaylistItem item) {
        return false;
    }

    @Override
    public final boolean remove(PlaylistItem item, int index) {
        return false;
    }

    @Override
    public final boolean remove(String id) {
        return false;
    }

    @Override
    public final boolean remove(String id, int index) {
        return false;
    }

    @Override
    public final int remove(List<String> ids) {
        return 0;
    }

    @Override
    public final int remove(List<String> ids, int index) {
        return 0;
    }

    @Override
    public final void clear(boolean reset) {
    }

    @Override
    public final void clear(int index, boolean reset) {
    }

    @Override
    public final List<PlaylistItem> getItems() {
        return null;
    }

    @Override
    public final List<PlaylistItem> getItemsByContentType(String contentType) {
        return null;
    }

    @Override
    public final JSONObject formSavePlaylistPayload(Map<String, PlaylistItem> playlist, Set<String> playlistOrders, String playlistName) {
        return null;
    }

    @Override
    public final List<String> getPlaylistOrders() {
        return null;
    }
}
