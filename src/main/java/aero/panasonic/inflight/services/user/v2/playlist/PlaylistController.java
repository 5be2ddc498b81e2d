package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.user.v2.common.SyncClientResult;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller created fresh by every Playlist constructor, so no state is shared between Playlist
 * instances through it. An item's key is its media uri. Every change is written through the
 * manager to the sync engine first and kept only when the engine takes it.
 */
final class PlaylistController implements IPlaylistController {
    /**
     * The manager that made the playlist; it keeps the playlist in the sync engine.
     */
    PlaylistManagerController manager;

    /**
     * The items in their order; the manager replaces them with those a sync brings.
     */
    List<PlaylistItem> items = new ArrayList<>();

    private String name;

    @Override
    public final String getPlaylistName() {
        return name;
    }

    @Override
    public final void setPlaylistName(String name) {
        this.name = name;
    }

    @Override
    public final boolean add(PlaylistItem item) {
        return add(Arrays.asList(item)) == 1;
    }

    @Override
    public final boolean add(PlaylistItem item, int index) {
        return add(Arrays.asList(item), index) == 1;
    }

    @Override
    public final int add(List<? extends PlaylistItem> items) {
        return add(items, this.items.size());
    }

    @Override
    public final int add(List<? extends PlaylistItem> items, int index) {
        List<PlaylistItem> changed = new ArrayList<>(this.items);
        int added = 0;
        for (PlaylistItem item : items) {
            if (item != null && !changed.contains(item)) {
                changed.add(index + added++, item);
            }
        }
        return added > 0 && store(changed) ? added : 0;
    }

    @Override
    public final boolean remove(PlaylistItem item) {
        return remove(item, 0);
    }

    @Override
    public final boolean remove(PlaylistItem item, int index) {
        return remove(item.getMediaUri(), index);
    }

    @Override
    public final boolean remove(String id) {
        return remove(id, 0);
    }

    @Override
    public final boolean remove(String id, int index) {
        return remove(Collections.singletonList(id), index) == 1;
    }

    @Override
    public final int remove(List<String> ids) {
        return remove(ids, 0);
    }

    /**
     * Removes, for each key, the first item at or after the index with that media uri.
     */
    @Override
    public final int remove(List<String> ids, int index) {
        List<PlaylistItem> changed = new ArrayList<>(items);
        int removed = 0;
        for (String id : ids) {
            for (int i = index; i < changed.size(); i++) {
                String uri = changed.get(i).getMediaUri();
                if (uri == null ? id == null : uri.equalsIgnoreCase(id)) {
                    changed.remove(i);
                    removed++;
                    break;
                }
            }
        }
        return removed > 0 && store(changed) ? removed : 0;
    }

    @Override
    public final void clear(boolean reset) {
        clear(0, reset);
    }

    /**
     * Drops the items from the index on; reset writes the change to the sync engine, otherwise
     * only this copy changes.
     */
    @Override
    public final void clear(int index, boolean reset) {
        List<PlaylistItem> changed = new ArrayList<>(items.subList(0, index));
        if (reset) {
            store(changed);
        } else {
            items = changed;
        }
    }

    @Override
    public final List<PlaylistItem> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public final List<PlaylistItem> getItemsByContentType(String contentType) {
        List<PlaylistItem> matching = new ArrayList<>();
        for (PlaylistItem item : items) {
            if (contentType != null && contentType.equals(item.getContentType())) {
                matching.add(item);
            }
        }
        return matching;
    }

    /**
     * {name: [item, ...]}, the items in the order of the keys; the engine stores it under
     * "playlist~name".
     */
    @Override
    public final JSONObject formSavePlaylistPayload(Map<String, PlaylistItem> playlist, Set<String> playlistOrders, String playlistName) {
        JSONArray ordered = new JSONArray();
        for (String key : playlistOrders) {
            if (playlist.containsKey(key)) {
                ordered.put(playlist.get(key).toJson());
            }
        }
        try {
            return new JSONObject().put(playlistName, ordered);
        } catch (JSONException e) {
            Log.exception(e);
            return null;
        }
    }

    @Override
    public final List<String> getPlaylistOrders() {
        List<String> orders = new ArrayList<>();
        for (PlaylistItem item : items) {
            orders.add(item.getMediaUri());
        }
        return orders;
    }

    private boolean store(List<PlaylistItem> changed) {
        Map<String, PlaylistItem> byKey = new LinkedHashMap<>();
        for (PlaylistItem item : changed) {
            byKey.put(item.getMediaUri(), item);
        }
        if (manager.save(formSavePlaylistPayload(byKey, byKey.keySet(), name)) != SyncClientResult.SYNC_CLIENT_SUCCESS) {
            return false;
        }
        items = changed;
        return true;
    }
}
