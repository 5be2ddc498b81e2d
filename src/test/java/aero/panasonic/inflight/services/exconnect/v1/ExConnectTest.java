/*
 * Exercises ExConnect's ground connectivity query in two ways. One goes end to end through
 * FacadeStandIn: the request reaches the local server and the status arrives on the listener. The
 * other calls handleResponse on GroundConnectivityStatusRequest directly with hand-built reply
 * bundles, to see which error each reply shape maps to. Both paths post into the shared answers
 * queue, which the tests read with next, one listener callback per read, in call order.
 */
package aero.panasonic.inflight.services.exconnect.v1;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Application;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;

/** Onboard internet status (ExConnect v1) as SatelliteConnectivityProviderV1 asks for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExConnectTest {

    private FacadeStandIn standIn;
    /**
     * Receives both statuses and errors, so each test tells them apart by casting or comparing
     * what next returns.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    private final ExConnect.GroundConnectivityStatusRequestListener listener =
            new ExConnect.GroundConnectivityStatusRequestListener() {
                @Override
                public void onGroundConnectivityStatusReceived(GroundConnectivityStatus status) {
                    answers.add(status);
                }

                @Override
                public void onExConnectError(ExConnect.Error error) {
                    answers.add(error);
                }
            };

    @Before
    public void start() throws Exception {
        // A fresh FacadeStandIn is made for each test. The @After method stops it after every
        // test, including a failed one.
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void groundConnectivityStatusComesFromTheServer() throws Exception {
        ExConnect exConnect = standIn.init(ExConnect::initService);

        exConnect.getGroundConnectivityStatus(listener);
        GroundConnectivityStatus status = (GroundConnectivityStatus) next(answers);
        // Asks the server directly for the same status to compare with the facade's answer. The
        // server gives total_coverage_remaining in seconds and the facade reports minutes, so 3600
        // seconds must match a facade value within one of 60.
        long seconds = standIn.server.call("REQUEST_EXCONNECT_STATUS", java.util.Collections.<String, String>emptyMap(), null).path("total_coverage_remaining").asLong();
        assertTrue(status.isGroundLinkUp());
        assertTrue(status.getTotalCoverageRemaining() > 0);
        assertTrue(Math.abs(seconds / 60 - status.getTotalCoverageRemaining()) <= 1);
    }

    @Test
    public void errorCodesInTheReplyAndIncompleteRepliesAreErrors() throws Exception {
        // The request is built with a null first argument and executed, so it has a listener to
        // answer. After that, the test feeds replies straight into handleResponse.
        GroundConnectivityStatusRequest request = new GroundConnectivityStatusRequest(null, listener);
        request.executeAsync();

        // A code alone maps to an internal error. When error 401 and code 503 both appear, the
        // captcha error wins. The third reply has no internet_connectivity_status or
        // total_coverage_remaining, so it counts as a bad response.
        request.handleResponse(reply("{\"code\":503}"));
        assertEquals(ExConnect.Error.EXCONNECT_ERROR_INTERNAL_ERROR, next(answers));
        request.handleResponse(reply("{\"error\":401,\"code\":503}"));
        assertEquals(ExConnect.Error.EXCONNECT_ERROR_CAPTCHA, next(answers));
        request.handleResponse(reply("{\"global_conn_enabled\":true,\"time_until_coverage_change\":60}"));
        assertEquals(ExConnect.Error.EXCONNECT_ERROR_BAD_RESPONSE, next(answers));

        // Other codes count as errors and reach the client as unknown.
        request.handleResponse(reply("{\"code\":404,\"global_conn_enabled\":true,\"internet_connectivity_status\":true,"
                + "\"time_until_coverage_change\":60,\"total_coverage_remaining\":60}"));
        assertEquals(ExConnect.Error.EXCONNECT_ERROR_UNKNOWN, next(answers));
    }

    /**
     * Puts the JSON under KEY_RESPONSE_JSON_STRING, the key these tests expect handleResponse to
     * read the reply from.
     */
    private static Bundle reply(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RESPONSE_JSON_STRING", json);
        return bundle;
    }
}
