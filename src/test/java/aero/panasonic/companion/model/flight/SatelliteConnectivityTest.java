/*
 * Checks SatelliteConnectivityProviderV1's link status request against the server that
 * FacadeStandIn runs. Each test builds the provider, calls requestConnectivity with a success and
 * an error callback, and reads the one outcome from a shared queue. The success callback queues
 * the reported boolean and the error callback queues the string "error", so one queue tells the
 * two outcomes apart.
 */
package aero.panasonic.companion.model.flight;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;

import kotlin.Unit;

/** Whether the onboard internet (satellite link) is up, as the Home flight card and the menu ask it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SatelliteConnectivityTest {

    private FacadeStandIn standIn;
    private SatelliteConnectivityProviderV1 provider;
    /**
     * The callbacks can run on a different thread from the test, so they put their results on this
     * blocking queue, and next(answers) reads from it.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theLinkStatusComesFromTheServer() throws Exception {
        requestConnectivity();
        assertEquals(true, next(answers));
    }

    @Test
    public void withoutTheServerTheStatusRequestFails() throws Exception {
        // The server is stopped before the request, so the provider's call cannot succeed and the
        // error callback runs.
        standIn.server.stop();

        requestConnectivity();
        assertEquals("error", next(answers));
    }

    private void requestConnectivity() {
        // The provider is given a UiExecutor on the main looper's Handler, next to the application
        // context and an InFlight.
        provider = new SatelliteConnectivityProviderV1(standIn.app, new InFlight(),
                new UiExecutor(new Handler(Looper.getMainLooper())));

        provider.requestConnectivity(up -> {
            answers.add(up);
            // The callbacks are Kotlin function types, so each lambda returns Unit.INSTANCE.
            return Unit.INSTANCE;
        }, () -> {
            answers.add("error");
            return Unit.INSTANCE;
        });
    }
}
