/*
 * Tests events the server pushes to a crew device through IfeService, bound the way a client binds
 * it. bind calls bindService and idles the main looper so onServiceConnected runs and sets api
 * before any test uses it. The order test registers and subscribes a callback under id 21, then
 * posts cart changes to the server over HTTP until a NEW_ORDER_ADDED event arrives. It then
 * restarts the server and waits for onConnectionReset. The log-level test sets the level at the
 * server and reads it back from the SDK and from the INTERNAL dynamic logging service.
 */
package aero.panasonic.inflight.crew.services.creworder.v1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.ifeservice.BoundIfeService;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Events the server pushes to crew devices through IfeService: new orders (SDK-U5) and the log level (SDK-U14). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrewOrderEventsTest {
    private BoundIfeService ife;
    /**
     * Null until the main looper has been idled in bind.
     */
    private IIfeServiceApi api;

    @Before
    public void bind() throws Exception {
        ife = new BoundIfeService();
        Intent intent = new Intent(IfeService.REMOTE_SERVICE_ACTION)
                .setComponent(new ComponentName(ife.app.getPackageName(), IfeService.class.getName()));
        ife.app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                api = IIfeServiceApi.Stub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Without this idle, the connection callback would not run and api would stay null.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // The log level is process-wide, so it is reset to the default before the next test.
        Log.setLogLevel(Log.getDefaultLogLevel());
        ife.stop();
    }

    /** A seat's crew cart submitted at the server, as another crew device does it. */
    private static void submitCartOfSeat(String seat) throws Exception {
        // items is a JSON string inside the JSON body, hence the double escaping. It holds item
        // i300 with quantity 2.
        post("{\"params\":{\"seat\":\"" + seat + "\",\"items\":\"[{\\\"id\\\":\\\"i300\\\",\\\"quantity\\\":2}]\"}}");
        // A second post with submit true turns the seat's cart into an order.
        post("{\"params\":{\"seat\":\"" + seat + "\",\"submit\":true}}");
    }

    private static void post(String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ServerAddress.PROPERTY)
                + "/inflight/services/cmi/catalogs/shopping/carts/v1/modify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply. The status itself
        // is not checked.
        c.getResponseCode();
        c.disconnect();
    }

    @Test
    public void aNewOrderAndADropOfTheEventStreamReachTheSubscribedCrewDevice() throws Exception {
        // Callbacks may arrive on binder threads while await polls from the test, hence the
        // concurrent list and the atomic counter.
        final List<String> orders = new CopyOnWriteArrayList<>();
        final AtomicInteger resets = new AtomicInteger();
        api.registerCrewOrderController(21, new IOrderStatusChangedCallback.Stub() {
            @Override
            public void onOrderStatusChanged(int eventId, String data) {
                // Only new-order events are kept. Other event ids are ignored.
                if (eventId == CrewEvents.getCrewEventsId(CrewEvents.NEW_ORDER_ADDED)) {
                    orders.add(data);
                }
            }

            @Override
            public void onConnectionReset() {
                resets.incrementAndGet();
            }
        });
        // Subscribes using the same id the callback was registered under.
        api.subscribeCrewOrderChangedEvent(21);

        // Each poll submits another cart, so orders may hold several events. Only the first is
        // checked.
        BoundIfeService.await(() -> {
            submitCartOfSeat("4A");
            return !orders.isEmpty();
        });
        JSONObject order = new JSONObject(orders.get(0));
        assertEquals("4A", order.getString("seat"));
        // 2 is the quantity that submitCartOfSeat puts in the cart.
        assertEquals(2, order.getInt("total_items"));

        // The server goes away and comes back: the crew device hears that its event stream was reset.
        ife.standIn.stop();
        // start returns the new address, which is written back into the property the service
        // reads.
        System.setProperty(ServerAddress.PROPERTY, ife.standIn.start());
        BoundIfeService.await(() -> resets.get() > 0);
    }

    @Test
    public void theCrewsLogLevelReachesTheSdkAndItsDynamicLoggingService() throws Exception {
        BoundIfeService.await(() -> {
            // The level is set again on every poll until the SDK reports ERROR.
            ife.standIn.setLogLevel("error", 0);
            return Log.getLogLevel() == Log.LOG_LEVEL.ERROR;
        });
        // The dynamic logging service reports the level as the enum's ordinal.
        assertEquals(Log.LOG_LEVEL.ERROR.ordinal(),
                IDynamicLoggingService.Stub.asInterface(api.requestService("INTERNAL")).getLogLevel());
    }
}
