/*
 * Runs the favorites list through the same initService path an app uses, checking add, duplicate
 * handling, content-type filtering and removal. Calling initService a second time stands for a
 * restart, and the file written by saveToDisk is the only state carried between the two instances.
 * A stored file whose text is not JSON gives an empty list. View count and elapsed time loaded
 * through fromSerializedData survive the round trip to disk.
 */
package aero.panasonic.inflight.services.user.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.content.Context;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/** The phone's own favorites list, kept in a file of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesListV1Test {

    /**
     * The service arrives through the callback, so a one-element array lets the anonymous class
     * hand it out. list[0] is returned right after the call, so this counts on the callback having
     * run before initService returns; otherwise null comes back.
     */
    private static FavoritesListV1 initService() {
        final FavoritesListV1[] list = new FavoritesListV1[1];
        FavoritesListV1.initService(RuntimeEnvironment.getApplication(), new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                list[0] = (FavoritesListV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                // A failed init fails the test at once instead of leaving null to surface later.
                throw new AssertionError(error);
            }
        }, null);
        return list[0];
    }

    /**
     * Sets the content type that getItemsByContentType filters on.
     */
    private static FavoriteItem item(String mediaUri, String contentType) {
        FavoriteItem item = new FavoriteItem(mediaUri);
        item.setContentType(contentType);
        return item;
    }

    /**
     * Joins the media URIs with single spaces and trims the trailing one; for m1001 and s2001 this
     * gives "m1001 s2001", and for an empty list "".
     */
    private static String uris(List<FavoriteItem> items) {
        StringBuilder out = new StringBuilder();
        for (FavoriteItem item : items) {
            out.append(item.getMediaUri()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void favoritesAreAddedListedKeptOnDiskAndRemoved() {
        FavoritesListV1 favorites = initService();
        // Three items go in but 2 are expected: M1001 differs from m1001 only by case and must not
        // count, and the next listing shows the first spelling is the one kept.
        assertEquals(2, favorites.add(Arrays.asList(item("m1001", "movie"), item("s2001", "tvseason"),
                item("M1001", "movie"))));
        assertFalse(favorites.add(item("m1001", "movie")));
        assertEquals("m1001 s2001", uris(favorites.getItems()));
        // Asking for "MOVIE" must find the item stored as "movie", so the content-type match is
        // expected to ignore case.
        assertEquals("m1001", uris(favorites.getItemsByContentType("MOVIE")));
        favorites.saveToDisk(RuntimeEnvironment.getApplication());

        // The new instance's items can only come from the file that saveToDisk just wrote.
        FavoritesListV1 restarted = initService();
        assertEquals("m1001 s2001", uris(restarted.getItems()));
        // The first removal finds the item; the second must report false because it is already
        // gone.
        assertTrue(restarted.remove("m1001"));
        assertFalse(restarted.remove("m1001"));
        assertEquals("s2001", uris(restarted.getItems()));
    }

    @Test
    public void aStoredListThatIsNotJsonIsNotRestored() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes under the very name the service reads from, replacing any earlier content, so the
        // next init meets unreadable data.
        try (OutputStream out = app.openFileOutput(FavoritesListV1.STORED_FILE_NAME, Context.MODE_PRIVATE)) {
            out.write("not a list".getBytes());
        }
        FavoritesListV1 favorites = initService();
        assertTrue(favorites.getItems().isEmpty());
        // The unreadable file must also make an explicit restore report failure.
        assertFalse(favorites.restoreFromDisk(app));
    }

    @Test
    public void aViewCountIsKeptOnDisk() throws Exception {
        FavoritesListV1 favorites = initService();
        // Loads the list from the same JSON keys it stores, here giving one item a view count of
        // 3.
        favorites.fromSerializedData(new JSONArray("[{\"media_uri\":\"m1001\",\"view_count\":3}]"));
        favorites.saveToDisk(RuntimeEnvironment.getApplication());

        FavoritesListV1 restarted = initService();
        assertEquals(3, restarted.getItems().get(0).getViewCount());
    }

    @Test
    public void anElapsedTimeIsKeptOnDisk() throws Exception {
        FavoritesListV1 favorites = initService();
        favorites.fromSerializedData(new JSONArray("[{\"media_uri\":\"m1001\",\"elapsed_time\":300}]"));
        favorites.saveToDisk(RuntimeEnvironment.getApplication());

        FavoritesListV1 restarted = initService();
        // A zero tolerance works because 300 is exact as a float.
        assertEquals(300f, restarted.getItems().get(0).getElapsedTime(), 0f);
    }
}
