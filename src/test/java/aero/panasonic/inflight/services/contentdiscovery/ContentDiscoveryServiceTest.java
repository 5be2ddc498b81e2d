/*
 * Tests the content-discovery binder service directly. bind() obtains it from FacadeStandIn by the
 * name CONTENT_DISCOVERY, wraps it with asInterface, and registers a callback that queues each
 * success Bundle or error id. Each test sends ContentDiscoveryRequestParcelable objects and reads
 * the answer from the queue. dataOf pulls the data value out of the Bundle's data_response JSON,
 * and uris joins the media_uri of each item. stop() also resets the airline key that one test
 * sets.
 */
package aero.panasonic.inflight.services.contentdiscovery;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryService;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.app.Application;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;

/** Content discovery (SDK-U1) as a caller reaches it: IfeDataService hands out the service, which asks the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentDiscoveryServiceTest {
    private FacadeStandIn server;
    private IContentDiscoveryService service;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void bind() throws Exception {
        server = new FacadeStandIn();
        service = IContentDiscoveryService.Stub.asInterface(server.service("CONTENT_DISCOVERY"));
        // Registered under id 7, the same id that every send below passes.
        service.registerContentDiscovery(new IContentDiscoveryCallback.Stub() {
            @Override
            public void onContentDiscoverySuccess(String requestId, Bundle bundle) {
                answers.add(bundle);
            }

            @Override
            public void onContentDiscoveryError(String requestId, int errorId) {
                answers.add(errorId);
            }
        }, 7);
    }

    @After
    public void stop() {
        server.stop();
        // The key is kept in a process-wide singleton: later tests run without one.
        HttpAuthConnection.getInstance().setAirlineKey(server.app, null);
    }

    @Test
    public void categoryTreeOfARootComesFromTheServer() throws Exception {
        ContentDiscoveryRequestParcelable request = new ContentDiscoveryRequestParcelable(RequestType.REQUEST_CD_CATEGORY, "first");
        request.setRootCategory("movies");
        request.setTreeDepth(2);
        // The returned id must match the request_id in the Bundle that answers it, and the request
        // type comes back by name.
        String id = service.sendContentDiscoveryRequest(request, 7, false);

        Bundle answer = (Bundle) FacadeStandIn.next(answers);
        assertEquals(id, answer.getString("request_id"));
        assertEquals("REQUEST_CD_CATEGORY", answer.getString("request_type"));
        JSONArray categories = new JSONObject(answer.getString("data_response")).getJSONArray("data");
        assertEquals(3, categories.length());
        assertEquals("movies", categories.getJSONObject(0).getString("id"));
        assertEquals("movies_premium", categories.getJSONObject(2).getString("id"));
    }

    /**
     * Returns data as Object because it is an array for most request types but an object keyed by
     * tag name for REQUEST_CD_TAG.
     */
    private Object dataOf(ContentDiscoveryRequestParcelable request) throws Exception {
        service.sendContentDiscoveryRequest(request, 7, false);
        return new JSONObject(((Bundle) FacadeStandIn.next(answers)).getString("data_response")).get("data");
    }

    private static String uris(Object items) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((JSONArray) items).length(); i++) {
            // A comma goes between URIs but never before the first, so two items give m1001,m1002.
            out.append(out.length() == 0 ? "" : ",").append(((JSONArray) items).getJSONObject(i).getString("media_uri"));
        }
        return out.toString();
    }

    private static ContentDiscoveryRequestParcelable economy(RequestType type) {
        return new ContentDiscoveryRequestParcelable(type, "economy");
    }

    @Test
    public void eachKindOfRequestGetsWhatTheServerFoundForIt() throws Exception {
        // The caller's airline key, which the SDK adds to every query.
        new InFlight().setAppId(server.app, "airline-key");
        ContentDiscoveryRequestParcelable byTag = economy(RequestType.REQUEST_CD_ITEM);
        byTag.setTags("genre=Drama");
        // The other drama is for business and first only.
        assertEquals("m1001", uris(dataOf(byTag)));
        ContentDiscoveryRequestParcelable byField = economy(RequestType.REQUEST_CD_SEARCH_BY_FIELD);
        byField.setTags("genre=Animation");
        assertEquals("m1004", uris(dataOf(byField)));
        ContentDiscoveryRequestParcelable byText = economy(RequestType.REQUEST_CD_SEARCH_BY_TEXT);
        byText.setText("runway");
        assertEquals("m1002", uris(dataOf(byText)));
        ContentDiscoveryRequestParcelable details = economy(RequestType.REQUEST_CD_ITEM_DETAIL);
        // Asked for m1002,m1001, the details come back as m1001,m1002, so the order follows the
        // server, not the request.
        details.setContentUriList("m1002,m1001");
        assertEquals("m1001,m1002", uris(dataOf(details)));
        // A bundle request returns only x7001.
        assertEquals("x7001", uris(dataOf(economy(RequestType.REQUEST_CD_BUNDLE))));

        ContentDiscoveryRequestParcelable tagValues = economy(RequestType.REQUEST_CD_TAG);
        tagValues.setTagNames("genre");
        tagValues.setContentType("movie");
        // Tag values come back as an object keyed by tag name; genre for movies lists Drama,
        // Comedy and Animation, in that order.
        assertEquals("[\"Drama\",\"Comedy\",\"Animation\"]", ((JSONObject) dataOf(tagValues)).getJSONArray("genre").toString());
        assertEquals("[\"genre\",\"year\",\"rating\"]", dataOf(economy(RequestType.REQUEST_CD_TAG_NAME)).toString());
        assertEquals("[\"eng\",\"deu\"]", dataOf(economy(RequestType.REQUEST_CD_LANGUAGE)).toString());
        // Only the ends of the content-type list are checked: movie first, bundle last.
        JSONArray types = (JSONArray) dataOf(economy(RequestType.REQUEST_CD_CONTENTTYPE));
        assertEquals("movie", types.getString(0));
        assertEquals("bundle", types.getString(types.length() - 1));
    }

    @Test
    public void aSearchForAWholeTitleFindsIt() throws Exception {
        ContentDiscoveryRequestParcelable byText = economy(RequestType.REQUEST_CD_SEARCH_BY_TEXT);
        // The full title, in lower case, finds the same item that the single word runway did.
        byText.setText("the long runway");
        assertEquals("m1002", uris(dataOf(byText)));
    }

    @Test
    public void anUnreachableServerIsReportedAsServiceNotFound() throws Exception {
        // Only the inner server is stopped and the binder service stays bound. The failure
        // therefore comes back through onContentDiscoveryError as the id of
        // DATA_ERROR_SERVICE_NOT_FOUND.
        server.server.stop();
        ContentDiscoveryRequestParcelable request = new ContentDiscoveryRequestParcelable(RequestType.REQUEST_CD_LANGUAGE, "economy");
        service.sendContentDiscoveryRequest(request, 7, false);

        assertEquals(DataError.DATA_ERROR_SERVICE_NOT_FOUND.getErrorId(), FacadeStandIn.next(answers));
    }

    @Test
    public void theServersErrorForADetailRequestWithoutItemsReachesTheCallback() throws Exception {
        // A detail request with no content URI list set.
        service.sendContentDiscoveryRequest(new ContentDiscoveryRequestParcelable(RequestType.REQUEST_CD_ITEM_DETAIL, "economy"), 7, false);

        // The server answers in-band; the service hands the answer on as it came.
        Bundle answer = (Bundle) FacadeStandIn.next(answers);
        // The 400 is read from data_response in a Bundle, so it arrived through the success
        // callback, not through onContentDiscoveryError.
        assertEquals(400, new JSONObject(answer.getString("data_response")).getJSONObject("error").getInt("code"));
    }
}
