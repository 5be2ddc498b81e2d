/*
 * Feeds hand-written mm/v3 JSON answers straight into MediaManagerClient.handleResponse. Each
 * answer targets a MediaManager whose listener is a MediaManagerStandInTest.Answers that records
 * the callbacks. The request type passed with each answer decides how it is read: the assertions
 * show 1 filling loaded, 2 completing a stop and 4 filling lookedUp. Each answer is handled before
 * handleResponse returns, so the test asserts right after it with no waiting. After each test the
 * process-wide MediaManagerClient is released until none is left.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** How the media player reads the media manager's (mm/v3) answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaManagerAnswerTest {

    private MediaManager client;
    private MediaManagerStandInTest.Answers answers;

    @Before
    public void createClient() {
        // A new client is made for each test with the Robolectric application as its context.
        client = new MediaManager(RuntimeEnvironment.getApplication(), 1);
        answers = new MediaManagerStandInTest.Answers();
        client.registerListener(answers);
    }

    @After
    public void releaseClient() throws Exception {
        releaseMediaManager();
    }

    /**
     * Drops the process's media manager client, so the next test binds its own: once its request
     * thread runs, as a player's client is released.
     */
    static void releaseMediaManager() throws Exception {
        // Reflection reaches the client's private request thread; the handler field of that thread
        // stays null until the thread is running.
        Field thread = MediaManagerClient.class.getDeclaredField("requestThread");
        thread.setAccessible(true);
        Object requestThread = thread.get(MediaManagerClient.getInstance());
        Field handler = requestThread.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        // There is no time limit: a request thread that never starts hangs the teardown, polling
        // every 5 ms.
        while (handler.get(requestThread) == null) {
            Thread.sleep(5);
        }
        // release is repeated until getInstance returns null, however many holders the client has.
        while (MediaManagerClient.getInstance() != null) {
            MediaManagerClient.getInstance().release();
        }
    }

    private void answer(String json, int requestType) {
        // The JSON is handed to the client as if it came from the server, with this test's
        // MediaManager as its target.
        MediaManagerClient.getInstance().handleResponse(json, client, requestType, 1);
    }

    @Test
    public void aTitleThatCannotPlayIsReportedBeforeTheTitlesThatCan() {
        // The answer holds one playable title, m1, with a two-entry media_url_list, and one title,
        // g1, with lookup code 415.
        answer("{\"bandwidth_allocation_code\":200,\"locations\":["
                + "{\"lookup_code\":200,\"media_uri\":\"m1\",\"parent_uri\":\"s1\",\"cid\":\"c1\","
                + "\"media_url\":\"http://s/m1.m3u8\",\"bt\":\"\",\"dcap\":\"\",\"media_url_list\":["
                + "{\"media_url\":\"http://s/ad.m3u8\",\"bt\":\"\",\"seek_delay\":5,\"ad_id\":\"41\","
                + "\"license_server_url\":\"http://s/lic\"},"
                + "{\"media_url\":\"http://s/m1.m3u8\",\"bt\":\"\",\"seek_delay\":-1}]},"
                + "{\"lookup_code\":415,\"media_uri\":\"g1\"}]}", 1);

        // The 415 title comes out as warning 2003 naming g1, and only m1 is loaded.
        assertEquals(Collections.singletonList("2003 [g1]"), answers.warnings);
        assertEquals(1, answers.loaded.size());
        MediaItem title = answers.loaded.get(0);
        assertEquals("m1", title.getMediaId());
        // getLocationId holds the title's media_url, getSourceId its parent_uri and getCategoryId
        // its cid.
        assertEquals("http://s/m1.m3u8", title.getLocationId());
        assertEquals("s1", title.getSourceId());
        assertEquals("c1", title.getCategoryId());
        // The ad comes first: it is skippable after its seek delay and plays under its licence.
        assertTrue(title.hasNext());
        // advance steps to the first media_url_list entry, the ad with ad_id 41.
        MediaItem ad = title.advance();
        assertTrue(ad.isAdvertisement());
        assertEquals("41", ad.getAdvertisementItem().getAdvertisementId());
        // A seek_delay of 5 shows up as position 5.
        assertEquals(5, ad.getPosition());
        // The license_server_url is carried in the ad item's subtitle field.
        assertEquals("http://s/lic", ad.getSubtitle());
        // The second entry has no ad_id, so it is not an advertisement.
        assertFalse(title.advance().isAdvertisement());
        // Index 1 is the first list entry that is not an ad.
        assertEquals(1, title.getFirstNonAdvertisementIndex());
    }

    @Test
    public void theMediaManagersCodesBecomePlayerErrors() {
        // A refused allocation names every title of the request, whatever its own code.
        answer("{\"bandwidth_allocation_code\":503,\"locations\":["
                + "{\"lookup_code\":200,\"media_uri\":\"m1\",\"parent_uri\":\"\",\"media_url\":\"http://s/m1\"}]}", 1);
        // A bad gateway for a title without DRM is a DRM error.
        answer("{\"bandwidth_allocation_code\":502,\"locations\":[{\"lookup_code\":415,\"media_uri\":\"g1\"}]}", 1);
        // A 502 with lookup code 404 gives a location lookup error instead of a DRM error.
        answer("{\"bandwidth_allocation_code\":502,\"locations\":[{\"lookup_code\":404,\"media_uri\":\"x1\"}]}", 1);
        // Request type 4 with allocation code 402 and no locations gives the purchase-required
        // error with an empty title list.
        answer("{\"bandwidth_allocation_code\":402,\"locations\":[]}", 4);

        // Answers formats each error as code, message and parameter list.
        assertEquals(Arrays.asList(
                "1001 Bandwidth Allocation Error [m1]",
                "1008 DRM Initialization Error. [g1]",
                "1002 Location Lookup Error. The MIDs provided are invalid. [x1]",
                "1006 Purchase required to play this media []"), answers.errors);
    }

    @Test
    public void anAnswerWithoutABandwidthCodeOrAPlayableTitleIsUnusable() {
        // This answer has no bandwidth_allocation_code.
        answer("{\"locations\":[]}", 1);
        // Unparseable and null bodies are handled without throwing and give the same 2002 error.
        answer("not json", 1);
        answer(null, 1);
        // A lookup in which no title resolved.
        answer("{\"bandwidth_allocation_code\":200,\"locations\":[{\"lookup_code\":404,\"media_uri\":\"x1\"}]}", 4);
        // A load with allocation code 200 but no locations.
        answer("{\"bandwidth_allocation_code\":200,\"locations\":[]}", 1);
        // The same empty answer completes a stop.
        answer("{\"bandwidth_allocation_code\":200,\"locations\":[]}", 2);

        // The five answers above give error 2002 each; the stop answer adds no error.
        assertEquals(5, answers.errors.size());
        for (String error : answers.errors) {
            assertTrue(error, error.startsWith("2002 Media service not available"));
        }
        assertTrue(answers.deallocated);
        // No answer reached OnLoadComplete, so loaded stays null.
        assertNull(answers.loaded);
    }

    @Test
    public void theDrmOfATitleFollowsItsCapabilities() {
        // Four titles are looked up (type 4): w has dcap "wv", b has bt "1", n has neither, and l
        // has a media_url_list.
        answer("{\"bandwidth_allocation_code\":200,\"locations\":["
                + "{\"lookup_code\":200,\"media_uri\":\"w\",\"parent_uri\":\"\",\"media_url\":\"u\",\"dcap\":\"wv\"},"
                + "{\"lookup_code\":200,\"media_uri\":\"b\",\"parent_uri\":\"\",\"media_url\":\"u\",\"bt\":\"1\"},"
                + "{\"lookup_code\":200,\"media_uri\":\"n\",\"parent_uri\":\"\",\"media_url\":\"u\"},"
                // With a list, the last entry's capability wins, falling back to its bt flag.
                + "{\"lookup_code\":200,\"media_uri\":\"l\",\"parent_uri\":\"\",\"media_url\":\"u\",\"dcap\":\"wv\","
                + "\"media_url_list\":[{\"media_url\":\"a\",\"bt\":\"0\",\"dcap\":\"wv\",\"seek_delay\":0},"
                + "{\"media_url\":\"u\",\"bt\":\"1\",\"seek_delay\":0}]}]}", 4);

        // A dcap becomes the provider id as it stands.
        assertEquals("wv", answers.lookedUp.get(0).getProviderId());
        // A bt of "1" with no dcap gives "bt".
        assertEquals("bt", answers.lookedUp.get(1).getProviderId());
        // With neither, the provider id is "none".
        assertEquals("none", answers.lookedUp.get(2).getProviderId());
        // l's own dcap "wv" is not used: its last entry has no dcap but bt "1", giving "bt";
        // advance moves to entry a, whose dcap gives "wv".
        assertEquals("bt", answers.lookedUp.get(3).getProviderId());
        assertEquals("wv", answers.lookedUp.get(3).advance().getProviderId());
    }
}
