package aero.panasonic.inflight.services.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The v1 metadata facade, called as the app calls it, answered by the stand-in through IfeDataService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataV1Test {

    private static final String SEATBACK_APP = "aero.panasonic.inflight.app.seatback";

    private IfeStandIn standIn;
    private Application app;
    private ServiceController<IfeDataService> service;

    @Before
    public void bindDataServiceToStandIn() throws Exception {
        standIn = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        // A phone has no seat app: the SDK binds this app's own IfeDataService.
        Intent local = new Intent("aero.panasonic.inflight.local.service")
                .setComponent(new ComponentName(app.getPackageName(), IfeDataService.class.getName()))
                .putExtra("data", "metadata");
        service = Robolectric.buildService(IfeDataService.class, local).create();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP, IfeDataService.class.getName()));
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP,
                "aero.panasonic.inflight.services.ifeservice.IfeService"));
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(local, local.getComponent(), service.get().onBind(local));
    }

    @After
    public void stopStandIn() {
        service.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void categoriesOfARootCategoryComeFromTheServer() throws Exception {
        final MetadataV1[] metadata = new MetadataV1[1];
        MetadataV1.initService(app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                metadata[0] = (MetadataV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        assertNotNull(metadata[0]);

        // As MetadataProviderV1 asks for a root category's tree: seat class, then root category.
        JSONArray categories = await(new Callable<JSONArray>() {
            @Override
            public JSONArray call() throws Exception {
                return metadata[0].getCategoriesWithRootCategory("economy", "featured");
            }
        });

        Map<String, String> query = new HashMap<>();
        query.put("category_root", "featured");
        query.put("seat_class", "economy");
        JSONArray expected = new JSONArray(standIn.call("REQUEST_CATEGORY", query, null).toString());
        assertEquals(expected.length(), categories.length());
        JSONObject root = categories.getJSONObject(0);
        assertEquals("featured", root.getString("id"));
        assertEquals(expected.toString(), categories.toString());
    }

    /** Runs a blocking facade call off the main thread while the main looper delivers the binding. */
    private static <T> T await(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = executor.submit(call);
            long deadline = System.currentTimeMillis() + 30000;
            while (!result.isDone() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return result.get();
        } finally {
            executor.shutdownNow();
        }
    }
}
