package aero.panasonic.inflight.services.servicecontrol;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The menu's enabled services: SystemServiceV1 as ServicesProvider starts and reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemServiceV1Test {

    private BoundIfeService ife;

    @Before
    public void setUp() throws Exception {
        ife = new BoundIfeService();
    }

    @After
    public void tearDown() {
        ife.stop();
    }

    @Test
    public void initServiceGivesTheAircraftsServicesAndWhichAreEnabled() throws Exception {
        final SystemServiceV1[] system = new SystemServiceV1[1];
        // A failure callback throws, so the test fails instead of waiting for a service that never
        // arrives.
        SystemServiceV1.initService(ife.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                system[0] = (SystemServiceV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        // Runs the main looper until the completion callback has stored the service.
        BoundIfeService.await(() -> system[0] != null);

        // ServicesProvider.enabledServices: service code to "is ENABLED".
        Map<String, Boolean> enabled = new HashMap<>();
        for (SystemServiceV1.SystemServiceInfo info : system[0].getAvailableServicesList()) {
            enabled.put(info.getServiceCode(), info.getServiceState() == SystemServiceV1.ServiceState.ENABLED);
        }
        JSONArray services = new JSONArray(ife.standIn.call("REQUEST_AVAILABLE_SYSTEM_SERVICES",
                Collections.<String, String>emptyMap(), null).toString());
        Map<String, Boolean> expected = new HashMap<>();
        for (int i = 0; i < services.length(); i++) {
            JSONObject service = services.getJSONObject(i);
            // Expected ENABLED only when enabled is true and blocked is false; for example,
            // enabled true with blocked true expects false.
            expected.put(service.getString("media_uri"), service.getBoolean("enabled") && !service.getBoolean("blocked"));
        }
        assertEquals(expected, enabled);
        // PPV must come back PERMANENTLY_DISABLED, not just off.
        assertEquals(SystemServiceV1.ServiceState.PERMANENTLY_DISABLED,
                system[0].getServiceState(SystemServiceV1.SystemServiceInfo.PPV));
    }
}
