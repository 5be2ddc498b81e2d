/*
 * Keeps one Playlist per name in an ordered map and is the only path between those playlists and
 * the sync engine. The static context must be set before newInstance, because the engine field is
 * built from it. Construction loads what the engine already holds. Each Playlist's controller
 * points back here and writes through save. synchronize and resolve pass the engine's JSON answer
 * to apply, which loads its delta into the map. tell then posts the outcome to the listener. The
 * map, the listener and the strategy are plain fields with no locking.
 */
package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter;
import aero.panasonic.inflight.services.sync.IRemoteSyncAdapterRegisterListener;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;
import aero.panasonic.inflight.services.user.v2.SyncError;
import aero.panasonic.inflight.services.user.v2.UserOperationException;
import aero.panasonic.inflight.services.user.v2.common.NativeSyncController;
import aero.panasonic.inflight.services.user.v2.common.SyncClientResult;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The playlists' controller. The sync engine of the group PLAYLIST keeps them under "playlist",
 * each as "playlist~name": [item, ...]; every change is written there first and kept here only
 * when the engine takes it. A sync and a conflict resolution run on the caller's thread; the
 * listener is told on the thread that made the controller (the main thread when it has no looper).
 */
final class PlaylistManagerController implements IPlaylistManagerController, IRemoteSyncAdapterRegisterListener {
    private static final String TAG = "PlaylistController";
    /**
     * The same key is the engine's group key and the prefix of each stored playlist key, so GROUP
     * + "~" + name addresses a single playlist.
     */
    private static final String GROUP = PlaylistManager.ConflictKeys.PLAYLIST;

    /**
     * The application context, handed on by PlaylistManager before it makes its controller.
     */
    static Context context;

    /**
     * The listener's error for each failed SyncClientResult, by ordinal.
     */
    private static final SyncError[] ERRORS = {SyncError.UNKNOWN, SyncError.BAD_REQUEST, SyncError.INTERNAL_ERROR,
            SyncError.INTERNAL_ERROR, SyncError.INTERNAL_ERROR, SyncError.CONFLICT_NOT_FOUND, SyncError.ERROR_CONFLICTS,
            SyncError.CONFLICT_RESOLUTION_NEEDED, SyncError.ERROR_SYNC_IN_PROGRESS, SyncError.ERROR_SYNC_ERROR};

    /**
     * Built during field initialization, before the constructor body, so it gets whatever context
     * is set at that moment.
     */
    private final NativeSyncController engine = new NativeSyncController(context);
    /**
     * Bound to the constructing thread's looper, so listener callbacks from both posts run there
     * in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    /**
     * Insertion order is kept, so getPlaylists lists playlists in the order they were first loaded
     * or created.
     */
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private Sync.SyncListener listener;
    /**
     * Stays null until set; only KEEP_LATEST changes what synchronize does on conflicts.
     */
    private ConflictStrategy strategy;

    protected static PlaylistManagerController newInstance() {
        return new PlaylistManagerController();
    }

