/*
 * Checks that AdvertisementLogger sends a complete impression to FacadeStandIn's server and sends
 * nothing for an item whose zone path is empty. A fresh FacadeStandIn is made before each test and
 * stopped after it. The impressions helper polls the server's received log and keeps only entries
 * typed REQUEST_LOG_IMPRESSION. The test then reads the posted entry's ad id, zone path, event
 * type (as its enum ordinal) and elapsed duration.
 */
package aero.panasonic.inflight.services.advertisementlogger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdEventType;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementItem;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementLogger;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Ad impression logging (SDK-U10): AdvertisementLogger binds IfeDataService and posts impressions to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisementLoggerTest {
    private FacadeStandIn server;

    @Before
    public void start() throws Exception {
        server = new FacadeStandIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls for up to 5000 ms, every 20 ms, until at least atLeast impression entries are seen.
     * Past the deadline it returns whatever it found, so a shortfall fails the size assertion
     * instead of hanging.
     */
    private List<JsonNode> impressions(int atLeast) throws InterruptedException {
        List<JsonNode> out = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 5000; out.size() < atLeast && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs the tasks waiting on Robolectric's paused main looper, so any work posted to
            // the main thread runs before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
            // received() gives the whole log on each pass, so the list is rebuilt; appending would
            // count an entry twice.
            out.clear();
            for (JsonNode entry : server.server.received()) {
                if (entry.path("type").asText().equals("REQUEST_LOG_IMPRESSION")) {
                    out.add(entry.path("entry"));
                }
            }
        }
        return out;
    }

    @Test
    public void anImpressionIsPostedAndOneWithoutZonePathIsNot() throws Exception {
        AdvertisementLogger logger = AdvertisementLogger.getInstance(server.app);
        // Without a zone path nothing goes out; the complete item that follows does.
        logger.logImpression(new AdvertisementItem("ad-7", "", "url", "home", "eng"));
        AdvertisementItem item = new AdvertisementItem("ad-8", "/home/banner", "url", "home", "eng");
        item.setEventType(AdEventType.PAUSE);
        item.setElapsedDuration(1500);
        logger.logImpression(item);

        List<JsonNode> posted = impressions(1);
        // The pause, followed by a second count that must still be 1, shows the zone-less item was
        // dropped and not merely slower than the complete one.
        Thread.sleep(200);
        assertEquals(1, impressions(1).size());
        assertEquals("ad-8", posted.get(0).path("ad_id").asText());
        assertEquals("/home/banner", posted.get(0).path("zone_path").asText());
        // event_type goes out as the enum's ordinal, so reordering AdEventType changes what the
        // server receives.
        assertEquals(AdEventType.PAUSE.ordinal(), posted.get(0).path("event_type").asInt());
        assertEquals(1500, posted.get(0).path("elapsed_duration").asInt());
    }
}
