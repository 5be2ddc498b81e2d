/*
 * Drives MessageQueue directly with RequestData built by hand. It checks that type-4 lookups from
 * one MediaManager are merged into a single request with comma-joined media URIs, that other
 * managers' requests stay separate and are polled in turn, that a type-1 request drops a queued
 * lookup of the same manager, and that a lookup queued behind a type-2 request is polled after it.
 * Each test sets the server address property, and the @After method clears it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.utils.ServerAddress;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The queue of media manager requests: what it combines, what a load drops, whom it serves first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageQueueTest {

    @After
    public void clearServer() throws Exception {
        // Clearing the property and releasing managers keeps one test's server address and
        // MediaManager instances from leaking into the next test.
        System.clearProperty(ServerAddress.PROPERTY);
        MediaManagerAnswerTest.releaseMediaManager();
    }

    @Test
    public void lookupsOfAPlayerAreSentAsOneRequestAndALoadDropsThem() {
        // Payload URLs are built from this base address, which is why the asserts expect it as
        // their prefix.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9");
        MediaManager player = new MediaManager(RuntimeEnvironment.getApplication(), 1);
        MediaManager other = new MediaManager(RuntimeEnvironment.getApplication(), 2);
        MessageQueue queue = new MessageQueue();

        // The two lookups from player, t1 then t2, are merged around other's lookup: the first
        // poll gives player one request, and the second poll gives other's.
        queue.enqueue(player, 4, lookup(1, "t1"));
        queue.enqueue(other, 4, lookup(2, "t9"));
        queue.enqueue(player, 4, lookup(3, "t2"));
        Map<MediaManager, RequestData> first = queue.poll();
        RequestData combined = first.get(player);
        // status holds the job number passed to RequestData; the merged request carries 3, the job
        // of the last lookup merged into it, not the 1 of the first.
        assertEquals(Integer.valueOf(3), combined.status);
        assertEquals("t1,t2", combined.reqDataList);
        String url = combined.getPayload();
        assertTrue(url, url.startsWith("http://127.0.0.1:9/inflight/services/mm/v3?fn=lookup&"));
        assertTrue(url, url.contains("&media_uris=t1,t2&media_types=aod,aod"));
        assertSame(other, queue.poll().keySet().iterator().next());
        assertNull(queue.poll());

        // The queued lookup (job 4) is dropped when player's type-1 request arrives, so one poll
        // returns the start request and leaves the queue empty.
        queue.enqueue(player, 4, lookup(4, "t3"));
        queue.enqueue(player, 1, new RequestData(5, 1, "m1", "vod", "vod", null, "", ""));
        RequestData load = queue.poll().get(player);
        assertEquals(1, load.reqType);
        assertTrue(load.getPayload(), load.getPayload().contains("?fn=start&"));
        assertTrue(queue.isEmpty());
    }

    @Test
    public void aLookupAfterAQueuedStopIsSentAfterIt() {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9");
        MediaManager player = new MediaManager(RuntimeEnvironment.getApplication(), 1);
        MessageQueue queue = new MessageQueue();

        // The type-2 request is queued first, so it is polled first, and the lookup behind it is
        // not merged into it; it comes out next with its own job, 2.
        queue.enqueue(player, 2, new RequestData(1, 2, null, "aod", "aod", null, "", ""));
        queue.enqueue(player, 4, lookup(2, "t1"));
        assertEquals(2, queue.poll().get(player).reqType);
        RequestData lookup = queue.poll().get(player);
        assertEquals(Integer.valueOf(2), lookup.status);
        assertTrue(lookup.getPayload(), lookup.getPayload().contains("?fn=lookup&"));
        assertTrue(queue.isEmpty());
    }

    private static RequestData lookup(int job, String uri) {
        return new RequestData(job, 4, uri, "aod", null, null, "", "");
    }
}