    private PlaylistManagerController() {
        // Runs first because every later engine call in the constructor works on this group.
        engine.init(RemoteSyncAdapterManager.GroupName.PLAYLIST, GROUP);
        RemoteSyncAdapterManager.getInstance().setRemoteAdapterRegisteredListener(RemoteSyncAdapterManager.GroupName.PLAYLIST, this);
        // A seat adapter registered before this listener was set never triggers
        // onAdapterRegistered, so the option is turned on here instead.
        Map<RemoteSyncAdapterManager.Type, IRemoteSyncAdapter> adapters = RemoteSyncAdapterManager.getInstance().getAdapter(RemoteSyncAdapterManager.GroupName.PLAYLIST);
        if (adapters != null && adapters.containsKey(RemoteSyncAdapterManager.Type.SEAT)) {
            engine.registerSeatAdapterOption();
        }
        // An empty answer means nothing is stored. A parse error is logged and construction still
        // finishes.
        String stored = engine.seatAdapterGet(GROUP);
        try {
            if (!stored.isEmpty()) {
                load(new JSONObject(stored));
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    @Override
    public void onAdapterRegistered(RemoteSyncAdapterManager.Type type, int refId, IRemoteSyncAdapter adapter) {
        // Only seat adapters switch the engine's seat option; other types are ignored.
        if (type == RemoteSyncAdapterManager.Type.SEAT) {
            engine.registerSeatAdapterOption();
        }
    }

    @Override
    public void onAdapterUnregistered(RemoteSyncAdapterManager.Type type, int refId, IRemoteSyncAdapter adapter) {
        if (type == RemoteSyncAdapterManager.Type.SEAT) {
            engine.unregisterSeatAdapterOption();
        }
    }

    /**
     * While conflicts stand no sync runs: they are handled again.
     */
    @Override
    public final void synchronize() {
        // When the engine already holds conflicts, no sync call is made and the result is treated
        // as a conflict; otherwise apply takes in the sync's delta first.
        SyncClientResult result = engine.seatAdapterHasConflicts() ? SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS : apply(engine.seatAdapterSync());
        // Any result other than conflicts, success included, goes straight to the listener.
        if (result != SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS) {
            tell(result, null);
        } else if (strategy == ConflictStrategy.KEEP_LATEST) {
            // resolve reports to the listener itself, so this branch does not call tell.
            resolve(null);
        } else {
            // Conflicts reach the listener through onConflict, with the items built from the
            // engine's current conflicts, not as a failure.
            tell(result, getConflicts());
        }
    }

    @Override
    public final void setSyncListener(Sync.SyncListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setConflictStrategy(ConflictStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Settles every standing conflict with the resolution; merging is not supported.
     */
    @Override
    public final void resolveConflict(ConflictResolution conflict) {
        // Throws before the engine is touched, so nothing is resolved.
        if (conflict == ConflictResolution.MERGE_UNIQUE || conflict == ConflictResolution.MERGE_DUPLICATE) {
            throw new UnsupportedOperationException("Unsupported Operation exception");
        }
        resolve(conflict);
    }

    /**
     * With no resolution, the later change of each conflict wins (remote on a tie).
     */
    private void resolve(ConflictResolution resolution) {
        // If the conflict list is empty or cannot be parsed, this value is what the listener is
        // told, as a failure.
        SyncClientResult result = SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND;
        try {
            JSONArray conflicts = new JSONArray(engine.seatAdapterGetConflicts());
            for (int i = 0; i < conflicts.length(); i++) {
                JSONObject conflict = conflicts.getJSONObject(i);
                // For example, local 200 against remote 100 keeps local, and 100 against 100 keeps
                // remote. Given a resolution, only LOCAL_CONFLICT keeps local.
                boolean local = resolution == null ? conflict.optLong("local_timestamp") > conflict.optLong("remote_timestamp")
                        : resolution == ConflictResolution.LOCAL_CONFLICT;
                // Each conflict is settled in turn, and each answer's delta is loaded. Only the
                // last result survives, so an earlier failure is hidden by a later success.
                result = apply(engine.seatAdapterResolveConflict(conflict.toString(), conflict.optString(local ? "local_value" : "remote_value")));
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
        tell(result, null);
    }

    @Override
    public final Playlist createPlaylist(String name) throws Exception {
        // Rejects a null or empty name, or one already in the map, before anything is written.
        if (name == null || name.isEmpty() || playlists.containsKey(name)) {
            throw new UserOperationException("PlaylistNotCreated");
        }
        // Stores the new name with an empty item list; the local entry is made only if the engine
        // accepts it.
        SyncClientResult result = save(new JSONObject().put(name, new JSONArray()));
        if (result != SyncClientResult.SYNC_CLIENT_SUCCESS) {
            // Conflicts get their own message so callers can tell them apart from other failures.
            throw new UserOperationException(result == SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS ? "StateIsInConflict" : "OperationUnsuccessful");
        }
        return playlist(name);
    }

    @Override
    public final List<Playlist> getPlaylists() {
        // The list is a copy, but the Playlist objects in it are the live ones.
        return new ArrayList<>(playlists.values());
    }

    /**
     * The seat's favorites list; it is stored once something is added to it.
     */
    @Override
    public final Playlist getFavoritesList() {
        // playlist() only adds the entry to the map; nothing reaches the engine until its
        // controller stores a change.
        return playlist(CommonConst.JsonKey.SEAT_FAVORITES_LIST);
    }

    @Override
    public final Playlist getPlaylistByName(String name) {
        // Returns null for an unknown name.
        return playlists.get(name);
    }

    @Override
    public final List<PlaylistConflictItem> getConflicts() {
        List<PlaylistConflictItem> items = new ArrayList<>();
        // A snapshot of every local playlist is taken once, and the same map is given to every
        // conflict item.
        Map<String, List<PlaylistItem>> local = new HashMap<>();
        for (Playlist playlist : playlists.values()) {
            local.put(playlist.getPlaylistName(), playlist.getItems());
        }
        try {
            JSONArray conflicts = new JSONArray(engine.seatAdapterGetConflicts());
            for (int i = 0; i < conflicts.length(); i++) {
                JSONObject conflict = conflicts.getJSONObject(i);
                String key = conflict.optString("conflict_key");
                PlaylistConflictItem item = new PlaylistConflictItem();
                // "playlist~road" gives "road", and "playlist~a~b" gives "a~b" because only the
                // first "~" is cut. A key with no "~" marks the whole group.
                item.setConflictingKey(key.contains("~") ? key.substring(key.indexOf("~") + 1) : GROUP);
                item.setLocalTimestamp(conflict.optLong("local_timestamp"));
                item.setRemoteTimestamp(conflict.optLong("remote_timestamp"));
                item.setLocalPlaylist(local);
                item.setRemotePlaylist(getRemotePlaylist(conflict.toString()));
                // Held weakly, so the conflict items do not keep this controller alive.
                item.manager = new WeakReference<IPlaylistManagerController>(this);
                items.add(item);
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
        return items;
    }

    @Override
    public final void removePlaylist(String name) {
        // The local entry goes only when the engine accepts the removal; an unknown name changes
        // nothing.
        if (playlists.containsKey(name)
                && engine.seatAdapterRemoveKeys(Collections.singletonList(GROUP + "~" + name)) == SyncClientResult.SYNC_CLIENT_SUCCESS) {
            playlists.remove(name);
        }
    }

    /**
     * Every playlist as the remote side of the conflict has it.
     */
    @Override
    public final Map<String, List<PlaylistItem>> getRemotePlaylist(String jsonContent) {
        Map<String, List<PlaylistItem>> remote = new HashMap<>();
        try {
            JSONObject answer = new JSONObject(engine.seatAdapterGetConflictSnapshots(jsonContent));
            // The remote snapshot is a JSON text inside the answer. When it is missing it parses
            // as "{}", which has no group, so an empty map is returned.
            JSONObject lists = new JSONObject(answer.optString("remote_snapshot", "{}")).optJSONObject(GROUP);
            if (lists == null) {
                return remote;
            }
            for (Iterator<String> names = lists.keys(); names.hasNext(); ) {
                String name = names.next();
                // Names whose value is not an array, such as null, are skipped.
                if (lists.optJSONArray(name) != null) {
                    remote.put(name, items(lists.getJSONArray(name)));
                }
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
        return remote;
    }

    /**
     * Writes {name: [item, ...]} under "playlist".
     */
    SyncClientResult save(JSONObject payload) {
        // Returns the engine's result unchanged. createPlaylist and each playlist controller keep
        // their change only on SYNC_CLIENT_SUCCESS.
        return engine.seatAdapterSetKeyValue(GROUP, payload.toString());
    }

    private Playlist playlist(String name) {
        if (!playlists.containsKey(name)) {
            // Each new Playlist gets this manager as its controller's back-reference, so its
            // changes can be stored; the cast expects that concrete controller.
            Playlist playlist = new Playlist();
            playlist.setPlaylistName(name);
            ((PlaylistController) playlist.getPlaylistController()).manager = this;
            playlists.put(name, playlist);
        }
        return playlists.get(name);
    }

    private static List<PlaylistItem> items(JSONArray array) throws JSONException {
        List<PlaylistItem> items = new ArrayList<>();
        // A single element that is not an object throws, and the whole list fails.
        for (int i = 0; i < array.length(); i++) {
            items.add(new PlaylistItem(array.getJSONObject(i)));
        }
        return items;
    }

    /**
     * Takes {name: [item, ...] or null} in: a list replaces the playlist's items, null removes it.
     */
    private void load(JSONObject lists) throws JSONException {
        for (Iterator<String> names = lists.keys(); names.hasNext(); ) {
            String name = names.next();
            // A null value drops the playlist. A list replaces the items directly, without writing
            // back to the engine.
            if (lists.isNull(name)) {
                playlists.remove(name);
            } else {
                ((PlaylistController) playlist(name).getPlaylistController()).items = items(lists.getJSONArray(name));
            }
        }
    }

    /**
     * The engine's answer: its delta is taken in, the user told of it, and its result returned.
     */
    private SyncClientResult apply(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            // The delta is itself a JSON text under "delta"; when it is missing it parses as "{}",
            // and the playlists are left alone.
            JSONObject delta = new JSONObject(json.optString("delta", "{}"));
            if (delta.has(GROUP)) {
                // A null group drops every playlist.
                if (delta.isNull(GROUP)) {
                    playlists.clear();
                } else {
                    load(delta.getJSONObject(GROUP));
                }
                // Posted before the caller's tell, so onUserDataChanged arrives before the sync
                // outcome on the same looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onUserDataChanged();
                        }
                    }
                });
            }
            // The result is picked by its ordinal; a missing or non-numeric field throws and
            // becomes an internal error.
            return SyncClientResult.values()[json.getInt("sync_client_result")];
        } catch (JSONException e) {
            Log.exception(e);
            return SyncClientResult.SYNC_CLIENT_ERROR_INTERNAL_ERROR;
        }
    }

    /**
     * Tells the listener, on the controller's thread, of the conflicts or else of the result.
     */
    private void tell(final SyncClientResult result, final List<PlaylistConflictItem> conflicts) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // A conflict list takes precedence over the result.
                if (conflicts != null) {
                    listener.onConflict(conflicts);
                } else if (result == SyncClientResult.SYNC_CLIENT_SUCCESS) {
                    listener.onSyncFinished(new Date());
                } else {
                    // The listener's error is looked up in ERRORS by the result's ordinal.
                    listener.onSyncFailed(ERRORS[result.ordinal()]);
                }
            }
        });
    }
}
