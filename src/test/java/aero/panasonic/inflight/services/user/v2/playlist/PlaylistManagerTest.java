/*
 * Drives PlaylistManager against a RemoteParty for the PLAYLIST group. The remote is registered,
 * remote.change queues a remote state, and synchronize runs a sync. The listener records its
 * events into a queue: "changed", "finished", a conflict list or a SyncError. Each test gets a
 * manager from start(), and the @After step unregisters the remote and finalizes the manager.
 * Finalizing, then calling start() again, shows what a new manager reads back. lastPushed reads
 * the last patch the remote received, so tests can check what was sent.
 */
package aero.panasonic.inflight.services.user.v2.playlist;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.RemoteParty;
import aero.panasonic.inflight.services.user.v2.SyncError;
import aero.panasonic.inflight.services.user.v2.UserOperationException;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/** The v2 playlists, kept by the sync engine and synchronized through a remote adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistManagerTest {

    private final RemoteParty remote = new RemoteParty(RemoteSyncAdapterManager.GroupName.PLAYLIST);
    /**
     * Filled by the recorder set in start(); next(events) takes the events in order.
     */
    private final BlockingQueue<Object> events = queue();
    private PlaylistManager manager;

    @Before
    public void initService() {
        manager = start();
    }

    /** The manager as a caller gets it, telling its listener's events. */
    private PlaylistManager start() {
        // A one-element array lets the anonymous callback hand the service out.
        final PlaylistManager[] service = new PlaylistManager[1];
        // service[0] is read right after this call, so the callback must run before initService
        // returns, or the next line throws a NullPointerException.
        PlaylistManager.initService(RuntimeEnvironment.getApplication(), new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object s, String serviceName) {
                service[0] = (PlaylistManager) s;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        service[0].setSyncListener(RemoteParty.recorder(events, true));
        return service[0];
    }

    @After
    public void stop() throws Throwable {
        remote.unregister();
        // Ends this manager; tests that call start() again use the same call to check what
        // outlives it.
        manager.finalize();
    }

    /**
     * For example, lists("Gym", items("media:s2001")) gives
     * {"playlist":{"Gym":[{"media_uri":"media:s2001"}]}}, the shape remote.change takes.
     */
    private static JSONObject lists(String name, Object items) throws Exception {
        return new JSONObject().put("playlist", new JSONObject().put(name, items));
    }

    private static JSONArray items(String... mediaUris) throws Exception {
        JSONArray items = new JSONArray();
        for (String mediaUri : mediaUris) {
            items.put(new JSONObject().put("media_uri", mediaUri));
        }
        return items;
    }

    private static List<String> uris(Playlist playlist) {
        List<String> uris = new ArrayList<>();
        for (PlaylistItem item : playlist.getItems()) {
            uris.add(item.getMediaUri());
        }
        return uris;
    }

    /** The state of the playlist that the remote party got last. */
    private JSONArray lastPushed(String name) throws Exception {
        // Each pushed entry holds its state under "patch"; with nothing pushed, the index is -1
        // and JSONArray throws.
        return remote.pushed.getJSONObject(remote.pushed.length() - 1).getJSONObject("patch")
                .getJSONObject("playlist").getJSONArray(name);
    }

    @Test
    public void aPlaylistIsMadeFilledAndSynchronizedWithTheRemoteParty() throws Exception {
        remote.register();
        remote.change(lists("Gym", items("media:s2001")));
        Playlist trip = manager.createPlaylist("Road trip");
        assertTrue(trip.add(new PlaylistItem("media:m1001")));
        // Adding a list returns how many items were taken, here 1.
        assertEquals(1, trip.add(Arrays.asList(new PlaylistItem("media:m1002"))));
        manager.synchronize();
        // One sync that brings a remote change reports "changed" and then "finished".
        assertEquals("changed", next(events));
        assertEquals("finished", next(events));
        assertEquals(Collections.singletonList("media:s2001"), uris(manager.getPlaylistByName("Gym")));
        // Index 1 is m1002, so the pushed playlist keeps the order of the adds.
        assertEquals("media:m1002", lastPushed("Road trip").getJSONObject(1).getString("media_uri"));
    }

    @Test
    public void itemsAreKeptOnceInTheirOrderAndOutliveTheManager() throws Throwable {
        Playlist films = manager.createPlaylist("Films");
        try {
            // A second playlist with the same name must throw UserOperationException.
            manager.createPlaylist("Films");
            throw new AssertionError("made twice");
        } catch (UserOperationException expected) {
        }
        PlaylistItem movie = new PlaylistItem(new JSONObject().put("media_uri", "media:m1").put("content_type", "movie"));
        // An item is there once, whatever the case of its uri.
        assertEquals(2, films.add(Arrays.asList(movie, new PlaylistItem("media:a1"), new PlaylistItem("MEDIA:M1"))));
        // Adding an item that is already there returns false.
        assertFalse(films.add(new PlaylistItem("media:a1")));
        assertEquals(Collections.singletonList(movie), films.getItemsByContentType("movie"));
        assertTrue(films.remove("media:m1"));
        // Removing the same uri again finds nothing and returns false.
        assertFalse(films.remove("media:m1"));
        manager.getFavoritesList().add(new PlaylistItem("media:f1"));
        manager.getFavoritesList().add(new PlaylistItem("media:f2"));
        // After the clear, only f3 should remain once the manager restarts.
        manager.getFavoritesList().clear();
        manager.getFavoritesList().add(new PlaylistItem("media:f3"));

        manager.finalize();
        manager = start();
        // m1 was removed, so Films comes back from the restart with a1 alone.
        assertEquals(Collections.singletonList("media:a1"), uris(manager.getPlaylistByName("Films")));
        assertEquals(Collections.singletonList("media:f3"), uris(manager.getFavoritesList()));
    }

    @Test
    public void anItemWithoutAMediaUriFromTheRemotePartyLeavesItsPlaylistUsable() throws Exception {
        remote.register();
        // The remote item has a title but no media_uri.
        remote.change(lists("Gym", new JSONArray().put(new JSONObject().put("title", "Warm-up"))));
        manager.synchronize();
        assertEquals("changed", next(events));
        assertEquals("finished", next(events));
        Playlist gym = manager.getPlaylistByName("Gym");
        assertTrue(gym.add(new PlaylistItem("media:s2001")));
        assertTrue(gym.remove("media:s2001"));
        // The uri-less item stays after the add and the remove, so one item is left.
        assertEquals(1, gym.getItems().size());
    }

    @Test
    public void aPlaylistRemovedOnEitherSideIsGoneOnBoth() throws Throwable {
        remote.register();
        remote.change(lists("Gym", items("media:s2001")));
        manager.createPlaylist("Films");
        manager.synchronize();
        assertEquals("changed", next(events));
        assertEquals("finished", next(events));

        manager.removePlaylist("Films");
        // JSONObject.NULL as the playlist's value deletes Gym on the remote side.
        remote.change(lists("Gym", JSONObject.NULL));
        manager.synchronize();
        assertEquals("changed", next(events));
        assertEquals("finished", next(events));
        assertNull(manager.getPlaylistByName("Gym"));
        // The local removal of Films reaches the remote as a null entry.
        assertTrue(remote.pushed.getJSONObject(remote.pushed.length() - 1).getJSONObject("patch")
                .getJSONObject("playlist").isNull("Films"));

        manager.finalize();
        manager = start();
        // Neither playlist is there after a restart.
        assertTrue(manager.getPlaylists().isEmpty());
    }

    @Test
    public void aRemoteChangeToALocallyChangedPlaylistIsAConflictUntilTheUserSettlesIt() throws Exception {
        remote.register();
        Playlist trip = manager.createPlaylist("Road trip");
        trip.add(new PlaylistItem("media:m1001"));
        remote.change(lists("Road trip", items("media:s2001")));
        manager.synchronize();
        // A conflict arrives as a List event in place of "changed".
        List<?> conflicts = (List<?>) next(events);
        assertEquals(1, conflicts.size());
        PlaylistConflictItem conflict = (PlaylistConflictItem) conflicts.get(0);
        assertEquals("Road trip", conflict.getConflictingKey());
        assertEquals("media:m1001", conflict.getLocalPlaylist().get("Road trip").get(0).getMediaUri());
        assertEquals("media:s2001", conflict.getRemotePlaylist().get("Road trip").get(0).getMediaUri());
        // Changes wait while the conflict stands, and playlists are not merged.
        assertFalse(trip.add(new PlaylistItem("media:m1002")));
        try {
            conflict.resolveConflict(ConflictResolution.MERGE_UNIQUE);
            throw new AssertionError("merged");
        } catch (UnsupportedOperationException expected) {
        }

        // Resolving with REMOTE_CONFLICT runs a sync on its own, which reports "changed" and
        // "finished" without a call to synchronize.
        conflict.resolveConflict(ConflictResolution.REMOTE_CONFLICT);
        assertEquals("changed", next(events));
        assertEquals("finished", next(events));
        assertEquals(Collections.singletonList("media:s2001"), uris(trip));
        assertTrue(manager.getConflicts().isEmpty());
    }

    @Test
    public void withKeepLatestTheLaterChangeWinsWithoutAsking() throws Exception {
        // The remote change is queued before the local playlist is made and filled, so the local
        // one is the later change.
        manager.setConflictStrategy(ConflictStrategy.KEEP_LATEST);
        remote.register();
        remote.change(lists("Road trip", items("media:s2001")));
        Playlist trip = manager.createPlaylist("Road trip");
        trip.add(new PlaylistItem("media:m1001"));
        manager.synchronize();
        assertEquals("changed", next(events));
        assertEquals("finished", next(events));
        // No conflict event arrives; the local m1001 wins.
        assertEquals(Collections.singletonList("media:m1001"), uris(trip));

        manager.synchronize();
        // A second sync with no new remote change reports only "finished".
        assertEquals("finished", next(events));
        assertEquals("media:m1001", lastPushed("Road trip").getJSONObject(0).getString("media_uri"));
    }

    @Test
    public void theServersErrorReachesTheListenerAndTheChangesWaitForTheNextSync() throws Exception {
        // With this error set, the sync fails with ERROR_SYNC_ERROR.
        remote.error = new JSONObject().put("code", 500);
        remote.register();
        manager.createPlaylist("Films");
        manager.synchronize();
        assertEquals(SyncError.ERROR_SYNC_ERROR, next(events));

        remote.error = null;
        manager.synchronize();
        assertEquals("finished", next(events));
        // Once the error is cleared, the next sync pushes Films, still an empty array.
        assertEquals(0, lastPushed("Films").length());
    }
}
