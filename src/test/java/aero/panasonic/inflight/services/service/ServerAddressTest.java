/*
 * Checks that the ServerAddress.PROPERTY system property replaces the built-in https host in URLs
 * from ServerRequestGenerator. Also checks that HttpAuthConnection.checkUrl accepts only URLs on
 * that setting's exact scheme, host and port. The @After method clears the property, ground mode
 * and airline key, since they are process-wide and would otherwise carry into later tests.
 */
package aero.panasonic.inflight.services.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Where the data path's requests go and which of them carry the app's credentials. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerAddressTest {

    /**
     * Only URLs are built and compared here; nothing connects to this port.
     */
    private static final String SERVER = "http://127.0.0.1:43117";

    @After
    public void clearSetting() {
        System.clearProperty(ServerAddress.PROPERTY);
        HttpAuthConnection.getInstance().setGroundMode(false);
        // The key is kept in a process-wide singleton: later tests run without one.
        HttpAuthConnection.getInstance().setAirlineKey(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void theServerSettingWinsOverTheCompiledInNames() {
        // Before the property is set, the URL comes from the built-in names.
        String compiledIn = ServerRequestGenerator.formReqURL(RequestType.REQUEST_FLIGHT_DATA, "", false);
        assertTrue(compiledIn.startsWith("https://"));

        System.setProperty(ServerAddress.PROPERTY, SERVER);
        // Both calls give the same URL: with false the query is passed already starting with "?",
        // with true it is passed without one and still comes out with it.
        assertEquals(SERVER + "/inflight/services/metadata/v1/categories?seat_class=all",
                ServerRequestGenerator.formReqURL(RequestType.REQUEST_CATEGORY, "?seat_class=all", false));
        assertEquals(SERVER + "/inflight/services/metadata/v1/categories?seat_class=all",
                ServerRequestGenerator.formReqURL(RequestType.REQUEST_CATEGORY, "seat_class=all", true));
        assertNotEquals(compiledIn, ServerRequestGenerator.formReqURL(RequestType.REQUEST_FLIGHT_DATA, "", false));
        // REQUEST_CD_CATEGORY yields null even with a server set.
        assertNull(ServerRequestGenerator.formReqURL(RequestType.REQUEST_CD_CATEGORY, "", false));
    }

    @Test
    public void onlyTheIfeServerGetsTheAirlineKey() {
        System.setProperty(ServerAddress.PROPERTY, SERVER);
        HttpAuthConnection auth = HttpAuthConnection.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        auth.setAirlineKey(app, "airline-key");

        // The key given to setAirlineKey comes back as the auth token.
        assertEquals("airline-key", auth.getAuthToken().getToken());
        assertTrue(HttpAuthConnection.checkUrl(SERVER + "/inflight/services/flightdata/v1/flight_data"));
        // Same host, different port: rejected.
        assertFalse(HttpAuthConnection.checkUrl("http://127.0.0.1:8080/inflight/services/flightdata/v1/flight_data"));
        // Same host and port but https instead of http: rejected.
        assertFalse(HttpAuthConnection.checkUrl("https://127.0.0.1:43117/"));
        assertFalse(HttpAuthConnection.checkUrl("http://images.example/poster.png"));
    }
}
