/*
 * Runs the MetadataV1 facade end to end: each test starts an IfeStandIn HTTP server, points
 * ServerAddress at it, and makes Robolectric hand the SDK this app's own IfeDataService binder.
 * init() then gets a MetadataV1 through initService. Blocking facade calls run through await(),
 * which keeps the main looper turning so the binding can complete. Results are checked against
 * what the server returns for the same query when called directly, compared as whole JSON or as
 * lists of media_uri values, and error cases are collected from listener callbacks on a queue.
 */
package aero.panasonic.inflight.services.metadata;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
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
import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/** The v1 metadata facade, called as the app calls it, answered by the stand-in through IfeDataService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataV1Test {

    /**
     * Package of the seat app whose services must look unavailable, so that the SDK binds the
     * local IfeDataService instead.
     */
    private static final String SEATBACK_APP = "aero.panasonic.inflight.app.seatback";

    private IfeStandIn standIn;
    private Application app;
    private ServiceController<IfeDataService> service;

    @Before
    public void bindDataServiceToStandIn() throws Exception {
        standIn = new IfeStandIn();
        // start() gives the base URL that the SDK then reads from the ServerAddress property.
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        // A phone has no seat app: the SDK binds this app's own IfeDataService.
        Intent local = new Intent("aero.panasonic.inflight.local.service")
                .setComponent(new ComponentName(app.getPackageName(), IfeDataService.class.getName()))
                .putExtra("data", "metadata");
        service = Robolectric.buildService(IfeDataService.class, local).create();
        ShadowApplication shadowApp = shadowOf(app);
        // Robolectric makes bindService to a component declared unbindable return false, so both
        // of the seat app's services fail to bind.
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP, IfeDataService.class.getName()));
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP,
                "aero.panasonic.inflight.services.ifeservice.IfeService"));
        // Registers the binder that bindService delivers for the local intent, taken from the
        // service's own onBind.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(local, local.getComponent(), service.get().onBind(local));
    }

    @After
    public void stopStandIn() {
        // The service is destroyed before the server stops, and the property is cleared last, so
        // the next test starts with no address.
        service.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private MetadataV1 init() {
        // A one-element array lets the anonymous callback store the facade it receives.
        final MetadataV1[] metadata = new MetadataV1[1];
        MetadataV1.initService(app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                metadata[0] = (MetadataV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                // Failing init raises AssertionError from inside the callback, which ends the test
                // with the SDK's error.
                throw new AssertionError(error);
            }
        }, null);
        // The callback must have run before initService returned; otherwise metadata[0] is still
        // null and this fails.
        assertNotNull(metadata[0]);
        return metadata[0];
    }

    @Test
    public void categoriesOfARootCategoryComeFromTheServer() throws Exception {
        final MetadataV1 metadata = init();

        // As MetadataProviderV1 asks for a root category's tree: seat class, then root category.
        JSONArray categories = await(new Callable<JSONArray>() {
            @Override
            public JSONArray call() throws Exception {
                return metadata.getCategoriesWithRootCategory("economy", "featured");
            }
        });

        Map<String, String> query = new HashMap<>();
        query.put("category_root", "featured");
        query.put("seat_class", "economy");
        // Asks the server directly with the query the facade should send, then reparses the answer
        // so that both sides are compared as org.json arrays.
        JSONArray expected = new JSONArray(standIn.call("REQUEST_CATEGORY", query, null).toString());
        assertEquals(expected.length(), categories.length());
        JSONObject root = categories.getJSONObject(0);
        assertEquals("featured", root.getString("id"));
        // After the count and the root id, the whole serialised tree must match, including its
        // order.
        assertEquals(expected.toString(), categories.toString());
    }

    @Test
    public void groupCategoryMediaSearchesAndMetaImagesComeFromTheServer() throws Exception {
        final MetadataV1 metadata = init();

        JSONArray group = await(() -> metadata.getAdvancedMetadata().getCategoryMediaByCategoryIds(
                Arrays.asList("feat_tv", "movies_premium"), "economy", null));
        Map<String, String> query = new HashMap<>();
        query.put("category_id", "feat_tv,movies_premium");
        query.put("seat_class", "economy");
        // Only the media_uri lists are compared: the same media in the same order.
        assertEquals(uris(standIn.call("REQUEST_GROUP_CATEGORY_MEDIA", query, null).toString()), uris(group.toString()));

        final SearchFieldAttrs byGenre = new SearchFieldAttrs();
        byGenre.setGenre("Drama");
        byGenre.setSeatClass("economy");
        JSONObject dramas = await(() -> metadata.searchMediaByField(byGenre));
        query.clear();
        query.put("genre", "Drama");
        query.put("seat_class", "economy");
        // The direct answer's data array is set against the data array of the facade's response.
        assertEquals(uris(standIn.call("REQUEST_MEDIA_SEARCH_BY_FIELD", query, null).path("data").toString()),
                uris(dramas.getJSONArray("data").toString()));

        final AdvancedTextSearchAttrs byText = new AdvancedTextSearchAttrs();
        byText.setSearchText("runway");
        JSONObject found = await(() -> metadata.advancedMediaSearchByText(byText));
        // The text search for "runway" must find exactly m1002.
        assertEquals(Arrays.asList("m1002"), uris(found.getJSONArray("data").toString()));

        // The meta image URI is the one a media's metadata names.
        final String poster = await(() -> metadata.getMediaMetadataByMediaUri("m1001"))
                .getJSONObject("poster_url").getString("size_16");
        Bitmap image = await(() -> metadata.getMediaMetaImageByImageUri(poster));
        // The decoded bitmap is 312 by 468 pixels.
        assertEquals(312, image.getWidth());
        assertEquals(468, image.getHeight());
    }

    @Test
    public void aSearchByFieldKeepsToTheMediaTypeAskedFor() throws Exception {
        final MetadataV1 metadata = init();

        final SearchFieldAttrs albums = new SearchFieldAttrs();
        albums.setTitle("Blue");
        albums.setMediaType(MediaType.ALBUM);
        JSONObject found = await(() -> metadata.searchMediaByField(albums));
        // Setting MediaType.ALBUM narrows the title search for "Blue" to the single album a3001.
        assertEquals(Arrays.asList("a3001"), uris(found.getJSONArray("data").toString()));
    }

    @Test
    public void aSearchWithoutFieldsAndAnUnknownImageReachTheListenerAsErrors() throws Exception {
        MetadataV1 metadata = init();
        // Both callbacks of each listener put what they get on this queue, so a result and an
        // error are checked the same way.
        final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

        metadata.searchMediaByField(new SearchFieldAttrs(), new MetadataV1.MediaSearchByFieldResponseListener() {
            @Override
            public void onMediaSearchByFieldResponseReceived(JSONObject response) {
                answers.add(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                answers.add(error);
            }
        }).executeAsync();
        // A SearchFieldAttrs with no fields set must reach onMetadataError with
        // ERROR_REQUIRED_FIELD_MISSING rather than a response.
        assertEquals(MetadataV1.Error.ERROR_REQUIRED_FIELD_MISSING, next(answers));

        // An image path under the server's base URL that the server does not serve must come back
        // as ERROR_SERVER_ERROR, not as a bitmap.
        metadata.getMediaMetaImageByImageUri(standIn.baseUrl() + "/images/none-1x1.png",
                new MetadataV1.MediaMetaImageResponseListener() {
                    @Override
                    public void onMediaMetaImageReceived(Bitmap response) {
                        answers.add(response);
                    }

                    @Override
                    public void onMetadataError(MetadataV1.Error error) {
                        answers.add(error);
                    }
                }).executeAsync();
        assertEquals(MetadataV1.Error.ERROR_SERVER_ERROR, next(answers));
    }

    private static List<String> uris(String media) throws Exception {
        JSONArray items = new JSONArray(media);
        List<String> uris = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            // getString throws JSONException for an item with no media_uri, which fails the test.
            uris.add(items.getJSONObject(i).getString("media_uri"));
        }
        return uris;
    }

    /** Runs a blocking facade call off the main thread while the main looper delivers the binding. */
    private static <T> T await(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = executor.submit(call);
            // Limits the looper pumping to 30 seconds of wall-clock time.
            long deadline = System.currentTimeMillis() + 30000;
            while (!result.isDone() && System.currentTimeMillis() < deadline) {
                // Runs what is posted on the main looper, such as the service connection callback,
                // so the blocked worker can carry on.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Rethrows, wrapped in ExecutionException, anything the call threw.
            return result.get();
        } finally {
            // Interrupts the worker if it is still running, so that no thread outlives the test.
            executor.shutdownNow();
        }
    }
}
