/*
 * Checks what AnalyticsV1 sends to FacadeStandIn's server for screen changes, language changes and
 * application start. It also checks that a screen duration survives a Parcel round trip. The log
 * tests read the server's received list by index through nextLog, which requires each entry to be
 * typed REQUEST_ANALYTICS and returns the first element of its logs array. The parcel test needs
 * no server: it writes an AnalyticsRequestParcelable and reads it back through CREATOR.
 */
package aero.panasonic.inflight.services.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Analytics as AnalyticsManagerV1 reports to it: the logs reach the server's analytics sink. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsV1Test {

    private FacadeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** The data of the next log the server received. */
    private JsonNode nextLog(int index) throws InterruptedException {
        // Waits up to 20000 ms, idling the main looper every 10 ms, until the entry at index
        // exists. If it never arrives, get(index) below fails the test with an index error.
        long deadline = System.currentTimeMillis() + 20000;
        while (standIn.server.received().size() <= index && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        JsonNode entry = standIn.server.received().get(index);
        assertEquals("REQUEST_ANALYTICS", entry.path("type").asText());
        // Only logs[0] is returned; any further logs in the same entry go unchecked.
        return entry.path("entry").path("logs").get(0);
    }

    @Test
    public void aScreenChangeReachesTheServer() throws Exception {
        AnalyticsV1 analytics = standIn.init(AnalyticsV1::initService);

        analytics.screenChange("home", "weather");
        JsonNode log = nextLog(0);
        assertEquals("screen_change", log.path("type").asText());
        assertEquals("home", log.path("data").path("current_screen").asText());
        assertEquals("weather", log.path("data").path("requested_screen").asText());
    }

    @Test
    public void aLanguageChangeReachesTheServer() throws Exception {
        AnalyticsV1 analytics = standIn.init(AnalyticsV1::initService);

        analytics.languageChange("Deutsch");
        JsonNode log = nextLog(0);
        assertEquals("language_change", log.path("type").asText());
        assertEquals("Deutsch", log.path("data").path("requested_language").asText());
    }

    @Test
    public void theAppsNameAndVersionAreKeptApart() throws Exception {
        AnalyticsV1 analytics = standIn.init(AnalyticsV1::initService);

        analytics.setAppName("Companion");
        analytics.setAppVersion("4.12");
        analytics.applicationStart();
        JsonNode log = nextLog(0);
        assertEquals("Companion", log.path("data").path("app_name").asText());
        // applicationStart is logged with state 1, and the version set just before must not appear
        // anywhere in the log's text.
        assertEquals("1", log.path("data").path("state").asText());
        assertFalse(log.toString().contains("4.12"));
    }

    @Test
    public void aScreensDurationCrossesToTheDataService() {
        AnalyticsFilterParcelable filter = new AnalyticsFilterParcelable("screen_change", 0, "home", "weather", "", "", "");
        filter.setRequestScreenDuration(4200);
        // The parcel is written, rewound to position 0 so the read starts at its first byte, read
        // back, and only then recycled.
        Parcel parcel = Parcel.obtain();
        new AnalyticsRequestParcelable(RequestType.REQUEST_ANALYTICS, filter).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AnalyticsRequestParcelable received = AnalyticsRequestParcelable.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Getting 4200 back shows that writeToParcel and CREATOR write and read the screen
        // duration in the same place.
        assertEquals(4200, received.getAnalyticsFilterParcelable().getRequestScreenDuration());
    }
}
