/*
 * Drives the v2 bookmarks through initService, with a RemoteParty as the remote adapter and a
 * queue collecting what the sync listener reports. The tests cover the add and remove rules, a
 * sync that pushes local changes and pulls remote ones, the conflict raised when both sides
 * changed the same title, and bookmarks loaded again by a second initService. Each test gets a
 * service from initService, and the adapter is unregistered after each one so that registration
 * does not carry into the next.
 */
package aero.panasonic.inflight.services.user.v2.bookmark;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.common.v2.Bookmark;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.RemoteParty;
import aero.panasonic.inflight.services.user.v2.SyncError;
import aero.panasonic.inflight.services.user.v2.UserOperationException;

import android.app.Application;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/** The v2 bookmarks, kept by the sync engine and synchronized through a remote adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarksTest {

    /**
     * Registered only by the tests that synchronize; without it a sync fails.
     */
    private final RemoteParty remote = new RemoteParty(RemoteSyncAdapterManager.GroupName.BOOKMARKS);
    /**
     * Filled by a recorder with data-change events off, so it holds only finished, conflict lists
     * and errors.
     */
    private final BlockingQueue<Object> events = queue();
    private Bookmarks bookmarks;

    @Before
    public void initService() throws Exception {
        // bookmarks is set inside the callback and used on the next line, so this counts on the
        // callback having run before initService returns.
        Bookmarks.initService(RuntimeEnvironment.getApplication(), new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                bookmarks = (Bookmarks) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        bookmarks.setSyncListener(RemoteParty.recorder(events, false));
    }

    @After
    public void unregister() {
        remote.unregister();
    }

    /**
     * Uses the same media_uri and elapsed_time keys as the stored bookmarks.
     */
    private static Bookmark bookmark(String mediaUri, long elapsedTime) throws Exception {
        return new Bookmark(new JSONObject().put("media_uri", mediaUri).put("elapsed_time", elapsedTime));
    }

    /**
     * Builds a remote patch in the shape the sync carries: bookmarks, then a media URI mapped to a
     * list of bookmarks, each with its elapsed time.
     */
    private static JSONObject patch(String mediaUri, long elapsedTime) throws Exception {
        return new JSONObject().put("bookmarks", new JSONObject().put(mediaUri,
                new JSONArray().put(new JSONObject().put("elapsed_time", elapsedTime))));
    }

    /**
     * Reads the first bookmark stored under the title.
     */
    private long elapsed(String mediaUri) {
        return bookmarks.getItems().get(mediaUri).get(0).getElapsedTime();
    }

    @Test
    public void bookmarksAreAddedListedAndRemoved() throws Exception {
        // A second bookmark of a title at another time is accepted, one at the same time is
        // rejected, and a URI without the media: prefix is expected to be refused.
        assertTrue(bookmarks.add(bookmark("media:m1001", 1200)));
        assertTrue(bookmarks.add(bookmark("media:m1001", 1500)));
        assertFalse(bookmarks.add(bookmark("media:m1001", 1200)));
        assertFalse(bookmarks.add(bookmark("m1002", 60)));
        // One bookmark of a title goes by its time, all of them by the title.
        assertTrue(bookmarks.remove(bookmark("media:m1001", 1200)));
        // With the 1200 bookmark removed, the 1500 one is now first.
        assertEquals(1500, elapsed("media:m1001"));
        assertTrue(bookmarks.remove("media:m1001"));
        assertTrue(bookmarks.getItems().isEmpty());
        bookmarks.add(bookmark("media:m1003", 60));
        bookmarks.clear();
        assertTrue(bookmarks.getItems().isEmpty());
    }

    @Test
    public void syncPushesLocalBookmarksAndTakesRemoteOnes() throws Exception {
        // Without a remote adapter there is nothing to synchronize with.
        bookmarks.synchronize();
        // The failure arrives through the listener, not as an exception from synchronize.
        assertEquals(SyncError.ERROR_SYNC_ERROR, next(events));

        remote.register();
        bookmarks.add(bookmark("media:m1001", 1200));
        // The remote change is queued before the sync, and the first pull has no base, so it is
        // handed out.
        remote.change(patch("media:s2001", 300));
        bookmarks.synchronize();
        assertEquals("finished", next(events));
        assertEquals(300, elapsed("media:s2001"));
        // Only the local add is pushed; the pulled remote change is not sent back.
        assertEquals(1, remote.pushed.length());
        assertEquals(1200, remote.pushed.getJSONObject(0).getJSONObject("patch").getJSONObject("bookmarks")
                .getJSONArray("media:m1001").getJSONObject(0).getLong("elapsed_time"));
    }

    @Test
    public void aRemoteChangeToALocallyChangedBookmarkIsAConflictUntilResolved() throws Exception {
        remote.register();
        bookmarks.add(bookmark("media:m1001", 1200));
        remote.change(patch("media:m1001", 40));
        bookmarks.synchronize();
        // onConflict puts the list itself into the queue, so the next event is that list.
        List<?> conflicts = (List<?>) next(events);
        assertEquals(1, conflicts.size());
        BookmarkConflictItem conflict = (BookmarkConflictItem) conflicts.get(0);
        assertEquals("media:m1001", conflict.getConflictingKey());
        assertEquals(40, conflict.getRemoteBookmarks().get("media:m1001").get(0).getElapsedTime());
        // Changes wait while the conflict stands.
        try {
            // Must throw UserOperationException; reaching the next line fails the test.
            bookmarks.add(bookmark("media:m1002", 10));
            throw new AssertionError("added during a conflict");
        } catch (aero.panasonic.inflight.services.user.v2.UserOperationException expected) {
        }

        // Taking the remote side completes the sync, and the local 1200 gives way to the remote
        // 40.
        conflict.resolveConflict(ConflictResolution.REMOTE_CONFLICT);
        assertEquals("finished", next(events));
        assertEquals(40, elapsed("media:m1001"));
        assertTrue(bookmarks.getConflicts().isEmpty());
    }

    @Test
    public void removingABookmarkRemovesEveryBookmarkOfThatTimeFromTheList() throws Exception {
        // Two bookmarks share a title and a time and differ only in subtitle language.
        bookmarks.add(new Bookmark(new JSONObject().put("media_uri", "media:m1001").put("elapsed_time", 1200)
                .put("subtitle_language", "en")));
        bookmarks.add(new Bookmark(new JSONObject().put("media_uri", "media:m1001").put("elapsed_time", 1200)
                .put("subtitle_language", "de")));
        // Removal by time takes both of them, and the title stays behind with an empty list.
        assertTrue(bookmarks.remove(bookmark("media:m1001", 1200)));
        assertTrue(bookmarks.getItems().get("media:m1001").isEmpty());
    }

    @Test
    public void storedBookmarksAreLoadedWithoutASyncListener() throws Exception {
        bookmarks.add(bookmark("media:m1001", 1200));
        // The second service gets no sync listener, and the stored bookmark must still load.
        Bookmarks.initService(RuntimeEnvironment.getApplication(), new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                bookmarks = (Bookmarks) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        // Loading here is awaited rather than assumed: for up to 10 seconds, run what is posted to
        // the main looper, then sleep 10 ms and look again.
        long deadline = System.currentTimeMillis() + 10000;
        while (bookmarks.getItems().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1200, elapsed("media:m1001"));
    }

    @Test
    public void aConflictHandedToTheListenerStaysAndStopsClearing() throws Exception {
        remote.register();
        bookmarks.add(bookmark("media:m1001", 1200));
        remote.change(patch("media:m1001", 40));
        bookmarks.synchronize();
        List<?> conflicts = (List<?>) next(events);
        // The conflict stays listed after it has been handed to the listener.
        assertEquals(1, bookmarks.getConflicts().size());
        assertEquals(1, conflicts.size());
        try {
            bookmarks.clear();
            throw new AssertionError("cleared during a conflict");
        } catch (UserOperationException expected) {
        }
        // The refused clear left the local 1200 bookmark in place.
        assertEquals(1200, elapsed("media:m1001"));
    }
}
