/*
 * Tests ServiceDiscoveryV1 against a BoundIfeService that is created before each test and stopped
 * after it. The first test waits for initService's completion callback to hand over the instance.
 * It then compares that instance's service list and service states, entry by entry, with the JSON
 * array the server itself returns for the same discovery request. The second test asks for the
 * server status twice, once while the server runs and once after it has been stopped, and expects
 * the answers true and then false.
 */
package aero.panasonic.inflight.services.servicediscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's start asks the server for its services: ServiceDiscoveryV1 as ServiceDiscoveryInitializer starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceDiscoveryV1Test {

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
    public void initServiceListsTheServersServicesAndTheirStates() throws Exception {
        // A one-element array gives the anonymous callback somewhere to store the instance,
        // because it can only capture effectively final locals.
        final ServiceDiscoveryV1[] discovery = new ServiceDiscoveryV1[1];
        ServiceDiscoveryV1.initService(ife.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                discovery[0] = (ServiceDiscoveryV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                // A failed initialisation becomes an AssertionError that carries the error.
                throw new AssertionError(error);
            }
        }, null);
        // The completion callback may come later, so the test polls until it has filled the slot.
        BoundIfeService.await(() -> discovery[0] != null);

        // The expected list is whatever the server answers for the same request, parsed from its
        // string form, so the test holds for any set of services the server offers.
        JSONArray expected = new JSONArray(ife.standIn.call("REQUEST_AVAILABLE_SERVICE_DISCOVERY",
                Collections.<String, String>emptyMap(), null).toString());
        List<ServiceDiscoveryV1.ServiceInfo> services = discovery[0].getAvailableServices();
        assertEquals(expected.length(), services.size());
        // Order matters here: the i-th JSON entry is matched with the i-th ServiceInfo. Each state
        // string must name a ServiceState constant, or valueOf throws.
        for (int i = 0; i < expected.length(); i++) {
            JSONObject service = expected.getJSONObject(i);
            assertEquals(service.getString("name"), services.get(i).getServiceName());
            assertEquals(ServiceDiscoveryV1.ServiceState.valueOf(service.getString("state")),
                    discovery[0].getServiceState(service.getString("name")));
        }
        // ServerAvailableProvider's answer.
        assertTrue(discovery[0].isServerAvailable());
    }

    @Test
    public void serverStatusIsWhetherTheServerAnswers() throws Exception {
        // The list is synchronized because answers may be added from another thread while await
        // reads its size.
        final List<Boolean> answers = Collections.synchronizedList(new ArrayList<Boolean>());
        ServiceDiscoveryV1.getServerStatus(answers::add);
        BoundIfeService.await(() -> answers.size() == 1);
        // The first await has already recorded the answer given while the server ran, so only the
        // second call sees it stopped.
        ife.standIn.stop();
        ServiceDiscoveryV1.getServerStatus(answers::add);
        BoundIfeService.await(() -> answers.size() == 2);

        assertEquals(Arrays.asList(true, false), answers);
    }
}
