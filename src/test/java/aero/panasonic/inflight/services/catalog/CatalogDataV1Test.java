/*
 * Exercises CatalogDataV1 for shopping and hospitality catalogs against FacadeStandIn's server. It
 * also tests RequestCatalog's reply parsing with replies supplied by hand. shopping() and the
 * hospitality test create the facade through standIn.init. Each request is started with
 * executeAsync and answers the single Listeners object, which puts every result, image or error on
 * the answers queue. The last two tests call onResponse on a RequestCatalog directly, with a
 * Bundle whose data_response holds an error object, data without a total, or text that is not
 * JSON.
 */
package aero.panasonic.inflight.services.catalog;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.Reference;
import java.util.concurrent.BlockingQueue;

/** The shopping catalog (shopping screens) as the app calls it: catalogs, their categories, a category's items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogDataV1Test {

    private FacadeStandIn standIn;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    /**
     * One object implements all five listener interfaces, so whatever a request calls back with
     * lands in the same queue.
     */
    private final Listeners listeners = new Listeners();

    private final class Listeners implements CatalogDataV1.CatalogResponseListener, CatalogDataV1.CategoryResponseListener,
            CatalogDataV1.CategoryItemResponseListener, CatalogDataV1.CatalogSearchResponseListener,
            CatalogDataV1.ImageResponseListener {
        @Override
        public void onCatalogReceived(JSONArray catalogs) {
            answers.add(catalogs);
        }

        @Override
        public void onCategoryReceived(JSONArray categories) {
            answers.add(categories);
        }

        @Override
        public void onCategoryItemReceived(JSONArray items) {
            answers.add(items);
        }

        @Override
        public void onCatalogSearchResponseReceived(JSONArray results) {
            // A null result is queued as the text no results, because a BlockingQueue takes no
            // null; the search test compares against that text.
            answers.add(results != null ? results : "no results");
        }

        @Override
        public void onCatalogDataImageReceived(String url, Bitmap image) {
            // Only the bitmap is queued and the url is dropped, so tests tell images apart only by
            // the order they arrive in.
            answers.add(image);
        }

        @Override
        public void onError(CatalogDataV1.Error error) {
            answers.add(error);
        }
    }

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private CatalogDataV1 shopping() throws InterruptedException {
        return standIn.init((context, callback, inFlight) ->
                CatalogDataV1.initService(context, CatalogDataV1.CatalogType.SHOPPING, callback, inFlight));
    }

    @Test
    public void catalogsCategoriesAndItemsComeFromTheServer() throws Exception {
        CatalogDataV1 catalog = shopping();

        catalog.requestCatalogs("economy", "eng", listeners).executeAsync();
        JSONArray catalogs = (JSONArray) next(answers);
        assertEquals(1, catalogs.length());
        // The catalog id from the first reply feeds the categories request, so the three requests
        // must run in this order.
        String dutyFree = catalogs.getJSONObject(0).getString("id");

        catalog.requestCatalogCategories(dutyFree, "eng", listeners).executeAsync();
        JSONArray categories = (JSONArray) next(answers);
        assertEquals("fragrance", categories.getJSONObject(0).getString("id"));

        catalog.requestCategoryItems("fragrance", "eng", listeners).executeAsync();
        JSONArray items = (JSONArray) next(answers);
        assertEquals(2, items.length());
        assertEquals("Eau de Cabin", items.getJSONObject(0).getJSONObject("title").getString("eng"));
        // Keeps catalog reachable up to this point, so it cannot be finalized while its requests
        // are still being answered.
        Reference.reachabilityFence(catalog);
    }

    @Test
    public void aSearchByPriceAndAnItemsImageComeFromTheServer() throws Exception {
        CatalogDataV1 catalog = shopping();

        // Currency USD with a high price of 60 and no low price matches two items, i100 and i201,
        // in that order.
        SearchFieldAttrs under = new SearchFieldAttrs();
        under.setCurrency("USD");
        under.setHighPrice(60);
        catalog.searchCatalog(under, listeners).executeAsync();
        JSONArray found = (JSONArray) next(answers);
        assertEquals(2, found.length());
        assertEquals("i100", found.getJSONObject(0).getString("id"));
        assertEquals("i201", found.getJSONObject(1).getString("id"));

        // The image URL is the first entry of the item's image.default array; the bitmap fetched
        // from it is 240 pixels wide.
        String url = found.getJSONObject(0).getJSONObject("image").getJSONArray("default").getJSONObject(0).getString("url");
        catalog.requestImage(url, listeners).executeAsync();
        Bitmap image = (Bitmap) next(answers);
        assertEquals(240, image.getWidth());

        // The search reads no error object: the server's answer to a search without text comes as no results.
        catalog.searchCatalog(new SearchFieldAttrs(), listeners).executeAsync();
        assertEquals("no results", next(answers));
        Reference.reachabilityFence(catalog);
    }

    @Test
    public void aHospitalityCatalogsImageComesFromTheServerAsABitmap() throws Exception {
        // The same facade with the hospitality catalog type; the business catalog's image comes
        // back 320 pixels wide.
        CatalogDataV1 hospitality = standIn.init((context, callback, inFlight) ->
                CatalogDataV1.initService(context, CatalogDataV1.CatalogType.HOSPITALITY, callback, inFlight));

        hospitality.requestCatalogs("business", "eng", listeners).executeAsync();
        JSONArray catalogs = (JSONArray) next(answers);
        String url = catalogs.getJSONObject(0).getJSONObject("image").getJSONArray("default").getJSONObject(0).getString("url");
        hospitality.requestImage(url, listeners).executeAsync();
        Bitmap image = (Bitmap) next(answers);
        assertEquals(320, image.getWidth());
        Reference.reachabilityFence(hospitality);
    }

    @Test
    public void inBandErrorsAndRepliesWithoutTotalReachTheListenerAsErrors() throws Exception {
        // A caller holds its facade: a dropped one is finalized and releases its controller.
        CatalogDataV1 catalog = shopping();
        // A null catalog id is answered with ERROR_BAD_REQUEST.
        catalog.requestCatalogCategories(null, "eng", listeners).executeAsync();
        assertEquals(CatalogDataV1.Error.ERROR_BAD_REQUEST, next(answers));
        Reference.reachabilityFence(catalog);

        // Built directly, with null as its second argument. executeAsync is called first, then
        // onResponse is handed each reply.
        RequestCatalog request = new RequestCatalog(CatalogDataV1.CatalogType.SHOPPING, null, listeners);
        request.executeAsync();
        Bundle reply = new Bundle();
        // An in-band error object with code 500 maps to ERROR_INTERNAL_ERROR.
        reply.putString("data_response", "{\"error\":{\"code\":500,\"text\":\"down\"}}");
        request.onResponse(reply);
        assertEquals(CatalogDataV1.Error.ERROR_INTERNAL_ERROR, next(answers));
        // putString replaces the value under the same key, so one Bundle serves both replies. A
        // data array without a total maps to ERROR_BAD_RESPONSE.
        reply.putString("data_response", "{\"data\":[]}");
        request.onResponse(reply);
        assertEquals(CatalogDataV1.Error.ERROR_BAD_RESPONSE, next(answers));
    }

    @Test
    public void aReplyThatIsNotJsonReachesTheListenerAsABadResponse() throws Exception {
        RequestCatalog request = new RequestCatalog(CatalogDataV1.CatalogType.SHOPPING, null, listeners);
        request.executeAsync();
        Bundle reply = new Bundle();
        // HTML instead of JSON also ends in ERROR_BAD_RESPONSE at the listener; an exception
        // thrown out of onResponse would have failed the test.
        reply.putString("data_response", "<html>Service unavailable</html>");
        request.onResponse(reply);
        assertEquals(CatalogDataV1.Error.ERROR_BAD_RESPONSE, next(answers));
    }
}
